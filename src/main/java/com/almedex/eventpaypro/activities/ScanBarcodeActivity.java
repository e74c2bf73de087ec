package com.almedex.eventpaypro.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.fragments.scanning.ScanBarcodeFragment;
import com.almedex.eventpaypro.merchant.databinding.ActivityScanBinding;

/**
 * Camera scan for the screens that pick the camera from the login's barcode type rather than from
 * the settings' scan type. ScanBarcodeFragment returns "barcode" on this activity's intent, so
 * extras such as "amount" and "productId" come back with it.
 */
public class ScanBarcodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityScanBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_scan);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), ScanBarcodeFragment.newInstance()).commit();
        }
    }
}
