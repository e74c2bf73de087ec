/*
 * Robolectric tests for the scan screen, whose input source comes from the stored scan type:
 * camera, reader or typed entry. Each source must finish with RESULT_OK and return the barcode
 * along with the extras the caller passed in. A reader code that arrives within two seconds of the
 * stored last scan time is ignored, so the tests set that time before each read.
 */
package com.almedex.eventpaypro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.almedex.eventpaypro.App;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.TestSupport;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.model.Product;
import com.almedex.eventpaypro.model.Products;
import com.honeywell.aidc.BarcodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    private static ActivityController<ScanActivity> scanScreen(String scanType, String storedChoice) {
        // Stores the input choice before building. The controller is returned without setup so
        // callers can add extras first.
        UserDefault.getInstance().setScanType(storedChoice);
        Intent intent = new Intent(App.getInstance(), ScanActivity.class).putExtra("scanType", scanType);
        return Robolectric.buildActivity(ScanActivity.class, intent);
    }

    /**
     * Asserts the screen finished with RESULT_OK before returning its result intent, so every
     * successful source is checked the same way.
     */
    private static Intent result(Activity scan) {
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        return shadowOf(scan).getResultIntent();
    }

    @Test
    public void aCameraPictureAReaderReadAndATypedCodeEachReturnTheCodeWithThePayment() throws Exception {
        Products products = new Products();
        products.products = new ArrayList<>();
        products.products.add(new Product());

        ActivityController<ScanActivity> camera = scanScreen("PAYMENT_SCAN", UserDefault.SCAN_TYPE_CAMERA);
        // Extras are added to the intent before setup so the screen has them when it is created.
        camera.get().getIntent().putExtra("amount", "60").putExtra("products", products);
        TestSupport.showToCamera(camera.setup().get(), "EP0001");
        Intent picture = result(camera.get());
        assertEquals("EP0001", picture.getStringExtra("barcode"));
        assertEquals("60", picture.getStringExtra("amount"));
        // assertSame shows the very Products object comes back in the result, passed through
        // rather than rebuilt.
        assertSame(products, picture.getSerializableExtra("products"));

        // A latest scan time of 0 lies far outside the two-second window, so the next read is
        // accepted.
        UserDefault.getInstance().setLatestScanTime(0); // each code comes more than two seconds after the last
        ActivityController<ScanActivity> reader = scanScreen("PAYMENT_SCAN", UserDefault.SCAN_TYPE_BARCODE_READER);
        reader.get().getIntent().putExtra("amount", "12.5");
        reader.setup();
        assertTrue(BarcodeReader.read("EP0002"));
        Intent read = result(reader.get());
        // Tears down the reader screen before the typed-entry case builds its own screen.
        reader.pause().stop().destroy();
        assertEquals("EP0002", read.getStringExtra("barcode"));
        assertEquals("12.5", read.getStringExtra("amount"));

        UserDefault.getInstance().setLatestScanTime(0);
        ScanActivity typed = scanScreen("PAYMENT_SCAN", UserDefault.SCAN_TYPE_MANUEL).setup().get();
        ((EditText) typed.findViewById(R.id.manuelCodeEditText)).setText("EP0003");
        // In manual mode the code is sent only when the send button is pressed.
        typed.findViewById(R.id.sendCodeButton).performClick();
        assertEquals("EP0003", result(typed).getStringExtra("barcode"));
    }

    @Test
    public void aSecondCodeWithinTwoSecondsOfTheLastIsIgnored() {
        ActivityController<ScanActivity> reader = scanScreen("QRCODE_SCAN", UserDefault.SCAN_TYPE_BARCODE_READER).setup();
        // 1500 ms since the last scan is inside the two-second window, so this read is dropped and
        // the screen stays open.
        UserDefault.getInstance().setLatestScanTime(System.currentTimeMillis() - 1500);
        BarcodeReader.read("EP0001");
        assertFalse(reader.get().isFinishing());

        // 2100 ms is past the window, so this read finishes the screen with EP0002.
        UserDefault.getInstance().setLatestScanTime(System.currentTimeMillis() - 2100);
        BarcodeReader.read("EP0002");
        Intent read = result(reader.get());
        reader.pause().stop().destroy();
        assertEquals("EP0002", read.getStringExtra("barcode"));
        // This QRCODE_SCAN request carried no amount, so none comes back.
        assertNull(read.getStringExtra("amount"));
        // An accepted read stores the current time as the latest scan time, which starts a new
        // two-second window.
        assertTrue(System.currentTimeMillis() - UserDefault.getInstance().getLatestScanTime() < 1000);
    }
}
