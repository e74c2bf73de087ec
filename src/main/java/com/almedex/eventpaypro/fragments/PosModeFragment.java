/*
 * Runs a point-of-sale amount screen. A horizontal row of preset prices and a numeric keypad both
 * write into one amount field, and a continue button hands a positive amount to a payment scan.
 * Every keypad press rebuilds the shared selectedPrice string from the field through
 * calculateAndUpdate, which shows the amount with up to two decimals followed by " TL" and gives a
 * short vibration. The scan-type label is refreshed on creation, on resume and whenever the page
 * becomes visible. onCreateView must run before onActivityCreated, because the latter wires
 * listeners onto the binding it creates, and a RefreshTransactionsEvent received between onStart
 * and onStop clears the amount.
 */
package com.almedex.eventpaypro.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leodroidcoder.genericadapter.OnRecyclerItemClickListener;
import com.almedex.eventpaypro.DisplayUtils;
import com.almedex.eventpaypro.EqualSpacingItemDecoration;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.activities.MerchantActivity;
import com.almedex.eventpaypro.activities.ScanActivity;
import com.almedex.eventpaypro.adapters.PricesAdapter;
import com.almedex.eventpaypro.events.RefreshTransactionsEvent;
import com.almedex.eventpaypro.merchant.databinding.FragmentPosModeBinding;
import com.almedex.eventpaypro.model.Price;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PosModeFragment extends Fragment {
    /**
     * Set in onCreateView and null until then, which is why the visibility and resume handlers
     * check it before touching any view.
     */
    FragmentPosModeBinding binding;
    PricesAdapter pricesAdapter;
    /**
     * Amount as typed or chosen, kept as text; it stays empty until a price chip is tapped or
     * calculateAndUpdate runs, after which an empty field is stored as "0".
     */
    String selectedPrice="";

    public static PosModeFragment newInstance() {
        PosModeFragment fragment = new PosModeFragment();
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {

            // This callback can arrive before onCreateView, so the label is only updated once the
            // binding exists.
            if (binding != null) {
                // A scan type matching none of the three values leaves the icon and label as they
                // were.
                if(UserDefault.getInstance().getScanType().equals("SCAN_TYPE_CAMERA"))
                {
                    binding.scanTypeImageView.setImageResource(R.drawable.ic_qr_code_xsmall);
                    binding.scanTypeTextView.setText("Kamera");
                }
                else if(UserDefault.getInstance().getScanType().equals("SCAN_TYPE_BARCODE_READER"))
                {
                    binding.scanTypeImageView.setImageResource(R.drawable.ic_qr_code_xsmall);
                    binding.scanTypeTextView.setText("Barkod\nOkuyucu");
                }
                else if(UserDefault.getInstance().getScanType().equals("SCAN_TYPE_MANUEL"))
                {
                    binding.scanTypeImageView.setImageResource(R.drawable.ic_manuel_code);
                    binding.scanTypeTextView.setText("Kod\nGiriş");
                }
            }


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the stored scan type each time the fragment resumes, so a value changed while it
        // was paused is shown.
        if (binding != null) {
            if(UserDefault.getInstance().getScanType().equals("SCAN_TYPE_CAMERA"))
            {
                binding.scanTypeImageView.setImageResource(R.drawable.ic_qr_code_xsmall);
                binding.scanTypeTextView.setText("Kamera");
            }
            else if(UserDefault.getInstance().getScanType().equals("SCAN_TYPE_BARCODE_READER"))
            {
                binding.scanTypeImageView.setImageResource(R.drawable.ic_qr_code_xsmall);
                binding.scanTypeTextView.setText("Barkod\nOkuyucu");
            }
            else if(UserDefault.getInstance().getScanType().equals("SCAN_TYPE_MANUEL"))
            {
                binding.scanTypeImageView.setImageResource(R.drawable.ic_manuel_code);
                binding.scanTypeTextView.setText("Kod\nGiriş");
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Tapping a price chip moves the highlight and copies that price into the amount field and
        // the display.
        pricesAdapter = new PricesAdapter(getActivity(), new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int i) {

                int oldLocation=pricesAdapter.selected;
                pricesAdapter.selected = i;

                // Both the previous and the new row are redrawn, so the old highlight is cleared
                // and the new one drawn.
                pricesAdapter.notifyItemChanged(oldLocation);
                pricesAdapter.notifyItemChanged(i);

                // Prices are ints, so a chip of 50 gives "50", shown as "50 TL"; this path sets
                // the display directly and does not vibrate.
                selectedPrice=""+pricesAdapter.getItem(i).price;
                binding.amountTextInputEditText.setText(selectedPrice);

                DecimalFormat df = new DecimalFormat("#.##");
                String amount=df.format(Float.parseFloat(selectedPrice));
                binding.amountTextView.setText(amount+" TL");
            }
        });

        binding.continuePaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Refuses an empty amount and an amount of zero, such as after a reset, when
                // calculateAndUpdate has stored "0".
                if(!selectedPrice.equals("") && Double.parseDouble(selectedPrice)>0) {
                    Intent intent = new Intent(getActivity(), ScanActivity.class);
                    intent.putExtra("scanType", "PAYMENT_SCAN");
                    // Sent as the float's text, so "50" arrives as "50.0" and "12.5" as "12.5".
                    intent.putExtra("amount", ""+ Float.parseFloat(selectedPrice));
                    // Started through the activity, so the result returns to it under
                    // PRODUCT_PAYMENT_REQUEST and not to this fragment.
                    getActivity().startActivityForResult(intent, MerchantActivity.PRODUCT_PAYMENT_REQUEST);
                }
            }
        });

        List<Price> priceList=new ArrayList<>();
        // The merchant's own list is used when it has at least one entry; otherwise the branch
        // list is used, so merchant [] with branch [10, 20] gives chips 10 and 20.
        if(UserDefault.getInstance().getMerchantData().user.merchant.priceList!=null && UserDefault.getInstance().getMerchantData().user.merchant.priceList.size()>0) {
            for (int price : UserDefault.getInstance().getMerchantData().user.merchant.priceList) {
                Price priceModel = new Price();
                priceModel.price=price;
                priceList.add(priceModel);
            }
        }
        else
        {
            for (int price : UserDefault.getInstance().getMerchantData().branch.priceList) {
                Price priceModel = new Price();
                priceModel.price=price;
                priceList.add(priceModel);
            }
        }


        pricesAdapter.setItems(priceList);
        // The first chip is highlighted, but selectedPrice remains empty until a chip is tapped or
        // a key pressed, so the continue button does nothing before then.
        pricesAdapter.selected=0;
        binding.priceListRecyclerView.setAdapter(pricesAdapter);
        binding.priceListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        binding.priceListRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(DisplayUtils.dpToPx(10), RecyclerView.HORIZONTAL));

        binding.number0.setOnClickListener((v)->{

            int length=binding.amountTextInputEditText.getText().length();

            if(!canInputMoreNumbers())
                return;


            // A lone "0" is not extended, so repeated presses keep "0" and never give "00"; any
            // other text, including "10" or "0.", gets the zero appended.
            if(length==1 && binding.amountTextInputEditText.getText().toString().equals("0"))
            {

            }
            else
            {
                binding.amountTextInputEditText.setText(binding.amountTextInputEditText.getText()+"0");
            }

            calculateAndUpdate();
        });

        // Digits 1 to 9 follow one pattern: refuse when canInputMoreNumbers reports the integer or
        // decimal part full, append the digit, then recompute the display.
        binding.number1.setOnClickListener((v)->{

            if(!canInputMoreNumbers())
                return;

            binding.amountTextInputEditText.setText(binding.amountTextInputEditText.getText()+"1");
            calculateAndUpdate();
        });

        binding.number2.setOnClickListener((v)->{

            if(!canInputMoreNumbers())
                return;

            binding.amountTextInputEditText.setText(binding.amountTextInputEditText.getText()+"2");
            calculateAndUpdate();

        });

        binding.number3.setOnClickListener((v)->{

            if(!canInputMoreNumbers())
                return;

            binding.amountTextInputEditText.setText(binding.amountTextInputEditText.getText()+"3");
            calculateAndUpdate();
        });

        binding.number4.setOnClickListener((v)->{

            if(!canInputMoreNumbers())
                return;

            binding.amountTextInputEditText.setText(binding.amountTextInputEditText.getText()+"4");
            calculateAndUpdate();
        });

        binding.number5.setOnClickListener((v)->{

            if(!canInputMoreNumbers())
                return;

            binding.amountTextInputEditText.setText(binding.amountTextInputEditText.getText()+"5");
            calculateAndUpdate();

        });

        binding.number6.setOnClickListener((v)->{

            if(!canInputMoreNumbers())
                return;

            binding.amountTextInputEditText.setText(binding.amountTextInputEditText.getText()+"6");
            calculateAndUpdate();
        });

        binding.number7.setOnClickListener((v)->{

            if(!canInputMoreNumbers())
                return;

            binding.amountTextInputEditText.setText(binding.amountTextInputEditText.getText()+"7");
            calculateAndUpdate();
        });

        binding.number8.setOnClickListener((v)->{

            if(!canInputMoreNumbers())
                return;

            binding.amountTextInputEditText.setText(binding.amountTextInputEditText.getText()+"8");
            calculateAndUpdate();
        });

        binding.number9.setOnClickListener((v)->{

            if(!canInputMoreNumbers())
                return;

            binding.amountTextInputEditText.setText(binding.amountTextInputEditText.getText()+"9");
            calculateAndUpdate();
        });

        binding.numberComma.setOnClickListener((v)->{

            int length=binding.amountTextInputEditText.getText().length();

            // A point is added only once and never to an empty field, so "12" becomes "12." while
            // "" stays "". The length limit is not checked for the point.
            if(!binding.amountTextInputEditText.getText().toString().contains(".") && length>0)
            {
                binding.amountTextInputEditText.setText(binding.amountTextInputEditText.getText()+".");
            }
            // "12." parses as 12, so the display reads "12 TL" until a decimal digit follows.
            calculateAndUpdate();
        });

        binding.numberDelete.setOnClickListener((v)->{

            int length=binding.amountTextInputEditText.getText().length();


            // getText returns the field's editable text, and delete removes its last character in
            // place, so "12.5" becomes "12.".
            if(length>0)
                binding.amountTextInputEditText.setText(binding.amountTextInputEditText.getText().delete(length-1,length));


            calculateAndUpdate();
            // calculateAndUpdate already vibrates, so a delete press gives two 20 ms pulses.
            vibrate();
        });


        binding.resetTicketsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing makes calculateAndUpdate store "0" and show "0 TL", which the continue
                // button refuses.
                binding.amountTextInputEditText.setText("");
                calculateAndUpdate();
            }
        });


        // Initial label setup, using the same mapping as onResume and setUserVisibleHint.
        if(UserDefault.getInstance().getScanType().equals("SCAN_TYPE_CAMERA"))
        {
            binding.scanTypeImageView.setImageResource(R.drawable.ic_qr_code_xsmall);
            binding.scanTypeTextView.setText("Kamera");
        }
        else if(UserDefault.getInstance().getScanType().equals("SCAN_TYPE_BARCODE_READER"))
        {
            binding.scanTypeImageView.setImageResource(R.drawable.ic_qr_code_xsmall);
            binding.scanTypeTextView.setText("Barkod\nOkuyucu");
        }
        else if(UserDefault.getInstance().getScanType().equals("SCAN_TYPE_MANUEL"))
        {
            binding.scanTypeImageView.setImageResource(R.drawable.ic_manuel_code);
            binding.scanTypeTextView.setText("Kod\nGiriş");
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events posted while the fragment is stopped are not
        // delivered here.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefreshTransactions(RefreshTransactionsEvent event) {

        // Any RefreshTransactionsEvent empties the amount, leaving selectedPrice at "0".
        binding.amountTextInputEditText.setText("");
        calculateAndUpdate();
    }

    // Limits the integer part to 3 digits, or to 6 once a decimal point is present
    public boolean canInputMoreNumbers()
    {
        // With no point, typing is allowed while the whole text is under 4 characters: "123"
        // accepts a digit to become "1234", and "1234" accepts none. With a point, the part
        // before it is measured (under 7), and at most two digits may follow it, as shown.
        String str=binding.amountTextInputEditText.getText().toString();
        int length=binding.amountTextInputEditText.getText().length();

        if(binding.amountTextInputEditText.getText().toString().contains("."))
        {
            int index=str.indexOf('.');
            String integerPart=str.substring(0,index);


            // For "1234.5" the point is at index 4, so the integer part has length 4 and the
            // decimal span is 6 minus 4, which is 2, and one more digit is accepted.
            if(integerPart.length()<7 && str.length()-index<3)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            if(length<4)
            {
                return true;
            }
            else
            {
                return false;
            }

        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflated without attaching to the container, which the fragment manager does with the
        // returned root; onActivityCreated relies on the binding kept here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pos_mode, container, false);
        View view = binding.getRoot();

        return view;
    }

    public void calculateAndUpdate()
    {

        // Rereads the field, so selectedPrice always matches what was last shown.
        selectedPrice=binding.amountTextInputEditText.getText().toString();

        if(selectedPrice.equals(""))
            selectedPrice="0";

        // "#.##" drops trailing zeros and keeps at most two decimals, so "12.50" shows "12.5 TL"
        // and "7" shows "7 TL".
        DecimalFormat df = new DecimalFormat("#.##");
        String amount=df.format(Float.parseFloat(selectedPrice));
        binding.amountTextView.setText(amount+" TL");

        vibrate();
    }

    public void vibrate()
    {
        // Needs an attached activity, since getActivity() supplies the system service; each call
        // gives a 20 ms pulse.
        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(20);
    }
}
