package com.almedex.eventpaypro.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.activities.MerchantActivity;
import com.almedex.eventpaypro.activities.ScanActivity;
import com.almedex.eventpaypro.activities.starpayments.PrePaymentActivity;
import com.almedex.eventpaypro.model.Products;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductsFragmentTest {

    private MerchantActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        activity = TestSupport.open(TestSupport.login(1, TestSupport.SELLER_PHONE, TestSupport.PASSWORD));
        UserDefault.getInstance().setScanType(UserDefault.SCAN_TYPE_MANUEL);
    }

    @Test
    public void productSaleFromTheTabsToThePayment() {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        TestSupport.waitFor(() -> tabs.getTabCount() == 3 && row("Türk Kahvesi") != null);
        assertEquals("İçecekler", tabs.getTabAt(0).getText());

        row("Türk Kahvesi").findViewById(R.id.increaseTicketCount).performClick();
        row("Türk Kahvesi").findViewById(R.id.increaseTicketCount).performClick();
        row("Su").findViewById(R.id.increaseTicketCount).performClick();
        TextView amount = activity.findViewById(R.id.amountTextView);
        assertEquals("70 TL", amount.getText().toString());
        row("Su").findViewById(R.id.decreaseTicketCount).performClick();
        assertEquals("60 TL", amount.getText().toString());

        activity.findViewById(R.id.searchButton).performClick();
        EditText search = activity.findViewById(R.id.searchEditText);
        search.setText("tost");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestSupport.waitFor(() -> row("Tost") != null);
        row("Tost").findViewById(R.id.increaseTicketCount).performClick();
        assertEquals("120 TL", amount.getText().toString());

        activity.findViewById(R.id.continuePaymentButton).performClick();
        Dialog confirm = TestSupport.nextDialog(null);
        String shown = TestSupport.texts(confirm.getWindow().getDecorView());
        assertTrue(shown, shown.contains("2 x Türk Kahvesi") && shown.contains("Toplam: 120.00 TL"));
        confirm.findViewById(R.id.yesButton).performClick();

        Intent scan = TestSupport.nextStarted(activity);
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("PAYMENT_SCAN", scan.getStringExtra("scanType"));
        ScanActivity scanActivity = TestSupport.open(scan);
        ((EditText) scanActivity.findViewById(R.id.manuelCodeEditText)).setText("EP0001");
        scanActivity.findViewById(R.id.sendCodeButton).performClick();
        TestSupport.waitFor(scanActivity::isFinishing);
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanActivity).getResultIntent());

        Intent prePayment = TestSupport.nextStarted(activity);
        assertEquals(PrePaymentActivity.class.getName(), prePayment.getComponent().getClassName());
        assertEquals("EP0001", prePayment.getStringExtra("barcode"));
        assertEquals("120.0", prePayment.getStringExtra("amount"));
        Products products = (Products) prePayment.getSerializableExtra("products");
        assertEquals(2, products.products.size());
    }

    private View row(String name) {
        return find(activity.getWindow().getDecorView(), name);
    }

    private static View find(View view, String name) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            if (view.findViewById(R.id.increaseTicketCount) == view.findViewById(R.id.increaseTicketCount)
                    && group.findViewById(R.id.ticketNameTextView) != null && group.getParent() instanceof androidx.recyclerview.widget.RecyclerView
                    && name.equals(((TextView) group.findViewById(R.id.ticketNameTextView)).getText().toString())) {
                return view;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
