/*
 * Shows one user's profile and lets the merchant link or unlink a card, load credit, or open
 * refunds for that user. requestUserData fetches the user by the id from the intent, stores it in
 * userSearchResponse, fills the text views and shows exactly one of the two card buttons. It runs
 * again on resume and after each successful operation. Linking goes scan screen (request 101),
 * then confirmation, then assignBarcode. Unlinking goes send verification code, then SMS screen
 * (request 200), then confirmation, then removeBarcode. Crediting goes input dialog, then
 * confirmation, then addCreditToUser. The server calls that follow a result or confirmation all
 * read userSearchResponse, so they depend on a user having loaded.
 */
package com.almedex.eventpaypro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.almedex.eventpaypro.IfButton;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.dialogs.SelectedCreditInputDialog;
import com.almedex.eventpaypro.model.AddCreditRequest;
import com.almedex.eventpaypro.model.ErrorResponse;
import com.almedex.eventpaypro.model.UserSearchResponse;
import com.almedex.eventpaypro.network.NetworkCallback;
import com.almedex.eventpaypro.network.ServiceBuilder;

public class UserOperationsActivity extends AppCompatActivity {

    TextView nameSurnameTextView;
    TextView phoneNumberTextView;
    TextView emailTextView;
    TextView creditTextView;
    Button unmatchCardButton;
    IfButton matchCardButton;
    IfButton addCreditButton;
    IfButton paybackButton;
    RelativeLayout homeButton;

    /**
     * Taken from the "user_id" extra. It drives the fetch, the verification code and the refund
     * screen, while the link, unlink and credit calls use userSearchResponse.userId instead.
     */
    String userId;

    /**
     * Null until the first successful load; onActivityResult checks it before reading any user
     * field.
     */
    UserSearchResponse.User userSearchResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_operations);

        // The activity must be started with extras holding "user_id"; with no extras at all,
        // getExtras returns null and this line throws.
        userId=getIntent().getExtras().getString("user_id");

        homeButton=findViewById(R.id.homeButton);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(UserOperationsActivity.this,ClientHomepageActivity.class);
                // CLEAR_TOP finishes every activity above an existing ClientHomepageActivity in
                // the task, this one included, and brings that instance to the front.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        nameSurnameTextView=findViewById(R.id.nameSurnameTextView);
        phoneNumberTextView=findViewById(R.id.phoneNumberTextView);
        emailTextView=findViewById(R.id.emailTextView);
        creditTextView=findViewById(R.id.creditTextView);
        matchCardButton=findViewById(R.id.matchCardButton);
        matchCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(UserOperationsActivity.this, ScanActivity.class);
                // The scan screen returns its result as a "barcode" extra, which the 101 branch of
                // onActivityResult reads.
                intent.putExtra("scanType", "QRCODE_SCAN");
                startActivityForResult(intent,101);
            }
        });
        unmatchCardButton=findViewById(R.id.unmatchCardButton);
        unmatchCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String token= UserDefault.getInstance().getToken();

                // Unmatching first sends a verification code; only on success does the SMS screen
                // open with request code 200.
                ServiceBuilder.getEndpoints().sendVerificationCode("Bearer " + token,userId).enqueue(new NetworkCallback<ErrorResponse>() {
                    @Override
                    public void onSuccess(ErrorResponse response) {

                        Intent intent=new Intent(UserOperationsActivity.this,SmsConfirmationActivity.class);
                        // The SMS confirmation screen gets the same user id, and its result comes
                        // back under request code 200.
                        intent.putExtra("userId",userId);
                        startActivityForResult(intent,200);

                    }

                    @Override
                    public void onError(ErrorResponse response) {
                        ModalDialog modalDialog=new ModalDialog(UserOperationsActivity.this);
                        modalDialog.show();
                        modalDialog.setDescription("Bir hata oluştu")
                                .setTitle("Hata")
                                .setModalType(ModalDialog.ModalType.ERROR);
                    }
                });
            }
        });

        addCreditButton=findViewById(R.id.addCreditButton);
        addCreditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SelectedCreditInputDialog selectedCreditInputDialog=new SelectedCreditInputDialog(UserOperationsActivity.this);
                selectedCreditInputDialog.show();
                selectedCreditInputDialog.focus();
                selectedCreditInputDialog.setClickListener(new SelectedCreditInputDialog.ClickListener() {
                    @Override
                    public void okeyClicked(String payment,boolean stockSellPayment,boolean campaign) {
                           // Maps the two dialog flags to numbers: a stock-sell payment is type 2,
                           // otherwise 1, and a campaign is 1, otherwise 0. For example,
                           // stock-sell without a campaign gives type 2 and campaign 0.
                           int typeValue=1;
                           int campaignValue=0;

                        if (stockSellPayment) {
                            typeValue=2;
                        } else {
                            typeValue=1;
                        }

                        if (campaign) {
                            campaignValue=1;
                        } else {
                            campaignValue=0;
                        }

                        // Nothing is sent to the server yet; the amount still needs the merchant's
                        // confirmation.
                        getMerchantConfirmationForPayment(payment,typeValue,campaignValue);



                    }
                });
            }
        });

        paybackButton=findViewById(R.id.paybackButton);
        paybackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(UserOperationsActivity.this,RefundActivity.class);
                intent.putExtra("userId",userId);
                startActivity(intent);
            }
        });

        // Both card buttons stay hidden until a successful load shows one of them, so neither
        // appears for a user who has not loaded.
        unmatchCardButton.setVisibility(View.GONE);
        matchCardButton.setVisibility(View.GONE);

        // onResume runs right after onCreate, so opening the screen sends two loads. The call in
        // onResume also refreshes the data after returning from the scan, SMS or refund screens.
        requestUserData(userId);

    }

    @Override
    protected void onResume() {
        super.onResume();
        requestUserData(userId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Entered when extras exist or resultCode is 200, and only once the user is loaded (after a
        // recreation it is not yet); with resultCode 200 and no data, the 101 branch would throw
        // reading extras.
        if(userSearchResponse!=null && ((data!=null && data.getExtras()!=null) || resultCode==200)){

            // Reads the barcode from the extras without a null check. The card is assigned only
            // after the merchant confirms, using the loaded user's id and the stored branch id.
            if(requestCode==101){
                final String barcode=data.getExtras().getString("barcode");

                ModalDialog modalDialog=new ModalDialog(this);
                modalDialog.show();
                modalDialog.setDescription(barcode+" numaralı kart "+userSearchResponse.name+" ile ilişkilendirilecek.Onaylıyor musunuz?")
                        .setTitle("Uyarı")
                        .setModalType(ModalDialog.ModalType.NORMAL);

                modalDialog.setClickListener(new ModalDialog.ClickListener() {
                    @Override
                    public void okeyClicked() {

                        String token= UserDefault.getInstance().getToken();
                        ServiceBuilder.getEndpoints().assignBarcode("Bearer " + token,userSearchResponse.userId+"",barcode,UserDefault.getInstance().getBranchId()+"").enqueue(new NetworkCallback<ErrorResponse>() {
                            @Override
                            public void onSuccess(ErrorResponse response) {
                                ModalDialog modalDialog=new ModalDialog(UserOperationsActivity.this);
                                modalDialog.show();
                                modalDialog.setDescription("Kart başarıyla kullanıcı ile ilişkilendirildi")
                                        .setTitle("Başarılı")
                                        .setModalType(ModalDialog.ModalType.POSITIVE);

                                // Reloading switches the buttons, so the unlink button replaces
                                // the link button once the card is attached.
                                requestUserData(userSearchResponse.userId+"");

                            }

                            @Override
                            public void onError(ErrorResponse response) {
                                ModalDialog modalDialog=new ModalDialog(UserOperationsActivity.this);
                                modalDialog.show();
                                modalDialog.setDescription("Kart kodu hatalı ya da kullanımda")
                                        .setTitle("Hata")
                                        .setModalType(ModalDialog.ModalType.ERROR);

                            }
                        });

                    }
                });

            }

            // The card to unlink is the one on the loaded user's wallet, not anything returned by
            // the SMS screen.
            if(requestCode==200){

                ModalDialog modalDialog=new ModalDialog(this);
                modalDialog.show();
                modalDialog.setDescription(userSearchResponse.wallet.barcode+" numaralı kartın "+userSearchResponse.name+" ile ilişkisi kaldırılacak.Onaylıyor musunuz?")
                        .setTitle("Uyarı")
                        .setModalType(ModalDialog.ModalType.NORMAL);

                modalDialog.setClickListener(new ModalDialog.ClickListener() {
                    @Override
                    public void okeyClicked() {

                        String token= UserDefault.getInstance().getToken();
                        // Sends the user id with the wallet's current barcode; these results post
                        // their dialog and reload through runOnUiThread.
                        ServiceBuilder.getEndpoints().removeBarcode("Bearer " + token,userSearchResponse.userId+"",userSearchResponse.wallet.barcode).enqueue(new NetworkCallback<ErrorResponse>() {
                            @Override
                            public void onSuccess(ErrorResponse response) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ModalDialog modalDialog=new ModalDialog(UserOperationsActivity.this);
                                        modalDialog.show();
                                        modalDialog.setDescription("Kartın kullanıcı ile ilişkisi kaldırıldı")
                                                .setTitle("Başarılı")
                                                .setModalType(ModalDialog.ModalType.POSITIVE);

                                        // Reloads so the match button comes back and the wallet
                                        // shows its new state.
                                        requestUserData(userSearchResponse.userId+"");
                                    }
                                });


                            }

                            @Override
                            public void onError(ErrorResponse response) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        ModalDialog modalDialog=new ModalDialog(UserOperationsActivity.this);
                                        modalDialog.show();
                                        modalDialog.setDescription("Bir hata oluştu")
                                                .setTitle("Hata")
                                                .setModalType(ModalDialog.ModalType.ERROR);
                                    }
                                });

                            }
                        });

                    }
                });

            }


        }

    }

    /**
     * Shows the amount and sends it only after the merchant confirms. The string is parsed as a
     * double inside the click handler, so "50" becomes 50.0, while text that is not a number makes
     * parseDouble throw there.
     */
    void getMerchantConfirmationForPayment(final String payment, final int typeValue, final int campaignValue) {
        ModalDialog modalDialog=new ModalDialog(this);
        modalDialog.show();

        modalDialog.setDescription("Kullanıcının hesabına "+payment+" TL bakiye yüklenecek.Onaylıyor musunuz?")
                .setTitle("Uyarı")
                .setModalType(ModalDialog.ModalType.NORMAL);

        modalDialog.setClickListener(new ModalDialog.ClickListener() {
            @Override
            public void okeyClicked() {


                String token = UserDefault.getInstance().getToken();
                // The request carries the amount, the stored branch id, the type (1 or 2) and the
                // campaign flag (0 or 1) chosen in the input dialog.
                AddCreditRequest creditRequest=new AddCreditRequest(Double.parseDouble(payment), UserDefault.getInstance().getBranchId(), typeValue, campaignValue);
                ServiceBuilder.getEndpoints().addCreditToUser("Bearer " + token, userSearchResponse.userId+"",creditRequest).enqueue(new NetworkCallback<ErrorResponse>() {
                    @Override
                    public void onSuccess(ErrorResponse response) {
                        ModalDialog modalDialog=new ModalDialog(UserOperationsActivity.this);
                        modalDialog.show();
                        modalDialog.setDescription("Bakiye başarıyla kullanıcının hesabına yüklendi")
                                .setTitle("Başarılı")
                                .setModalType(ModalDialog.ModalType.POSITIVE);

                        // Reloading is what updates the credit shown on screen; the success
                        // response itself is not read.
                        requestUserData(userSearchResponse.userId+"");
                    }

                    @Override
                    public void onError(ErrorResponse response) {
                        ModalDialog modalDialog=new ModalDialog(UserOperationsActivity.this);
                        modalDialog.show();
                        modalDialog.setDescription("Bir hata oluştu")
                                .setTitle("Hata")
                                .setModalType(ModalDialog.ModalType.ERROR);
                    }
                });

            }
        });

    }

    /**
     * Refreshes the stored user, the fields on screen, and which card button is visible. A failed
     * load closes the screen with its error, so no operation runs on a missing or stale user.
     */
    void requestUserData(String userId) {
        String token = UserDefault.getInstance().getToken();
        ServiceBuilder.getEndpoints().getUserData("Bearer " + token,userId+"").enqueue(new NetworkCallback<UserSearchResponse.User>() {
            @Override
            public void onSuccess(UserSearchResponse.User response) {
                // The user is stored before the views are filled, so onActivityResult and the
                // confirmation handlers see the latest data.
                userSearchResponse=response;

                nameSurnameTextView.setText(response.name);
                phoneNumberTextView.setText(response.phoneNumber);
                emailTextView.setText(response.email);
                // The wallet amount is shown as-is with the currency suffix appended, for example
                // 25.0 becomes "25.0 TL".
                creditTextView.setText(response.wallet.amount+" TL");

                // barcodeType 0 shows only the match button, and any other value shows only the
                // unmatch button.
                if(response.wallet.barcodeType==0){
                    unmatchCardButton.setVisibility(View.GONE);
                    matchCardButton.setVisibility(View.VISIBLE);
                }else{
                    unmatchCardButton.setVisibility(View.VISIBLE);
                    matchCardButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(UserSearchResponse.User response) {
                ModalDialog modalDialog=new ModalDialog(UserOperationsActivity.this);
                modalDialog.show();
                modalDialog.setDescription("Bir hata oluştu")
                        .setTitle("Hata")
                        .setModalType(ModalDialog.ModalType.ERROR);
                modalDialog.setOnDismissListener(dialog -> finish());
            }
        });
    }
}
