/*
 * Covers the v2 login screen, opened from the entry screen's two choices or directly with a
 * loginType extra. An operation login stores the client session fields and opens the gate home. A
 * seller login stores payment flags, the report URL and the merchant data, then opens
 * MerchantActivity, or StarModeMerchantActivity for a star-branch seller. Wrong credentials show
 * an error, store no token and leave the button VALID. Forgot-password takes the login kind for
 * its prefill and its reset.
 */
package com.almedex.eventpaypro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.almedex.eventpaypro.IfButton;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.model.MerchantResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoginV2ActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    /** Opens the entry screen, clicks the given choice and starts the login screen it names. */
    private static LoginV2Activity fromEntry(int choice) {
        // The tests show that dialogBackground2 leads to the operation login and dialogBackground
        // to the seller login.
        LoginV2MainPageActivity entry = Robolectric.buildActivity(LoginV2MainPageActivity.class).setup().get();
        entry.findViewById(choice).performClick();
        return TestSupport.open(shadowOf(entry).getNextStartedActivity());
    }

    private static void fill(LoginV2Activity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.etAccountRegistrationActivityPhoneCode)).setText("90");
        ((EditText) activity.findViewById(R.id.etAccountRegistrationActivityPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.etLoginActivityPassword)).setText(password);
        activity.findViewById(R.id.btnLoginActivityLogin).performClick();
    }

    @Test
    public void operationLoginStoresTheSessionAndOpensTheGateHome() {
        LoginV2Activity login = fromEntry(R.id.dialogBackground2);
        fill(login, TestSupport.OPERATOR_PHONE, TestSupport.PASSWORD);
        Intent home = TestSupport.nextStarted(login);

        assertEquals(ClientHomepageActivity.class.getName(), home.getComponent().getClassName());
        UserDefault session = UserDefault.getInstance();
        assertNotNull(session.getToken());
        assertEquals(UserDefault.CLIENT_LOGIN, session.getLoginType());
        assertEquals(1, session.getBranchId());
        assertEquals(1, session.getClientId());
        assertEquals("Mehmet Kaya", session.getItem("clientName"));
        // The operator's BANKO_USER_TYPE is stored as the string "1".
        assertEquals("1", session.getItem(UserDefault.BANKO_USER_TYPE));
        assertFalse(TestSupport.open(home).isFinishing());
    }

    @Test
    public void sellerLoginStoresThePaymentFlagsAndOpensTheMerchantHome() {
        LoginV2Activity login = fromEntry(R.id.dialogBackground);
        fill(login, TestSupport.SELLER_PHONE, TestSupport.PASSWORD);
        Intent home = TestSupport.nextStarted(login);

        assertEquals(MerchantActivity.class.getName(), home.getComponent().getClassName());
        UserDefault session = UserDefault.getInstance();
        assertEquals(UserDefault.MERCHANT_LOGIN, session.getLoginType());
        assertEquals("Kahve Durağı", session.getItem("merchantName"));
        assertEquals("Ahmet Yılmaz", session.getItem("merchantNameSurname"));
        // This seller has all five flags set and star payment off, which leads to MerchantActivity
        // rather than star mode.
        for (String flag : new String[]{"cash_payment_status", "pos_payment_status", "online_payment_status",
                "balance_payment_status", "pos_mode_status"}) {
            assertTrue(flag, session.getItemBool(flag));
        }
        assertFalse(session.getItemBool("star_payment_status"));
        assertEquals("https://api.service.example/reports/1", session.getItem("reportUrl"));
        MerchantResponse stored = session.getMerchantData();
        // For this seller, the price list is read from the branch. For the star seller below, it
        // comes from the merchant.
        assertEquals(Arrays.asList(10, 20, 50, 100), stored.branch.priceList);
        // The stored merchant data carries the same token the session holds.
        assertEquals(session.getToken(), stored.token);
        assertFalse(TestSupport.open(home).isFinishing());
    }

    @Test
    public void aStarBranchSellerGoesToStarModeAndANonManagerGetsNoReportUrl() {
        // TestSupport.login runs the whole login and returns the intent the login screen started.
        Intent home = TestSupport.login(LoginV2Activity.MERCHANT, TestSupport.STAR_SELLER_PHONE, TestSupport.PASSWORD);

        assertEquals(StarModeMerchantActivity.class.getName(), home.getComponent().getClassName());
        UserDefault session = UserDefault.getInstance();
        assertTrue(session.getItemBool("star_payment_status"));
        assertTrue(session.getItemBool("cash_payment_status"));
        assertFalse(session.getItemBool("pos_payment_status"));
        assertFalse(session.getItemBool("pos_mode_status"));
        // A seller who is not a manager gets an empty report URL, not null.
        assertEquals("", session.getItem("reportUrl"));
        assertEquals(Arrays.asList(5, 15, 25), session.getMerchantData().user.merchant.priceList);
        assertFalse(TestSupport.open(home).isFinishing());
    }

    @Test
    public void aWrongPasswordOrPhoneShowsTheErrorDialogAndStoresNothing() {
        for (int type : new int[]{LoginV2Activity.MANAGER, LoginV2Activity.MERCHANT}) {
            // The screen is built directly with the kind as a loginType extra, skipping the entry
            // screen.
            Intent intent = new Intent().putExtra("loginType", type);
            LoginV2Activity login = Robolectric.buildActivity(LoginV2Activity.class, intent).setup().get();
            // Captured before the login, so nextDialog returns the error dialog this login raised.
            Dialog before = ShadowDialog.getLatestDialog();
            // the operator types the right phone with a wrong password; the seller an unknown phone
            fill(login, type == LoginV2Activity.MANAGER ? TestSupport.OPERATOR_PHONE : "5009998877",
                    type == LoginV2Activity.MANAGER ? "654321" : TestSupport.PASSWORD);
            Dialog error = TestSupport.nextDialog(before);

            assertTrue(TestSupport.texts(error.getWindow().getDecorView()).contains("Kullanıcı adı ya da şifreniz hatalı"));
            assertNull(shadowOf(login).getNextStartedActivity());
            assertNull(UserDefault.getInstance().getToken());
            // After the refused login, the button ends in the VALID state.
            assertEquals(IfButton.ButtonState.VALID, ((IfButton) login.findViewById(R.id.btnLoginActivityLogin)).getButtonState());
        }
    }

    @Test
    public void aButtonMadeInCodeStartsInvalid() {
        // Built with only a context and no layout attributes, the button reports INVALID.
        IfButton button = new IfButton(Robolectric.buildActivity(LoginV2Activity.class).setup().get());
        assertEquals(IfButton.ButtonState.INVALID, button.getButtonState());
    }

    @Test
    public void forgotPasswordFollowsTheLoginKindAndTellsSuccessOrAWrongNumber() {
        // {loginType, phone typed on the screen, expected answer}
        Object[][] cases = {
                {LoginV2Activity.MANAGER, TestSupport.OPERATOR_PHONE, "Yeni şifreniz SMS ile gönderilmiştir"},
                {LoginV2Activity.MERCHANT, TestSupport.SELLER_PHONE, "Yeni şifreniz SMS ile gönderilmiştir"},
                // a seller's number is unknown to the operators' reset
                {LoginV2Activity.MANAGER, TestSupport.SELLER_PHONE, "Telefon numarası hatalı"},
        };
        // Each case builds a new screen of the given kind.
        for (Object[] c : cases) {
            Intent intent = new Intent().putExtra("loginType", (int) c[0]);
            LoginV2Activity login = Robolectric.buildActivity(LoginV2Activity.class, intent).setup().get();
            ((EditText) login.findViewById(R.id.etAccountRegistrationActivityPhone)).setText((String) c[1]);
            Dialog before = ShadowDialog.getLatestDialog();
            login.findViewById(R.id.forgotPasswordTextView).performClick();
            Dialog forgot = TestSupport.nextDialog(before);

            // The phone typed on the screen is copied into the dialog.
            assertEquals(c[1], ((EditText) forgot.findViewById(R.id.etAccountRegistrationActivityPhone)).getText().toString());
            // The dialog's radio follows the screen's login kind: manager gives the manager
            // button, and merchant gives the merchant button.
            int expected = (int) c[0] == LoginV2Activity.MANAGER ? R.id.managerRadioButton : R.id.merchantRadioButton;
            assertEquals(expected, ((RadioGroup) forgot.findViewById(R.id.myRadioGroup)).getCheckedRadioButtonId());
            ((EditText) forgot.findViewById(R.id.etAccountRegistrationActivityPhoneCode)).setText("90");
            forgot.findViewById(R.id.yesButton).performClick();
            Dialog answer = TestSupport.nextDialog(forgot);

            // The forgot dialog is closed once its answer is shown.
            assertFalse(forgot.isShowing());
            assertTrue(TestSupport.texts(answer.getWindow().getDecorView()).contains((String) c[2]));
        }
    }
}
