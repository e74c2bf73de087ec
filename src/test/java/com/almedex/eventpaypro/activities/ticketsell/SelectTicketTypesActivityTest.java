/*
 * Robolectric test of choosing which ticket types a manager lets in at the entrance. The choice
 * made on SelectTicketTypesActivity is saved under UserDefault.AVAILABLE_TICKET_IDS and shown
 * again when the screen reopens. It then decides whether a scanned ticket is admitted. The test
 * ends with the backend down to check the failure path.
 */
package com.almedex.eventpaypro.activities.ticketsell;

import static com.almedex.eventpaypro.TestSupport.nextDialog;
import static com.almedex.eventpaypro.TestSupport.nextStarted;
import static com.almedex.eventpaypro.TestSupport.typeScan;
import static com.almedex.eventpaypro.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.activities.ClientHomepageActivity;
import com.almedex.eventpaypro.activities.LoginV2Activity;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.dialogs.YesNoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A 411×891 dp screen keeps all three type rows laid out as RecyclerView children, which the
 * getChildAt(row) lookups depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SelectTicketTypesActivityTest {

    /**
     * Opens the screen from home and waits until the three ticket types have arrived and been laid
     * out, so that rows can be addressed by index.
     */
    private static SelectTicketTypesActivity openTypes(ClientHomepageActivity home) {
        home.findViewById(R.id.selectTicketTypes).performClick();
        SelectTicketTypesActivity types = TestSupport.open(nextStarted(home));
        waitFor(() -> types.recyclerView.getChildCount() == 3);
        return types;
    }

    /**
     * Reads the count currently shown on the given row.
     */
    private static String count(SelectTicketTypesActivity types, int row) {
        return ((TextView) types.recyclerView.getChildAt(row).findViewById(R.id.totalTicketCountTextView)).getText().toString();
    }

    /**
     * Presses the home's ticket scan button and types the barcode as the scan result.
     */
    private static void read(ClientHomepageActivity home, String barcode) {
        home.findViewById(R.id.scanTicket).performClick();
        typeScan(home, barcode);
    }

    @Test
    public void theChosenTypesAreStoredShownAgainAndAloneLetIn() throws Exception {
        TestSupport.freshApp();
        ClientHomepageActivity home = TestSupport.open(TestSupport.login(LoginV2Activity.MANAGER, TestSupport.OPERATOR_PHONE, TestSupport.PASSWORD));
        SelectTicketTypesActivity types = openTypes(home);
        assertTrue(TestSupport.texts(types.recyclerView.getChildAt(0)).startsWith("Tam Bilet\n150 TL\n0\n"));
        String all = TestSupport.texts(types.recyclerView);
        assertTrue(all.contains("Öğrenci Bileti\n75 TL") && all.contains("VIP Bilet\n300 TL"));
        // Each type is listed with name, price and a starting count of 0, and a type named "Konser
        // Bileti" is left out of the list.
        assertFalse(all.contains("Konser Bileti"));

        types.recyclerView.getChildAt(0).findViewById(R.id.increaseTicketCount).performClick();
        types.recyclerView.getChildAt(2).findViewById(R.id.increaseTicketCount).performClick();
        assertEquals("Bilet Tiplerini Kaydet", ((TextView) types.findViewById(R.id.continuePaymentButton)).getText().toString());
        types.findViewById(R.id.continuePaymentButton).performClick();
        // Picking rows 0 and 2 stores the ids of those two types as "1,3", and saving closes the
        // screen.
        assertEquals("1,3", UserDefault.getInstance().getItem(UserDefault.AVAILABLE_TICKET_IDS));
        assertTrue(types.isFinishing());

        // Reopening shows the saved choice as a count of 1 on each chosen row, with its decrease
        // button visible.
        types = openTypes(home);
        assertEquals("1", count(types, 0));
        assertEquals("0", count(types, 1));
        assertEquals("1", count(types, 2));
        assertEquals(View.VISIBLE, types.recyclerView.getChildAt(2).findViewById(R.id.decreaseTicketCount).getVisibility());

        // T0002 is a VIP ticket, one of the chosen types, so entry asks for confirmation and shows
        // the holder and the type.
        read(home, "T0002");
        YesNoDialog entry = nextDialog(YesNoDialog.class, null);
        assertEquals("Kullanıcı Adı: Ali Vural\nBilet Tipi: VIP Bilet", entry.descriptionText.getText().toString());
        entry.yesButton.performClick();
        // After accepting, the next barcode is typed without pressing the scan button again;
        // T0003's type was not chosen, so it is refused.
        typeScan(home, "T0003");
        assertEquals("Bu bilet tipi bu girişte geçerli değil", nextDialog(ModalDialog.class, null).descriptionText.getText().toString());

        // Resetting all counts and saving stores an empty string.
        types.findViewById(R.id.resetTicketsButton).performClick();
        types.findViewById(R.id.continuePaymentButton).performClick();
        assertEquals("", UserDefault.getInstance().getItem(UserDefault.AVAILABLE_TICKET_IDS));

        // with the server gone the list's failure is shown and the screen closes, saving nothing
        TestSupport.backendDown();
        home.findViewById(R.id.selectTicketTypes).performClick();
        SelectTicketTypesActivity offline = TestSupport.open(nextStarted(home));
        ModalDialog error = (ModalDialog) TestSupport.dialogSaying("Bir hata oluştu");
        assertEquals(View.GONE, offline.progressBar.getVisibility());
        error.yesButton.performClick();
        waitFor(offline::isFinishing);
    }
}
