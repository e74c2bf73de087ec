/*
 * Sends the code typed on screen to the verify endpoint, together with the user id from the intent
 * and the stored token. Success sets result code 200 and closes the screen. An error shows a
 * dialog and keeps the screen open so the code can be typed again.
 */
package com.almedex.eventpaypro.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.model.ErrorResponse;
import com.almedex.eventpaypro.network.NetworkCallback;
import com.almedex.eventpaypro.network.ServiceBuilder;

/**
 * Checks the SMS code sent to the user given by the "userId" extra. A correct code finishes with
 * result code 200, on which UserOperationsActivity offers to remove the card.
 */
public class SmsConfirmationActivity extends AppCompatActivity {

    TextInputEditText codeEditText;
    Button confirmButton;

    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_confirmation);

        // Read once at start; an intent without extras makes getExtras() return null, and this
        // line then throws.
        userId = getIntent().getExtras().getString("userId");

        codeEditText = findViewById(R.id.codeEditText);
        confirmButton = findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = codeEditText.getText().toString();

                String token = UserDefault.getInstance().getToken();
                ServiceBuilder.getEndpoints().verifyCode("Bearer " + token, userId, code).enqueue(new NetworkCallback<ErrorResponse>() {
                    @Override
                    public void onSuccess(ErrorResponse response) {
                        // 200 is this screen's own result code rather than RESULT_OK (-1), so a
                        // caller must compare against 200.
                        setResult(200);
                        finish();
                    }

                    @Override
                    public void onError(ErrorResponse response) {
                        // No result is set on failure, so leaving with Back gives the caller
                        // RESULT_CANCELED.
                        ModalDialog modalDialog = new ModalDialog(SmsConfirmationActivity.this);
                        modalDialog.show();
                        modalDialog.setDescription("Doğrulama kodu hatalı")
                                .setTitle("Hata")
                                .setModalType(ModalDialog.ModalType.ERROR);
                    }
                });
            }
        });
    }
}
