/*
 * Robolectric tests for the classic merchant product screen reached through the v1 login. They
 * cover picking a preset or typed price, choosing a product, scanning a customer code with the
 * camera or the reader, opening the report and logging out. They also check how the screen behaves
 * when the backend stops answering. classicMerchant and readerScan drive the login and reader
 * screens, then hand each screen's result back to its caller with receiveResult. Later steps
 * depend on that result arriving. The fixed window size from the qualifier lets the price and
 * product lists lay out rows that findViewByPosition can reach.
 */
package com.almedex.eventpaypro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.UserDefault;
import com.honeywell.aidc.BarcodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ProductActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    /** From the entry screen's v1 button: classic login as a merchant, with or without the reader; opens the screen it starts. */
    static ProductActivity classicMerchant(String phone, boolean reader) {
        LoginV2MainPageActivity entry = Robolectric.buildActivity(LoginV2MainPageActivity.class).setup().get();
        entry.findViewById(R.id.v1LoginButton).performClick();
        LoginActivity login = TestSupport.open(shadowOf(entry).getNextStartedActivity());
        // Selects the merchant role. The reader checkbox then decides which scan screen the
        // product screen opens: ScanBarcodeActivity when unchecked, HoneywellScanBarcodeActivity
        // when checked, as the tests below show.
        login.findViewById(R.id.merchantRadioButton).performClick();
        ((CheckBox) login.findViewById(R.id.checkBox2)).setChecked(reader);
        ((EditText) login.findViewById(R.id.etAccountRegistrationActivityPhoneCode)).setText("90");
        ((EditText) login.findViewById(R.id.etAccountRegistrationActivityPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etLoginActivityPassword)).setText(TestSupport.PASSWORD);
        login.findViewById(R.id.btnLoginActivityLogin).performClick();
        // A merchant login must start ProductActivity. Any other target fails here, before the
        // screen is built.
        Intent home = TestSupport.nextStarted(login);
        assertEquals(ProductActivity.class.getName(), home.getComponent().getClassName());
        return TestSupport.open(home);
    }

    private static String label(Activity screen, int id) {
        // The cast fails fast if the id names a view that is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void merchantChoosesPriceAndProductScansPaysSeesReportAndLogsOut() throws Exception {
        ProductActivity screen = classicMerchant(TestSupport.SELLER_PHONE, false);
        assertEquals("Kahve Durağı", label(screen, R.id.merchantName));
        assertEquals("Ahmet Yılmaz", label(screen, R.id.merchantNameSurname));
        RecyclerView products = screen.findViewById(R.id.productList);
        RecyclerView prices = screen.findViewById(R.id.priceListRecyclerView);
        RecyclerView last = screen.findViewById(R.id.transactionsList);
        // Waits until both lists are filled, with six products and three recent transactions,
        // before checking labels that depend on the loaded data.
        TestSupport.waitFor(() -> products.getAdapter().getItemCount() == 6 && last.getAdapter().getItemCount() == 3);
        // With no choice made, the pay button shows the first preset. The price list ends with the
        // free-amount entry after the four presets.
        assertEquals("Ödeme Al (10 TL)", label(screen, R.id.textView3));
        assertEquals("10 TL\n20 TL\n50 TL\n100 TL\nDiğer\n", TestSupport.texts(prices));

        // Position 2 is the third chip, so 50 TL becomes the amount and the pay button label
        // follows it.
        prices.getLayoutManager().findViewByPosition(2).findViewById(R.id.price).performClick();
        assertEquals("Ödeme Al (50 TL)", label(screen, R.id.textView3));
        // Taps the second product, whose id "2" the scan request must carry.
        TestSupport.tap(products, 1);
        screen.findViewById(R.id.openScanner).performClick();
        Intent request = TestSupport.nextStarted(screen);
        assertEquals(ScanBarcodeActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("2", request.getStringExtra("productId"));
        ScanBarcodeActivity scan = TestSupport.open(request);
        TestSupport.showToCamera(scan, "EP0001");
        // Returns the camera screen's result to the product screen, which then takes the payment
        // and reports the remaining balance in a dialog.
        shadowOf(screen).receiveResult(request, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        TestSupport.dialogSaying("Ödeme alındı. Kalan bakiye: 200.00 TL");
        // The new payment shows up in the recent list with the 50.00 TL chosen above, which proves
        // the list was refreshed after paying.
        TestSupport.waitFor(() -> TestSupport.texts(last).contains("\nAli Vural\n50.00 TL"));

        screen.findViewById(R.id.report).performClick();
        Intent report = TestSupport.nextStarted(screen);
        WebView page = TestSupport.<ReportActivity>open(report).findViewById(R.id.webView);
        assertEquals("https://api.service.example/reports/1", shadowOf(page).getLastLoadedUrl());

        // This text view acts as logout. It starts the entry screen, clears the stored token and
        // finishes the product screen.
        screen.findViewById(R.id.textView).performClick();
        assertEquals(LoginV2MainPageActivity.class.getName(), TestSupport.nextStarted(screen).getComponent().getClassName());
        assertNull(UserDefault.getInstance().getToken());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anExpiredSessionShowsAnErrorAndKeepsTheLastTransactions() {
        ProductActivity screen = classicMerchant(TestSupport.SELLER_PHONE, false);
        RecyclerView last = screen.findViewById(R.id.transactionsList);
        TestSupport.waitFor(() -> last.getAdapter().getItemCount() == 3);
        BackendStub.reset();
        // the product list and the transactions now answer 401, with no body
        ProductActivity again = TestSupport.open(screen.getIntent());
        TestSupport.dialogSaying("Sunucu ile bağlantı kurulamadı");
        // Refreshing the first screen after the failure must keep its three rows. The one-second
        // busy wait gives that request time to answer before the count is checked.
        screen.refreshTransactions();
        long end = System.currentTimeMillis() + 1000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(3, last.getAdapter().getItemCount());
        // The second screen never received products, so its list stays empty.
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.productList)).getAdapter().getItemCount());
    }

    /** Scans on the reader screen the request names, hands the result back and closes that screen (releasing the reader). */
    static void readerScan(Activity caller, Intent request, String code, boolean typed) {
        // Built from the request so the reader screen sees the amount and other extras the product
        // screen sent.
        ActivityController<HoneywellScanBarcodeActivity> reader = Robolectric.buildActivity(HoneywellScanBarcodeActivity.class, request).setup();
        // The typed path fills the manual field and presses the button. Otherwise
        // BarcodeReader.read delivers the code as a reader scan, must report true, and the screen
        // finishes on its own.
        if (typed) {
            ((EditText) reader.get().findViewById(R.id.codeInputEditText)).setText(code);
            reader.get().findViewById(R.id.btnScanBarcode).performClick();
        } else {
            assertTrue(BarcodeReader.read(code));
            TestSupport.waitFor(() -> reader.get().isFinishing());
        }
        shadowOf(caller).receiveResult(request, shadowOf(reader.get()).getResultCode(), shadowOf(reader.get()).getResultIntent());
        // Taking the controller through destroy here means the next readerScan builds a fresh
        // reader screen.
        reader.pause().stop().destroy();
    }

    @Test
    public void nonManagerWithTheReaderTypesAnAmountAndSeesPaymentErrors() {
        // a manager's session came before, and logged out
        Activity manager = TestSupport.open(TestSupport.login(1, TestSupport.SELLER_PHONE, TestSupport.PASSWORD));
        // A manager session logs out through settings first. Its started activity is cleared so
        // later nextStarted calls see only the classic login's screens.
        manager.findViewById(R.id.navigation_settings).performClick();
        manager.findViewById(R.id.logoutButton).performClick();
        shadowOf(manager).clearNextStartedActivities();
        // This seller logs in with the reader checked. The report button is hidden for this
        // non-manager and the price list has its own presets.
        ProductActivity screen = classicMerchant(TestSupport.STAR_SELLER_PHONE, true);
        assertEquals(View.GONE, screen.findViewById(R.id.report).getVisibility());
        RecyclerView prices = screen.findViewById(R.id.priceListRecyclerView);
        TestSupport.waitFor(() -> ((RecyclerView) screen.findViewById(R.id.productList)).getAdapter().getItemCount() == 6);
        assertEquals("5 TL\n15 TL\n25 TL\nDiğer\n", TestSupport.texts(prices));

        // Position 3 is the free-amount entry, which opens the amount dialog instead of setting a
        // preset.
        prices.getLayoutManager().findViewByPosition(3).findViewById(R.id.price).performClick();
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.priceInputEditText)).setText("300");
        amount.findViewById(R.id.yesButton).performClick();
        assertEquals("Ödeme Al (300 TL)", label(screen, R.id.textView3));
        // The typed amount is added as a new chip at the end of the price list.
        TestSupport.waitFor(() -> TestSupport.texts(prices).endsWith("300 TL\n"));

        screen.findViewById(R.id.openScanner).performClick();
        Intent request = TestSupport.nextStarted(screen);
        assertEquals(HoneywellScanBarcodeActivity.class.getName(), request.getComponent().getClassName());
        // The amount goes to the reader screen as a string extra, exactly as typed.
        assertEquals("300", request.getStringExtra("amount"));
        // A reader scan of EP0002 reaches the payment, which fails and shows the payment error.
        readerScan(screen, request, "EP0002", false);
        TestSupport.dialogSaying("Ödeme alınırken bir hata oluştu");

        screen.findViewById(R.id.openScanner).performClick();
        // A typed 99999 is rejected as an invalid barcode before any payment.
        readerScan(screen, TestSupport.nextStarted(screen), "99999", true);
        TestSupport.dialogSaying("Geçersiz barkod");
    }
}
