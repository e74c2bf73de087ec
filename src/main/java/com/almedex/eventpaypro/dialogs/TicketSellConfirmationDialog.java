/*
 * Asks for confirmation of a sale in a cancelable dialog that shows a title, description, total
 * and a payment-type badge. onCreate inflates the layout and wires the views, so every setter here
 * writes directly to a view and needs the dialog to have been shown first. The yes button reports
 * okeyClicked without closing, so the caller can call setLoading to disable it and show a spinner
 * while work runs. The badge, when visible, reports print and then closes the dialog.
 */
package com.almedex.eventpaypro.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.almedex.eventpaypro.R;

public class TicketSellConfirmationDialog extends Dialog implements View.OnClickListener{

    public Context context;
    public Button yesButton;
    public TextView paymentTypeTextView;
    ImageView closeButton;
    public TextView titleText;
    public TextView descriptionText;
    public TextView totalText;
    private ProgressBar progressBar;
    private ConstraintLayout backgroundLayout;
    ClickListener clickListener;


    public TicketSellConfirmationDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sell_confirmation);

        yesButton = findViewById(R.id.yesButton);
        closeButton = findViewById(R.id.closeButton);
        descriptionText = findViewById(R.id.descriptionText);
        totalText = findViewById(R.id.totalText);
        progressBar = findViewById(R.id.progressBar);
        paymentTypeTextView = findViewById(R.id.paymentTypeTextView);
        titleText = findViewById(R.id.titleText);
        backgroundLayout = findViewById(R.id.dialogBackground);
        yesButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        paymentTypeTextView.setOnClickListener(this);

        // Unlike the star result and yes/no dialogs, this one can be closed by back press and
        // outside touches.
        setCancelable(true);
        // Replaces the listener set a few lines above, so the close button dismisses directly and
        // never reaches onClick.
        closeButton.setOnClickListener(v -> dismiss());




    }

    public TicketSellConfirmationDialog setDescription(String description){
        descriptionText.setText(description);
        return this;
    }

    public TicketSellConfirmationDialog setTotal(String total){
        totalText.setText(total);
        return this;
    }


    public TicketSellConfirmationDialog setTitleText(String text){
        titleText.setText(text);
        return this;
    }

    /**
     * Types 0 and 1 both use the white bottom-rounded yes button and differ only in the background
     * drawable; other values leave the look unchanged. Unlike the other setters it returns void,
     * so it has to be the last call in a chain.
     */
    public void setDialogType(int type){
        if(type == 0){
            yesButton.setBackgroundResource(R.drawable.button_bg_white_bottom_rounded);
            backgroundLayout.setBackgroundResource(R.drawable.button_bg_emerald_rounded);
        } else if(type == 1){
            yesButton.setBackgroundResource(R.drawable.button_bg_white_bottom_rounded);
            backgroundLayout.setBackgroundResource(R.drawable.button_bg_lipstick_two_rounded);
        }
    }

    /**
     * Disabling and blanking the yes button stops a second tap from firing okeyClicked again, and
     * the progress bar shows in its place. Nothing in this class reverses this.
     */
    public void setLoading(){
        yesButton.setEnabled(false);
        yesButton.setText("");
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Separate ifs, each value matching at most one branch: 1 labels the badge "Nakit", 2 "POS", 0
     * "Siparişi Yazdır" with black text, and -1 hides it. Other values keep the badge as the
     * layout defines it. Padding is in pixels and is reapplied because setBackgroundResource can
     * replace it with the drawable's own padding.
     */
    public TicketSellConfirmationDialog setType(int type){
        if(type ==1){
            paymentTypeTextView.setText("Nakit");
            paymentTypeTextView.setBackgroundResource(R.drawable.button_bg_aqua_blue_rounded);
            paymentTypeTextView.setPadding(15, 5, 15, 5);
        }
        if(type ==2){
            paymentTypeTextView.setText("POS");
            paymentTypeTextView.setBackgroundResource(R.drawable.button_bg_mango_rounded);
            paymentTypeTextView.setPadding(15, 5, 15, 5);
        }
        if(type == 0){
            paymentTypeTextView.setTextColor(Color.BLACK);
            paymentTypeTextView.setText("Siparişi Yazdır");
            paymentTypeTextView.setBackgroundResource(R.drawable.button_bg_orange_yellow);
            paymentTypeTextView.setPadding(15, 5, 15, 5);
        }
        if(type == -1){
            paymentTypeTextView.setVisibility(View.GONE);
        }
        return this;
    }

    public TicketSellConfirmationDialog setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.yesButton:
                if(clickListener != null) // prevents NullPointerException
                    clickListener.okeyClicked();
                break;

            case R.id.closeButton:
                dismiss();
                break;

            // Reports print whatever label the badge shows, then closes the dialog, unlike the yes
            // button.
            case R.id.paymentTypeTextView:
                if(clickListener != null) // prevents NullPointerException
                    clickListener.print();

                dismiss();
                break;

            default:
                break;
        }
    }

    public interface ClickListener {
        void okeyClicked();

        void print();
    }
}
