/*
 * Checks that the reports tab loads the stored report address into a JavaScript-enabled WebView,
 * and that the page served at that address carries the seller's totals. It then logs the manager
 * out and logs a seller who is not a manager in on the same device, and expects the stored report
 * address to be emptied.
 */
package com.almedex.eventpaypro.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.UserDefault;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ReportsFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    @Test
    public void theReportsTabShowsTheManagersStoredReportPage() throws Exception {
        FragmentActivity home = TestSupport.open(TestSupport.login(1, TestSupport.SELLER_PHONE, TestSupport.PASSWORD));
        // Login stores the report address in UserDefault; the tab later reads it from there.
        String url = UserDefault.getInstance().getItem("reportUrl");
        assertEquals("https://api.service.example/reports/1", url);

        home.findViewById(R.id.navigation_reports).performClick();
        WebView page = null;
        // The reports fragment is found by type among the attached fragments; if none is attached,
        // page stays null and the shadow lookup below fails.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReportsFragment) page = f.getView().findViewById(R.id.webView);
        }
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // The test opens the URL itself to check what the page serves, since the WebView in
        // Robolectric only records which URL it was asked to load.
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("Kahve Durağı") && html.contains("Satış adedi: 10") && html.contains("Toplam ciro: 580.00 TL"));
        }

        // the manager logs out, and the next seller on the device is no manager: the manager's report goes
        home.findViewById(R.id.navigation_settings).performClick();
        home.findViewById(R.id.logoutButton).performClick();
        // Clearing the activity starts that logout queued keeps them from reaching the next check.
        shadowOf(home).clearNextStartedActivities();
        TestSupport.login(1, TestSupport.STAR_SELLER_PHONE, TestSupport.PASSWORD);
        // The second seller has no report page, so the stored value is overwritten with an empty
        // string rather than left over from the manager.
        assertEquals("", UserDefault.getInstance().getItem("reportUrl"));
    }
}
