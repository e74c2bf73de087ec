/*
 * Robolectric test for the seller home's payment flow. After a product is added and the payment is
 * confirmed, a scanned code that belongs to no customer must end in an error dialog and start no
 * activity. setUp logs in with loginType 1, the seller kind, and keeps the home intent that the
 * test opens.
 */
package com.almedex.eventpaypro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.dialogs.ModalDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MerchantActivityTest {

    private Intent home;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        home = TestSupport.login(1, TestSupport.SELLER_PHONE, TestSupport.PASSWORD);
    }

    @Test
    public void aCodeWithNoCustomerStopsBeforeThePayment() {
        MerchantActivity activity = TestSupport.open(home);
        // The product rows load asynchronously, so the test waits for the named row before tapping
        // its increase button.
        TestSupport.waitFor(() -> TestSupport.row(activity.getWindow().getDecorView(), "Türk Kahvesi") != null);
        TestSupport.row(activity.getWindow().getDecorView(), "Türk Kahvesi").findViewById(R.id.increaseTicketCount).performClick();
        activity.findViewById(R.id.continuePaymentButton).performClick();
        // Accepts the dialog shown after continuing, which moves on to the code scan.
        TestSupport.nextDialog(null).findViewById(R.id.yesButton).performClick();
        TestSupport.typeScan(activity, "EP9999");
        Dialog error = TestSupport.nextDialog(ModalDialog.class, null);
        assertTrue(TestSupport.texts(error.getWindow().getDecorView()).contains("Bu barkoda sahip bir kullanıcı bulunamadı"));
        // A null next-started activity means no payment or result screen was opened after the
        // failed lookup.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
