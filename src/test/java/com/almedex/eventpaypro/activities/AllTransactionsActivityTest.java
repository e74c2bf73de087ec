/*
 * Drives the merchant's transaction list under Robolectric, reached through a classic merchant
 * login and the product screen's all-transactions link. The tests cover paging as the list scrolls
 * and filtering by a barcode read with the camera or the Honeywell reader. They also cover
 * selecting a completed row by its radio button, cancelling it through a confirm dialog, and the
 * error dialog after BackendStub is reset. The boolean given to open picks the reader kind. The
 * scan screen's result goes back to the list by hand through receiveResult.
 */
package com.almedex.eventpaypro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class AllTransactionsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    /** Classic merchant login, then the all transactions link of ProductActivity. */
    private static AllTransactionsActivity open(boolean reader) {
        // The reader flag goes to the login helper. The tests show it decides which scan screen
        // the filter button starts: ScanBarcodeActivity for false, HoneywellScanBarcodeActivity
        // for true.
        ProductActivity products = ProductActivityTest.classicMerchant(TestSupport.SELLER_PHONE, reader);
        products.findViewById(R.id.textView4).performClick();
        return TestSupport.open(TestSupport.nextStarted(products));
    }

    private static void rows(RecyclerView list, int count) {
        // Waits for the exact row count and for no layout to be pending, so views looked up by
        // position afterwards belong to the new data.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == count && !list.isLayoutRequested());
    }

    @Test
    public void listsPagesFiltersByAScannedBarcodeAndCancels() throws Exception {
        AllTransactionsActivity screen = open(false);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The first page holds 10 rows. Scrolling to the last one loads the next page, and the
        // total becomes 11.
        rows(list, 10);
        assertEquals("\n20:30\nAli Vural\n40.00 TL\n", TestSupport.rowTexts(list, 0));
        list.scrollToPosition(9);
        rows(list, 11);

        screen.findViewById(R.id.filterByBarcode).performClick();
        Intent request = TestSupport.nextStarted(screen);
        assertEquals(ScanBarcodeActivity.class.getName(), request.getComponent().getClassName());
        ScanBarcodeActivity scan = TestSupport.open(request);
        // The camera read of EP0002 finishes the scan screen. Its result code and intent are then
        // passed back to the list screen by hand with receiveResult.
        TestSupport.showToCamera(scan, "EP0002");
        shadowOf(screen).receiveResult(request, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // The filter replaces the paged list: four rows remain, and each belongs to the same
        // buyer.
        rows(list, 4);
        for (int i = 0; i < 4; i++) assertTrue(TestSupport.rowTexts(list, i).contains("Zeynep Ak"));

        // Tapping a row checks its radio button. The bottom bar then asks for confirmation, and
        // after the success dialog the screen finishes.
        TestSupport.tap(list, 0);
        assertTrue(((RadioButton) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.radioButton)).isChecked());
        screen.findViewById(R.id.constraintLayout).performClick();
        Dialog question = TestSupport.dialogSaying("Seçilen işlemi iptal etmek istediğinize emin misiniz?");
        question.findViewById(R.id.yesButton).performClick();
        TestSupport.dialogSaying("Seçilen işlem başarıyla iptal edildi");
        assertTrue(screen.isFinishing());

        // Opening the list again shows the cancelled transaction marked as cancelled in second
        // place, so the cancel changed BackendStub's data.
        RecyclerView relisted = open(false).findViewById(R.id.recyclerView);
        rows(relisted, 10);
        assertTrue(TestSupport.rowTexts(relisted, 1).startsWith("\n(İptal) 19:05\nZeynep Ak\n60.00 TL"));
    }

    private static RadioButton radio(RecyclerView list, int position) {
        // The text is discarded; only the row's view at this position is needed for the radio
        // lookup below.
        TestSupport.rowTexts(list, position);
        return list.getLayoutManager().findViewByPosition(position).findViewById(R.id.radioButton);
    }

    @Test
    public void onlyCompletedRowsCanBeSelectedAndTheReaderFilterReplacesTheList() {
        AllTransactionsActivity screen = open(true);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        rows(list, 10);
        // Row 8 is a cancelled transaction, so its radio is disabled, while the completed row 0
        // has an enabled radio.
        assertTrue(TestSupport.rowTexts(list, 8).startsWith("\n(İptal) 12:41\nAli Vural\n60.00 TL"));
        assertFalse(radio(list, 8).isEnabled());
        assertTrue(radio(list, 0).isEnabled());

        // A tap on the disabled row checks nothing, and a second tap on row 0 unchecks it. With
        // nothing selected, the cancel bar shows the please-select dialog instead of the
        // confirmation.
        TestSupport.tap(list, 8);
        assertFalse(radio(list, 8).isChecked());
        TestSupport.tap(list, 0);
        TestSupport.tap(list, 0);
        assertFalse(radio(list, 0).isChecked());
        screen.findViewById(R.id.constraintLayout).performClick();
        TestSupport.dialogSaying("Lütfen bir işlem seçiniz").findViewById(R.id.yesButton).performClick();

        screen.findViewById(R.id.filterByBarcode).performClick();
        Intent request = TestSupport.nextStarted(screen);
        assertEquals(HoneywellScanBarcodeActivity.class.getName(), request.getComponent().getClassName());
        int before = list.getAdapter().getItemCount();
        // A cancelled reader result leaves the list count unchanged.
        shadowOf(screen).receiveResult(request, android.app.Activity.RESULT_CANCELED, null);
        rows(list, before);
        // Row 0 is selected right before a reader filter for EP0003 that matches no rows.
        TestSupport.tap(list, 0);
        screen.findViewById(R.id.filterByBarcode).performClick();
        ProductActivityTest.readerScan(screen, TestSupport.nextStarted(screen), "EP0003", false);
        rows(list, 0);
        // no row is left on screen, and the row selected before the scan is no longer the one to cancel
        assertEquals(0, list.getChildCount());
        screen.findViewById(R.id.constraintLayout).performClick();
        TestSupport.dialogSaying("Lütfen bir işlem seçiniz");
    }

    @Test
    public void anExpiredSessionShowsAnErrorWhenPagingAndWhenFiltering() {
        AllTransactionsActivity screen = open(true);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        rows(list, 10);
        // After BackendStub is reset, the next page load started by scrolling and the later filter
        // request both end in the generic error dialog.
        BackendStub.reset();
        list.scrollToPosition(9);
        TestSupport.dialogSaying("Bir hata oluştu").findViewById(R.id.yesButton).performClick();

        screen.findViewById(R.id.filterByBarcode).performClick();
        ProductActivityTest.readerScan(screen, TestSupport.nextStarted(screen), "EP0002", false);
        TestSupport.dialogSaying("Bir hata oluştu");
    }
}
