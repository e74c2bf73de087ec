/*
 * Lets the user type a code by hand and finishes the hosting activity with it as an OK result, in
 * the same shapes as the scanner screen: PAYMENT_SCAN returns barcode, amount and products, and
 * other scan types return the barcode alone. onActivityCreated reads the starting intent's extras.
 * The send button passes through the two-second gap kept in UserDefault, which the scanner screen
 * shares. The keyboard is opened when the screen is set up and hidden when a code is sent.
 * focusInput lets a host put focus back on the field.
 */
package com.almedex.eventpaypro.fragments.scanning;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.merchant.databinding.FragmentManuelCodeInputBinding;
import com.almedex.eventpaypro.model.Products;

public class ManuelCodeInputFragment extends Fragment{

    public static final String PAYMENT_SCAN = "PAYMENT_SCAN";
    public static final String QRCODE_SCAN = "QRCODE_SCAN";


    private String amount;

    FragmentManuelCodeInputBinding binding;
    Products products;

    String scanType;


    public static ManuelCodeInputFragment newInstance() {
        return new ManuelCodeInputFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Does nothing before onCreateView has set binding. The focus request is posted so that it
     * runs after work already queued on the UI thread.
     */
    public void focusInput() {
        if(binding != null) {
            binding.manuelCodeEditText.post(new Runnable() {
                @Override
                public void run() {
                    binding.manuelCodeEditText.requestFocus();
                }
            });
        }

        System.out.println("focused manuelCodeEditText");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Unlike the scanner screen there is no default here, so a missing amount stays null.
        amount = getActivity().getIntent().getExtras().getString("amount");
        products = (Products)getActivity().getIntent().getExtras().getSerializable("products");
        scanType = getActivity().getIntent().getExtras().getString("scanType");

        binding.sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The keyboard is hidden before the gate, so it closes even when the send
                        // is dropped.
                        View view = getActivity().getCurrentFocus();
                        if(view != null) {
                            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }

                        final long currentTime = System.currentTimeMillis();

                        // Same two-second gap as the scanner screen. A press within it does
                        // nothing and shows no message, and the typed text stays in the field.
                        if(UserDefault.getInstance().getLatestScanTime() + 2000 < currentTime) {
                            UserDefault.getInstance().setLatestScanTime(currentTime);

                            if(scanType.equals(PAYMENT_SCAN)) {
                                Intent intent = getActivity().getIntent();
                                // The text is sent as typed, empty text included.
                                intent.putExtra("barcode",binding.manuelCodeEditText.getText().toString());
                                intent.putExtra("amount",amount);
                                intent.putExtra("products",products);
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                            } else {
                                scanBarcodeForResult(binding.manuelCodeEditText.getText().toString());
                            }
                        }
                    }
                });

            }
        });

        binding.manuelCodeEditText.requestFocus();

        // toggleSoftInput flips the keyboard's current state, so it opens here only if it was
        // closed.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public void scanBarcodeForResult(String barcode) {
        // Returns the starting intent with barcode added, for scan types other than PAYMENT_SCAN.
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent().putExtra("barcode",barcode));
        getActivity().finish();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_manuel_code_input, container, false);
        return binding.getRoot();
    }




}
