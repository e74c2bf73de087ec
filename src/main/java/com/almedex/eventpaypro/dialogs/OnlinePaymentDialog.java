/*
 * Displays the payer's name, phone number and two totals for an online payment. Each value is
 * filled by a chained setter that writes straight into a view, so the setters must follow show(),
 * which runs onCreate and assigns those views. The dialog also holds a collapsible instruction
 * section that opens and closes when its heading text is tapped.
 */
package com.almedex.eventpaypro.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.almedex.eventpaypro.R;

/**
 * Non-cancelable dialog that shows the payer and the totals; the cancel button and the close icon,
 * which both cancel the payment, are its only ways out.
 */
public class OnlinePaymentDialog extends Dialog implements View.OnClickListener{
    public Context context;
    public TextView totalTextView;
    public TextView totalStarTextView;
    public TextView nameSurnameTextView;
    public TextView phoneNumberTextView;

    /**
     * Optional; when null, close and cancel still dismiss the dialog but nobody is notified.
     */
    ClickListener clickListener;
    ImageButton closeButton;
    /**
     * The cancel control is a ConstraintLayout rather than a Button, so the whole container area
     * takes the tap.
     */
    ConstraintLayout cancelButton;

    public OnlinePaymentDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_online_payment);
        closeButton  = findViewById(R.id.closeButton);
        cancelButton  = findViewById(R.id.cancelButton);
        nameSurnameTextView  = findViewById(R.id.nameSurnameTextView);
        phoneNumberTextView  = findViewById(R.id.phoneNumberTextView);
        totalTextView  = findViewById(R.id.totalTextView);
        totalStarTextView  = findViewById(R.id.totalStarTextView);
        closeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setCancelable(false);
        TextView instructionTextView = findViewById(R.id.instructionTextView);
        ConstraintLayout descriptionContainer = findViewById(R.id.descriptionContainer);

        instructionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap flips the container between VISIBLE and GONE. GONE removes its space,
                // so the dialog shrinks. Any starting state other than VISIBLE, including
                // INVISIBLE, turns into VISIBLE.
                descriptionContainer.setVisibility(descriptionContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

            }
        });
    }

    public OnlinePaymentDialog setTotal(String text){
        totalTextView.setText(text);
        return this;
    }

    public OnlinePaymentDialog setTotalStar(String text){
        totalStarTextView.setText(text);
        return this;
    }

    public OnlinePaymentDialog setNameSurname(String text){
        nameSurnameTextView.setText(text);
        return this;
    }
    public OnlinePaymentDialog setPhoneNumber(String text){
        phoneNumberTextView.setText(text);
        return this;
    }

    public OnlinePaymentDialog setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
        return this;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeButton:
            case R.id.cancelButton:
                // Both ids share one branch. dismiss runs before cancel, so the listener is called
                // once the dialog is already closing. Ids outside these two leave the dialog open.
                dismiss();
                if(clickListener!=null)
                    clickListener.cancel();
                break;
            default:
                break;
        }
    }

    public interface ClickListener{
        void cancel();
    }
}
