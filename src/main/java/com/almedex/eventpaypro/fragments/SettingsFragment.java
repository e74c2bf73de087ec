/*
 * Shows and saves the scan type, and offers log out. onCreateView inflates the binding.
 * onActivityCreated then checks the radio button for the stored scan type, using camera for any
 * other value, and only afterwards attaches the listener that writes each new choice to
 * UserDefault. Log out clears the stored token and returns to the login screen.
 */
package com.almedex.eventpaypro.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.activities.LoginV2MainPageActivity;
import com.almedex.eventpaypro.merchant.databinding.FragmentSettingsBinding;

/**
 * Settings tab of the merchant homes: the scan type that ScanActivity and the scan labels read, and
 * log out.
 */
public class SettingsFragment extends Fragment {

    /**
     * Set in onCreateView, which runs before onActivityCreated reads it.
     */
    FragmentSettingsBinding binding;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String scanType = UserDefault.getInstance().getScanType();
        if (scanType.equals(UserDefault.SCAN_TYPE_BARCODE_READER)) {
            binding.barcodeReaderRadioButton.setChecked(true);
        } else if (scanType.equals(UserDefault.SCAN_TYPE_MANUEL)) {
            binding.manuelRadioButton.setChecked(true);
        } else {
            binding.cameraRadioButton.setChecked(true);
        }

        // Attached after the initial check, so showing the stored value writes nothing back. An
        // unknown stored value is shown as camera but stays stored until the user picks another
        // option.
        binding.scanTypeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == binding.barcodeReaderRadioButton.getId()) {
                UserDefault.getInstance().setScanType(UserDefault.SCAN_TYPE_BARCODE_READER);
            } else if (checkedId == binding.manuelRadioButton.getId()) {
                UserDefault.getInstance().setScanType(UserDefault.SCAN_TYPE_MANUEL);
            } else if (checkedId == binding.cameraRadioButton.getId()) {
                UserDefault.getInstance().setScanType(UserDefault.SCAN_TYPE_CAMERA);
            }
        });

        binding.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDefault.getInstance().setToken(null);
                Intent intent = new Intent(getActivity(), LoginV2MainPageActivity.class);
                // CLEAR_TOP with NEW_TASK lets the login screen start from this context. The
                // finish below closes this home screen so Back does not return to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        return binding.getRoot();
    }
}
