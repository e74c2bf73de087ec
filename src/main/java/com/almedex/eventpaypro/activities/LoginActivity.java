/*
 * Signs a user in by phone number and password, through the client endpoint when the manager radio
 * button is checked or the merchant endpoint otherwise, and saves the returned session in the
 * UserDefault singleton. At start it first looks for a stored token and, if one exists, goes
 * straight to the home screen for the stored login type. Those values are the ones written by the
 * success handlers below, so one login feeds every later launch. A forgot-password link opens a
 * dialog whose confirmation calls the manager or merchant reset endpoint and shows the outcome in
 * a ModalDialog. A separate button opens the newer login flow.
 */
package com.almedex.eventpaypro.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.almedex.eventpaypro.IfButton;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.dialogs.ForgotPasswordDialog;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.model.ClientResponse;
import com.almedex.eventpaypro.model.ErrorResponse;
import com.almedex.eventpaypro.model.LoginRequest;
import com.almedex.eventpaypro.model.MerchantResponse;
import com.almedex.eventpaypro.network.NetworkCallback;
import com.almedex.eventpaypro.network.ServiceBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Classic login screen; all wiring happens in onCreate through anonymous listeners that read the
 * fields below only when clicked.
 */
public class LoginActivity extends AppCompatActivity {
    private static final String TAG = "test";
    /**
     * The phone code and phone number fields are joined with no separator to form the login name;
     * the forgot-password flow uses only the phone field.
     */
    TextInputEditText etAccountRegistrationActivityPhone, etAccountRegistrationActivityPhoneCode, etLoginActivityPassword;
    TextView forgotPasswordTextView;
    IfButton btnLoginActivityLogin;
    /**
     * The checked button decides the login endpoint and the role the forgot-password dialog starts
     * with. Only the manager button is tested, so any other state, including nothing checked,
     * counts as merchant.
     */
    RadioGroup myRadioGroup;
    /**
     * When checked at login time, the stored barcode type becomes "barcode_type_honeywell";
     * otherwise it becomes "barcode_type_camera".
     */
    CheckBox barcodeCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Opens the newer login flow on top of this screen; no flags are set, so back returns
        // here.
        IfButton loginV2Button = findViewById(R.id.v2LoginButton);
        loginV2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this,LoginV2MainPageActivity.class);
                startActivity(intent);
            }
        });
        // Camera permission is requested only if it is currently denied; the request is
        // asynchronous and does not hold up the rest of onCreate.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 1221);

        // An existing token counts as a saved session, and the stored login type picks the
        // destination. Any value other than "merchant_login" leads to the client home page. This
        // check needs a login type to be stored whenever a token is.
        if (UserDefault.getInstance().getToken() != null){
            if (UserDefault.getInstance().getLoginType().equals("merchant_login")){
                Intent intent = new Intent(LoginActivity.this, ProductActivity.class);
                // CLEAR_TASK together with NEW_TASK makes the destination the root of a fresh task.
                // This keeps the back button from returning to the login form.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }else{
                Intent intent = new Intent(LoginActivity.this, ClientHomepageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        // Nothing returns early after a redirect above, so view setup still runs; the cleared task
        // is what removes this screen.
        barcodeCheckBox = findViewById(R.id.checkBox2);
        etAccountRegistrationActivityPhoneCode = findViewById(R.id.etAccountRegistrationActivityPhoneCode);
        etAccountRegistrationActivityPhone = findViewById(R.id.etAccountRegistrationActivityPhone);
        etLoginActivityPassword = findViewById(R.id.etLoginActivityPassword);
        etLoginActivityPassword.setTransformationMethod(new PasswordTransformationMethod());
        btnLoginActivityLogin = findViewById(R.id.btnLoginActivityLogin);
        myRadioGroup = findViewById(R.id.myRadioGroup);
        forgotPasswordTextView = findViewById(R.id.forgotPasswordTextView);
        forgotPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone number is handed to the dialog, without the phone code that the
                // login call prepends.
                String phone = etAccountRegistrationActivityPhone.getText().toString();
                boolean isManager;
                if (myRadioGroup.getCheckedRadioButtonId() == R.id.managerRadioButton) {
                    isManager = true;
                }else{
                    isManager = false;
                }
                // The dialog receives the phone and role only as starting values; the reset
                // request below uses the phone and type passed back through okeyClicked, not these
                // locals.
                ForgotPasswordDialog forgotPasswordDialog = new ForgotPasswordDialog(LoginActivity.this, phone, isManager);
                forgotPasswordDialog.show();
                forgotPasswordDialog.focus();
                forgotPasswordDialog.setClickListener(new ForgotPasswordDialog.ClickListener() {
                    @Override
                    public void okeyClicked(String phone, boolean type) {
                        // The token is read at confirmation time, not when the dialog opened. With
                        // no stored session, string concatenation produces the header text "Bearer
                        // null".
                        final String token = UserDefault.getInstance().getToken();
                        // true selects the manager reset endpoint and false the merchant one. The
                        // manager radio button logs in through the client endpoint, yet its reset
                        // goes to managerForgot.
                        if(type) {
                            Call<ErrorResponse> call = ServiceBuilder.getEndpoints().managerForgot("Bearer " + token, phone);
                            call.enqueue(new Callback<ErrorResponse>() {
                                @Override
                                public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
                                    // isSuccessful holds only for HTTP status 200–299. Every other
                                    // status, including server-side errors, is reported as a wrong
                                    // phone number.
                                    if (response.isSuccessful()) {
                                        // The dialog is shown first and configured afterwards;
                                        // each setter returns the dialog, which lets the calls be
                                        // chained.
                                        ModalDialog modalDialog = new ModalDialog(LoginActivity.this);
                                        modalDialog.show();
                                        modalDialog.setModalType(ModalDialog.ModalType.POSITIVE)
                                                .setTitle("Başarılı")
                                                .setDescription("Yeni şifreniz SMS ile gönderilmiştir")
                                                .setYesButtonText("Tamam")
                                                .setClickListener(new ModalDialog.ClickListener() {
                                                    // Empty handler: pressing OK does nothing beyond
                                                    // what ModalDialog itself does.
                                                    @Override
                                                    public void okeyClicked() {

                                                    }
                                                });
                                    } else {

                                        ModalDialog modalDialog = new ModalDialog(LoginActivity.this);
                                        modalDialog.show();
                                        modalDialog.setModalType(ModalDialog.ModalType.ERROR)
                                                .setTitle("Hata")
                                                .setDescription("Telefon numarası hatalı")
                                                .setYesButtonText("Tamam")
                                                .setClickListener(new ModalDialog.ClickListener() {
                                                    @Override
                                                    public void okeyClicked() {

                                                    }
                                                });
                                    }
                                }

                                // Network failures, such as no connection or a timeout, show
                                // the connection error.
                                @Override
                                public void onFailure(Call<ErrorResponse> call, Throwable t) {
                                    // Unlike the dialogs in the response branches, this one gets
                                    // no click listener.
                                    ModalDialog modalDialog = new ModalDialog(LoginActivity.this);
                                    modalDialog.show();
                                    modalDialog.setModalType(ModalDialog.ModalType.ERROR).setTitle("Hata").setDescription("Sunucu ile bağlantı kurulamadı.Lütfen internet bağlantınızı kontrol ediniz").setYesButtonText("Tamam");
                                }
                            });
                        }else {
                            // Same handling as the manager branch, against the merchant reset
                            // endpoint, with identical success, error and failure dialogs.
                            Call<ErrorResponse> call = ServiceBuilder.getEndpoints().merchantForgot("Bearer " + token, phone);
                            call.enqueue(new Callback<ErrorResponse>() {
                                @Override
                                public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
                                    if (response.isSuccessful()) {
                                        ModalDialog modalDialog = new ModalDialog(LoginActivity.this);
                                        modalDialog.show();
                                        modalDialog.setModalType(ModalDialog.ModalType.POSITIVE)
                                                .setTitle("Başarılı")
                                                .setDescription("Yeni şifreniz SMS ile gönderilmiştir")
                                                .setYesButtonText("Tamam")
                                                .setClickListener(new ModalDialog.ClickListener() {
                                                    @Override
                                                    public void okeyClicked() {

                                                    }
                                                });
                                    } else {

                                        ModalDialog modalDialog = new ModalDialog(LoginActivity.this);
                                        modalDialog.show();
                                        modalDialog.setModalType(ModalDialog.ModalType.ERROR)
                                                .setTitle("Hata")
                                                .setDescription("Telefon numarası hatalı")
                                                .setYesButtonText("Tamam")
                                                .setClickListener(new ModalDialog.ClickListener() {
                                                    @Override
                                                    public void okeyClicked() {

                                                    }
                                                });
                                    }
                                }

                                @Override
                                public void onFailure(Call<ErrorResponse> call, Throwable t) {
                                    ModalDialog modalDialog = new ModalDialog(LoginActivity.this);
                                    modalDialog.show();
                                    modalDialog.setModalType(ModalDialog.ModalType.ERROR).setTitle("Hata").setDescription("Sunucu ile bağlantı kurulamadı.Lütfen internet bağlantınızı kontrol ediniz").setYesButtonText("Tamam");
                                }
                            });
                        }
                    }
                });
            }
        });
        // The button starts ready and pink. A click switches it to PROGRESS until a callback sets
        // it back.
        btnLoginActivityLogin.setButtonState(IfButton.ButtonState.VALID);
        btnLoginActivityLogin.setColor(getResources().getColor(R.color.pink_color));
        btnLoginActivityLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Progress is shown at once; every callback path below restores VALID so the user
                // can retry.
                btnLoginActivityLogin.setButtonState(IfButton.ButtonState.PROGRESS);

                // For example, code "90" and phone "5550000000" become the login name
                // "905550000000"; nothing is trimmed or validated here.
                String phoneCode = etAccountRegistrationActivityPhoneCode.getText().toString();
                String phone = etAccountRegistrationActivityPhone.getText().toString();
                String password = etLoginActivityPassword.getText().toString();

                if (myRadioGroup.getCheckedRadioButtonId() == R.id.managerRadioButton) {

                    // The manager choice uses the client login endpoint and stores the session as
                    // "client_login".
                    ServiceBuilder.getEndpoints().clientLogin(new LoginRequest(phoneCode + phone, password))
                            .enqueue(new NetworkCallback<ClientResponse>() {
                                @Override
                                public void onSuccess(ClientResponse response) {
                                    // Login type and token are saved first; together they drive
                                    // the redirect at the top of onCreate on the next launch.
                                    UserDefault.getInstance().setLoginType("client_login");
                                    UserDefault.getInstance().setToken(response.token);
                                    // The nested client object's active branch id becomes the
                                    // session's branch.
                                    UserDefault.getInstance().setBranchId(response.user.client.activeBranchId);
                                    UserDefault.getInstance().setClientId(response.user.clientId);
                                    UserDefault.getInstance().setItem("clientName", response.user.name);
                                    // The reader type is taken from the checkbox when the response
                                    // arrives, not at the moment of the click.
                                    UserDefault.getInstance().setBarcodeType(barcodeCheckBox.isChecked() ? "barcode_type_honeywell" : "barcode_type_camera");
                                    btnLoginActivityLogin.setButtonState(IfButton.ButtonState.VALID);
                                    // Opens the client home page as the root of a fresh task.
                                    Intent intent = new Intent(LoginActivity.this, ClientHomepageActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);

                                }

                                @Override
                                public void onError(ClientResponse response) {
                                    // Every onError outcome shows the same wrong-credentials
                                    // message, whatever the server returned.
                                    ModalDialog modalDialog = new ModalDialog(LoginActivity.this);
                                    modalDialog.show();
                                    modalDialog.setTitle("Hata").setDescription("Kullanıcı adı ya da şifreniz hatalı").setYesButtonText("Tamam").setModalType(ModalDialog.ModalType.ERROR);
                                    btnLoginActivityLogin.setButtonState(IfButton.ButtonState.VALID);
                                }
                            });
                } else {

                    // A non-manager selection logs in as a merchant and stores "merchant_login".
                    ServiceBuilder.getEndpoints().merchantLogin(new LoginRequest(phoneCode + phone, password))
                            .enqueue(new NetworkCallback<MerchantResponse>() {
                                @Override
                                public void onSuccess(MerchantResponse response) {
                                    UserDefault.getInstance().setLoginType("merchant_login");
                                    UserDefault.getInstance().setToken(response.token);
                                    // The merchant's name and the signed-in user's own name are
                                    // kept under separate keys.
                                    UserDefault.getInstance().setItem("merchantName", response.user.merchant.name);
                                    UserDefault.getInstance().setItem("merchantNameSurname", response.user.name);
                                    // The whole response object is also saved for later screens.
                                    UserDefault.getInstance().setMerchantData(response);
                                    UserDefault.getInstance().setBarcodeType(barcodeCheckBox.isChecked() ? "barcode_type_honeywell" : "barcode_type_camera");

                                    // The report URL is stored only for managers; non-managers get
                                    // an empty one, so an earlier session's report is not shown.
                                    UserDefault.getInstance().setItem("reportUrl", response.user.manager ? response.user.reportsUrl : "");
                                    btnLoginActivityLogin.setButtonState(IfButton.ButtonState.VALID);
                                    Intent intent;
                                    // Merchant sessions land on ProductActivity, the same screen
                                    // the redirect at the top uses for "merchant_login".
                                    intent = new Intent(LoginActivity.this, ProductActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);

                                }

                                @Override
                                public void onError(MerchantResponse response) {
                                    // The error path mirrors the client branch: it shows the
                                    // message, then sets the button back to VALID.
                                    ModalDialog modalDialog = new ModalDialog(LoginActivity.this);
                                    modalDialog.show();
                                    modalDialog.setTitle("Hata").setDescription("Kullanıcı adı ya da şifreniz hatalı").setYesButtonText("Tamam").setModalType(ModalDialog.ModalType.ERROR);
                                    btnLoginActivityLogin.setButtonState(IfButton.ButtonState.VALID);
                                }
                            });
                }

            }
        });
    }
}
