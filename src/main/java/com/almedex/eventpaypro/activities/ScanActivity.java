package com.almedex.eventpaypro.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.fragments.scanning.HoneywellScanBarcodeFragment;
import com.almedex.eventpaypro.fragments.scanning.ManuelCodeInputFragment;
import com.almedex.eventpaypro.fragments.scanning.ScanBarcodeFragment;
import com.almedex.eventpaypro.merchant.databinding.ActivityScanBinding;

/**
 * Hosts the scan page chosen in the settings (camera, barcode reader or typed code); an operator,
 * who has no settings, gets the reader when the classic login's reader box was ticked. The page reads
 * "scanType", "amount" and "products" from this activity's intent and returns the result itself.
 */
public class ScanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding gives the container id, which the page is placed into below.
        ActivityScanBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_scan);

        // After a recreation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            // replace, not add, so the container holds exactly one page.
            getSupportFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), page()).commit();
        }
    }

    /**
     * Subclasses override this to force one page. It is called only on a fresh start, never after
     * a recreation.
     */
    protected Fragment page() {
        String scanType = UserDefault.getInstance().getScanType();
        // An operator login with the reader barcode type gets the reader, whatever scan type is
        // stored.
        boolean operatorReader = UserDefault.getInstance().getLoginType().equals(UserDefault.CLIENT_LOGIN)
                && UserDefault.getInstance().getBarcodeType().equals(UserDefault.BARCODE_TYPE_HONEYWELL);
        if (scanType.equals(UserDefault.SCAN_TYPE_BARCODE_READER) || operatorReader) {
            return HoneywellScanBarcodeFragment.newInstance();
        } else if (scanType.equals(UserDefault.SCAN_TYPE_MANUEL)) {
            return ManuelCodeInputFragment.newInstance();
        }
        // Any other scan type value falls back to the camera.
        return ScanBarcodeFragment.newInstance();
    }
}
