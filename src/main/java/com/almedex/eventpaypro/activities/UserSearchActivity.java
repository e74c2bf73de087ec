/*
 * Finds a customer account on the server and opens the right next screen for it. The account is
 * looked up in one of three ways: by the typed phone number and email, by a scanned QR code, or by
 * a scanned code that getBiletinoDetails first turns into a name, email and msisdn. Every lookup
 * calls searchUser with the bearer token from UserDefault. A hit opens UserOperationsActivity, or
 * a ticket-sale confirmation when UserDefault.OpenTicketSell is set. A miss offers to create the
 * account. searchButton acts as the busy indicator, set to PROGRESS before a request and back to
 * VALID when its callback runs.
 */
package com.almedex.eventpaypro.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.almedex.eventpaypro.IfButton;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.activities.ticketsell.TicketSellActivity;
import com.almedex.eventpaypro.dialogs.CreateNewUserDialog;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.model.BiletinoModel;
import com.almedex.eventpaypro.model.CreateUserRequest;
import com.almedex.eventpaypro.model.UserSearchResponse;
import com.almedex.eventpaypro.network.NetworkCallback;
import com.almedex.eventpaypro.network.ServiceBuilder;

public class UserSearchActivity extends AppCompatActivity {

    /**
     * Input fields read only when the search button is clicked; the phone code is kept apart from
     * the local number so it can be joined for the search and also passed on separately for
     * prefilling.
     */
    TextInputEditText phoneCodeEditText, phoneEditText, emailEditText;
    IfButton searchButton;
    Button searchQrCode;
    /**
     * Both scan buttons start ScanActivity with the same "QRCODE_SCAN" extra, so this request code
     * and the literal 300 are the only way onActivityResult can tell the two scan purposes apart.
     */
    final int BILETINO_BARCODE_READ = 422;
    Button biletinoBarCode;
    /**
     * Created anew on each showProgressDialogWithTitle call and dismissed in the createUser
     * callbacks; it stays null until the first account creation is confirmed.
     */
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_search);

        findViewById(R.id.homeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserSearchActivity.this , ClientHomepageActivity.class);
                // With CLEAR_TOP, an existing ClientHomepageActivity in the back stack is reused
                // and every activity above it, this one included, is finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        phoneCodeEditText = findViewById(R.id.phoneCodeEditText);
        phoneEditText = findViewById(R.id.phoneEditText);
        emailEditText = findViewById(R.id.emailEditText);

        searchButton = findViewById(R.id.matchCardButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String phoneCode = phoneCodeEditText.getText().toString();
                String phone = phoneEditText.getText().toString();
                String combinedPhoneNumber = phoneCode + phone;
                // An empty local number yields null, even when a code was typed, so the phone is
                // left out of the search; otherwise the "+" is stripped, e.g. code "+90" and phone
                // "5001112233" give "905001112233".
                String filteredPhoneNumber = phone.equals("") ? null : combinedPhoneNumber.replace("+","");
                String email = emailEditText.getText().toString();
                // An empty email also becomes null, so a search can run on phone only, email only,
                // or with both null.
                String filteredEmail = email.equals("") ? null : email;

                // Passes the filtered values for the query and the raw number and code so a failed
                // search can prefill the create-user screen with what was typed.
                search(filteredPhoneNumber, filteredEmail, phone,phoneCode);
            }
        });

        searchQrCode = findViewById(R.id.searchQrCode);
        searchQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserSearchActivity.this, ScanActivity.class);
                intent.putExtra("scanType","QRCODE_SCAN");
                // The result comes back under request code 300, which onActivityResult treats as a
                // lookup by the scanned code itself.
                startActivityForResult(intent ,300 );
            }
        });

        biletinoBarCode = findViewById(R.id.biletinoBarCode);
        biletinoBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserSearchActivity.this, ScanActivity.class);
                intent.putExtra("scanType","QRCODE_SCAN");
                startActivityForResult(intent ,BILETINO_BARCODE_READ );
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only when the scanner handed back an Intent; the scanned text is read from its
        // "barcode" extra.
        if(requestCode==BILETINO_BARCODE_READ && data != null) {
            Bundle b = data.getExtras();
            String qr = b.getString("barcode");
            // Resolves the scanned code into contact details, then hands name, email and msisdn to
            // searchAndCreateUser, which may create the account without further typing.
            ServiceBuilder.getEndpoints().getBiletinoDetails(qr).enqueue(new NetworkCallback<BiletinoModel>() {
                @Override
                public void onSuccess(BiletinoModel data) {
                    System.out.println("Test:" + data.email + " " + data.name);
                    searchAndCreateUser(data.name,data.email,data.msisdn);
                }

                @Override
                public void onError(BiletinoModel data) {
                    ModalDialog errorDialog = new ModalDialog(UserSearchActivity.this);
                    errorDialog.show();
                    errorDialog.setTitle("Hata").setDescription("Bir hata oluştu").setModalType(ModalDialog.ModalType.ERROR);
                }
            });
        }
        // Searches with the scanned code as the only criterion; phone and email are sent as null.
        if(requestCode==300 && data !=null){
            Bundle b = data.getExtras();
            String qr = b.getString("barcode");
            String token = UserDefault.getInstance().getToken();
            ServiceBuilder.getEndpoints().searchUser("Bearer " + token, null ,null,qr).enqueue(new NetworkCallback<UserSearchResponse>() {
                @Override
                public void onSuccess(UserSearchResponse data) {
                    searchButton.setButtonState(IfButton.ButtonState.VALID);
                    // A static flag chooses the flow: with ticket sale open, the found user is
                    // shown for confirmation first, otherwise the operations screen opens at once.
                    if(UserDefault.OpenTicketSell){
                        ModalDialog dialog = new ModalDialog(UserSearchActivity.this);
                        dialog.show();
                        dialog.setTitle("Başarılı").setDescription(data.user.name + "\n"+ data.user.phoneNumber + "\n" +data.user.email).setYesButtonText("Bilet Satışına Geç").setModalType(ModalDialog.ModalType.POSITIVE).setClickListener(new ModalDialog.ClickListener() {
                            @Override
                            public void okeyClicked() {
                                Intent intent = new Intent(UserSearchActivity.this, TicketSellActivity.class);
                                // The id goes out under "userId" in its own type here, while
                                // UserOperationsActivity receives it as a String under "user_id";
                                // each receiver must read its matching key and type.
                                intent.putExtra("userId" , data.user.userId);
                                startActivity(intent);
                            }
                        });
                    }
                    else{
                        Intent intent = new Intent(UserSearchActivity.this, UserOperationsActivity.class);
                        System.out.println("User id:" + data.user.userId);
                        intent.putExtra("user_id", "" + data.user.userId);
                        startActivity(intent);
                    }
                }

                @Override
                public void onError(UserSearchResponse data) {
                    // A scanned code carries no contact details, so the creation screen is opened
                    // with empty email, phone and code extras.
                    CreateNewUserDialog dialog = new CreateNewUserDialog(UserSearchActivity.this);
                    dialog.show();
                    dialog.setClickListener(new CreateNewUserDialog.ClickListener() {
                        @Override
                        public void okeyClicked() {

                            Intent intent = new Intent(UserSearchActivity.this, CreateUserActivity.class);
                            intent.putExtra("email","");
                            intent.putExtra("phone", "");
                            intent.putExtra("code", "");
                            startActivity(intent);
                        }
                    });
                    searchButton.setButtonState(IfButton.ButtonState.VALID);
                }
            });
        }
    }

    /**
     * Non-cancelable spinner shown while createUser runs; the user cannot dismiss it, so each
     * createUser callback must dismiss it.
     */
    private void showProgressDialogWithTitle(){
        progressDialog = new ProgressDialog(UserSearchActivity.this, R.style.MyProgressDialogTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Lütfen Bekleyiniz...");
        progressDialog.setMessage("Kullanıcı oluşturuluyor...");
        progressDialog.show();
    }

    /**
     * Looks up an account by the scanned person's phone only. On a hit it opens the operations
     * screen. On a miss it either asks for the missing details or, when name, email and phone are
     * all present, confirms and creates the account directly through createUser.
     */
    public void searchAndCreateUser(String name, String email , String phone){

        String finalPhone = phone;
        if(finalPhone != null && finalPhone.length()>0){
            // Only the first character is checked: "05001112233" becomes "905001112233",
            // "5001112233" becomes "95001112233", and a number already starting with 9 is kept as
            // is.
            if(finalPhone.charAt(0) != '9')
            {
                finalPhone = "9" + finalPhone;
            }
        }
        // A final copy is needed so the anonymous callbacks below can capture the normalized
        // number.
        final String userPhone = finalPhone;
        searchButton.setButtonState(IfButton.ButtonState.PROGRESS);
        final String token = UserDefault.getInstance().getToken();

        ServiceBuilder.getEndpoints().searchUser("Bearer " + token, userPhone,null,null).enqueue(new NetworkCallback<UserSearchResponse>() {
            @Override
            public void onSuccess(UserSearchResponse data) {
                searchButton.setButtonState(IfButton.ButtonState.VALID);
                Intent intent = new Intent(UserSearchActivity.this, UserOperationsActivity.class);
                System.out.println("User id:" + data.user.userId);
                intent.putExtra("user_id", "" + data.user.userId);
                startActivity(intent);
            }

            @Override
            public void onError(UserSearchResponse data) {
                // The check uses the original phone parameter, not userPhone, so a null or empty
                // msisdn sends the user to the missing-info dialog.
                if(TextUtils.isEmpty(phone)
                        || TextUtils.isEmpty(email)
                        || TextUtils.isEmpty(name))
                {
                    ModalDialog dialog = new ModalDialog(UserSearchActivity.this);
                    dialog.show();
                    dialog.setTitle("Eksik bilgi").setDescription("Eksik bilgi").
                            setYesButtonText("Yeni Kullanıcı Oluştur").setModalType(ModalDialog.ModalType.ERROR).setClickListener(new ModalDialog.ClickListener() {

                        @Override
                        public void okeyClicked() {
                            Intent intent = new Intent(UserSearchActivity.this, CreateUserActivity.class);
                            intent.putExtra("email", email);
                            // When the scanned phone is empty, no "phone" extra is put at all, and
                            // CreateUserActivity gets only email, code and name.
                            if(phone != null && phone.length()>0){
                                // The country code "90" of the prefixed number is dropped, since
                                // "+90" is sent separately as the code.
                                intent.putExtra("phone",userPhone.replaceFirst("^90", ""));
                            }
                            // The code is fixed to "+90" because the prefix logic above assumes
                            // numbers that start with 9.
                            intent.putExtra("code","+90");
                            intent.putExtra("name",name);
                            startActivity(intent);
                        }
                    });
                }
                else {
                    CreateNewUserDialog dialog = new CreateNewUserDialog(UserSearchActivity.this);
                    dialog.show();
                    dialog.setTitle("Yeni Kullanıcı Oluşturulacak");
                    // Repeats the same leading-9 normalization as userPhone so the confirmation
                    // text and the request use the same number, shown with a "+" in front.
                    String finalPhone = phone;
                    if(finalPhone != null && finalPhone.length()>0){
                        if(finalPhone.charAt(0) != '9')
                        {
                            finalPhone = "9" + finalPhone;
                        }
                    }
                    dialog.setDescriptionText("Ad Soyad: " + name + "\n" + "E-Posta:" + email +"\n" + "Telefon:" + "+"+finalPhone+ "\n" +  "bilgileriyle yeni kullanıcı oluşturulacak");
                    String finalPhone1 = finalPhone;
                    // The listener runs only when the user accepts the dialog, so no account is
                    // created unless it is confirmed.
                    dialog.setClickListener(() -> {
                        // The progress dialog is created and shown on the UI thread, and the
                        // createUser request is queued right after it.
                        UserSearchActivity.this.runOnUiThread(() -> showProgressDialogWithTitle());
                        CreateUserRequest createUserRequest = new CreateUserRequest(name,email, finalPhone1);
                        ServiceBuilder.getEndpoints().createUser("Bearer " + token, createUserRequest).enqueue(new NetworkCallback<UserSearchResponse>() {
                            @Override
                            public void onSuccess(UserSearchResponse data) {
                                // Dismissed on the UI thread, after which the new account's id
                                // opens the operations screen just as a found account would.
                                UserSearchActivity.this.runOnUiThread(() -> progressDialog.dismiss());
                                searchButton.setButtonState(IfButton.ButtonState.VALID);
                                Intent intent = new Intent(UserSearchActivity.this, UserOperationsActivity.class);
                                intent.putExtra("user_id", "" + data.user.userId);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(UserSearchResponse data) {
                                UserSearchActivity.this.runOnUiThread(() -> progressDialog.dismiss());
                                searchButton.setButtonState(IfButton.ButtonState.VALID);
                                ModalDialog errorDialog = new ModalDialog(UserSearchActivity.this);
                                errorDialog.show();
                                // A failed creation is reported as the email or phone already
                                // being in use; the server's reason is not read.
                                errorDialog.setTitle("Hata").setDescription("Kullanıcı oluşturulurken bir hata gerçekleşti." +
                                        "E-posta ya da telefon kullanımda.").setModalType(ModalDialog.ModalType.ERROR);
                            }
                        });
                    });
                }
                // Runs as soon as a dialog has been shown, before the user answers, so the button
                // is free again while the dialog is open; the creation callbacks set it to VALID
                // once more when they finish.
                searchButton.setButtonState(IfButton.ButtonState.VALID);
            }
        });
    }

    /**
     * phone is the joined number without "+", or null; phoneNumber and phoneCode are the raw field
     * texts, used only to prefill the creation screen when nothing is found.
     */
    public void search (String phone , String email
            , String phoneNumber , String phoneCode){
        // The button stays in PROGRESS until one of the two callbacks below resets it.
        searchButton.setButtonState(IfButton.ButtonState.PROGRESS);
        String token = UserDefault.getInstance().getToken();

        ServiceBuilder.getEndpoints().searchUser("Bearer " + token, phone,email,null).enqueue(new NetworkCallback<UserSearchResponse>() {
            @Override
            public void onSuccess(UserSearchResponse data) {
                searchButton.setButtonState(IfButton.ButtonState.VALID);
                if(UserDefault.OpenTicketSell){
                    ModalDialog dialog = new ModalDialog(UserSearchActivity.this);
                    dialog.show();
                    dialog.setTitle("Başarılı").setDescription(data.user.name + "\n"+ data.user.phoneNumber + "\n" +data.user.email).setYesButtonText("Bilet Satışına Geç").setModalType(ModalDialog.ModalType.POSITIVE).setClickListener(new ModalDialog.ClickListener() {
                        @Override
                        public void okeyClicked() {
                            Intent intent = new Intent(UserSearchActivity.this, TicketSellActivity.class);
                            intent.putExtra("userId" , data.user.userId);
                            startActivity(intent);
                        }
                    });
                }
                else{
                    Intent intent = new Intent(UserSearchActivity.this, UserOperationsActivity.class);
                    System.out.println("User id:" + data.user.userId);
                    intent.putExtra("user_id", "" + data.user.userId);
                    startActivity(intent);
                }

            }

            @Override
            public void onError(UserSearchResponse data) {
                CreateNewUserDialog dialog = new CreateNewUserDialog(UserSearchActivity.this);
                dialog.show();
                dialog.setClickListener(new CreateNewUserDialog.ClickListener() {
                    @Override
                    public void okeyClicked() {
                        Intent intent = new Intent(UserSearchActivity.this, CreateUserActivity.class);
                        // Prefills from the typed values, so the code keeps its "+" here; email
                        // may be null, because it is the filtered value.
                        intent.putExtra("code",phoneCode);
                        intent.putExtra("email", email);
                        intent.putExtra("phone", phoneNumber );
                        startActivity(intent);
                    }
                });
                // Reset right after the dialog appears, so the user can search again without
                // answering it.
                searchButton.setButtonState(IfButton.ButtonState.VALID);
            }
        });
    }
}
