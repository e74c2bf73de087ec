/*
 * Checks that the session kept by UserDefault is written to the app's private "user_default"
 * preferences and read back once the cached instance is dropped. The test stores a token and login
 * type, reads the raw preference, reloads, and checks both values; it then checks that a cleared
 * token still reads as logged out after another reload.
 */
package com.almedex.eventpaypro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserDefaultTest {

    @Before
    public void setUp() throws Exception {
        // Drops the cached instance before each test, so no test starts from an instance another
        // test filled.
        TestSupport.forgetUserDefault();
    }

    @Test
    public void sessionIsStoredInTheAppPreferencesAndSurvivesARestart() throws Exception {
        UserDefault.getInstance().setToken("abc");
        UserDefault.getInstance().setLoginType(UserDefault.MERCHANT_LOGIN);
        assertEquals("abc", App.getInstance().getSharedPreferences("user_default", Context.MODE_PRIVATE).getString("token", null));

        // After the instance is dropped, the next getInstance has to rebuild it, so these
        // assertions pass only if the token and login type were persisted rather than only held in
        // memory.
        TestSupport.forgetUserDefault();
        assertTrue(UserDefault.getInstance().isLoggedIn());
        assertEquals(UserDefault.MERCHANT_LOGIN, UserDefault.getInstance().getLoginType());

        // Clearing the token must also persist: after one more reload isLoggedIn is false, so
        // login state follows the stored token.
        UserDefault.getInstance().setToken(null);
        TestSupport.forgetUserDefault();
        assertFalse(UserDefault.getInstance().isLoggedIn());
    }
}
