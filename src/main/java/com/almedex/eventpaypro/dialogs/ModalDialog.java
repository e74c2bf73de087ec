/*
 * Shows a title-less message dialog with a title, a description, a yes button and a close icon.
 * setModalType recolors it into an error, normal or positive style. Callers chain the setters
 * after show(), because every setter writes to views that onCreate assigns on the first show().
 * The dialog cannot be cancelled, so it closes only through its own buttons: yes first calls the
 * optional listener, while close just dismisses.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.almedex.eventpaypro.R;

public class ModalDialog extends Dialog implements View.OnClickListener{
    public Context context;
    public Dialog d;
    public Button yesButton;
    public TextView titleText;
    public TextView descriptionText;
    ClickListener clickListener;
    ImageButton closeButton;
    private ConstraintLayout backgroundLayout;

    public ModalDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_modal);
        yesButton = findViewById(R.id.yesButton);
        closeButton  = findViewById(R.id.closeButton);
        titleText  = findViewById(R.id.titleText);
        descriptionText  = findViewById(R.id.descriptionText);
        backgroundLayout  = findViewById(R.id.dialogBackground);
        yesButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Turns off dismissal by the back key and by touches outside, leaving the two buttons as
        // the only ways out.
        setCancelable(false);
    }

    public ModalDialog setTitle(String title){
        titleText.setText(title);
        return this;
    }

    public ModalDialog setDescription(String description){
        descriptionText.setText(description);
        return this;
    }

    public ModalDialog setYesButtonText(String text){
        yesButton.setText(text);
        return this;
    }

    public ModalDialog setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Each style sets the close icon, the text colors of the button, title and description, and
     * the background color together, so switching style on a shown dialog replaces all of them. A
     * value matching no branch, such as null, leaves the current look unchanged.
     */
    public ModalDialog setModalType(ModalType modalType){
        if(modalType == ModalType.ERROR){
            closeButton.setImageResource(R.drawable.red_x);
            yesButton.setTextColor(context.getResources().getColor(R.color.sunflower_yellow));
            titleText.setTextColor(context.getResources().getColor(R.color.white));
            descriptionText.setTextColor(context.getResources().getColor(R.color.white));
            backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.lipstick));
        }
        else if(modalType == ModalType.NORMAL){
            closeButton.setImageResource(R.drawable.black_x);
            yesButton.setTextColor(context.getResources().getColor(R.color.black));
            titleText.setTextColor(context.getResources().getColor(R.color.black));
            descriptionText.setTextColor(context.getResources().getColor(R.color.black));
            backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.white));

        }
        else if(modalType == ModalType.POSITIVE){
            closeButton.setImageResource(R.drawable.green_x);
            // INVISIBLE, unlike GONE, hides the close icon but keeps its space in the layout.
            // Since the dialog cannot be cancelled, yes becomes the only way to close it. A later
            // ERROR or NORMAL call does not make the icon visible again.
            closeButton.setVisibility(View.INVISIBLE);
            yesButton.setTextColor(context.getResources().getColor(R.color.sunflower_yellow));
            titleText.setTextColor(context.getResources().getColor(R.color.white));
            descriptionText.setTextColor(context.getResources().getColor(R.color.white));
            backgroundLayout.setBackgroundColor(context.getResources().getColor(R.color.algae_green));
        }

        return this;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yesButton:
                // The listener runs before dismiss, and a missing listener still lets yes close
                // the dialog.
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
    public enum ModalType { ERROR,NORMAL,POSITIVE }
}
