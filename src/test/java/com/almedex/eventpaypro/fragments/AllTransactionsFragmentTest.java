/*
 * Robolectric tests of the transactions tab on the seller home. They cover paging on scroll,
 * filtering by a scanned barcode, reset, selection, cancelling, printing to a Bluetooth printer
 * and reloading after a sale. Each test starts from a fresh app, logs a seller in and finds the
 * tab's own fragment view, because other tabs reuse the same view ids. Network loading is awaited
 * through rows, which watches the OkHttp dispatcher behind the app's Retrofit instance, so a row
 * count is accepted only once no request is still running.
 */
package com.almedex.eventpaypro.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.activities.MerchantActivity;
import com.almedex.eventpaypro.network.NetworkModule;
import com.almedex.eventpaypro.utils.PaymentManager;
import com.zebra.sdk.comm.BluetoothConnection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class AllTransactionsFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        // SENT is static and would otherwise carry labels from other tests into the emptiness and
        // size checks.
        BluetoothConnection.SENT.clear();
    }

    /** Logs the seller in, opens the home it starts and clicks the transactions tab. */
    private static FragmentActivity openTab(String phone) {
        FragmentActivity home = TestSupport.open(TestSupport.login(1, phone, TestSupport.PASSWORD));
        // Clicking the navigation item puts the AllTransactionsFragment into the fragment manager,
        // where tab finds it.
        home.findViewById(R.id.navigation_transactions).performClick();
        return home;
    }

    /** The transactions tab's own view (other tabs have views with the same ids). */
    private static View tab(FragmentActivity home) {
        // Looks through the added fragments for the transactions one, and fails the test if it is
        // absent.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllTransactionsFragment) return f.getView();
        }
        throw new AssertionError("no transactions tab");
    }

    /** Waits for the list to hold count rows once no request is in flight: opening the tab loads page 1 twice. */
    private static void rows(RecyclerView list, int count) {
        // Dispatcher of the OkHttp client used as the Retrofit call factory; its running call
        // count shows whether a page request is still in flight.
        Dispatcher calls = ((OkHttpClient) NetworkModule.getNetworkInstance().getRetrofitInstance().callFactory()).dispatcher();
        TestSupport.waitFor(() -> {
            // While a request is running the list may still change, so nothing is checked yet.
            if (calls.runningCallsCount() > 0) return false;
            // Idling the main looper delivers posted responses and layout passes before the item
            // count and layout state are read.
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter().getItemCount() == count && !list.isLayoutRequested();
        });
    }

    @Test
    public void pagesOnScrollFiltersByATypedBarcodeAndResets() {
        FragmentActivity home = openTab(TestSupport.SELLER_PHONE);
        View tab = tab(home);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        rows(list, 10);
        // Page 1 holds 10 rows, and row 0 shows the date, buyer and amount of a completed sale.
        assertEquals("\n12.07.2024 20:30\nAli Vural\n40.00 TL\n", TestSupport.rowTexts(list, 0));

        // Scrolling to the last row of page 1 loads page 2, which adds one row for 11 in all.
        list.scrollToPosition(9);
        rows(list, 11);
        assertTrue(TestSupport.rowTexts(list, 10).contains("12.07.2024 12:05"));

        EditText search = tab.findViewById(R.id.searchEditText);
        search.performClick();
        // The search field takes the scanned barcode and filters the list down to that card's 4
        // rows.
        TestSupport.typeScan(home, "EP0002");
        rows(list, 4);
        assertEquals("EP0002", search.getText().toString());
        for (int i = 0; i < 4; i++) assertTrue(TestSupport.rowTexts(list, i).contains("Zeynep Ak"));

        // Reset empties the search and reloads page 1 unfiltered.
        tab.findViewById(R.id.resetTicketsButton).performClick();
        rows(list, 10);
        assertEquals("", search.getText().toString());
        // page 1 again: the scroll loads page 2 again, unfiltered
        list.scrollToPosition(9);
        rows(list, 11);
        assertTrue(TestSupport.rowTexts(list, 10).contains("12.07.2024 12:05"));

        // the same when the tab is left filtered and shown again
        search.performClick();
        TestSupport.typeScan(home, "EP0002");
        rows(list, 4);
        // Switching to products and back reloads the tab unfiltered, even though the search was
        // left filtered.
        home.findViewById(R.id.navigation_products).performClick();
        home.findViewById(R.id.navigation_transactions).performClick();
        rows(list, 10);
        list.scrollToPosition(9);
        rows(list, 11);
        assertTrue(TestSupport.rowTexts(list, 10).contains("12.07.2024 12:05"));
    }

    @Test
    public void cancelsAndPrintsTheSelectedOneAndReloadsAfterASaleInStarMode() {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // The bonded printer must be set before printing, so that the label has a device to go to.
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(bluetooth.getRemoteDevice("00:11:22:33:44:55")));
        FragmentActivity home = openTab(TestSupport.STAR_SELLER_PHONE);
        View tab = tab(home);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // The star seller has a single transaction, and tapping it selects it for printing and
        // cancelling.
        rows(list, 1);
        TestSupport.tap(list, 0);

        tab.findViewById(R.id.printTransactionButton).performClick();
        // sent, and the print's progress dialog shown and dismissed again
        TestSupport.waitFor(() -> BluetoothConnection.SENT.size() == 1 && ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog
                && !ShadowDialog.getLatestDialog().isShowing());
        String label = BluetoothConnection.SENT.get(0);
        // The label carries the shop, the buyer, the product and its quantity.
        assertTrue(label, label.contains("^FDYıldız Büfe^FS") && label.contains("^FDAli Vural^FS")
                && label.contains("^FDTürk Kahvesi^FS") && label.contains("^FD1 Adet^FS"));

        tab.findViewById(R.id.cancelTransactionButton).performClick();
        // Cancelling asks for confirmation first and then reports success.
        Dialog question = TestSupport.dialogSaying("Seçilen işlemi iptal etmek istediğinize emin misiniz?");
        question.findViewById(R.id.yesButton).performClick();
        TestSupport.dialogSaying("Seçilen işlem başarıyla iptal edildi");
        // The cancelled row is then shown with the "(İptal)" prefix.
        TestSupport.waitFor(() -> TestSupport.rowTexts(list, 0).contains("(İptal) 12.07.2024 21:00"));
        tab.findViewById(R.id.printTransactionButton).performClick();
        // After the cancel nothing stays selected, so printing asks for a transaction to be
        // chosen.
        TestSupport.dialogSaying("Lütfen bir işlem seçiniz").findViewById(R.id.yesButton).performClick();

        // A balance payment of 25 with card EP0001, made through PaymentManager on the same home,
        // is followed by a reload that shows the new sale at the top, 2 rows in all.
        PaymentManager sale = new PaymentManager(home);
        sale.setAmount("25");
        sale.makePaymentWithBalance("EP0001");
        rows(list, 2);
        assertTrue(TestSupport.rowTexts(list, 0).contains("25.00 TL"));
    }

    @Test
    public void onlyCompletedRowsCanBeSelectedPrintNeedsAPrinterAndAnUnknownBarcodeEmptiesTheList() {
        FragmentActivity home = openTab(TestSupport.SELLER_PHONE);
        View tab = tab(home);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        rows(list, 10);
        assertTrue(TestSupport.rowTexts(list, 8).startsWith("\n(İptal) 12.07.2024 12:41\nAli Vural\n60.00 TL"));
        TextView buyer = list.getLayoutManager().findViewByPosition(8).findViewById(R.id.usernameTextView);
        // Row 8 is a cancelled sale, marked by the prefix and by a buyer name in the mulberry
        // color.
        assertEquals(home.getColor(R.color.mulberry), buyer.getCurrentTextColor());

        // Tapping a cancelled row selects nothing, so both cancel and print ask for a choice.
        TestSupport.tap(list, 8);
        tab.findViewById(R.id.cancelTransactionButton).performClick();
        TestSupport.dialogSaying("Lütfen bir işlem seçiniz").findViewById(R.id.yesButton).performClick();
        tab.findViewById(R.id.printTransactionButton).performClick();
        TestSupport.dialogSaying("Lütfen bir işlem seçiniz").findViewById(R.id.yesButton).performClick();
        TestSupport.tap(list, 0);
        // Row 0 can be selected, but no printer is bonded in this test, so printing reports a
        // failed connection and sends no label.
        tab.findViewById(R.id.printTransactionButton).performClick();
        TestSupport.dialogSaying("Yazıcı bağlantısı kurulamadı.Lütfen bağlantınızı kontrol edin");
        assertTrue(BluetoothConnection.SENT.isEmpty());

        tab.findViewById(R.id.searchEditText).performClick();
        TestSupport.typeScan(home, "EP0404");
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("EP0404", ((EditText) tab.findViewById(R.id.searchEditText)).getText().toString());
        // The unknown barcode stays in the field and leaves the list with no rows.
        rows(list, 0);
        assertEquals(0, list.getChildCount());
        // the row selected before the search is no longer the one to cancel
        tab.findViewById(R.id.cancelTransactionButton).performClick();
        TestSupport.dialogSaying("Lütfen bir işlem seçiniz");
    }

    @Test
    public void theTabTappedBeforeThePagerIsLaidOutShowsItsList() {
        // Only create() has run when the tab button is clicked, so the pager has not been laid out
        // yet.
        ActivityController<MerchantActivity> home = Robolectric.buildActivity(MerchantActivity.class,
                TestSupport.login(1, TestSupport.SELLER_PHONE, TestSupport.PASSWORD)).create();
        home.get().findViewById(R.id.navigation_transactions).performClick();
        // The remaining lifecycle steps run after the click, and the tab still loads its 10 rows.
        home.start().postCreate(null).resume().visible();
        rows(tab(home.get()).findViewById(R.id.recyclerView), 10);
    }
}
