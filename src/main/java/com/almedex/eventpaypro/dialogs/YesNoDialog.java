/*
 * Presents a description with yes and no buttons in a dialog that back press and outside touches
 * cannot close. Both answers go to the caller's ClickListener and neither closes the dialog, so
 * the listener decides when to dismiss. Only the close button dismisses on its own. setDescription
 * writes to a view found in onCreate, so it needs the dialog shown first.
 */
package com.almedex.eventpaypro.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.almedex.eventpaypro.R;

public class YesNoDialog extends Dialog implements View.OnClickListener{

    public Context context;
    public Button yesButton;
    public Button noButton;
    ImageButton closeButton;
    public TextView paymentTypeTextView;
    public TextView descriptionText;
    public TextView totalText;
    ClickListener clickListener;


    public YesNoDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_yes_no);

        yesButton = findViewById(R.id.yesButton);
        noButton = findViewById(R.id.noButton);
        closeButton = findViewById(R.id.closeButton);
        totalText = findViewById(R.id.totalText);
        descriptionText = findViewById(R.id.descriptionText);
        paymentTypeTextView = findViewById(R.id.paymentTypeTextView);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        setCancelable(false);

    }

    public YesNoDialog setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public YesNoDialog setDescription(String description){
        descriptionText.setText(description);
        return this;
    }


    @Override
    public void onClick(View v) {

        // With no listener set, yes and no do nothing and the dialog stays on screen; the close
        // button still dismisses it.
        switch (v.getId()){
            case R.id.yesButton:
                if(clickListener != null) // prevents NullPointerException
                    clickListener.positive();
                break;

            case R.id.noButton:
                if(clickListener != null) // prevents NullPointerException
                    clickListener.negative();
                break;

            case R.id.closeButton:
                dismiss();
                break;

            default:
                break;
        }
    }

    public interface ClickListener {
        void positive();

        void negative();
    }
}
