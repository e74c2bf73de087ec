/*
 * Checks that the Honeywell scan screen returns a read as its result, with the amount and product
 * id it was started with. A read sent through BarcodeReader finishes a payment scan at once. With
 * the QR scan type, a code typed in and submitted comes back with RESULT_OK. Each controller is
 * paused, stopped and destroyed after its checks.
 */
package com.almedex.eventpaypro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.almedex.eventpaypro.App;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.honeywell.aidc.BarcodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HoneywellScanBarcodeActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    @Test
    public void aReaderReadOrATypedCodeReturnsTheCodeWithAmountAndProduct() {
        Intent payment = new Intent(App.getInstance(), HoneywellScanBarcodeActivity.class)
                .putExtra("scanType", "PAYMENT_SCAN").putExtra("amount", "30").putExtra("productId", "1");

        // Each screen gets a copy of the payment intent, so the second one's changed scanType does
        // not alter the first.
        ActivityController<HoneywellScanBarcodeActivity> reader = Robolectric.buildActivity(HoneywellScanBarcodeActivity.class, new Intent(payment)).setup();
        assertTrue(BarcodeReader.read("EP0001"));
        assertTrue(reader.get().isFinishing());
        // The result intent is taken before the controller is torn down.
        Intent read = shadowOf(reader.get()).getResultIntent();
        reader.pause().stop().destroy();
        assertEquals("EP0001", read.getStringExtra("barcode"));
        assertEquals("30", read.getStringExtra("amount"));
        assertEquals("1", read.getStringExtra("productId"));

        ActivityController<HoneywellScanBarcodeActivity> screen = Robolectric.buildActivity(HoneywellScanBarcodeActivity.class,
                new Intent(payment).putExtra("scanType", "QRCODE_SCAN")).setup();
        HoneywellScanBarcodeActivity typed = screen.get();
        ((EditText) typed.findViewById(R.id.codeInputEditText)).setText("5551112233");
        typed.findViewById(R.id.btnScanBarcode).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(typed).getResultCode());
        assertEquals("5551112233", shadowOf(typed).getResultIntent().getStringExtra("barcode"));
        screen.pause().stop().destroy();
    }
}
