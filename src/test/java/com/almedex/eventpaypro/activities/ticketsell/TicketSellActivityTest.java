/*
 * Robolectric tests of selling tickets from the manager's home. Counts picked on
 * TicketSellActivity lead to TicketSellPaymentActivity, then a confirmation dialog, then
 * TicketSellResultActivity, which prints labels to a bonded Bluetooth printer and can reopen the
 * last sale. Printed labels are read back from BluetoothConnection.SENT, a static list that setUp
 * clears before each test. One test follows a cash sale through printing and an offline reopen;
 * the other covers empty carts and a refused POS purchase.
 */
package com.almedex.eventpaypro.activities.ticketsell;

import static com.almedex.eventpaypro.TestSupport.nextDialog;
import static com.almedex.eventpaypro.TestSupport.nextStarted;
import static com.almedex.eventpaypro.TestSupport.texts;
import static com.almedex.eventpaypro.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.activities.ClientHomepageActivity;
import com.almedex.eventpaypro.activities.LoginV2Activity;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.dialogs.TicketSellConfirmationDialog;
import com.zebra.sdk.comm.BluetoothConnection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TicketSellActivityTest {

    /**
     * Home screen logged in as the manager; its openTicketSell button starts each sale.
     */
    ClientHomepageActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        home = TestSupport.open(TestSupport.login(LoginV2Activity.MANAGER, TestSupport.OPERATOR_PHONE, TestSupport.PASSWORD));
        // SENT is static, so labels from an earlier test would otherwise be counted in the size
        // checks below.
        BluetoothConnection.SENT.clear();
    }

    /**
     * Opens the sale screen and waits for its three ticket types to be laid out before any row is
     * clicked.
     */
    private TicketSellActivity openSale() {
        home.findViewById(R.id.openTicketSell).performClick();
        TicketSellActivity sale = TestSupport.open(nextStarted(home));
        waitFor(() -> sale.recyclerView.getChildCount() == 3);
        return sale;
    }

    /**
     * Presses the row's increase button the given number of times.
     */
    private static void add(TicketSellActivity sale, int row, int times) {
        for (int i = 0; i < times; i++) sale.recyclerView.getChildAt(row).findViewById(R.id.increaseTicketCount).performClick();
    }

    /** Continues to payment and taps the payment button; returns the payment screen. */
    private static TicketSellPaymentActivity pay(TicketSellActivity sale, int button) {
        sale.findViewById(R.id.continuePaymentButton).performClick();
        TicketSellPaymentActivity payment = TestSupport.open(nextStarted(sale));
        payment.findViewById(button).performClick();
        return payment;
    }

    @Test
    public void ticketsAreSoldPrintedWithTheBranchAndTheLastSaleReopens() throws Exception {
        TicketSellActivity sale = openSale();
        // With no earlier sale in this fresh app, the last-sale button stays hidden.
        assertEquals(View.GONE, sale.findViewById(R.id.lastTicketsButton).getVisibility());
        add(sale, 0, 2);
        add(sale, 1, 1);
        // Two full tickets at 150 and one student ticket at 75 give 2 × 150 + 75 = 375, which the
        // payment button shows.
        assertEquals("Ödemeye Geç (375 TL)", sale.continuePaymentButton.getText().toString());

        TicketSellPaymentActivity payment = pay(sale, R.id.cashPaymentButton);
        waitFor(() -> payment.orderSummaryRecyclerView.getChildCount() == 3);
        assertEquals("2 x Tam Bilet\n150 TL\n1 x Öğrenci Bileti\n75 TL\nToplam\n375 TL\n", texts(payment.orderSummaryRecyclerView));
        // Choosing cash opens the confirmation by itself; its lines repeat the counts without
        // prices.
        TicketSellConfirmationDialog confirm = nextDialog(TicketSellConfirmationDialog.class, null);
        assertEquals("2 x Tam Bilet\n1 x Öğrenci Bileti\n", confirm.descriptionText.getText().toString());
        assertEquals("Nakit", confirm.paymentTypeTextView.getText().toString());
        assertEquals("Toplam 375 TL", confirm.totalText.getText().toString());
        confirm.yesButton.performClick();
        Intent resultIntent = nextStarted(payment);
        // Confirming starts the result screen and dismisses the dialog.
        assertFalse(confirm.isShowing());

        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // A bonded printer must exist before the result screen opens, so that printing finds a
        // device to send to.
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(bluetooth.getRemoteDevice("00:11:22:33:44:55")));
        TicketSellResultActivity result = TestSupport.open(resultIntent);
        // The screen is ready once the branch details have loaded and one row per sold ticket,
        // three here, is shown.
        waitFor(() -> result.branchDetail != null && result.ticketListRecyclerView.getChildCount() == 3);
        assertEquals("Tam Bilet\n150 TL\nTam Bilet\n150 TL\nÖğrenci Bileti\n75 TL\n",
                texts(result.ticketListRecyclerView).replace("Yazdır\n", ""));

        result.findViewById(R.id.printAllButton).performClick();
        // Printing all sends one label per ticket plus a summary, four labels in all, and the
        // progress dialog is closed afterwards.
        waitFor(() -> BluetoothConnection.SENT.size() == 4 && !result.progressDialog.isShowing());
        List<String> sent = BluetoothConnection.SENT;
        for (String label : sent.subList(0, 3)) {
            // Each ticket label carries a QR field and the event's name, dates and venue taken
            // from the branch.
            assertTrue(label.contains("^FDQA,T01") && label.contains("^FDYaz Festivali^FS") && label.contains("^FD12-14 Temmuz 2024^FS")
                    && label.contains("^FDKuruçeşme Arena, İstanbul^FS"));
        }
        assertTrue(sent.get(3).contains("Genel Toplam^FS") && sent.get(3).contains("^FD375.00 TL^FS"));
        // each ticket's price without tax
        assertTrue(sent.get(3), sent.get(3).contains("^FD127.12 TL^FS") && sent.get(3).contains("^FD63.56 TL^FS"));

        // Restarting opens a new sale screen and finishes the result screen.
        result.findViewById(R.id.restartTicketSell).performClick();
        assertEquals(TicketSellActivity.class.getName(), nextStarted(result).getComponent().getClassName());
        assertTrue(result.isFinishing());

        sale = openSale();
        // The sale just made is now the last one, so its button is shown and reopens the same
        // three tickets.
        sale.findViewById(R.id.lastTicketsButton).performClick();
        TicketSellResultActivity last = TestSupport.open(nextStarted(sale));
        waitFor(() -> last.branchDetail != null && last.ticketListRecyclerView.getChildCount() == 3);
        BluetoothConnection.SENT.clear();
        // Printing a single row sends only that ticket's label; SENT was cleared just before, so
        // the count starts from zero.
        last.ticketListRecyclerView.getChildAt(2).findViewById(R.id.printButton).performClick();
        waitFor(() -> BluetoothConnection.SENT.size() == 1 && !last.progressDialog.isShowing());
        assertTrue(BluetoothConnection.SENT.get(0).contains("^FDÖğrenci Bileti^FS"));

        // with the server gone the list's failure is shown, and the last sale, without its
        // branch, shows an error when printed
        TestSupport.backendDown();
        home.findViewById(R.id.openTicketSell).performClick();
        TicketSellActivity offline = TestSupport.open(nextStarted(home));
        // With the backend down the ticket list fails, yet the last sale still opens with its
        // three tickets.
        Dialog listError = TestSupport.dialogSaying("Bir hata oluştu");
        assertEquals(View.GONE, offline.progressBar.getVisibility());
        offline.findViewById(R.id.lastTicketsButton).performClick();
        TicketSellResultActivity noBranch = TestSupport.open(nextStarted(offline));
        waitFor(() -> noBranch.ticketListRecyclerView.getChildCount() == 3);
        noBranch.ticketListRecyclerView.getChildAt(0).findViewById(R.id.printButton).performClick();
        // Printing a ticket without branch details shows the same error text in a new ModalDialog.
        assertEquals("Bir hata oluştu", nextDialog(ModalDialog.class, listError).descriptionText.getText().toString());
    }

    @Test
    public void anEmptySaleGoesNowhereAndARefusedPurchaseIsShown() {
        TicketSellActivity sale = openSale();
        // Continuing with nothing chosen starts nothing; the null check at the end of this block
        // covers this click as well.
        sale.findViewById(R.id.continuePaymentButton).performClick();
        add(sale, 2, 1);
        sale.recyclerView.getChildAt(2).findViewById(R.id.decreaseTicketCount).performClick();
        // An increase undone by a decrease brings the total back to 0 TL.
        assertEquals("Ödemeye Geç (0 TL)", sale.continuePaymentButton.getText().toString());
        add(sale, 1, 1);
        sale.findViewById(R.id.resetTicketsButton).performClick();
        // Reset also clears the counts, back to 0 TL.
        assertEquals("Ödemeye Geç (0 TL)", sale.continuePaymentButton.getText().toString());
        sale.findViewById(R.id.continuePaymentButton).performClick();
        assertNull(shadowOf(sale).getNextStartedActivity());

        add(sale, 2, 1);
        // The POS button opens the same confirmation, with the payment type shown as "POS".
        pay(sale, R.id.posPaymentButton);
        TicketSellConfirmationDialog confirm = nextDialog(TicketSellConfirmationDialog.class, null);
        assertEquals("POS", confirm.paymentTypeTextView.getText().toString());
        // BackendStub.reset() is called just before confirming, and the purchase then fails.
        BackendStub.reset();
        confirm.yesButton.performClick();
        ModalDialog failed = nextDialog(ModalDialog.class, null);
        assertEquals("Satın Alma Başarısız", failed.titleText.getText().toString());
        assertEquals("Bilet alınırken bir hata oluştu", failed.descriptionText.getText().toString());
        // The failure dismisses the confirmation and shows a "Satın Alma Başarısız" dialog.
        assertFalse(confirm.isShowing());
    }
}
