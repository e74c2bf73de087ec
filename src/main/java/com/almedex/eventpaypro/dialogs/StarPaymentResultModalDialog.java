/*
 * Displays the outcome of a star payment in a dialog that back press and outside touches cannot
 * close. The text setters only store strings, which onCreate copies into the views, so they must
 * be called before the dialog is shown. setDialogType, by contrast, writes straight to views found
 * in onCreate, so it must be called after. The yes button reports to the caller and does not close
 * the dialog itself.
 */
package com.almedex.eventpaypro.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.almedex.eventpaypro.R;

public class StarPaymentResultModalDialog extends Dialog implements View.OnClickListener{

    public Context context;
    public Button yesButton;
    public TextView descriptionTextView;
    public TextView usedStarTitleTV;
    public TextView usedStarTextView;
    public TextView remainingStarTextView;
    public TextView userNameSurnameTextView;
    private ProgressBar progressBar;
    public TextView titleTextView;
    private ConstraintLayout backgroundLayout;
    ClickListener clickListener;

    /**
     * Held until onCreate runs. A value that was never set reaches setText as null, which leaves
     * that view empty.
     */
    String usedStarText;
    String remainingStarText;
    String userNameSurnameText;
    String titleText;


    public StarPaymentResultModalDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_star_payment_result);

        yesButton = findViewById(R.id.yesButton);
        descriptionTextView = findViewById(R.id.descriptionTextView);
        usedStarTitleTV = findViewById(R.id.usedStarTitleTV);
        usedStarTextView = findViewById(R.id.usedStarTextView);
        remainingStarTextView = findViewById(R.id.remainingStarTextView);
        progressBar = findViewById(R.id.progressBar);
        userNameSurnameTextView = findViewById(R.id.userNameSurnameTextView);
        titleTextView = findViewById(R.id.titleText);

        backgroundLayout = findViewById(R.id.dialogBackground);
        yesButton.setOnClickListener(this);


        // Because back press and outside touches are blocked, the yes button's listener is the
        // only path out that this dialog offers.
        setCancelable(false);

        usedStarTextView.setText(this.usedStarText);
        remainingStarTextView.setText(this.remainingStarText);
        userNameSurnameTextView.setText(this.userNameSurnameText);
        titleTextView.setText(this.titleText);

    }

    public StarPaymentResultModalDialog setUsedStarText(String text){
        this.usedStarText = text;
        return this;
    }

    public StarPaymentResultModalDialog setUserNameSurnameText(String text){
        this.userNameSurnameText = text;
        return this;
    }

    public StarPaymentResultModalDialog setRemainingStarText(String text){
        this.remainingStarText = text;
        return this;
    }

    public StarPaymentResultModalDialog setTitleText(String text){
        this.titleText = text;
        return this;
    }

    /**
     * Type 0 uses the emerald background and type 1 the lipstick background. Each sets its own
     * title, description and label, and any other value changes nothing. Since it writes
     * titleTextView directly, calling it after show() overrides the text given to setTitleText.
     */
    public StarPaymentResultModalDialog setDialogType(int type){
        if(type == 0){
            yesButton.setBackgroundResource(R.drawable.button_bg_white_bottom_rounded);
            backgroundLayout.setBackgroundResource(R.drawable.button_bg_emerald_rounded);
            titleTextView.setText("Yıldız Kullanımı Başarılı");
            descriptionTextView.setText("Seçilen miktarda yıldız kullanıcının hesabından düşülmüştür");
            usedStarTitleTV.setText("Kullanılan ");
        } else if(type == 1){
            yesButton.setBackgroundResource(R.drawable.button_bg_white_bottom_rounded);
            backgroundLayout.setBackgroundResource(R.drawable.button_bg_lipstick_two_rounded);
            titleTextView.setText("Yetersiz Yıldız");
            descriptionTextView.setText("Lütfen kullanıcıya bildirin veya daha düşük bir miktar ile tekrar deneyin");
            usedStarTitleTV.setText("İşlem Tutarı");
        }
        return this;
    }

    public StarPaymentResultModalDialog setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // The dialog stays open after the listener returns, because nothing in this branch
            // calls dismiss.
            case R.id.yesButton:
                if(clickListener != null) // prevents NullPointerException
                    clickListener.okeyClicked();
                break;

            default:
                break;
        }
    }

    public interface ClickListener {
        void okeyClicked();
    }
}
