/*
 * Runs a camera code scanner and returns the first accepted decode to the host activity as its
 * result, then finishes that activity. onCreateView inflates the binding, onActivityCreated reads
 * amount, products and scanType from the activity's launch intent and builds the scanner on the
 * bound view, onResume starts the preview and onPause releases it. A decode within two seconds of
 * the last one recorded in the UserDefault singleton is ignored. PAYMENT_SCAN also returns amount
 * and products; any other type returns only the barcode.
 */
package com.almedex.eventpaypro.fragments.scanning;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.budiyev.android.codescanner.AutoFocusMode;
import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.DecodeCallback;
import com.budiyev.android.codescanner.ScanMode;
import com.google.zxing.Result;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.merchant.databinding.FragmentScanBarcodeBinding;
import com.almedex.eventpaypro.model.Products;

public class ScanBarcodeFragment extends Fragment {


    /*
     QRCODE_SCAN: just scan the code and return it
     PAYMENT_SCAN: scan the code and return it together with amount and products
     */
    public static final String PAYMENT_SCAN = "PAYMENT_SCAN";
    public static final String QRCODE_SCAN = "QRCODE_SCAN";


    /**
     * Takes no arguments: the fragment reads its inputs from the host activity's intent, not from
     * fragment arguments.
     */
    public static ScanBarcodeFragment newInstance() {
        return new ScanBarcodeFragment();
    }

    /**
     * Created in onActivityCreated; onResume and onPause call it and rely on that step having run
     * first.
     */
    private CodeScanner mCodeScanner;
    private boolean isScanning = false;
    FragmentScanBarcodeBinding binding;
    private String amount;  // payment scan code
    Products products;  // payment scan code
    String scanType; // PAYMENT_SCAN or QRCODE_SCAN


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The launching intent must carry extras, and its scanType decides which result path the
        // decode callback takes.
        amount = getActivity().getIntent().getExtras().getString("amount");
        products = (Products) getActivity().getIntent().getExtras().getSerializable("products");
        scanType = getActivity().getIntent().getExtras().getString("scanType");


        // mCodeScanner is assigned below this listener, but the listener only runs on a later tap,
        // when it exists. The icon follows the flash state as read back after the toggle.
        binding.scannerView.setOnClickListener(view -> {
            mCodeScanner.setFlashEnabled(!mCodeScanner.isFlashEnabled());
            if (mCodeScanner.isFlashEnabled()) {
                binding.flashImage.setImageResource(R.drawable.flash_on);
            } else {
                binding.flashImage.setImageResource(R.drawable.flash_off);
            }
        });

        mCodeScanner = new CodeScanner(getActivity(), binding.scannerView);
        mCodeScanner.setAutoFocusMode(AutoFocusMode.CONTINUOUS);
        // SINGLE mode stops decoding after one result until the preview is started again.
        mCodeScanner.setScanMode(ScanMode.SINGLE);
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(final Result result) {
                // Moves to the UI thread before setting the activity result or finishing it.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        long currentTime = System.currentTimeMillis();
                        // Example: last accepted at 10000 ms, a decode at 11500 tests 12000 <
                        // 11500, false, so it is ignored; one at 12001 is accepted. A decode
                        // exactly 2000 ms later is still ignored because the test is strict.
                        long latestScanTime = UserDefault.getInstance().getLatestScanTime();

                        // ignore scans that follow the previous one within two seconds
                        if (latestScanTime + 2000 < currentTime) {
                            UserDefault.getInstance().setLatestScanTime(currentTime);
                            System.out.println(result + " " + scanType);
                            if (scanType.equals(PAYMENT_SCAN)) {
                                // The launch intent itself becomes the result, so its original
                                // extras, scanType included, travel back with the barcode.
                                Intent intent = getActivity().getIntent();
                                intent.putExtra("barcode", result.getText());
                                intent.putExtra("amount", amount);
                                intent.putExtra("products", products);
                                getActivity().setResult(Activity.RESULT_OK,
                                        intent);
                                getActivity().finish();
                            } else {
                                scanBarcodeForResult(result.getText());
                            }
                        } else {
                            // An ignored scan starts the preview again, so SINGLE mode keeps decoding.
                            mCodeScanner.startPreview();
                        }

                    }
                });
            }
        });

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }


    /**
     * Returns only the barcode, added to the activity's own launch intent, and closes the
     * activity.
     */
    public void scanBarcodeForResult(String barcode) {
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent().putExtra("barcode", barcode));
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needed on every resume because onPause released the camera.
        mCodeScanner.startPreview();
    }


    @Override
    public void onPause() {
        super.onPause();
        mCodeScanner.releaseResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_barcode, container, false);
        return binding.getRoot();
    }
}
