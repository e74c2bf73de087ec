/*
 * Asks for a phone number, split into a code field and a number field, plus a manager-or-merchant
 * choice, and returns both through ClickListener when yes is pressed. The constructor stores the
 * starting phone and role. onCreate, which runs on the first show(), copies them into the number
 * field and the radio group. The title and button-text setters and focus() touch views assigned in
 * onCreate, so they belong after show(). Close and any other click dismiss without a callback.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.almedex.eventpaypro.R;

public class ForgotPasswordDialog extends Dialog implements View.OnClickListener{
    public Context context;
    public Button yesButton;
    public TextView titleText;
    ClickListener clickListener;
    TextInputEditText etAccountRegistrationActivityPhone;
    TextInputEditText etAccountRegistrationActivityPhoneCode;
    ImageButton closeButton;
    private ConstraintLayout backgroundLayout;
    RadioGroup myRadioGroup;
    /**
     * Initial value for the number field only; the code field starts as the layout leaves it.
     */
    String phone;
    /**
     * Decides which radio button onCreate checks, so the dialog opens with the caller's role
     * already selected.
     */
    boolean isManager = false;

    public ForgotPasswordDialog(@NonNull Context context,String phone,boolean isManager) {
        super(context);
        this.context = context;
        this.phone =phone;
        this.isManager =  isManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forgot_password_dialog);
        yesButton = findViewById(R.id.yesButton);
        closeButton  = findViewById(R.id.closeButton);
        titleText  = findViewById(R.id.titleText);
        backgroundLayout  = findViewById(R.id.dialogBackground);
        etAccountRegistrationActivityPhoneCode  = findViewById(R.id.etAccountRegistrationActivityPhoneCode);
        etAccountRegistrationActivityPhone  = findViewById(R.id.etAccountRegistrationActivityPhone);
        yesButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        etAccountRegistrationActivityPhone.setText(phone);
        myRadioGroup = findViewById(R.id.myRadioGroup);

        // The dialog opens with one of the two role buttons checked, so onClick reads a defined
        // choice even if the user never touches the group.
        if(isManager)
        {  myRadioGroup.check(R.id.managerRadioButton);
           }
        else {
            myRadioGroup.check(R.id.merchantRadioButton);
        }

    }

    public ForgotPasswordDialog setTitle(String title){
        titleText.setText(title);
        return this;
    }

    // Focuses the phone input and simulates a center key press so the keyboard opens
    public void focus(){
        // Posted so focus is requested after the shown dialog lays out; the synthetic DPAD_CENTER
        // key-up then goes to the focused field.
        etAccountRegistrationActivityPhone.post(new Runnable() {
            @Override
            public void run() {
                etAccountRegistrationActivityPhone.requestFocus();
                etAccountRegistrationActivityPhone.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
            }
        });
    }

    public ForgotPasswordDialog setYesButtonText(String text){
        yesButton.setText(text);
        return this;
    }

    public ForgotPasswordDialog setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
        return this;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yesButton:
                // Code and number are joined with no separator, e.g. code "12" and number "345"
                // give "12345". Either part may be empty, and the result is sent unchecked.
                String    phoneCode = etAccountRegistrationActivityPhoneCode.getText().toString();
                String  phoneNumber = etAccountRegistrationActivityPhone.getText().toString();
                // The role flag is true only when the manager button is the checked one; the
                // merchant choice, or any other state, reports false.
                if(clickListener!=null)
                    clickListener.okeyClicked(phoneCode+phoneNumber,myRadioGroup.getCheckedRadioButtonId() == R.id.managerRadioButton);
                dismiss();
                break;
            case R.id.closeButton:
                dismiss();
                break;
            default:
                break;
        }
        dismiss();
    }

    public interface ClickListener{
        void okeyClicked(String text, boolean isManager);
    }
}
