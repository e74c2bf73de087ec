/*
 * Robolectric tests for the screen where the user picks a login kind. Its three choices must each
 * start their login screen with the right extras. A session saved by an earlier login must skip
 * the choice and open the seller home.
 */
package com.almedex.eventpaypro.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginV2MainPageActivityTest {

    @Before
    public void setUp() throws Exception {
        // Clears the stored user before each test, so the entry screen starts with no saved
        // session unless a test logs in first.
        TestSupport.forgetUserDefault();
    }

    @Test
    public void eachChoiceOpensItsLoginScreen() {
        LoginV2MainPageActivity activity = Robolectric.buildActivity(LoginV2MainPageActivity.class).setup().get();

        // The seller choice passes loginType 1 with its label. The operator choice below passes 0
        // to the same LoginV2Activity, so only the extras tell the two apart.
        activity.findViewById(R.id.dialogBackground).performClick();
        Intent seller = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginV2Activity.class.getName(), seller.getComponent().getClassName());
        assertEquals(1, seller.getIntExtra("loginType", -1));
        assertEquals("Satıcı Girişi", seller.getStringExtra("loginTypeName"));

        activity.findViewById(R.id.dialogBackground2).performClick();
        Intent operator = shadowOf(activity).getNextStartedActivity();
        assertEquals(0, operator.getIntExtra("loginType", -1));
        assertEquals("Operasyon Girişi", operator.getStringExtra("loginTypeName"));

        // The v1 button leaves the v2 flow and opens the classic LoginActivity instead.
        activity.findViewById(R.id.v1LoginButton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoredSellerSessionGoesStraightToItsHome() throws Exception {
        TestSupport.freshApp();
        Intent home = TestSupport.login(LoginV2Activity.MERCHANT, TestSupport.SELLER_PHONE, TestSupport.PASSWORD);
        assertEquals(MerchantActivity.class.getName(), home.getComponent().getClassName());

        // forgetUserDefault runs after the login, yet the entry screen still opens
        // MerchantActivity, so the session it finds at startup outlives that call.
        TestSupport.forgetUserDefault();
        LoginV2MainPageActivity activity = Robolectric.buildActivity(LoginV2MainPageActivity.class).setup().get();
        assertEquals(MerchantActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
