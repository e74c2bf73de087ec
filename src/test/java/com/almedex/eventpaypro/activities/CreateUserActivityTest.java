/*
 * Covers creating a user at the gate after a manager login. A search for an unknown phone offers
 * creation, and the create screen keeps the phone code the search used. The home button the flow
 * began from picks where the new user goes: user operations with the id as a string extra, or the
 * ticket sale with it as an int extra. Each invalid input shows its own modal, and no screen
 * starts.
 */
package com.almedex.eventpaypro.activities;

import static com.almedex.eventpaypro.TestSupport.nextDialog;
import static com.almedex.eventpaypro.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.almedex.eventpaypro.App;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.activities.ticketsell.TicketSellActivity;
import com.almedex.eventpaypro.dialogs.CreateNewUserDialog;
import com.almedex.eventpaypro.dialogs.ModalDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateUserActivityTest {

    ClientHomepageActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        home = TestSupport.open(TestSupport.login(LoginV2Activity.MANAGER, TestSupport.OPERATOR_PHONE, TestSupport.PASSWORD));
    }

    /** From a home button, a search for an unknown phone and the create-user offer. */
    private CreateUserActivity createFromSearch(int button, String phone) {
        // Each screen is opened from the intent the one before it started: the home button, the
        // search screen, the create-user dialog's yes, and then the create screen.
        home.findViewById(button).performClick();
        UserSearchActivity search = TestSupport.open(nextStarted(home));
        ((EditText) search.findViewById(R.id.phoneCodeEditText)).setText("+90");
        ((EditText) search.findViewById(R.id.phoneEditText)).setText(phone);
        search.findViewById(R.id.matchCardButton).performClick();
        nextDialog(CreateNewUserDialog.class, null).yesButton.performClick();
        return TestSupport.open(nextStarted(search));
    }

    private static void fill(CreateUserActivity create, String name, String phone, String email) {
        ((EditText) create.findViewById(R.id.nameSurnameEditText)).setText(name);
        ((EditText) create.findViewById(R.id.phoneEditText)).setText(phone);
        ((EditText) create.findViewById(R.id.emailEditText)).setText(email);
        create.findViewById(R.id.matchCardButton).performClick();
    }

    @Test
    public void theNewUserGoesToOperationsOrToTheSaleAsTheHomeButtonChose() {
        // The ids expected, 100 and then 101, rely on BackendStub giving consecutive ids after
        // freshApp.
        CreateUserActivity create = createFromSearch(R.id.userOperationsButton, "5557776655");
        // The +90 typed on the search screen is carried to the create screen.
        assertEquals("+90", ((EditText) create.findViewById(R.id.phoneCodeEditText)).getText().toString());
        fill(create, "Deniz Kara", "5557776655", "deniz.kara@example.com");
        Intent operations = nextStarted(create);
        assertEquals(UserOperationsActivity.class.getName(), operations.getComponent().getClassName());
        // The operations screen gets the id as a string under user_id. The sale gets it as an int
        // under userId, where the default 0 makes a missing extra fail the check.
        assertEquals("100", operations.getStringExtra("user_id"));

        create = createFromSearch(R.id.ticketSell, "5557776644");
        fill(create, "Eda Kara", "5557776644", "");
        Intent sale = nextStarted(create);
        assertEquals(TicketSellActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals(101, sale.getIntExtra("userId", 0));
    }

    @Test
    public void missingFieldsALongPhoneAndAPhoneInUseAreRefused() {
        // Opened directly with only the code extra, so validation is checked without the search
        // flow.
        CreateUserActivity create = TestSupport.open(new Intent(App.getInstance(), CreateUserActivity.class).putExtra("code", "+90"));
        // Rows hold name, phone and expected message: an empty name, an empty phone, 11 digits
        // against a 10-digit limit, and a phone already registered in BackendStub.
        String[][] cases = {
                {"", "5557776655", "Lütfen tüm alanları eksiksiz doldurunuz"},
                {"Deniz Kara", "", "Lütfen tüm alanları eksiksiz doldurunuz"},
                {"Deniz Kara", "55577766551", "Telefon 10 haneden uzun olamaz"},
                {"Deniz Kara", "5551112233", "Kullanıcı oluşturulurken bir hata gerçekleşti.E-posta ya da telefon kullanımda."},
        };
        ModalDialog shown = null;
        for (String[] c : cases) {
            fill(create, c[0], c[1], "");
            shown = nextDialog(ModalDialog.class, shown);
            assertEquals(c[2], shown.descriptionText.getText().toString());
            shown.yesButton.performClick();
        }
        // After all four refusals, nothing was started.
        assertNull(shadowOf(create).getNextStartedActivity());
    }
}
