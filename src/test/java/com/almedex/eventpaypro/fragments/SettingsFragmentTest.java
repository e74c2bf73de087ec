/*
 * Checks that the scan type chosen on the settings tab reaches the labels on the POS and products
 * tabs and the page a scan screen shows, and that logout returns to the entry screen and clears
 * the login. The helpers find fragment views by class among the attached fragments. pageShown
 * builds a scan screen, reads the fragment in its container and takes the screen down again, so
 * each check starts a fresh screen that reads the stored choice.
 */
package com.almedex.eventpaypro.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.activities.LoginV2Activity;
import com.almedex.eventpaypro.activities.LoginV2MainPageActivity;
import com.almedex.eventpaypro.activities.ScanActivity;
import com.almedex.eventpaypro.activities.ScanBarcodeActivity;
import com.almedex.eventpaypro.fragments.scanning.HoneywellScanBarcodeFragment;
import com.almedex.eventpaypro.fragments.scanning.ManuelCodeInputFragment;
import com.almedex.eventpaypro.fragments.scanning.ScanBarcodeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    /**
     * Returns the root view of the first attached fragment of the given class, and fails the test
     * if none is attached.
     */
    private static View tab(FragmentActivity home, Class<? extends Fragment> type) {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) return page.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Both the POS and the products tabs have a scanTypeTextView, so the fragment class decides
     * which label is read.
     */
    private static String label(FragmentActivity home, Class<? extends Fragment> type) {
        return ((TextView) tab(home, type).findViewById(R.id.scanTypeTextView)).getText().toString();
    }

    /** The page a scan screen shows (taken down again, freeing the reader). */
    private static Class<?> pageShown(Class<? extends FragmentActivity> screen) {
        // setup drives the activity through create, start and resume, so the fragment it picks for
        // the stored scan type is in place when it is read.
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(screen,
                new Intent().putExtra("scanType", "QRCODE_SCAN")).setup();
        Fragment page = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Tearing the screen down before returning keeps one test's scan screen from holding the
        // reader while the next is built.
        controller.pause().stop().destroy();
        return page.getClass();
    }

    @Test
    public void theChosenScanTypeIsWhatScanningShowsAndLogOutGoesBackToTheEntry() throws Exception {
        FragmentActivity home = TestSupport.open(TestSupport.login(LoginV2Activity.MERCHANT, TestSupport.SELLER_PHONE, TestSupport.PASSWORD));
        home.findViewById(R.id.navigation_settings).performClick();
        View settings = tab(home, SettingsFragment.class);
        // A fresh login starts on the camera choice.
        assertTrue(((RadioButton) settings.findViewById(R.id.cameraRadioButton)).isChecked());
        assertEquals("Kamera", label(home, PosModeFragment.class));

        settings.findViewById(R.id.manuelRadioButton).performClick();
        home.findViewById(R.id.navigation_pos).performClick();
        // The POS tab and the products tab word the manual label differently, as these two
        // assertions show.
        assertEquals("Kod\nGiriş", label(home, PosModeFragment.class));
        home.findViewById(R.id.navigation_products).performClick();
        assertEquals("Kod\nGirişi", label(home, ProductsFragment.class));
        assertEquals(ManuelCodeInputFragment.class, pageShown(ScanActivity.class));

        home.findViewById(R.id.navigation_settings).performClick();
        settings.findViewById(R.id.barcodeReaderRadioButton).performClick();
        home.findViewById(R.id.navigation_pos).performClick();
        assertEquals("Barkod\nOkuyucu", label(home, PosModeFragment.class));
        assertEquals(HoneywellScanBarcodeFragment.class, pageShown(ScanActivity.class));

        home.findViewById(R.id.navigation_settings).performClick();
        settings.findViewById(R.id.logoutButton).performClick();
        Intent entry = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginV2MainPageActivity.class.getName(), entry.getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(UserDefault.getInstance().isLoggedIn());
        TestSupport.forgetUserDefault();
        // After the stored login is forgotten, a fresh entry screen must stay put instead of
        // forwarding straight to a home screen.
        LoginV2MainPageActivity restart = Robolectric.buildActivity(LoginV2MainPageActivity.class).setup().get();
        assertNull(shadowOf(restart).getNextStartedActivity());
    }

    @Test
    public void theStarHomeKeepsTheChoiceAndTheCameraScreenAlwaysShowsTheCamera() {
        // Logs in the star seller, whose home screen is a star-mode activity.
        FragmentActivity home = TestSupport.open(TestSupport.login(LoginV2Activity.MERCHANT, TestSupport.STAR_SELLER_PHONE, TestSupport.PASSWORD));
        home.findViewById(R.id.navigation_settings).performClick();
        tab(home, SettingsFragment.class).findViewById(R.id.manuelRadioButton).performClick();
        // a settings tab opened later shows the stored choice
        FragmentActivity again = TestSupport.open(new Intent(home, home.getClass()));
        assertTrue(((RadioButton) tab(again, SettingsFragment.class).findViewById(R.id.manuelRadioButton)).isChecked());
        // Even with manual input stored, the barcode scan screen keeps showing the camera page.
        assertEquals(ScanBarcodeFragment.class, pageShown(ScanBarcodeActivity.class));
    }
}
