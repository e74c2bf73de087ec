/*
 * Drives the seller's product screen end to end on a Robolectric activity, logged in afresh for
 * each test as the seeded seller. A cart is built by tapping + and − on rows found by product
 * name, from category tabs, text search and a scanned barcode. The tests check the running total,
 * the confirmation list, the data handed to the payment-choice screen, reset, and a failed search.
 * The helpers at the bottom all look rows up by visible name in the activity's decor view, so a
 * row must be laid out before it can be clicked.
 */
package com.almedex.eventpaypro.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.activities.MerchantActivity;
import com.almedex.eventpaypro.activities.starpayments.PrePaymentActivity;
import com.almedex.eventpaypro.model.Products;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs at a screen height of 1400dp, so the product lists lay out enough rows for name lookups to
 * find them without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class ProductsFragmentTest {

    private MerchantActivity activity;
    private TextView amount;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        // The activity returned from login is the one every view lookup in these tests goes
        // through; the row wait below holds each test until the first tab's products have loaded.
        activity = TestSupport.open(TestSupport.login(1, TestSupport.SELLER_PHONE, TestSupport.PASSWORD));
        amount = activity.findViewById(R.id.amountTextView);
        TestSupport.waitFor(() -> row("Türk Kahvesi") != null);
    }

    @Test
    public void productSaleFromTheTabsToThePayment() {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tab titles are joined with spaces so that one assertion checks all three tabs and their
        // order.
        assertEquals("İçecekler Yiyecekler Hediyelik", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        click("Türk Kahvesi", R.id.increaseTicketCount);
        click("Türk Kahvesi", R.id.increaseTicketCount);
        click("Su", R.id.increaseTicketCount);
        // Two Türk Kahvesi at 30 TL plus one Su at 10 TL give 70 TL; taking the Su off again
        // leaves 60 TL.
        assertEquals("70 TL", amount.getText().toString());
        click("Su", R.id.decreaseTicketCount);
        assertEquals("60 TL", amount.getText().toString());

        // search rows show the cart's counts, and + on one adds just that product, whose line the tab left at 0
        search("kahve");
        TestSupport.waitFor(() -> row("Filtre Kahve") != null);
        // The search row reflects the two Türk Kahvesi already in the cart rather than starting at
        // zero.
        assertEquals("2", count("Türk Kahvesi"));
        click("Filtre Kahve", R.id.increaseTicketCount);
        // Filtre Kahve adds 40 TL to the 60 TL, and Tost then adds 60 TL, reaching 160 TL.
        assertEquals("100 TL", amount.getText().toString());
        search("tost");
        TestSupport.waitFor(() -> row("Tost") != null);
        click("Tost", R.id.increaseTicketCount);
        assertEquals("160 TL", amount.getText().toString());

        activity.findViewById(R.id.continuePaymentButton).performClick();
        Dialog confirm = TestSupport.nextDialog(null);
        String shown = TestSupport.texts(confirm.getWindow().getDecorView());
        // The confirmation lists each product line as "count x name" and the total with two
        // decimals; the whole dialog text is the failure message.
        assertTrue(shown, shown.contains("2 x Türk Kahvesi") && shown.contains("1 x Filtre Kahve") && shown.contains("1 x Tost") && shown.contains("Toplam: 160.00 TL"));
        confirm.findViewById(R.id.yesButton).performClick();
        // Typing the customer's code on the scan screen is what moves the sale on to the
        // payment-choice screen.
        TestSupport.typeScan(activity, "EP0001");

        // The seeded seller takes several payment types, so the choice opens; lines left at 0 are not sold.
        Intent prePayment = TestSupport.nextStarted(activity);
        assertEquals(PrePaymentActivity.class.getName(), prePayment.getComponent().getClassName());
        assertEquals("EP0001", prePayment.getStringExtra("barcode"));
        // The amount travels as a string, here the double 160.0 written with one decimal.
        assertEquals("160.0", prePayment.getStringExtra("amount"));
        Products products = (Products) prePayment.getSerializableExtra("products");
        // Su went back to 0, so only three products travel with the payment.
        assertEquals(3, products.products.size());
        assertEquals(2, products.products.stream().filter(p -> p.name.equals("Türk Kahvesi")).findFirst().get().quantity);
        // stars to earn: 2 x 3 + 4 + 6
        View total = (View) TestSupport.<PrePaymentActivity>open(prePayment).findViewById(R.id.totalTextView).getParent();
        // The label's parent holds both the total and the stars to earn, so its text ends with the
        // price and then +16.
        assertTrue(TestSupport.texts(total), TestSupport.texts(total).endsWith("160.00 TL\n+16\n"));
    }

    @Test
    public void searchByAScannedBarcodeThenReset() {
        click("Türk Kahvesi", R.id.increaseTicketCount);
        // Simit sits on a tab that fills in after Türk Kahvesi, so the test waits for its row
        // before tapping it.
        TestSupport.waitFor(() -> row("Simit") != null);
        click("Simit", R.id.increaseTicketCount);
        click("Simit", R.id.increaseTicketCount);
        activity.findViewById(R.id.searchButton).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.constraintLayout14) != null);
        // This view on the search page opens the scanner; the typed barcode then serves as the
        // search term.
        activity.findViewById(R.id.constraintLayout14).performClick();
        TestSupport.typeScan(activity, "8690000000059");
        TestSupport.waitFor(() -> row("Simit") != null);
        // Only the scanned product is listed, and its row shows the two Simit already in the cart.
        assertNull(row("Tost"));
        assertEquals("2", count("Simit"));
        click("Simit", R.id.increaseTicketCount);
        // 30 TL for the coffee plus three Simit at 15 TL each gives 75 TL.
        assertEquals("75 TL", amount.getText().toString());

        activity.findViewById(R.id.resetTicketsButton).performClick();
        // Reset empties the cart and closes the search results, so the Simit row goes away and the
        // total returns to 0 TL.
        TestSupport.waitFor(() -> row("Simit") == null);
        assertEquals("0 TL", amount.getText().toString());
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(0).select();
        TestSupport.waitFor(() -> row("Türk Kahvesi") != null);
        // At zero the − button is hidden but still holds its layout space.
        assertEquals(View.INVISIBLE, row("Türk Kahvesi").findViewById(R.id.decreaseTicketCount).getVisibility());
        activity.findViewById(R.id.continuePaymentButton).performClick();
        // With an empty cart, continuing opens no confirmation dialog.
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());

        // after a reset search still reaches the cart
        search("kahve");
        TestSupport.waitFor(() -> row("Türk Kahvesi") != null);
        click("Türk Kahvesi", R.id.increaseTicketCount);
        // Only the one new coffee counts after the reset, so the total is 30 TL.
        assertEquals("30 TL", amount.getText().toString());
    }

    @Test
    public void aSearchThatCannotReachTheServerStopsItsSpinnerAndSaysSo() throws Exception {
        TestSupport.backendDown();
        search("kahve");
        // With the stub server down, the search must show the connection error and also hide its
        // spinner.
        TestSupport.dialogSaying("Sunucu ile bağlantı kurulamadı");
        // The progress bar sits on the search page, reached through the parent of a view that only
        // that page has.
        View page = (View) activity.findViewById(R.id.constraintLayout14).getParent();
        assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
    }

    /** Opens the search page and searches for the text. */
    private void search(String text) {
        activity.findViewById(R.id.searchButton).performClick();
        // The search page is added after the click, so its text field only exists once this wait
        // passes.
        TestSupport.waitFor(() -> activity.findViewById(R.id.searchEditText) != null);
        EditText search = activity.findViewById(R.id.searchEditText);
        search.setText(text);
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** The count a shown row has, or "" when it shows none. */
    private String count(String name) {
        TextView count = row(name).findViewById(R.id.totalTicketCountTextView);
        // isShown checks the whole parent chain, so a count hidden on any level reads as empty.
        return count.isShown() ? count.getText().toString() : "";
    }

    private View row(String name) {
        // Returns the row whose shown text matches the name, or null while it is not on screen;
        // the waits above rely on that null.
        return TestSupport.row(activity.getWindow().getDecorView(), name);
    }

    private void click(String name, int id) {
        row(name).findViewById(id).performClick();
    }
}
