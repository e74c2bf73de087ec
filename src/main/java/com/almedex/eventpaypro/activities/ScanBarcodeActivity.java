package com.almedex.eventpaypro.activities;

import androidx.fragment.app.Fragment;

import com.almedex.eventpaypro.fragments.scanning.ScanBarcodeFragment;

/**
 * Camera scan for the screens that pick the camera from the login's barcode type rather than from
 * the settings' scan type. ScanBarcodeFragment returns "barcode" on this activity's intent, so
 * extras such as "amount" and "productId" come back with it.
 */
public class ScanBarcodeActivity extends ScanActivity {

    @Override
    protected Fragment page() {
        return ScanBarcodeFragment.newInstance();
    }
}
