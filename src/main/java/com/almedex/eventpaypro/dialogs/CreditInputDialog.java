/*
 * Collects one line of text in a title-less dialog built from dialog_input and hands it to the
 * caller when the yes button is pressed. The caller shows the dialog, then sets the title and
 * button text and may call focus(). All of these use views that onCreate assigns during the first
 * show(), so calling them earlier dereferences null. The close button and any other click only
 * dismiss the dialog, with no callback.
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

public class CreditInputDialog extends Dialog implements View.OnClickListener{
    public Context context;
    public Button yesButton;
    public TextView titleText;
    ClickListener clickListener;
    TextInputEditText priceInputEditText;
    ImageButton closeButton;
    private ConstraintLayout backgroundLayout;

    public CreditInputDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input);
        yesButton = findViewById(R.id.yesButton);
        closeButton  = findViewById(R.id.closeButton);
        titleText  = findViewById(R.id.titleText);
        backgroundLayout  = findViewById(R.id.dialogBackground);
        priceInputEditText  = findViewById(R.id.priceInputEditText);
        yesButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public CreditInputDialog setTitle(String title){
        titleText.setText(title);
        return this;
    }

    // Focuses the input and simulates a center key press so the keyboard opens
    public void focus(){
        // Posting puts the focus request on the view's message queue, so it runs after the pending
        // layout of a freshly shown dialog, when the field can take focus.
        priceInputEditText.post(new Runnable() {
            @Override
            public void run() {
                priceInputEditText.requestFocus();
                priceInputEditText.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
            }
        });
    }

    public CreditInputDialog setYesButtonText(String text){
        yesButton.setText(text);
        return this;
    }

    public CreditInputDialog setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
        return this;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yesButton:
                // The text is passed raw, without trimming or checks, so an untouched field
                // delivers an empty string. The listener runs before dismiss, while the input
                // still holds the text.
                if(clickListener!=null)
                    clickListener.okeyClicked(priceInputEditText.getText().toString());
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
        void okeyClicked(String text );
    }
}
