/*
 * Sends a refund of the typed amount to the user whose id arrives in the intent. A click checks
 * the field, builds a RefundRequest with the signed-in branch id, and calls the refund endpoint
 * with the stored token. On success, a dialog closes the screen when OK is pressed. On error, a
 * dialog leaves the screen open for another try.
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
import com.almedex.eventpaypro.model.RefundRequest;
import com.almedex.eventpaypro.network.NetworkCallback;
import com.almedex.eventpaypro.network.ServiceBuilder;

/**
 * Refunds the typed amount to the user given by the "userId" extra, from the signed-in branch.
 */
public class RefundActivity extends AppCompatActivity {

    TextInputEditText amountEditText;
    Button refundButton;

    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);

        // Needs an intent with extras; getExtras() on an intent started without any returns null,
        // and this line then throws.
        userId = getIntent().getExtras().getString("userId");

        amountEditText = findViewById(R.id.amountEditText);
        refundButton = findViewById(R.id.refundButton);
        refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String amount = amountEditText.getText().toString();
                // An empty field stops here with an error dialog, so parseInt below never receives
                // empty text.
                if (amount.equals("")) {
                    ModalDialog errorDialog = new ModalDialog(RefundActivity.this);
                    errorDialog.show();
                    errorDialog.setTitle("Hata").setDescription("Lütfen iade tutarını giriniz").setModalType(ModalDialog.ModalType.ERROR);
                    return;
                }

                String token = UserDefault.getInstance().getToken();
                // The field takes digits only, as RefundRequest holds an int amount.
                RefundRequest request = new RefundRequest(Integer.parseInt(amount), UserDefault.getInstance().getBranchId());
                // The stored token goes out with a "Bearer " prefix; the user id and request body
                // say whom to refund and how much.
                ServiceBuilder.getEndpoints().refund("Bearer " + token, userId, request).enqueue(new NetworkCallback<ErrorResponse>() {
                    @Override
                    public void onSuccess(ErrorResponse response) {
                        ModalDialog modalDialog = new ModalDialog(RefundActivity.this);
                        modalDialog.show();
                        // The message repeats the text the user typed, not a figure from the
                        // server response.
                        modalDialog.setDescription(amount + " TL kullanıcıya iade edildi")
                                .setTitle("Başarılı")
                                .setModalType(ModalDialog.ModalType.POSITIVE)
                                .setClickListener(new ModalDialog.ClickListener() {
                                    @Override
                                    public void okeyClicked() {
                                        // Closing only on OK keeps the screen up until the
                                        // confirmation has been read.
                                        finish();
                                    }
                                });
                    }

                    @Override
                    public void onError(ErrorResponse response) {
                        // The activity stays open with the typed amount, so the refund can be
                        // tried again.
                        ModalDialog modalDialog = new ModalDialog(RefundActivity.this);
                        modalDialog.show();
                        modalDialog.setDescription("İade yapılırken bir hata oluştu")
                                .setTitle("Hata")
                                .setModalType(ModalDialog.ModalType.ERROR);
                    }
                });
            }
        });
    }
}
