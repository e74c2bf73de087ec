/*
 * Reads a code either from a hardware barcode reader or from a manual text field and returns it to
 * the calling activity as a result. onCreate stores the launch extras and starts the scanner
 * manager asynchronously. Its callback configures the reader and registers this activity as the
 * barcode and trigger listener. onResume and onPause claim and release the reader while the screen
 * is in the foreground, and onDestroy detaches the listeners and closes it. A scan event or a
 * button tap both end in setResult and finish. PAYMENT_SCAN also sends back the amount and product
 * id it was given.
 */
package com.almedex.eventpaypro.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.textfield.TextInputEditText;
import com.honeywell.aidc.AidcManager;
import com.honeywell.aidc.BarcodeFailureEvent;
import com.honeywell.aidc.BarcodeReadEvent;
import com.honeywell.aidc.BarcodeReader;
import com.honeywell.aidc.ScannerUnavailableException;
import com.honeywell.aidc.TriggerStateChangeEvent;
import com.honeywell.aidc.UnsupportedPropertyException;
import com.almedex.eventpaypro.IfButton;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;

import java.util.HashMap;
import java.util.Map;

public class HoneywellScanBarcodeActivity extends AppCompatActivity implements BarcodeReader.BarcodeListener, BarcodeReader.TriggerListener {
    // Barcode scanning fields
    public static final String QRCODE_SCAN = "QRCODE_SCAN";
    /**
     * Both fields stay null until the manager's creation callback runs, and the reader stays null
     * if the device cannot create one.
     */
    private BarcodeReader barcodeReaderHoneywell;
    private AidcManager manager;
    TextInputEditText codeInputEditText;
    IfButton btnScanBarcode;
    /**
     * Must be present in the launch extras. It is dereferenced with equals in both result paths,
     * so a missing value would fail on the first scan or tap.
     */
    String scanType;
    private String amount;
    private String productId;
    private boolean isScanning = false;

    private ImageView closeImage;

    public static final String PAYMENT_SCAN = "PAYMENT_SCAN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_honeywell_scan_barcode);

        codeInputEditText = findViewById(R.id.codeInputEditText);

        btnScanBarcode = findViewById(R.id.btnScanBarcode);
        btnScanBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only a valid button reacts. Switching to progress right away makes further taps
                // ignored until the activity finishes.
                if (btnScanBarcode.getButtonState() == IfButton.ButtonState.VALID) {
                    btnScanBarcode.setButtonState(IfButton.ButtonState.PROGRESS);

                    if (scanType.equals(PAYMENT_SCAN)) {
                        // The result reuses the launching intent, so the caller also gets back
                        // every extra it passed in, such as scanType, along with the new values.
                        Intent intent = getIntent();
                        intent.putExtra("barcode", codeInputEditText.getText().toString());
                        intent.putExtra("amount", amount);
                        intent.putExtra("productId", productId);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        scanBarcodeForResult(codeInputEditText.getText().toString());
                    }
                }
            }
        });


        // getExtras is used without a null check, so callers must always start this screen with
        // extras.
        scanType = getIntent().getExtras().getString("scanType");

        // Without this flag the field keeps the input type set in the layout.
        boolean isAlphanumericInput = getIntent().getExtras().getBoolean("isAlphanumericInput", false);
        if (isAlphanumericInput) {
            codeInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // Missing amount or product id come back to the caller as empty strings, not null.
        amount = getIntent().getExtras().getString("amount", "");
        productId = getIntent().getExtras().getString("productId", "");

        // Locks the screen to portrait so a rotation does not recreate the activity and start a
        // second asynchronous reader setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The reader is created asynchronously; until this callback runs the field stays null, and
        // the null checks in onResume, onPause and onDestroy skip it. A reader that arrives after
        // the screen has resumed is claimed in the callback.
        AidcManager.create(HoneywellScanBarcodeActivity.this, new AidcManager.CreatedCallback() {
            @Override
            public void onCreated(AidcManager aidcManager) {
                manager = aidcManager;
                barcodeReaderHoneywell = aidcManager.createBarcodeReader();
                if (barcodeReaderHoneywell != null) {

                    barcodeReaderHoneywell.addBarcodeListener(HoneywellScanBarcodeActivity.this);

                    // If the reader rejects this property, the exception is swallowed and setup
                    // continues without it.
                    try {
                        barcodeReaderHoneywell.setProperty("TRIG_CONTROL_MODE", "autoControl");
                    } catch (UnsupportedPropertyException e) {
                    }

                    barcodeReaderHoneywell.addTriggerListener(HoneywellScanBarcodeActivity.this);

                    Map<String, Object> properties = new HashMap<String, Object>();

                    // Set Symbologies On/Off
                    properties.put("DEC_CODE128_ENABLED", true);
                    properties.put("DEC_GS1_128_ENABLED", true);
                    properties.put("DEC_QR_ENABLED", true);
                    properties.put("DEC_CODE39_ENABLED", true);
                    properties.put("DEC_DATAMATRIX_ENABLED", true);
                    properties.put("DEC_UPCA_ENABLE", true);
                    properties.put("DEC_EAN13_ENABLED", false);
                    properties.put("DEC_AZTEC_ENABLED", false);
                    properties.put("DEC_CODABAR_ENABLED", false);
                    properties.put("DEC_I25_ENABLED", false);
                    properties.put("DEC_PDF417_ENABLED", false);

                    // Set Max Code 39 barcode length
                    properties.put("DEC_CODE39_MAX_LENGTH", 10);

                    // Turn on decode window mode
                    properties.put("DEC_WINDOW_MODE", true);

                    // Enable bad read response
                    properties.put("NTF_BAD_READ_ENABLED", true);

                    // Apply the settings
                    barcodeReaderHoneywell.setProperties(properties);

                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        try {
                            barcodeReaderHoneywell.claim();
                        } catch (ScannerUnavailableException e) {
                            e.printStackTrace();
                            Toast.makeText(HoneywellScanBarcodeActivity.this, "Scanner unavailable", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    public void showSuccess() {
    }

    @Override
    public void onBarcodeEvent(final BarcodeReadEvent barcodeReadEvent) {

        // Posts the handling to the UI thread, so the throttle check, setResult and finish all run
        // there.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                long nowDate = System.currentTimeMillis();
                // Scans are throttled to one per 2000 ms using a time shared through the
                // UserDefault singleton. With a last scan at 10000, an event at 11500 fails the
                // check (12000 is not below 11500) and is dropped. An event at 12500 is accepted
                // and becomes the new last-scan time.
                if ((UserDefault.getInstance().getLatestScanTime() + 2000) < nowDate) {
                    UserDefault.getInstance().setLatestScanTime(nowDate);
                } else {
                    return;
                }

                // Same branching as the manual button: payment scans send back amount and product
                // id, and other scans send back only the barcode.
                if (scanType.equals(PAYMENT_SCAN)) {
                    Intent intent = getIntent();
                    intent.putExtra("barcode", barcodeReadEvent.getBarcodeData());
                    intent.putExtra("amount", amount);
                    intent.putExtra("productId", productId);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    scanBarcodeForResult(barcodeReadEvent.getBarcodeData());
                }
            }
        });
    }

    /**
     * A failed decode does nothing, so the screen stays open for another attempt.
     */
    @Override
    public void onFailureEvent(BarcodeFailureEvent barcodeFailureEvent) {
    }

    @Override
    public void onTriggerEvent(TriggerStateChangeEvent triggerStateChangeEvent) {
    }

    /**
     * Puts the barcode into the launching intent, returns it with RESULT_OK and closes the screen.
     * Any earlier "barcode" extra is overwritten.
     */
    public void scanBarcodeForResult(String barcode) {
        setResult(Activity.RESULT_OK, getIntent().putExtra("barcode", barcode));

        finish();

    }

    @Override
    public void onResume() {
        // Takes the reader again each time the screen returns to the foreground, paired with the
        // release in onPause. If another app holds the scanner, a short toast is shown and the
        // manual field is still usable.
        super.onResume();
        if (barcodeReaderHoneywell != null) {
            try {
                barcodeReaderHoneywell.claim();
            } catch (ScannerUnavailableException e) {
                e.printStackTrace();
                Toast.makeText(this, "Scanner unavailable", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // release the scanner claim while paused
        if (barcodeReaderHoneywell != null) {
            barcodeReaderHoneywell.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed so the reader keeps no reference to this finished activity, and
        // the reader and the manager's service connection are closed.
        if (barcodeReaderHoneywell != null) {
            barcodeReaderHoneywell.removeBarcodeListener(this);
            barcodeReaderHoneywell.removeTriggerListener(this);
            barcodeReaderHoneywell.close();
        }
        if (manager != null) {
            manager.close();
        }
    }

}
