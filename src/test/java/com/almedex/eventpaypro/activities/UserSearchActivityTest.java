/*
 * Robolectric tests of the user search screen, reached from the manager's home. A match by phone,
 * e-mail, scanned card or ticket-provider code leads to that user's operations or, from the sale
 * button, to the ticket sale. A miss offers the create-user screen, pre-filled with what was
 * typed. Each test starts from a fresh app and the manager login made in setUp, opens the search
 * through a home button and fills in its views, then reads the next started Intent or shown dialog
 * to see where the flow went.
 */
package com.almedex.eventpaypro.activities;

import static com.almedex.eventpaypro.TestSupport.nextDialog;
import static com.almedex.eventpaypro.TestSupport.nextStarted;
import static com.almedex.eventpaypro.TestSupport.typeScan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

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
public class UserSearchActivityTest {

    /**
     * Home screen logged in as the manager; each test opens the search from one of its buttons,
     * and that button decides where a match leads.
     */
    ClientHomepageActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        home = TestSupport.open(TestSupport.login(LoginV2Activity.MANAGER, TestSupport.OPERATOR_PHONE, TestSupport.PASSWORD));
    }

    /**
     * Clicks the given home button and brings up the screen it started, on which the test then
     * searches.
     */
    private UserSearchActivity openSearch(int button) {
        home.findViewById(button).performClick();
        return TestSupport.open(nextStarted(home));
    }

    /**
     * Fills the form with country code +90, the phone and the e-mail, either of which may be
     * empty, and presses the match button; every typed search in these tests uses +90.
     */
    private static void search(UserSearchActivity search, String phone, String email) {
        ((EditText) search.findViewById(R.id.phoneCodeEditText)).setText("+90");
        ((EditText) search.findViewById(R.id.phoneEditText)).setText(phone);
        ((EditText) search.findViewById(R.id.emailEditText)).setText(email);
        search.findViewById(R.id.matchCardButton).performClick();
    }

    /**
     * The operations screen gets the user id as a String extra named "user_id".
     */
    private static void assertOpensUser(Intent intent, String userId) {
        assertEquals(UserOperationsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(userId, intent.getStringExtra("user_id"));
    }

    @Test
    public void aUserFoundByPhoneEmailOrCardOpensTheirOperations() {
        UserSearchActivity search = openSearch(R.id.userOperationsButton);
        // A phone alone finds user 1, and an e-mail alone, with the phone emptied again, finds
        // user 2.
        search(search, "5551112233", "");
        assertOpensUser(nextStarted(search), "1");
        search(search, "", "zeynep@example.com");
        assertOpensUser(nextStarted(search), "2");

        // The QR button starts a scan, and the code typed as its result finds user 1 just as the
        // phone did.
        search.findViewById(R.id.searchQrCode).performClick();
        typeScan(search, "EP0001");
        assertOpensUser(nextStarted(search), "1");
    }

    @Test
    public void fromTheSaleButtonAMatchGoesOnToTheTicketSale() {
        UserSearchActivity search = openSearch(R.id.ticketSell);
        // From the sale button a match is confirmed first; the dialog shows the name, the code
        // joined to the phone without its plus sign (90 and 5551112244 give 905551112244), and the
        // e-mail, one per line.
        search(search, "5551112244", "");
        ModalDialog found = nextDialog(ModalDialog.class, null);
        assertEquals("Zeynep Ak\n905551112244\nzeynep@example.com", found.descriptionText.getText().toString());
        found.yesButton.performClick();
        Intent sale = nextStarted(search);
        assertEquals(TicketSellActivity.class.getName(), sale.getComponent().getClassName());
        // Unlike the "user_id" String extra of the operations screen, the sale receives the id as
        // an int extra named "userId".
        assertEquals(2, sale.getIntExtra("userId", 0));
    }

    @Test
    public void whenNobodyMatchesTheCreateUserScreenIsOfferedWithWhatWasTyped() {
        UserSearchActivity search = openSearch(R.id.userOperationsButton);
        // Neither phone nor e-mail matches, so a CreateNewUserDialog appears, and confirming it
        // carries code, phone and e-mail over unchanged.
        search(search, "5559999999", "yeni@example.com");
        nextDialog(CreateNewUserDialog.class, null).yesButton.performClick();
        Intent create = nextStarted(search);
        assertEquals(CreateUserActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("+90", create.getStringExtra("code"));
        assertEquals("5559999999", create.getStringExtra("phone"));
        assertEquals("yeni@example.com", create.getStringExtra("email"));

        search.findViewById(R.id.searchQrCode).performClick();
        // An unknown scanned code also offers creation, but since nothing was typed the phone
        // extra is an empty string rather than absent.
        typeScan(search, "EP9999");
        nextDialog(CreateNewUserDialog.class, null).yesButton.performClick();
        assertEquals("", nextStarted(search).getStringExtra("phone"));
    }

    @Test
    public void aTicketProviderCodeFindsOrCreatesItsHolder() {
        UserSearchActivity search = openSearch(R.id.userOperationsButton);
        search.findViewById(R.id.biletinoBarCode).performClick();
        // The provider code BLT-1001 belongs to an existing holder and opens user 1 directly.
        typeScan(search, "BLT-1001");
        assertOpensUser(nextStarted(search), "1");

        search.findViewById(R.id.biletinoBarCode).performClick();
        // BLT-1002's holder is unknown but has a name, e-mail and phone, so the dialog lists them
        // and confirming creates the user, who then opens as user 100.
        typeScan(search, "BLT-1002");
        CreateNewUserDialog offer = nextDialog(CreateNewUserDialog.class, null);
        assertEquals("Yeni Kullanıcı Oluşturulacak", offer.titleText.getText().toString());
        assertEquals("Ad Soyad: Deniz Yıldız\nE-Posta:deniz@example.com\nTelefon:+905551112266\nbilgileriyle yeni kullanıcı oluşturulacak",
                offer.descriptionText.getText().toString());
        offer.yesButton.performClick();
        assertOpensUser(nextStarted(search), "100");

        search.findViewById(R.id.biletinoBarCode).performClick();
        // BLT-1003's holder has no phone, so a ModalDialog titled "Eksik bilgi" appears instead;
        // its button leads to the create-user screen with name and e-mail but no phone extra at
        // all.
        typeScan(search, "BLT-1003");
        ModalDialog missing = nextDialog(ModalDialog.class, null);
        assertEquals("Eksik bilgi", missing.titleText.getText().toString());
        missing.yesButton.performClick();
        Intent create = nextStarted(search);
        assertEquals(CreateUserActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("Ece Tan", create.getStringExtra("name"));
        assertEquals("ece@example.com", create.getStringExtra("email"));
        assertFalse(create.hasExtra("phone"));

        // Called directly with a phone but no e-mail, the lookup also ends in a missing-data
        // dialog, and the phone 05559999999 reaches the create screen without its leading zero.
        search.searchAndCreateUser("Ece Tan", "", "05559999999");
        nextDialog(ModalDialog.class, missing).yesButton.performClick();
        assertEquals("5559999999", nextStarted(search).getStringExtra("phone"));
    }
}
