/*
 * Reads a code from a Honeywell device scanner, or from text reaching codeInputEditText, and
 * finishes the hosting activity with it as an OK result. onActivityCreated takes the scan type,
 * amount and products from the activity's intent extras. A PAYMENT_SCAN result returns barcode,
 * amount and products together; any other type returns the barcode alone. Both input paths share a
 * two-second gap stored in UserDefault, so a read closer than that to the last accepted one is
 * dropped. The reader is created asynchronously through AidcManager, claimed on resume, released
 * on pause and closed with the manager on destroy.
 */
package com.almedex.eventpaypro.fragments.scanning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.budiyev.android.codescanner.CodeScanner;
import com.google.android.material.textfield.TextInputEditText;
import com.honeywell.aidc.AidcManager;
import com.honeywell.aidc.BarcodeFailureEvent;
import com.honeywell.aidc.BarcodeReadEvent;
import com.honeywell.aidc.BarcodeReader;
import com.honeywell.aidc.ScannerUnavailableException;
import com.honeywell.aidc.UnsupportedPropertyException;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.merchant.databinding.FragmentHoneywellScanBarcodeBinding;
import com.almedex.eventpaypro.model.Products;

import java.util.HashMap;
import java.util.Map;

public class HoneywellScanBarcodeFragment extends Fragment implements BarcodeReader.BarcodeListener {

    /**
     * Compared with the "scanType" extra, which StarModeProductsFragment sets to "PAYMENT_SCAN".
     */
    public static final String PAYMENT_SCAN = "PAYMENT_SCAN";
    public static final String QRCODE_SCAN = "QRCODE_SCAN";


    private CodeScanner mCodeScanner;
    private boolean isScanning = false;
    /**
     * Passed through unchanged from the starting intent; it is "" when that extra is missing.
     */
    private String amount;

    private BarcodeReader barcodeReaderHoneywell;
    private AidcManager manager;
    FragmentHoneywellScanBarcodeBinding binding;
    Products products;

    String scanType;


    TextInputEditText codeInputEditText;

    public static HoneywellScanBarcodeFragment newInstance() {
        return new HoneywellScanBarcodeFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The activity must be started with extras, and scanType must be among them, because both
        // input paths call equals on it.
        scanType = getActivity().getIntent().getExtras().getString("scanType");
        amount = getActivity().getIntent().getExtras().getString("amount","");
        products = (Products)getActivity().getIntent().getExtras().getSerializable("products");

        // Made non-focusable; the watcher below still fires on any text that reaches the field.
        binding.codeInputEditText.setFocusable(false);

        binding.codeInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on each change of the text, so the first change after a two-second quiet
                // period is sent with whatever the field holds at that moment.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final long currentTime = System.currentTimeMillis();

                        // This gate is shared through UserDefault with onBarcodeEvent and the
                        // manual input screen. With the last read accepted at 10000 ms, a read at
                        // 11500 or exactly 12000 is dropped, and one at 12001 passes.
                        if(UserDefault.getInstance().getLatestScanTime() + 2000 < currentTime) {
                            UserDefault.getInstance().setLatestScanTime(currentTime);

                            if(scanType.equals(PAYMENT_SCAN)) {
                                // The activity's own intent becomes the result, so its original
                                // extras, scanType included, go back as well, with barcode added
                                // and amount and products written again.
                                Intent intent = getActivity().getIntent();
                                intent.putExtra("barcode",s.toString());
                                intent.putExtra("amount",amount);
                                intent.putExtra("products",products);
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            } else {
                                scanBarcodeForResult(s.toString());
                            }

                        }


                    }
                });
            }
        });

        // Creation is asynchronous and the reader stays null until onCreated, so an onResume
        // before that skips the claim.
        AidcManager.create(getActivity(), new AidcManager.CreatedCallback() {
            @Override
            public void onCreated(AidcManager aidcManager) {
                manager = aidcManager;
                barcodeReaderHoneywell = aidcManager.createBarcodeReader();

                if (barcodeReaderHoneywell != null) {
                    try {
                        // A failed claim is ignored and setup continues; the next onResume claims
                        // again.
                        barcodeReaderHoneywell.claim();
                    } catch (ScannerUnavailableException e) {
                    }
                    // Reads reach this fragment through onBarcodeEvent and onFailureEvent.
                    barcodeReaderHoneywell.addBarcodeListener(HoneywellScanBarcodeFragment.this);

                    try {
                        // Its UnsupportedPropertyException is ignored, so the property map below
                        // is applied either way.
                        barcodeReaderHoneywell.setProperty("TRIG_CONTROL_MODE",
                                "autoControl");
                    } catch (UnsupportedPropertyException e) {
                    }

                    // Set Honeywell the properties after you have successfully acquire BarcodeReader.
                    Map<String, Object> properties = new HashMap<String, Object>();
                    // Switches symbologies on or off for this screen and caps Code 39 reads at
                    // length 10.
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
                    properties.put("DEC_CODE39_MAX_LENGTH", 10);
                    properties.put("DEC_WINDOW_MODE", true);
                    properties.put("NTF_BAD_READ_ENABLED", true);

                    // Apply the settings
                    barcodeReaderHoneywell.setProperties(properties);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_honeywell_scan_barcode, container, false);
        return binding.getRoot();
    }

    @Override
    public void onBarcodeEvent(BarcodeReadEvent barcodeReadEvent) {
        // Runs on the UI thread, like the text watcher path, before the activity is read or
        // finished.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final long currentTime = System.currentTimeMillis();

                // Uses the same two-second gate as the text watcher, so a code that arrives
                // through both paths at once is sent only once.
                if(UserDefault.getInstance().getLatestScanTime() + 2000 < currentTime) {
                    UserDefault.getInstance().setLatestScanTime(currentTime);

                    if(scanType.equals(PAYMENT_SCAN)) {
                        Intent intent = getActivity().getIntent();
                        intent.putExtra("barcode",barcodeReadEvent.getBarcodeData());
                        intent.putExtra("amount",amount);
                        intent.putExtra("products",products);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    } else {
                        scanBarcodeForResult(barcodeReadEvent.getBarcodeData());
                    }

                }


            }
        });
    }

    public void scanBarcodeForResult(String barcode) {
        // Returns the starting intent with barcode added; amount and products are not written
        // again on this path.
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent().putExtra("barcode",barcode));
        getActivity().finish();
    }

    @Override
    public void onFailureEvent(BarcodeFailureEvent barcodeFailureEvent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (barcodeReaderHoneywell != null) {
            // claim the scanner again when coming back to the foreground
            try {
                // A failed claim is only logged here.
                barcodeReaderHoneywell.claim();
            } catch (ScannerUnavailableException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (barcodeReaderHoneywell != null) {
            // release the scanner claim so we don't get any scanner notifications while paused.
            barcodeReaderHoneywell.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (barcodeReaderHoneywell != null) {
            // The reader is detached from this fragment and closed, with the manager's service
            // connection.
            barcodeReaderHoneywell.removeBarcodeListener(this);
            barcodeReaderHoneywell.close();
        }
        // The manager is closed even when no reader was created.
        if (manager != null) {
            manager.close();
        }
    }
}
