/*
 * Shows a title-less dialog built from the dialog_user_not_exist layout, with a yes button and a
 * close button. The caller fills the title, description and button text through chained setters
 * and gets the yes press through ClickListener. Each setter writes straight into a view that
 * onCreate looks up. Android runs onCreate during the first show(), so the chain must follow
 * show(); before it those fields are null and a setter throws a NullPointerException.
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

import com.google.android.material.textfield.TextInputEditText;
import com.almedex.eventpaypro.R;

public class CreateNewUserDialog extends Dialog implements View.OnClickListener{
    public Context context;
    public Button yesButton;
    public TextView descriptionText;
    public TextView titleText;
    ClickListener clickListener;
    TextInputEditText priceInputEditText;
    ImageButton closeButton;


    public CreateNewUserDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content, or Android
        // rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_not_exist);
        yesButton = findViewById(R.id.yesButton);
        closeButton  = findViewById(R.id.closeButton);
        titleText  = findViewById(R.id.titleText);
        descriptionText  = findViewById(R.id.descriptionText);
        priceInputEditText  = findViewById(R.id.priceInputEditText);
        yesButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public CreateNewUserDialog setTitle(String title){
        titleText.setText(title);
        return this;
    }

    public CreateNewUserDialog setDescriptionText(String text){
        descriptionText.setText(text);
        // The description is made visible only here, so if the caller never sets one, the view
        // keeps whatever visibility the layout gives it.
        descriptionText.setVisibility(View.VISIBLE);
        return this;
    }

    public CreateNewUserDialog setYesButtonText(String text){
        yesButton.setText(text);
        return this;
    }

    public CreateNewUserDialog setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
        return this;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yesButton:
                // The listener is optional; without one the yes button still closes the dialog.
                if(clickListener!=null)
                    clickListener.okeyClicked();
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
        void okeyClicked();
    }
}
