/*
 * Collects a new user's name, phone code, phone and email, prefilled from any matching intent
 * extras, and sends them to the create-user endpoint with the stored bearer token. Input is
 * checked in the click handler before any network call, and failures are shown in an error modal.
 * While the request runs the button is in its progress state, and either callback sets it back to
 * valid. On success the global UserDefault.OpenTicketSell flag decides whether the new user id
 * goes to the ticket-sale screen or the user-operations screen.
 */
package com.almedex.eventpaypro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.almedex.eventpaypro.IfButton;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.activities.ticketsell.TicketSellActivity;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.model.CreateUserRequest;
import com.almedex.eventpaypro.model.UserSearchResponse;
import com.almedex.eventpaypro.network.NetworkCallback;
import com.almedex.eventpaypro.network.ServiceBuilder;

public class CreateUserActivity extends AppCompatActivity {

    /**
     * The form fields are read only when the create button is tapped, so edits made after
     * prefilling are what gets sent.
     */
    TextInputEditText nameSurnameEditText, phoneCodeEditText, phoneEditText, emailEditText;
    IfButton createUserButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_user);
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing homepage instance and closes every
        // activity above it, so this screen and any earlier steps are removed from the back stack.
        findViewById(R.id.homeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreateUserActivity.this, ClientHomepageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        nameSurnameEditText = findViewById(R.id.nameSurnameEditText);
        phoneCodeEditText = findViewById(R.id.phoneCodeEditText);
        phoneEditText = findViewById(R.id.phoneEditText);
        emailEditText = findViewById(R.id.emailEditText);

        createUserButton = findViewById(R.id.matchCardButton);

        // Every prefill extra is optional. getString with a default returns an empty string when
        // the key maps to null, so a field is left blank rather than showing "null".
        if (getIntent().hasExtra("code")) {
            String code = getIntent().getExtras().getString("code", "");
            phoneCodeEditText.setText(code);
        }
        if (getIntent().hasExtra("phone")) {
            String phone = getIntent().getExtras().getString("phone", "");
            phoneEditText.setText(phone);
        }
        if (getIntent().hasExtra("email")) {
            String email = getIntent().getExtras().getString("email", "");
            emailEditText.setText(email);
        }
        if (getIntent().hasExtra("name")) {
            String name = getIntent().getExtras().getString("name", "");
            nameSurnameEditText.setText(name);
        }

        createUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = phoneCodeEditText.getText().toString();
                String phone = phoneEditText.getText().toString();

                // The code and number are joined as typed, for example "+1" and "5550001111" give
                // "+15550001111". The plus signs are stripped further down.
                String entirePhoneNum = code + phone;
                // Only the local number is length-checked, not the code, so "55500011112" (11
                // characters) is rejected before anything else is read or sent.
                if (phone.length() > 10) {
                    ModalDialog errorDialog = new ModalDialog(CreateUserActivity.this);
                    errorDialog.show();
                    errorDialog.setTitle("Hata").setDescription("Telefon 10 haneden uzun olamaz").setModalType(ModalDialog.ModalType.ERROR);
                    return;
                }
                String finalPhoneNum;
                // An empty phone is mapped to null, but the required-fields check below also
                // rejects an empty phone, so that null never reaches a request from this handler.
                if (phone.equals("")) {
                    finalPhoneNum = null;
                } else {
                    // replace removes every "+", so "+15550001111" is sent as "15550001111".
                    finalPhoneNum = entirePhoneNum.replace("+", "");
                }
                String email = emailEditText.getText().toString();
                String name = nameSurnameEditText.getText().toString();

                // Name, code and phone are required. Email is optional and is sent as an empty
                // string when left blank.
                if (!(code.equals("")) && !(phone.equals("")) && !(name.equals(""))) {
                    // The progress state stays until one of the two callbacks sets the button back
                    // to valid.
                    createUserButton.setButtonState(IfButton.ButtonState.PROGRESS);

                    CreateUserRequest request = new CreateUserRequest(name, email, finalPhoneNum);

                    String token = UserDefault.getInstance().getToken();
                    ServiceBuilder.getEndpoints()
                            .createUser("Bearer " + token, request)
                            .enqueue(new NetworkCallback<UserSearchResponse>() {
                                @Override
                                public void onSuccess(UserSearchResponse data) {
                                    createUserButton.setButtonState(IfButton.ButtonState.VALID);

                                    // The two destinations read the id differently: the
                                    // ticket-sale screen gets "userId" with the value as its own
                                    // type, and user operations gets "user_id" as a string.
                                    if (UserDefault.OpenTicketSell) {

                                        Intent intent = new Intent(CreateUserActivity.this, TicketSellActivity.class);
                                        intent.putExtra("userId", data.user.userId);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(CreateUserActivity.this, UserOperationsActivity.class);
                                        intent.putExtra("user_id", data.user.userId + "");
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onError(UserSearchResponse data) {
                                    // The button is reset before the dialog is shown so the user
                                    // can correct the email or phone and submit again.
                                    createUserButton.setButtonState(IfButton.ButtonState.VALID);

                                    ModalDialog errorDialog = new ModalDialog(CreateUserActivity.this);
                                    errorDialog.show();
                                    errorDialog.setTitle("Hata").setDescription("Kullanıcı oluşturulurken bir hata gerçekleşti.E-posta ya da telefon kullanımda.").setModalType(ModalDialog.ModalType.ERROR);

                                }
                            });
                } else {
                    ModalDialog errorDialog = new ModalDialog(CreateUserActivity.this);
                    errorDialog.show();
                    errorDialog.setTitle("Hata").setDescription("Lütfen tüm alanları eksiksiz doldurunuz").setModalType(ModalDialog.ModalType.ERROR);
                }
            }
        });

    }
}
