/*
 * Covers the classic login screen opened from the entry screen's v1 button. The radio group picks
 * manager or merchant, and the checkbox picks the Honeywell reader. A successful login stores the
 * login type, barcode type, branch and names in UserDefault, then starts the gate home or the
 * product screen. An operator phone under the merchant choice is refused with no session stored.
 * The forgot-password dialog opens on the screen's choice, but the kind selected in the dialog
 * decides the reset.
 */
package com.almedex.eventpaypro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.UserDefault;
import com.honeywell.aidc.BarcodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    /** The classic login screen, opened from the entry screen's v1 button. */
    private static LoginActivity fromEntry() {
        // The login screen comes from the intent the entry screen started, as a user would reach
        // it.
        LoginV2MainPageActivity entry = Robolectric.buildActivity(LoginV2MainPageActivity.class).setup().get();
        entry.findViewById(R.id.v1LoginButton).performClick();
        return TestSupport.open(shadowOf(entry).getNextStartedActivity());
    }

    private static void fill(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.etAccountRegistrationActivityPhoneCode)).setText("90");
        ((EditText) activity.findViewById(R.id.etAccountRegistrationActivityPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.etLoginActivityPassword)).setText(password);
        activity.findViewById(R.id.btnLoginActivityLogin).performClick();
    }

    @Test
    public void managerWithTheReaderTickedOpensTheGateHome() {
        LoginActivity login = fromEntry();
        ((RadioGroup) login.findViewById(R.id.myRadioGroup)).check(R.id.managerRadioButton);
        ((CheckBox) login.findViewById(R.id.checkBox2)).setChecked(true);
        // The manager radio plus the ticked box should give the gate home with the Honeywell
        // barcode type.
        fill(login, TestSupport.OPERATOR_PHONE, TestSupport.PASSWORD);
        Intent home = TestSupport.nextStarted(login);

        assertEquals(ClientHomepageActivity.class.getName(), home.getComponent().getClassName());
        // the home starts a fresh task, so back can't return to the login screens
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        UserDefault session = UserDefault.getInstance();
        // A manager login is stored as CLIENT_LOGIN.
        assertEquals(UserDefault.CLIENT_LOGIN, session.getLoginType());
        assertEquals(UserDefault.BARCODE_TYPE_HONEYWELL, session.getBarcodeType());
        assertEquals(1, session.getBranchId());
        assertEquals("Mehmet Kaya", session.getItem("clientName"));
        ClientHomepageActivity gate = TestSupport.open(home);
        assertFalse(gate.isFinishing());

        // the gate's ticket read opens on the reader the box chose
        gate.findViewById(R.id.scanTicket).performClick();
        // ScanActivity is built from the intent the gate started. A read sent through
        // BarcodeReader becomes its result, so the reader choice made at login reached the scan
        // screen.
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class, TestSupport.nextStarted(gate)).setup();
        assertTrue(BarcodeReader.read("T0001"));
        assertEquals("T0001", shadowOf(scan.get()).getResultIntent().getStringExtra("barcode"));
        scan.pause().stop().destroy();
    }

    @Test
    public void merchantByDefaultOpensTheClassicProductScreen() {
        LoginActivity login = fromEntry();
        // With nothing touched, the login defaults to merchant with the camera barcode type.
        fill(login, TestSupport.SELLER_PHONE, TestSupport.PASSWORD);
        Intent home = TestSupport.nextStarted(login);

        assertEquals(ProductActivity.class.getName(), home.getComponent().getClassName());
        UserDefault session = UserDefault.getInstance();
        assertEquals(UserDefault.MERCHANT_LOGIN, session.getLoginType());
        assertEquals(UserDefault.BARCODE_TYPE_CAMERA, session.getBarcodeType());
        assertEquals("https://api.service.example/reports/1", session.getItem("reportUrl"));
        assertEquals("Kahve Durağı", session.getMerchantData().user.merchant.name);

        ProductActivity products = TestSupport.open(home);
        assertEquals("Kahve Durağı", ((TextView) products.findViewById(R.id.merchantName)).getText().toString());
        assertEquals("Ahmet Yılmaz", ((TextView) products.findViewById(R.id.merchantNameSurname)).getText().toString());
        RecyclerView list = products.findViewById(R.id.productList);
        // The product list fills after the screen opens, so the test waits for all six products.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void theRadioPicksTheAccountKindSoAnOperatorCannotLogInAsMerchant() {
        // Built directly with the default merchant choice. The operator's phone is not a merchant
        // account, so the login is refused.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, TestSupport.OPERATOR_PHONE, TestSupport.PASSWORD);
        // null means any dialog counts, since none has been shown yet.
        Dialog error = TestSupport.nextDialog(null);

        assertTrue(TestSupport.texts(error.getWindow().getDecorView()).contains("Kullanıcı adı ya da şifreniz hatalı"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserDefault.getInstance().getToken());
    }

    @Test
    public void forgotPasswordStartsFromTheRadioButTheDialogsChoiceDecides() {
        // The screen's choice and phone seed the forgot dialog: it opens with manager preselected.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((RadioGroup) login.findViewById(R.id.myRadioGroup)).check(R.id.managerRadioButton);
        ((EditText) login.findViewById(R.id.etAccountRegistrationActivityPhone)).setText(TestSupport.OPERATOR_PHONE);

        // manager preselected; switched to merchant the operator's number is a wrong number
        Dialog forgot = openForgot(login);
        RadioGroup kind = forgot.findViewById(R.id.myRadioGroup);
        assertEquals(R.id.managerRadioButton, kind.getCheckedRadioButtonId());
        kind.check(R.id.merchantRadioButton);
        assertTrue(answer(forgot).contains("Telefon numarası hatalı"));

        // left on manager it is sent
        assertTrue(answer(openForgot(login)).contains("Yeni şifreniz SMS ile gönderilmiştir"));
    }

    private static Dialog openForgot(LoginActivity login) {
        // The latest dialog is recorded before the click, so nextDialog returns the forgot dialog
        // and not an older one. Only the phone code is typed in the dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.forgotPasswordTextView).performClick();
        Dialog forgot = TestSupport.nextDialog(before);
        ((EditText) forgot.findViewById(R.id.etAccountRegistrationActivityPhoneCode)).setText("90");
        return forgot;
    }

    private static String answer(Dialog forgot) {
        // Submits the dialog and returns all the text of the dialog that follows it.
        forgot.findViewById(R.id.yesButton).performClick();
        return TestSupport.texts(TestSupport.nextDialog(forgot).getWindow().getDecorView());
    }
}
