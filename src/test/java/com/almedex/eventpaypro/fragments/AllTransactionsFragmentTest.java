package com.almedex.eventpaypro.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.activities.ScanActivity;
import com.almedex.eventpaypro.utils.PaymentManager;
import com.zebra.sdk.comm.BluetoothConnection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AllTransactionsFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        BluetoothConnection.SENT.clear();
    }

    /** Logs the seller in, opens the home it starts and clicks the transactions tab. */
    private static FragmentActivity openTab(String phone) {
        FragmentActivity home = TestSupport.open(TestSupport.login(1, phone, TestSupport.PASSWORD));
        home.findViewById(R.id.navigation_transactions).performClick();
        return home;
    }

    private static RecyclerView list(Activity home) {
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof AllTransactionsFragment) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no transactions tab");
    }

    private static void rows(RecyclerView list, int count) {
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == count);
        TestSupport.waitFor(() -> !list.isLayoutRequested());
    }

    private static String row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestSupport.waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return TestSupport.texts(list.getLayoutManager().findViewByPosition(position));
    }

    @Test
    public void pagesOnScrollFiltersByATypedBarcodeAndResets() {
        FragmentActivity home = openTab(TestSupport.SELLER_PHONE);
        RecyclerView list = list(home);
        rows(list, 10);
        assertEquals("12.07.2024 20:30\nAli Vural\n40.00 TL\n", row(list, 0));

        list.scrollToPosition(9);
        rows(list, 11);
        assertTrue(row(list, 10).contains("12.07.2024 12:05"));

        EditText search = home.findViewById(R.id.searchEditText);
        search.performClick();
        TestSupport.typeScan(home, "EP0002");
        rows(list, 4);
        assertEquals("EP0002", search.getText().toString());
        for (int i = 0; i < 4; i++) assertTrue(row(list, i).contains("Zeynep Ak"));

        home.findViewById(R.id.resetTicketsButton).performClick();
        rows(list, 10);
        assertEquals("", search.getText().toString());
    }

    @Test
    public void cancelsAndPrintsTheSelectedOneAndReloadsAfterASaleInStarMode() {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(bluetooth.getRemoteDevice("00:11:22:33:44:55")));
        FragmentActivity home = openTab(TestSupport.STAR_SELLER_PHONE);
        RecyclerView list = list(home);
        rows(list, 1);
        TestSupport.tap(list, 0);

        home.findViewById(R.id.printTransactionButton).performClick();
        TestSupport.waitFor(() -> BluetoothConnection.SENT.size() == 1);
        String label = BluetoothConnection.SENT.get(0);
        assertTrue(label, label.contains("^FDYıldız Büfe^FS") && label.contains("^FDAli Vural^FS")
                && label.contains("^FDTürk Kahvesi^FS") && label.contains("^FD1 Adet^FS"));

        home.findViewById(R.id.cancelTransactionButton).performClick();
        Dialog question = TestSupport.nextDialog(null);
        assertTrue(TestSupport.texts(question.getWindow().getDecorView()).contains("Seçilen işlemi iptal etmek istediğinize emin misiniz?"));
        question.findViewById(R.id.yesButton).performClick();
        Dialog done = TestSupport.nextDialog(question);
        assertTrue(TestSupport.texts(done.getWindow().getDecorView()).contains("Seçilen işlem başarıyla iptal edildi"));
        TestSupport.waitFor(() -> row(list, 0).startsWith("(İptal) 12.07.2024 21:00"));

        PaymentManager sale = new PaymentManager(home);
        sale.setAmount("25");
        sale.makePaymentWithBalance("EP0001");
        rows(list, 2);
        assertTrue(row(list, 0).contains("25.00 TL"));
    }
}
