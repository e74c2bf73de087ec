/*
 * Signs a user in for a role chosen before this screen opens. The "loginType" intent extra selects
 * the client endpoint (MANAGER, also the default) or the merchant endpoint, and "loginTypeName" is
 * shown as the heading. A stored token skips the form and routes to the client home page. For
 * merchant sessions it instead opens a star-mode or regular merchant screen, chosen by a saved
 * flag. A successful login writes the token, login type and role data into the UserDefault
 * singleton, including six payment flags for merchants; the routing step then reads the star flag
 * back. The forgot-password link calls the reset endpoint for the same role.
 */
package com.almedex.eventpaypro.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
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
 * Role-specific login screen; all setup happens in onCreate, and the intent extra fixes the role
 * for the life of the screen.
 */
public class LoginV2Activity extends AppCompatActivity {

    TextInputEditText etAccountRegistrationActivityPhone, etAccountRegistrationActivityPhoneCode, etLoginActivityPassword;
    TextView forgotPasswordTextView;
    IfButton btnLoginActivityLogin;
    /**
     * Values of the "loginType" extra. Only MANAGER is ever compared, so any other number, not
     * just MERCHANT, is treated as merchant.
     */
    public static final int MANAGER = 0;
    public static final int MERCHANT = 1;
    /**
     * Overwritten from the intent in onCreate; the initial value matters only before that point.
     */
    int loginType = MANAGER;
    /**
     * The heading text; getStringExtra returns null when the extra is absent.
     */
    String loginTypeName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginv2);
        // A missing extra falls back to MANAGER, so starting this screen with no extras shows the
        // client login.
        loginType = getIntent().getIntExtra("loginType", MANAGER);
        loginTypeName = getIntent().getStringExtra("loginTypeName");
        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back simply closes this screen and returns to whatever launched it.
                LoginV2Activity.this.finish();
            }
        });
        TextView loginTypeTextView = findViewById(R.id.loginTypeTextView);
        loginTypeTextView.setText(loginTypeName);
        ImageView imageView = findViewById(R.id.imageView);
        // Picks the illustration: the manager image for MANAGER, the food image for every other
        // value.
        if(loginType == MANAGER){
            imageView.setImageResource(R.drawable.ic_manager_login);
        }else{
            imageView.setImageResource(R.drawable.ic_food_login);
        }
        // Camera access is requested only if it is currently denied; the answer arrives later and
        // does not hold up setup.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 1221);

        // Stored session check, run on every creation. Any login type other than "merchant_login"
        // goes to the client home page. A login type must be stored whenever a token is.
        if (UserDefault.getInstance().getToken() != null){
            if (UserDefault.getInstance().getLoginType().equals("merchant_login")){

                // The star flag saved at the last merchant login chooses the screen. The classic
                // login form does not write this flag, so after such a login the choice rests on
                // an earlier stored value or on getItemBool's default.
                if (UserDefault.getInstance().getItemBool("star_payment_status")){
                    Intent intent = new Intent(LoginV2Activity.this, StarModeMerchantActivity.class);
                    // CLEAR_TASK together with NEW_TASK makes the destination the task root, so
                    // back does not return to this form.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(LoginV2Activity.this, MerchantActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

            }else{
                Intent intent = new Intent(LoginV2Activity.this, ClientHomepageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        // Nothing returns after a redirect, so view setup still runs; the cleared task then drops
        // this screen.
        etAccountRegistrationActivityPhoneCode = findViewById(R.id.etAccountRegistrationActivityPhoneCode);
        etAccountRegistrationActivityPhone = findViewById(R.id.etAccountRegistrationActivityPhone);
        etLoginActivityPassword = findViewById(R.id.etLoginActivityPassword);
        etLoginActivityPassword.setTransformationMethod(new PasswordTransformationMethod());
        btnLoginActivityLogin = findViewById(R.id.btnLoginActivityLogin);
        forgotPasswordTextView = findViewById(R.id.forgotPasswordTextView);
        forgotPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone part goes to the dialog, without the phone code the login call
                // prepends.
                String phone = etAccountRegistrationActivityPhone.getText().toString();
                boolean isManager;
                // The role comes from the intent extra rather than from a radio button.
                if (loginType == MANAGER) {
                    isManager = true;
                }else{
                    isManager = false;
                }
                // phone and isManager are only starting values; the request uses what the dialog
                // passes back through okeyClicked.
                ForgotPasswordDialog forgotPasswordDialog = new ForgotPasswordDialog(LoginV2Activity.this, phone, isManager);
                forgotPasswordDialog.show();
                forgotPasswordDialog.focus();
                forgotPasswordDialog.setClickListener(new ForgotPasswordDialog.ClickListener() {
                    @Override
                    public void okeyClicked(String phone, boolean type) {
                        // The token is read on confirmation. With no stored session, concatenation
                        // yields the header "Bearer null".
                        final String token = UserDefault.getInstance().getToken();
                        // true goes to managerForgot and false to merchantForgot. The MANAGER role
                        // logs in through the client endpoint but resets through the manager one.
                        if(type) {
                            Call<ErrorResponse> call = ServiceBuilder.getEndpoints().managerForgot("Bearer " + token, phone);
                            call.enqueue(new Callback<ErrorResponse>() {
                                @Override
                                public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
                                    // Success means HTTP 200–299; every other status is reported
                                    // as a wrong phone number, server-side errors included.
                                    if (response.isSuccessful()) {
                                        ModalDialog modalDialog = new ModalDialog(LoginV2Activity.this);
                                        modalDialog.show();
                                        modalDialog.setModalType(ModalDialog.ModalType.POSITIVE)
                                                .setTitle("Başarılı")
                                                .setDescription("Yeni şifreniz SMS ile gönderilmiştir")
                                                .setYesButtonText("Tamam")
                                                .setClickListener(new ModalDialog.ClickListener() {
                                                    // Empty handler: OK does nothing more than
                                                    // ModalDialog already does.
                                                    @Override
                                                    public void okeyClicked() {

                                                    }
                                                });
                                    } else {

                                        ModalDialog modalDialog = new ModalDialog(LoginV2Activity.this);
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
                                    // This failure dialog gets no click listener, unlike the
                                    // response dialogs.
                                    ModalDialog modalDialog = new ModalDialog(LoginV2Activity.this);
                                    modalDialog.show();
                                    modalDialog.setModalType(ModalDialog.ModalType.ERROR).setTitle("Hata").setDescription("Sunucu ile bağlantı kurulamadı.Lütfen internet bağlantınızı kontrol ediniz").setYesButtonText("Tamam");
                                }
                            });
                        }else {
                            // The merchant reset follows the same success, error and failure
                            // handling as the manager branch.
                            Call<ErrorResponse> call = ServiceBuilder.getEndpoints().merchantForgot("Bearer " + token, phone);
                            call.enqueue(new Callback<ErrorResponse>() {
                                @Override
                                public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
                                    if (response.isSuccessful()) {
                                        ModalDialog modalDialog = new ModalDialog(LoginV2Activity.this);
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

                                        ModalDialog modalDialog = new ModalDialog(LoginV2Activity.this);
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
                                    ModalDialog modalDialog = new ModalDialog(LoginV2Activity.this);
                                    modalDialog.show();
                                    modalDialog.setModalType(ModalDialog.ModalType.ERROR).setTitle("Hata").setDescription("Sunucu ile bağlantı kurulamadı.Lütfen internet bağlantınızı kontrol ediniz").setYesButtonText("Tamam");
                                }
                            });
                        }
                    }
                });
            }
        });
        // The button starts ready and pink. The click sets PROGRESS, and each callback path resets
        // it.
        btnLoginActivityLogin.setButtonState(IfButton.ButtonState.VALID);
        btnLoginActivityLogin.setColor(getResources().getColor(R.color.pink_color));
        btnLoginActivityLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Progress shows at once; both onSuccess and onError later restore VALID.
                btnLoginActivityLogin.setButtonState(IfButton.ButtonState.PROGRESS);

                // Phone code and number are joined directly, for example "90" + "5550000000" gives
                // "905550000000"; nothing is trimmed or checked.
                String phoneCode = etAccountRegistrationActivityPhoneCode.getText().toString();
                String phone = etAccountRegistrationActivityPhone.getText().toString();
                String password = etLoginActivityPassword.getText().toString();

                // MANAGER uses the client login; every other loginType value uses the merchant
                // login.
                if (loginType == MANAGER) {

                    ServiceBuilder.getEndpoints().clientLogin(new LoginRequest(phoneCode + phone, password))
                            .enqueue(new NetworkCallback<ClientResponse>() {
                                @Override
                                public void onSuccess(ClientResponse response) {
                                    // The login type and token written here feed the redirect at
                                    // the top of onCreate on the next launch.
                                    UserDefault.getInstance().setLoginType("client_login");
                                    UserDefault.getInstance().setToken(response.token);
                                    // The client's active branch id becomes the session's branch.
                                    UserDefault.getInstance().setBranchId(response.user.client.activeBranchId);
                                    UserDefault.getInstance().setClientId(response.user.clientId);
                                    UserDefault.getInstance().setItem("clientName", response.user.name);
                                    // Appending "" stores the field's string form under this key,
                                    // so readers get text rather than the original type.
                                    UserDefault.getInstance().setItem("BANKO_USER_TYPE",response.user.bankoUser+"");
                                    // This login has no reader box, so an earlier classic login's
                                    // reader choice does not carry over.
                                    UserDefault.getInstance().setBarcodeType("barcode_type_camera");
                                    btnLoginActivityLogin.setButtonState(IfButton.ButtonState.VALID);
                                    // Opens the client home page as the root of a fresh task.
                                    Intent intent = new Intent(LoginV2Activity.this, ClientHomepageActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);

                                }

                                @Override
                                public void onError(ClientResponse response) {
                                    // Every onError outcome shows the same wrong-credentials
                                    // message, then the button returns to VALID for a retry.
                                    ModalDialog modalDialog = new ModalDialog(LoginV2Activity.this);
                                    modalDialog.show();
                                    modalDialog.setTitle("Hata").setDescription("Kullanıcı adı ya da şifreniz hatalı").setYesButtonText("Tamam").setModalType(ModalDialog.ModalType.ERROR);
                                    btnLoginActivityLogin.setButtonState(IfButton.ButtonState.VALID);
                                }
                            });
                } else {

                    ServiceBuilder.getEndpoints().merchantLogin(new LoginRequest(phoneCode + phone, password))
                            .enqueue(new NetworkCallback<MerchantResponse>() {
                                @Override
                                public void onSuccess(MerchantResponse response) {
                                    // "merchant_login" makes later launches take the merchant
                                    // routing at the top of onCreate.
                                    UserDefault.getInstance().setLoginType("merchant_login");
                                    UserDefault.getInstance().setToken(response.token);
                                    // The merchant's name and the user's own name go to separate
                                    // keys.
                                    UserDefault.getInstance().setItem("merchantName", response.user.merchant.name);
                                    UserDefault.getInstance().setItem("merchantNameSurname", response.user.name);
                                    // Each flag is true only when the branch client's field equals
                                    // exactly 1: 1 gives true, while 0, 2 or any other value gives
                                    // false.
                                    UserDefault.getInstance().setItem("cash_payment_status",response.branch.client.cash_payment_status==1);
                                    UserDefault.getInstance().setItem("pos_payment_status",response.branch.client.pos_payment_status==1);
                                    UserDefault.getInstance().setItem("online_payment_status",response.branch.client.online_payment_status==1);
                                    UserDefault.getInstance().setItem("balance_payment_status",response.branch.client.balance_payment_status==1);
                                    UserDefault.getInstance().setItem("star_payment_status",response.branch.client.star_payment_status==1);
                                    UserDefault.getInstance().setItem("pos_mode_status",response.branch.client.pos_mode_status==1);
                                    // The full response is also kept for later screens.
                                    UserDefault.getInstance().setMerchantData(response);

                                    // Only managers get a report URL saved; other users get an
                                    // empty one, so a previous session's value is cleared.
                                    UserDefault.getInstance().setItem("reportUrl", response.user.manager ? response.user.reportsUrl : "");
                                    // Reads back the flag written a few lines above, so those
                                    // setItem calls must stay before this check; the same flag
                                    // drives the redirect on later launches.
                                    if (UserDefault.getInstance().getItemBool("star_payment_status")){
                                        Intent intent = new Intent(LoginV2Activity.this, StarModeMerchantActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }else{
                                        // Without star mode the merchant lands on
                                        // MerchantActivity, not on the ProductActivity the classic
                                        // form uses.
                                        Intent intent = new Intent(LoginV2Activity.this, MerchantActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                    // The button is reset after startActivity has been called. The
                                    // new screen opens regardless.
                                    btnLoginActivityLogin.setButtonState(IfButton.ButtonState.VALID);


                                }

                                @Override
                                public void onError(MerchantResponse response) {
                                    // The error path mirrors the client branch: it shows the
                                    // message, then sets the button back to VALID.
                                    ModalDialog modalDialog = new ModalDialog(LoginV2Activity.this);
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
