/*
 * Exercises the star-mode home screen, where products are paid with the customer's stars rather
 * than money. It covers a refused and an accepted star payment, a star search that lives in its
 * own tab and a money cart kept apart from it, and a star price with a fraction. payWith drives
 * continue, confirm, the scan request for a result, a camera read on a ScanActivity, and the
 * result handed back to the home activity, then waits for the result dialog. The page helper
 * returns fragment views by class, as in the settings tests.
 */
package com.almedex.eventpaypro.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.activities.LoginV2Activity;
import com.almedex.eventpaypro.activities.ScanActivity;
import com.almedex.eventpaypro.activities.StarModeMerchantActivity;
import com.almedex.eventpaypro.dialogs.PaymentConfirmationModalDialog;
import com.almedex.eventpaypro.dialogs.StarPaymentResultModalDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StarModeProductsFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    /**
     * Reads a TextView's text under root by id; it throws ClassCastException if the id is not a
     * TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Continue, confirm, and show the customer's card to the camera; returns the result dialog. */
    private static Dialog payWith(StarModeMerchantActivity home, View star, String barcode) throws Exception {
        star.findViewById(R.id.continuePaymentButton).performClick();
        // The confirmation has to show the 32-star total of the cart every caller builds.
        Dialog confirmation = ShadowDialog.getLatestDialog();
        assertEquals("Toplam: 32 Yıldız", text(confirmation.getWindow().getDecorView(), R.id.totalText));
        confirmation.findViewById(R.id.yesButton).performClick();
        ShadowActivity.IntentForResult scanRequest = shadowOf(home).getNextStartedActivityForResult();
        // The scan screen is started for a result with request code 500, carrying the star total
        // as a string.
        assertEquals(500, scanRequest.requestCode);
        assertEquals("32", scanRequest.intent.getStringExtra("amount"));
        ScanActivity scan = TestSupport.open(scanRequest.intent);
        TestSupport.showToCamera(scan, barcode);
        // Hands the scan screen's result code and intent back to the home activity, just as the
        // platform would on return.
        shadowOf(home).receiveResult(scanRequest.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // Earlier dialogs stay in the shadow's record, so the wait requires the latest one to be a
        // showing star result dialog.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof StarPaymentResultModalDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void starProductsArePaidWithTheCustomersStars() throws Exception {
        StarModeMerchantActivity home = TestSupport.open(TestSupport.login(LoginV2Activity.MERCHANT, TestSupport.STAR_SELLER_PHONE, TestSupport.PASSWORD));
        home.findViewById(R.id.navigation_star_mode).performClick();
        View star = page(home, StarModeProductsFragment.class);
        RecyclerView drinks = star.findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
        // The drinks tab only lists star-priced products, and two of them load.
        TestSupport.waitFor(() -> drinks.getChildCount() == 2);
        // only the products sold for stars are listed, with their star price
        assertEquals("Türk Kahvesi", text(drinks.getChildAt(0), R.id.ticketNameTextView));
        // The star count takes the place of the money price, which is hidden with GONE.
        assertEquals("10", text(drinks.getChildAt(0), R.id.starCountTextView));
        assertEquals(View.GONE, drinks.getChildAt(0).findViewById(R.id.ticketPriceTextView).getVisibility());
        drinks.getChildAt(0).findViewById(R.id.increaseTicketCount).performClick();
        drinks.getChildAt(0).findViewById(R.id.increaseTicketCount).performClick();
        drinks.getChildAt(1).findViewById(R.id.increaseTicketCount).performClick();
        // Two Türk Kahvesi at 10 stars and one of the second drink at 12 stars make 32.
        assertEquals("32 Yıldız", text(star, R.id.amountTextView));

        // 2 stars are not enough: the error shows the sale's stars and the customer's, and the cart stays
        Dialog refused = payWith(home, star, "EP0002");
        View shown = refused.getWindow().getDecorView();
        assertEquals("Yetersiz Yıldız", text(shown, R.id.titleText));
        assertEquals("Zeynep Ak", text(shown, R.id.userNameSurnameTextView));
        assertEquals("32", text(shown, R.id.usedStarTextView));
        assertEquals("2", text(shown, R.id.remainingStarTextView));
        refused.findViewById(R.id.yesButton).performClick();
        // A refused payment leaves the cart unchanged.
        assertEquals("32 Yıldız", text(star, R.id.amountTextView));

        UserDefault.getInstance().setLatestScanTime(0); // the next card is read more than two seconds later
        Dialog paid = payWith(home, star, "EP0001");
        shown = paid.getWindow().getDecorView();
        assertEquals("Yıldız Kullanımı Başarılı", text(shown, R.id.titleText));
        assertEquals("Ali Vural", text(shown, R.id.userNameSurnameTextView));
        assertEquals("32", text(shown, R.id.usedStarTextView));
        // The EP0001 customer had 40 stars; after 32 are used, 8 remain and the star cart is
        // emptied.
        assertEquals("8", text(shown, R.id.remainingStarTextView));
        assertEquals("0 Yıldız", text(star, R.id.amountTextView));
    }

    @Test
    public void theStarSearchOpensInItsOwnTabAndTheProductsTabEarnsStarsPerItem() throws Exception {
        StarModeMerchantActivity home = TestSupport.open(TestSupport.login(LoginV2Activity.MERCHANT, TestSupport.STAR_SELLER_PHONE, TestSupport.PASSWORD));
        // Both fragments are looked up once at the start, and their views are reused across tab
        // switches.
        View products = page(home, ProductsFragment.class), star = page(home, StarModeProductsFragment.class);
        home.findViewById(R.id.navigation_star_mode).performClick();
        star.findViewById(R.id.searchButton).performClick();
        TestSupport.waitFor(() -> star.findViewById(R.id.searchEditText) != null);
        // The search field is added only to the star tab's view, never to the products tab.
        assertNull(products.findViewById(R.id.searchEditText));
        EditText search = star.findViewById(R.id.searchEditText);
        search.setText("kahve");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestSupport.waitFor(() -> TestSupport.row(star, "Türk Kahvesi") != null);

        // two Türk Kahvesi for money leave the star search's row at none, and its + adds one for stars
        home.findViewById(R.id.navigation_products).performClick();
        TestSupport.waitFor(() -> TestSupport.row(products, "Türk Kahvesi") != null);
        TestSupport.row(products, "Türk Kahvesi").findViewById(R.id.increaseTicketCount).performClick();
        TestSupport.row(products, "Türk Kahvesi").findViewById(R.id.increaseTicketCount).performClick();
        home.findViewById(R.id.navigation_star_mode).performClick();
        // The star row ignores the two coffees in the money cart, so its count is hidden; its +
        // then starts a separate star line.
        assertEquals(View.INVISIBLE, TestSupport.row(star, "Türk Kahvesi").findViewById(R.id.totalTicketCountTextView).getVisibility());
        TestSupport.row(star, "Türk Kahvesi").findViewById(R.id.increaseTicketCount).performClick();
        assertEquals("10 Yıldız", text(star, R.id.amountTextView));
        // One coffee for stars costs 10 stars, while the money cart keeps its 60 TL.
        assertEquals("60 TL", text(products, R.id.amountTextView));

        // the seller takes cash only: its confirmation shows the 2 x 3 stars to earn
        home.findViewById(R.id.navigation_products).performClick();
        products.findViewById(R.id.continuePaymentButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        TestSupport.typeScan(home, "EP0001");
        PaymentConfirmationModalDialog confirm = TestSupport.nextDialog(PaymentConfirmationModalDialog.class, null);
        // This seller takes cash only, so the confirmation comes straight after the scan and shows
        // 2 x 3 = +6 stars to earn.
        assertEquals("+6", confirm.totalStarTextView.getText().toString());
    }

    @Test
    public void theConfirmedTotalIsTheTotalSentWhenAStarPriceHasAFraction() throws Exception {
        // Reaches the stub server's static JSON store by reflection and gives the first stored
        // product a star price of 2.5 before login loads the products.
        java.lang.reflect.Field db = backend.BackendStub.class.getDeclaredField("db");
        db.setAccessible(true);
        ((com.google.gson.JsonObject) db.get(null)).getAsJsonArray("products").get(0).getAsJsonObject().addProperty("star_pay_count", "2.5");
        StarModeMerchantActivity home = TestSupport.open(TestSupport.login(LoginV2Activity.MERCHANT, TestSupport.STAR_SELLER_PHONE, TestSupport.PASSWORD));
        home.findViewById(R.id.navigation_star_mode).performClick();
        View star = page(home, StarModeProductsFragment.class);
        RecyclerView drinks = star.findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> drinks.getChildCount() == 2);
        for (int i = 0; i < 3; i++) drinks.getChildAt(0).findViewById(R.id.increaseTicketCount).performClick();
        // Three taps at 2.5 stars make 7.5, which the cart shows as 7.
        assertEquals("7 Yıldız", text(star, R.id.amountTextView));
        star.findViewById(R.id.continuePaymentButton).performClick();
        Dialog confirmation = ShadowDialog.getLatestDialog();
        assertEquals("Toplam: 7 Yıldız", text(confirmation.getWindow().getDecorView(), R.id.totalText));
        confirmation.findViewById(R.id.yesButton).performClick();
        // The amount sent to the scan screen has to match the 7 the seller confirmed, not the
        // unrounded 7.5.
        assertEquals("7", shadowOf(home).getNextStartedActivityForResult().intent.getStringExtra("amount"));
    }

    /**
     * Takes a Class<?> rather than a Fragment subtype, so any class may be passed; a type with no
     * attached fragment fails the test.
     */
    private static View page(StarModeMerchantActivity home, Class<?> type) {
        for (androidx.fragment.app.Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) return page.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
