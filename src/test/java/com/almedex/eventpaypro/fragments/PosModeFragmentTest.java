/*
 * Robolectric tests of the POS tab on the merchant home, where a seller picks an amount from price
 * chips or a keypad and continues to a card scan. The amount travels as a String extra to
 * ScanActivity, which is started for result. The scan's result, fed back to the home, starts
 * PrePaymentActivity for the payment-type choice. The tests also check the chip list per seller,
 * the keypad's limits and formatting, and that a zero amount starts nothing.
 */
package com.almedex.eventpaypro.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.activities.LoginV2Activity;
import com.almedex.eventpaypro.activities.ScanActivity;
import com.almedex.eventpaypro.activities.starpayments.PrePaymentActivity;
import com.almedex.eventpaypro.dialogs.PaymentConfirmationModalDialog;
import com.almedex.eventpaypro.dialogs.TicketSellConfirmationDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PosModeFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    /** Logs the seller in, opens the POS tab of the home and returns the tab's view. */
    static View posTab(String phone) {
        FragmentActivity home = TestSupport.open(TestSupport.login(LoginV2Activity.MERCHANT, phone, TestSupport.PASSWORD));
        home.findViewById(R.id.navigation_pos).performClick();
        // Returns the view of the PosModeFragment among the added fragments, failing the test when
        // the tab is absent.
        for (androidx.fragment.app.Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof PosModeFragment) return page.getView();
        }
        throw new AssertionError("no POS tab");
    }

    private static String amount(View pos) {
        return ((TextView) pos.findViewById(R.id.amountTextView)).getText().toString();
    }

    /**
     * Clicks each view id in turn, keypad keys included.
     */
    private static void press(View pos, int... keys) {
        for (int key : keys) pos.findViewById(key).performClick();
    }

    @Test
    public void aPriceChipOrTheKeypadAmountIsScannedAndHandedToPayment() throws Exception {
        View pos = posTab(TestSupport.SELLER_PHONE);
        Activity home = (Activity) pos.getContext();
        RecyclerView chips = pos.findViewById(R.id.priceListRecyclerView);
        // Seller 1's price list has four chips, which the test waits for until they are laid out.
        TestSupport.waitFor(() -> chips.getChildCount() == 4);
        assertEquals("10 TL\n20 TL\n50 TL\n100 TL\n", TestSupport.texts(chips));

        // The third chip sets 50 TL, and continuing starts ScanActivity for result with request
        // code 400, scan type PAYMENT_SCAN and the amount as "50.0".
        chips.getChildAt(2).findViewById(R.id.price).performClick();
        assertEquals("50 TL", amount(pos));
        press(pos, R.id.continuePaymentButton);
        ShadowActivity.IntentForResult chipScan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), chipScan.intent.getComponent().getClassName());
        assertEquals(400, chipScan.requestCode);
        assertEquals("PAYMENT_SCAN", chipScan.intent.getStringExtra("scanType"));
        assertEquals("50.0", chipScan.intent.getStringExtra("amount"));

        // Reset clears the amount, and the keys 1, 2, comma, 5 give 12.5, shown as "12.5 TL" and
        // sent as "12.5".
        press(pos, R.id.resetTicketsButton, R.id.number1, R.id.number2, R.id.numberComma, R.id.number5);
        assertEquals("12.5 TL", amount(pos));
        press(pos, R.id.continuePaymentButton);
        ShadowActivity.IntentForResult keypadScan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("12.5", keypadScan.intent.getStringExtra("amount"));

        ScanActivity scan = TestSupport.open(keypadScan.intent);
        TestSupport.showToCamera(scan, "EP0001");
        // Earlier started activities are cleared before the result is handed back, so nextStarted
        // returns the one started from the scan result.
        shadowOf(home).clearNextStartedActivities();
        shadowOf(home).receiveResult(keypadScan.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // seller 1 takes four kinds of payment, so PaymentManager hands on to the choice screen
        android.content.Intent payment = TestSupport.nextStarted(home);
        assertEquals(PrePaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("EP0001", payment.getStringExtra("barcode"));
        assertEquals("12.5", payment.getStringExtra("amount"));
        // Only an amount is paid, so no product list is passed on.
        assertNull(payment.getSerializableExtra("products"));
        // the amount alone is paid through the choice screen
        PrePaymentActivity choice = TestSupport.open(payment);
        // The choice screen is ready once the card's balance of 250.00 TL is shown; the fourth
        // payment type is then chosen and confirmed.
        TestSupport.waitFor(() -> ((TextView) choice.findViewById(R.id.balanceTextView)).getText().toString().equals("250.00 TL"));
        TestSupport.tap(choice.findViewById(R.id.paymentTypesRecyclerView), 3);
        TestSupport.nextDialog(PaymentConfirmationModalDialog.class, null).findViewById(R.id.yesButton).performClick();
        String done = TestSupport.texts(TestSupport.nextDialog(TicketSellConfirmationDialog.class, null).getWindow().getDecorView());
        // The success dialog shows the amount with two decimals, 12.50 TL.
        assertTrue(done, done.startsWith("Ödeme Başarılı\n") && done.contains("Satış Tutarı: 12.50 TL"));
    }

    @Test
    public void ownPricesWinTheKeypadIsBoundedAndZeroStartsNothing() {
        // the star seller has prices of their own, which replace the branch's
        View pos = posTab(TestSupport.STAR_SELLER_PHONE);
        RecyclerView chips = pos.findViewById(R.id.priceListRecyclerView);
        TestSupport.waitFor(() -> chips.getChildCount() == 3);
        assertEquals("5 TL\n15 TL\n25 TL\n", TestSupport.texts(chips));

        // Two zeros stay "0 TL", and continuing with zero starts no activity.
        press(pos, R.id.number0, R.id.number0, R.id.continuePaymentButton);
        assertEquals("0 TL", amount(pos));
        assertNull(shadowOf((Activity) pos.getContext()).getNextStartedActivity());

        // Delete clears the zero, and of the keys 1 to 5 only four digits are taken, which gives
        // 1234.
        press(pos, R.id.numberDelete, R.id.number1, R.id.number2, R.id.number3, R.id.number4, R.id.number5);
        assertEquals("1234 TL", amount(pos));
        // The second comma is ignored, 5 and 6 add two decimals, and delete removes the 6, leaving
        // 1234.5.
        press(pos, R.id.numberComma, R.id.numberComma, R.id.number5, R.id.number6, R.id.numberDelete);
        assertEquals("1234.5 TL", amount(pos));
        // two decimals at most, so the amount paid is the amount shown
        press(pos, R.id.number6, R.id.number7, R.id.continuePaymentButton);
        // 6 fills the second decimal and 7 is dropped, so 1234.56 is both shown and sent.
        assertEquals("1234.56 TL", amount(pos));
        assertEquals("1234.56", shadowOf((Activity) pos.getContext()).getNextStartedActivityForResult().intent.getStringExtra("amount"));
    }
}
