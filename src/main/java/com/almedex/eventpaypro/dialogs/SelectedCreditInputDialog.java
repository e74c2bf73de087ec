/*
 * Shows a dialog for entering an amount and hands the entered text to a caller-supplied listener,
 * along with two flags chosen by which button was pressed. onCreate inflates the layout, looks up
 * the views and routes all four buttons to the single onClick. Because of this, setTitle and
 * setYesButtonText only work once the dialog has been shown. Each of the three confirm buttons
 * reports the raw field text and then closes the dialog.
 */
package com.almedex.eventpaypro.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.almedex.eventpaypro.R;

public class SelectedCreditInputDialog extends Dialog implements View.OnClickListener{

    public Context context;
    public Button yesButton;
    ImageButton closeButton;
    public TextView titleText;
    private ConstraintLayout backgroundLayout;
    ClickListener clickListener;
    TextInputEditText priceInputEditText;


    public SelectedCreditInputDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.selected_dialog_input);


        yesButton = findViewById(R.id.yesButton);
        closeButton = findViewById(R.id.closeButton);
        titleText = findViewById(R.id.titleText);
        backgroundLayout = findViewById(R.id.dialogBackground);
        priceInputEditText = findViewById(R.id.priceInputEditText);
        yesButton.setOnClickListener(this);
        findViewById(R.id.physicalPosButton).setOnClickListener(this);
        findViewById(R.id.campaignPosButton).setOnClickListener(this);
        closeButton.setOnClickListener(this);




    }

    public SelectedCreditInputDialog setTitle(String title){
        titleText.setText(title);
        return this;
    }

    /**
     * Posts to the field's message queue so that focus is requested after pending layout work has
     * run. It then feeds the field a synthetic DPAD_CENTER key-up, the same event a hardware
     * center key would deliver.
     */
    public void focus(){
        priceInputEditText.post(new Runnable() {
            @Override
            public void run() {
                priceInputEditText.requestFocus();
                priceInputEditText.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));

            }
        });
    }

    public SelectedCreditInputDialog setYesButtonText(String buttonText){
        yesButton.setText(buttonText);
        return this;
    }

    public SelectedCreditInputDialog setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }




    @Override
    public void onClick(View v) {

        // Flags are passed as (pos, campaign): yesButton gives (false, false), physicalPosButton
        // (true, false) and campaignPosButton (true, true). The text is neither trimmed nor
        // parsed, so an empty field arrives as an empty string.
        switch (v.getId()){
            case R.id.yesButton:
                if(clickListener != null) // prevents NullPointerException
                    clickListener.okeyClicked(priceInputEditText.getText().toString(), false, false);
                dismiss();
                break;

            case R.id.campaignPosButton:
                if(clickListener != null) // prevents NullPointerException
                    clickListener.okeyClicked(priceInputEditText.getText().toString(), true, true);
                dismiss();
                break;

            case R.id.physicalPosButton:
                if(clickListener != null) // prevents NullPointerException
                    clickListener.okeyClicked(priceInputEditText.getText().toString(), true, false);
                dismiss();
                break;

            case R.id.closeButton:
                dismiss();
                break;
        }

        // Runs for every click, including the close button, after the matching case has already
        // called dismiss.
        dismiss();
    }

    public interface ClickListener {
        void okeyClicked(String priceText, boolean pos, boolean campaign);
    }
}
