/*
 * Exercises the gate operator's home screen after a manager login. Ticket codes typed into the
 * scan step lead to dialogs: a valid sold ticket gets a yes/no entry dialog, and each refused code
 * gets a modal with its reason and a new-read button. Answering no cancels the entry, and
 * answering yes starts ScanActivity. A cancel that fails after BackendStub is reset offers a
 * retry. nextDialog gets the dialog seen last, so each step checks the dialog its own action
 * raised.
 */
package com.almedex.eventpaypro.activities;

import static com.almedex.eventpaypro.TestSupport.nextDialog;
import static com.almedex.eventpaypro.TestSupport.typeScan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.dialogs.YesNoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ClientHomepageActivityTest {

    ClientHomepageActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        home = TestSupport.open(TestSupport.login(LoginV2Activity.MANAGER, TestSupport.OPERATOR_PHONE, TestSupport.PASSWORD));
        // Stores the ticket id list "1,2" in the session after login and before any read, so every
        // test checks tickets against the same list.
        UserDefault.getInstance().setItem(UserDefault.AVAILABLE_TICKET_IDS, "1,2");
    }

    @Test
    public void aSoldTicketGetsInItsEntryIsCancelledAndTheOperatorLogsOut() {
        home.findViewById(R.id.scanTicket).performClick();
        typeScan(home, "T0001");
        YesNoDialog entry = nextDialog(YesNoDialog.class, null);
        assertEquals("Kullanıcı Adı: Ali Vural\nBilet Tipi: Tam Bilet", entry.descriptionText.getText().toString());

        // No cancels the entry and shows the cancelled notice. The same ticket can then be read
        // again, and yes starts ScanActivity.
        entry.noButton.performClick();
        ModalDialog cancelled = nextDialog(ModalDialog.class, null);
        assertEquals("Giriş İptal Edildi", cancelled.titleText.getText().toString());
        cancelled.yesButton.performClick();

        typeScan(home, "T0001");
        YesNoDialog again = nextDialog(YesNoDialog.class, entry);
        again.yesButton.performClick();
        assertEquals(ScanActivity.class.getName(), TestSupport.nextStarted(home).getComponent().getClassName());

        // Logging out clears the stored token, starts the entry screen and finishes the home
        // screen.
        home.findViewById(R.id.cikis).performClick();
        assertNull(UserDefault.getInstance().getToken());
        assertEquals(LoginV2MainPageActivity.class.getName(), TestSupport.nextStarted(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void refusedTicketsShowWhyAndOfferANewRead() {
        // Each row holds the code, expected title and expected text: an unknown code, a ticket of
        // another event, a type not valid at this gate, and a ticket already used. Each refusal's
        // button leaves the scanner ready, since the loop types the next code without pressing
        // scanTicket again.
        String[][] reads = {
                {"T9999", "Geçersiz Barkod", "Bilet bulunamadı"},
                {"T0004", "Geçersiz Barkod", "Bu bilet bu etkinliğe ait değil"},
                {"T0002", "Geçersiz Barkod", "Bu bilet tipi bu girişte geçerli değil"},
                {"T0003", "Giriş Yapılmış", "2024-07-12 18:30:00 tarihinde giriş yapılmış\nOkuma Yapan Kullanıcı: Mehmet Kaya"},
        };
        home.findViewById(R.id.scanTicket).performClick();
        ModalDialog shown = null;
        for (String[] read : reads) {
            typeScan(home, read[0]);
            shown = nextDialog(ModalDialog.class, shown);
            assertEquals(read[1], shown.titleText.getText().toString());
            assertEquals(read[2], shown.descriptionText.getText().toString());
            assertEquals("Yeni Okuma Yap", shown.yesButton.getText().toString());
            shown.yesButton.performClick();
        }

        // The valid ticket is admitted, then read again. The already-entered text carries the
        // current time, so only its shape is matched.
        typeScan(home, "T0001");
        nextDialog(YesNoDialog.class, null).yesButton.performClick();
        typeScan(home, "T0001");
        shown = nextDialog(ModalDialog.class, shown);
        assertEquals("Giriş Yapılmış", shown.titleText.getText().toString());
        assertTrue(shown.descriptionText.getText().toString().matches("Kullanıcı Adı:Ali Vural\n[-0-9: ]+ tarihinde giriş yapılmış"));
    }

    @Test
    public void aCancelTheServerRefusesCanBeTriedAgain() {
        home.findViewById(R.id.scanTicket).performClick();
        typeScan(home, "T0001");
        YesNoDialog entry = nextDialog(YesNoDialog.class, null);
        // BackendStub is reset after the entry dialog shows, so the cancel request fails. The
        // retry button sends it again and, still failing, shows the same failure title.
        BackendStub.reset();
        entry.noButton.performClick();
        ModalDialog failed = nextDialog(ModalDialog.class, null);
        assertEquals("Bilet İptali Başarısız", failed.titleText.getText().toString());
        assertEquals("Tekrar Dene", failed.yesButton.getText().toString());
        failed.yesButton.performClick();
        assertEquals("Bilet İptali Başarısız", nextDialog(ModalDialog.class, failed).titleText.getText().toString());
    }
}
