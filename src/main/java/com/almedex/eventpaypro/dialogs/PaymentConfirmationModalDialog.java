/*
 * Shows a payment for confirmation with the payer's name, totals, a product list, a payment-type
 * badge and a description. The setters have two timings. setTotal, setNameSurnameText and
 * setTotalStar only store strings that onCreate copies into views, so they must be called before
 * the first show(). setTitleText, setProducts, setType, setDialogType and setLoading use views or
 * the adapter built in onCreate, so they must come after it. Yes does not close the dialog; the
 * caller dismisses it.
 */
package com.almedex.eventpaypro.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.DisplayUtils;
import com.almedex.eventpaypro.EqualSpacingItemDecoration;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.adapters.DialogProductListAdapter;
import com.almedex.eventpaypro.model.Product;

import java.util.List;

public class PaymentConfirmationModalDialog extends Dialog implements View.OnClickListener{
    public Context context;
    public Button yesButton;
    public TextView titleText;
    public TextView descriptionText;
    public TextView totalTextView;
    public TextView totalStarTextView;
    public TextView nameSurnameTextView;
    public TextView paymentTypeTextView;
    public TextView paymentDescriptionTextView;
    DialogProductListAdapter dialogProductListAdapter;
    ClickListener clickListener;
    /**
     * Held until onCreate because the views do not exist before the first show(); a value set
     * after that is stored but never shown by this class.
     */
    String totalText;
    String nameSurnameText;
    String totalStarText;

    ImageButton closeButton;
    private ConstraintLayout backgroundLayout;
    private ProgressBar progressBar;
    RecyclerView productsRecyclerView;

    public PaymentConfirmationModalDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_payment_confirmation);
        yesButton = findViewById(R.id.yesButton);
        closeButton  = findViewById(R.id.closeButton);
        descriptionText  = findViewById(R.id.descriptionText);
        totalTextView  = findViewById(R.id.totalTextView);
        totalStarTextView  = findViewById(R.id.totalStarTextView);
        nameSurnameTextView  = findViewById(R.id.nameSurnameTextView);
        progressBar = findViewById(R.id.progressBar);
        paymentTypeTextView  = findViewById(R.id.paymentTypeTextView);
        paymentDescriptionTextView  = findViewById(R.id.paymentDescriptionTextView);
        titleText  = findViewById(R.id.titleText);
        backgroundLayout  = findViewById(R.id.dialogBackground);
        productsRecyclerView  = findViewById(R.id.productsRecyclerView);
        yesButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        paymentTypeTextView.setOnClickListener(this);
        setCancelable(false);
        totalTextView.setText(totalText);
        totalStarTextView.setText(totalStarText);
        nameSurnameTextView.setText(nameSurnameText);
        dialogProductListAdapter = new DialogProductListAdapter(context, null);
        productsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Items in the list are spaced 10 dp apart, converted to pixels by DisplayUtils.
        productsRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(DisplayUtils.dpToPx(10), RecyclerView.VERTICAL));
        productsRecyclerView.setAdapter(dialogProductListAdapter);
    }

    public PaymentConfirmationModalDialog setProducts(List<Product> products){
        // Items are passed only for a non-null, non-empty list whose first product has a non-zero
        // id; otherwise the call is ignored. For example, a list whose first id is 0 is skipped
        // entirely, even if later items have ids 5 and 7. A list starting with id 5 is passed
        // whole.
        if (products!=null && products.size()>0 && products.get(0).id!=0)dialogProductListAdapter.setItems(products);
        return this;
    }

    public PaymentConfirmationModalDialog setTotal(String text){
        totalText = text ;
        return this;
    }

    public PaymentConfirmationModalDialog setNameSurnameText(String text){
        nameSurnameText =text;
        return this;
    }

    public PaymentConfirmationModalDialog setTotalStar(String text){
        totalStarText = text ;
        return this;
    }

    public PaymentConfirmationModalDialog setTitleText(String text){
        titleText.setText(text);
        return this;
    }


    /**
     * Type 0 gives an emerald background and type 1 a lipstick one, both with the white
     * bottom-rounded yes button; other values change nothing. It returns void, so it ends a chain.
     */
    public void setDialogType(int type){
        if(type == 0){
            yesButton.setBackgroundResource(R.drawable.button_bg_white_bottom_rounded);
            backgroundLayout.setBackgroundResource(R.drawable.button_bg_emerald_rounded);
        }
        else if(type ==1){
            yesButton.setBackgroundResource(R.drawable.button_bg_white_bottom_rounded);
            backgroundLayout.setBackgroundResource(R.drawable.button_bg_lipstick_two_rounded);
        }
    }

    /**
     * The change only goes one way: the yes button is disabled and emptied and the progress bar
     * shown, and no method here restores them.
     */
    public void setLoading(){
        yesButton.setEnabled(false);
        yesButton.setText("");
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Type 1 sets badge text, color and description for a cash payment, and type 2 for a card
     * payment at the POS. Type -1 hides the badge and the description. Other values leave the
     * layout's defaults.
     */
    public PaymentConfirmationModalDialog setType(int type){
        if(type == 1) {
            paymentTypeTextView.setText("Nakit");
            paymentTypeTextView.setBackgroundResource(R.drawable.button_bg_aqua_blue_rounded);
            // Padding is set after the background because setting a background resource can
            // replace the view's padding with the drawable's; the values are raw pixels.
            paymentTypeTextView.setPadding(15,5,15,5);
            paymentDescriptionTextView.setText("Alışveriş ücretini nakit olarak iş yerinde aldım");
        }
        if(type == 2) {
            paymentTypeTextView.setText("POS");
            paymentTypeTextView.setBackgroundResource(R.drawable.button_bg_mango_rounded);
            paymentTypeTextView.setPadding(15,5,15,5);
            paymentDescriptionTextView.setText("Alışveriş ücretini kredi kartı ile iş yerinde aldım");
        }
        if(type == -1){
            paymentTypeTextView.setVisibility(View.GONE);
            paymentDescriptionTextView.setVisibility(View.GONE);
        }

        return this;
    }

    public PaymentConfirmationModalDialog setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
        return this;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yesButton:
                // Yes only notifies; it neither dismisses nor disables the button, so each tap
                // reaches the listener until the caller calls setLoading or dismiss.
                if(clickListener!=null)
                    clickListener.okeyClicked();
                break;
            case R.id.paymentTypeTextView:
                // Tapping the payment-type badge asks the listener to print, then closes the
                // dialog.
                if(clickListener!=null)
                    clickListener.print();

                dismiss();
                break;
            case R.id.closeButton:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface ClickListener{
        void okeyClicked();
        void print();
    }
}
