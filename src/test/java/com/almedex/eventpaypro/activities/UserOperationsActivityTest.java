/*
 * Robolectric tests for the operator's user screen. They cover loading a user's details, matching
 * and unmatching a card, adding and refunding credit, and how refusals and failed loads are shown.
 * Each test starts logged in as the manager kind. Most actions follow one order: an input or scan,
 * then a confirmation ModalDialog whose yes button sends the request, then an answer dialog. The
 * helpers pass the dialog already seen to nextDialog when waiting for that answer. Unmatching
 * first goes through the SMS screen, whose result the test returns to the user screen.
 */
package com.almedex.eventpaypro.activities;

import static com.almedex.eventpaypro.TestSupport.nextDialog;
import static com.almedex.eventpaypro.TestSupport.nextStarted;
import static com.almedex.eventpaypro.TestSupport.typeScan;
import static com.almedex.eventpaypro.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almedex.eventpaypro.App;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.dialogs.SelectedCreditInputDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class UserOperationsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        TestSupport.login(LoginV2Activity.MANAGER, TestSupport.OPERATOR_PHONE, TestSupport.PASSWORD);
    }

    /** The user's operations as the search opens them, once shown. */
    private static UserOperationsActivity openUser(String userId, String name) {
        // Opens the screen by user_id and waits until the shown name matches, which marks the
        // asynchronous load as done.
        UserOperationsActivity ops = TestSupport.open(new Intent(App.getInstance(), UserOperationsActivity.class).putExtra("user_id", userId));
        waitFor(() -> name.equals(text(ops, R.id.nameSurnameTextView)));
        return ops;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Confirms the shown question and returns the answer dialog. */
    private static ModalDialog confirm(String question) {
        ModalDialog dialog = nextDialog(ModalDialog.class, null);
        // The question must match exactly, including the card code and the user's name, so any
        // change in wording fails here.
        assertEquals(question, dialog.descriptionText.getText().toString());
        dialog.yesButton.performClick();
        // Passing the question dialog makes the lookup return the dialog that follows it, the
        // answer.
        return nextDialog(ModalDialog.class, dialog);
    }

    /** Starts the unmatch, types the code on the SMS screen and returns that screen. */
    private static SmsConfirmationActivity unmatchWithCode(UserOperationsActivity ops, boolean right) {
        ops.findViewById(R.id.unmatchCardButton).performClick();
        Intent request = nextStarted(ops);
        SmsConfirmationActivity sms = TestSupport.open(request);
        // Reads the code the backend issued for this request. A wrong code is built to differ from
        // it: 1111 when the real code is 0000, otherwise 0000.
        String code = BackendStub.lastVerificationCode();
        ((EditText) sms.findViewById(R.id.codeEditText)).setText(right ? code : code.equals("0000") ? "1111" : "0000");
        sms.findViewById(R.id.confirmButton).performClick();
        // Only an accepted code finishes the SMS screen. Only then is its result handed back,
        // which opens the unmatch confirmation.
        if (right) {
            waitFor(sms::isFinishing);
            shadowOf(ops).receiveResult(request, shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());
        }
        return sms;
    }

    @Test
    public void detailsThenACardIsMatchedAndUnmatched() {
        UserOperationsActivity ops = openUser("3", "Can Öz");
        assertEquals("905551112255", text(ops, R.id.phoneNumberTextView));
        assertEquals("can@example.com", text(ops, R.id.emailTextView));
        assertEquals("0.00 TL", text(ops, R.id.creditTextView));
        // This user has no card yet, so only the match button is visible.
        assertEquals(View.GONE, ops.findViewById(R.id.unmatchCardButton).getVisibility());

        ops.findViewById(R.id.matchCardButton).performClick();
        // The scanned code EP0099 then appears in the match question together with the user's
        // name.
        typeScan(ops, "EP0099");
        ModalDialog done = confirm("EP0099 numaralı kart Can Öz ile ilişkilendirilecek.Onaylıyor musunuz?");
        assertEquals("Kart başarıyla kullanıcı ile ilişkilendirildi", done.descriptionText.getText().toString());
        done.yesButton.performClick();
        // After a successful match the buttons swap: unmatch appears and match hides.
        waitFor(() -> ops.findViewById(R.id.unmatchCardButton).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ops.findViewById(R.id.matchCardButton).getVisibility());

        unmatchWithCode(ops, true);
        done = confirm("EP0099 numaralı kartın Can Öz ile ilişkisi kaldırılacak.Onaylıyor musunuz?");
        assertEquals("Kartın kullanıcı ile ilişkisi kaldırıldı", done.descriptionText.getText().toString());
        waitFor(() -> ops.findViewById(R.id.matchCardButton).getVisibility() == View.VISIBLE);
    }

    @Test
    public void creditIsAddedAndRefunded() {
        UserOperationsActivity ops = openUser("2", "Zeynep Ak");
        // The balance starts at 5.00. Adding 100 gives 105.00, and the 50 refund below leaves
        // 55.00.
        assertEquals("5.00 TL", text(ops, R.id.creditTextView));
        ops.findViewById(R.id.addCreditButton).performClick();
        SelectedCreditInputDialog amount = nextDialog(SelectedCreditInputDialog.class, null);
        ((EditText) amount.findViewById(R.id.priceInputEditText)).setText("100");
        amount.yesButton.performClick();
        ModalDialog done = confirm("Kullanıcının hesabına 100 TL bakiye yüklenecek.Onaylıyor musunuz?");
        assertEquals("Bakiye başarıyla kullanıcının hesabına yüklendi", done.descriptionText.getText().toString());
        done.yesButton.performClick();
        waitFor(() -> text(ops, R.id.creditTextView).equals("105.00 TL"));

        ops.findViewById(R.id.paybackButton).performClick();
        RefundActivity refund = TestSupport.open(nextStarted(ops));
        ((EditText) refund.findViewById(R.id.amountEditText)).setText("50");
        refund.findViewById(R.id.refundButton).performClick();
        // The refund answer follows the earlier answer dialog, so that dialog is passed to find
        // the newer one.
        done = nextDialog(ModalDialog.class, done);
        assertEquals("50 TL kullanıcıya iade edildi", done.descriptionText.getText().toString());
        done.yesButton.performClick();
        waitFor(refund::isFinishing);
        // A newly opened screen reloads the user, so the balance shows that the refund was stored,
        // not just displayed.
        assertEquals("55.00 TL", text(openUser("2", "Zeynep Ak"), R.id.creditTextView));
    }

    @Test
    public void aWrongCodeACardInUseAndABadRefundAreRefused() {
        UserOperationsActivity ops = openUser("1", "Ali Vural");
        // A wrong SMS code shows an error, and the SMS screen stays open for another try.
        SmsConfirmationActivity sms = unmatchWithCode(ops, false);
        ModalDialog shown = nextDialog(ModalDialog.class, null);
        assertEquals("Doğrulama kodu hatalı", shown.descriptionText.getText().toString());
        assertFalse(sms.isFinishing());
        shown.yesButton.performClick();

        UserOperationsActivity other = openUser("3", "Can Öz");
        other.findViewById(R.id.matchCardButton).performClick();
        // EP0001 is refused with the card error, but only after the confirmation step.
        typeScan(other, "EP0001");
        shown = confirm("EP0001 numaralı kart Can Öz ile ilişkilendirilecek.Onaylıyor musunuz?");
        assertEquals("Kart kodu hatalı ya da kullanımda", shown.descriptionText.getText().toString());
        shown.yesButton.performClick();

        RefundActivity refund = TestSupport.open(new Intent(App.getInstance(), RefundActivity.class).putExtra("userId", "3"));
        // An empty amount is rejected before any request. 10 for this user, whose balance the
        // first test shows as 0.00, fails on the refund. Neither case closes the refund screen.
        for (String[] c : new String[][]{{"", "Lütfen iade tutarını giriniz"}, {"10", "İade yapılırken bir hata oluştu"}}) {
            ((EditText) refund.findViewById(R.id.amountEditText)).setText(c[0]);
            refund.findViewById(R.id.refundButton).performClick();
            shown = nextDialog(ModalDialog.class, shown);
            assertEquals(c[1], shown.descriptionText.getText().toString());
            shown.yesButton.performClick();
        }
        assertFalse(refund.isFinishing());
    }

    @Test
    public void failedCreditAndUserLoadsAreShownAScanBeforeTheUserLoadsIsIgnoredAndAFailedLoadCloses() {
        UserOperationsActivity ops = openUser("2", "Zeynep Ak");
        ops.findViewById(R.id.addCreditButton).performClick();
        SelectedCreditInputDialog amount = nextDialog(SelectedCreditInputDialog.class, null);
        ((EditText) amount.findViewById(R.id.priceInputEditText)).setText("0");
        amount.yesButton.performClick();
        ModalDialog failed = confirm("Kullanıcının hesabına 0 TL bakiye yüklenecek.Onaylıyor musunuz?");
        assertEquals("Bir hata oluştu", failed.descriptionText.getText().toString());
        failed.yesButton.performClick();

        BackendStub.reset();
        int shown = ShadowDialog.getShownDialogs().size();
        UserOperationsActivity unloaded = TestSupport.open(new Intent(App.getInstance(), UserOperationsActivity.class).putExtra("user_id", "2"));
        waitFor(() -> ShadowDialog.getShownDialogs().size() == shown + 2); // onCreate and onResume each load the user
        // The latest dialog is the second load error.
        ModalDialog loadFailed = (ModalDialog) ShadowDialog.getLatestDialog();
        assertEquals("Bir hata oluştu", loadFailed.descriptionText.getText().toString());
        // A scan result with request code 101 arrives while no user is loaded. The latest dialog
        // stays the same, so the scan is ignored.
        unloaded.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("barcode", "EP0099"));
        assertSame(loadFailed, ShadowDialog.getLatestDialog());
        loadFailed.yesButton.performClick();
        waitFor(unloaded::isFinishing); // no user to add credit to
    }
}
