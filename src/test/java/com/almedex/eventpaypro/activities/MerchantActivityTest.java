package com.almedex.eventpaypro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.dialogs.TicketSellConfirmationDialog;
import com.almedex.eventpaypro.model.Product;
import com.almedex.eventpaypro.model.Products;
import com.zebra.sdk.comm.BluetoothConnection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MerchantActivityTest {

    private Intent home;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        BluetoothConnection.SENT.clear();
        home = TestSupport.login(1, TestSupport.SELLER_PHONE, TestSupport.PASSWORD);
    }

    @Test
    public void printOnTheSaleSuccessDialogSendsTheReceiptToTheFirstBondedPrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setBondedDevices(Set.of(adapter.getRemoteDevice("00:11:22:33:44:55")));
        MerchantActivity activity = TestSupport.open(home);

        Dialog done = sell(activity);
        assertEquals("Siparişi Yazdır", ((TicketSellConfirmationDialog) done).paymentTypeTextView.getText().toString());
        done.findViewById(R.id.paymentTypeTextView).performClick();
        TestSupport.waitFor(() -> !BluetoothConnection.SENT.isEmpty());
        String zpl = BluetoothConnection.SENT.get(0);
        assertTrue(zpl, zpl.startsWith("^XA") && zpl.endsWith("^XZ") && zpl.contains("^FDKahve Durağı^FS")
                && zpl.contains("^FDMüşteri: Ali^FS") && zpl.contains("^FDTürk Kahvesi^FS") && zpl.contains("^FD2 Adet^FS"));
        assertFalse(zpl.contains("Su^FS"));
        TestSupport.waitFor(() -> !activity.progressDialog.isShowing());
    }

    @Test
    public void printWithNoBondedPrinterShowsTheConnectionError() {
        MerchantActivity activity = TestSupport.open(home);
        Dialog done = sell(activity);
        done.findViewById(R.id.paymentTypeTextView).performClick();
        Dialog error = TestSupport.nextDialog(ModalDialog.class, done);
        assertTrue(TestSupport.texts(error.getWindow().getDecorView()).contains("Yazıcı bağlantısı kurulamadı"));
        assertTrue(BluetoothConnection.SENT.isEmpty());
    }

    @Test
    public void aCodeWithNoCustomerStopsBeforeThePayment() {
        MerchantActivity activity = TestSupport.open(home);
        TestSupport.waitFor(() -> TestSupport.row(activity.getWindow().getDecorView(), "Türk Kahvesi") != null);
        TestSupport.row(activity.getWindow().getDecorView(), "Türk Kahvesi").findViewById(R.id.increaseTicketCount).performClick();
        activity.findViewById(R.id.continuePaymentButton).performClick();
        TestSupport.nextDialog(null).findViewById(R.id.yesButton).performClick();
        TestSupport.typeScan(activity, "EP9999");
        Dialog error = TestSupport.nextDialog(ModalDialog.class, null);
        assertTrue(TestSupport.texts(error.getWindow().getDecorView()).contains("Bu barkoda sahip bir kullanıcı bulunamadı"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** Sells 2 Türk Kahvesi (and a Su line left at 0) to EP0001 with the activity's own sale, which shows the success dialog with the print chip. */
    private static Dialog sell(MerchantActivity activity) {
        Products products = new Products();
        products.products = new ArrayList<>();
        Collections.addAll(products.products, product(1, "Türk Kahvesi", 2), product(3, "Su", 0));
        activity.scanBarcodeForPayment("EP0001", products, "60");
        return TestSupport.nextDialog(TicketSellConfirmationDialog.class, null);
    }

    private static Product product(int id, String name, int quantity) {
        Product product = new Product();
        product.id = id;
        product.name = name;
        product.quantity = quantity;
        return product;
    }
}
