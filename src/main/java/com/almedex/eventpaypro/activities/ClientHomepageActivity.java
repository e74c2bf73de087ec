/*
 * Acts as a client user's home screen: it shows the stored client name and offers buttons to
 * search users, sell tickets, choose ticket types and scan tickets. It also handles logout by
 * clearing the token. A scan goes through ScanActivity with request code 300, and onActivityResult
 * passes the barcode to readTicket. readTicket's dialogs lead either back to scanBarcode for the
 * next ticket or to cancelTicket to undo the entry. readTicket and cancelTicket both open the
 * shared progressDialog first and dismiss it in each callback branch, so
 * showProgressDialogWithTitle must run before each request.
 */
package com.almedex.eventpaypro.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.activities.ticketsell.SelectTicketTypesActivity;
import com.almedex.eventpaypro.activities.ticketsell.TicketSellActivity;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.dialogs.YesNoDialog;
import com.almedex.eventpaypro.model.TicketReadResult;
import com.almedex.eventpaypro.network.NetworkCallback;
import com.almedex.eventpaypro.network.ServiceBuilder;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientHomepageActivity extends AppCompatActivity {

    TextView exit;
    TextView clientName;
    Button userOperationsButton;
    Button ticketSellButton;
    /**
     * Replaced by a new instance on every request; each callback dismisses whichever instance the
     * field holds when it runs.
     */
    ProgressDialog progressDialog;
    Button openTicketSell;
    Button scanTicket;
    Button selectTicketTypes;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_homepage);

        exit = findViewById(R.id.cikis);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout clears the stored token first. The flags start the login screen in a new
                // task and, if it is already running, drop the activities above it. This screen
                // then finishes.
                UserDefault.getInstance().setToken(null);
                Intent loginIntent = new Intent(ClientHomepageActivity.this, LoginV2MainPageActivity.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(loginIntent);
                finish();
            }
        });

        clientName = findViewById(R.id.clientNameSurname);
        clientName.setText(UserDefault.getInstance().getItem("clientName"));

        userOperationsButton = findViewById(R.id.userOperationsButton);
        userOperationsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both user buttons open the same UserSearchActivity and differ only in this
                // static flag, which is set to false here.
                UserDefault.OpenTicketSell = false;
                Intent searchUserIntent = new Intent(ClientHomepageActivity.this, UserSearchActivity.class);
                startActivity(searchUserIntent);
            }
        });

        ticketSellButton = findViewById(R.id.ticketSell);
        ticketSellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchUserIntent = new Intent(ClientHomepageActivity.this, UserSearchActivity.class);
                // Set to true here. The flag is static, so it stays true until the user operations
                // button sets it back.
                UserDefault.OpenTicketSell = true;
                startActivity(searchUserIntent);
            }
        });

        openTicketSell = findViewById(R.id.openTicketSell);
        openTicketSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ticketSell = new Intent(ClientHomepageActivity.this, TicketSellActivity.class);
                startActivity(ticketSell);
            }
        });

        scanTicket = findViewById(R.id.scanTicket);
        scanTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ClientHomepageActivity.this, ScanActivity.class);
                i.putExtra("scanType", "QRCODE_SCAN");
                // Same launch as scanBarcode(), with the same extra and request code.
                startActivityForResult(i, 300);
            }
        });

        selectTicketTypes = findViewById(R.id.selectTicketTypes);
        selectTicketTypes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ClientHomepageActivity.this, SelectTicketTypesActivity.class);
                startActivity(i);
            }
        });

        // Users whose stored type is "2" lose the user operations button. INVISIBLE keeps its
        // space in the layout, so the other buttons do not shift.
        String userType = UserDefault.getInstance().getItem("BANKO_USER_TYPE");
        if(userType.equals("2")){
            userOperationsButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts a new scan. The readTicket and cancelTicket dialogs call it so that ticket checks can
     * follow one after another without returning to this screen.
     */
    public void scanBarcode(){
        Intent i = new Intent(ClientHomepageActivity.this, ScanActivity.class);
        i.putExtra("scanType", "QRCODE_SCAN");
        startActivityForResult(i, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 300) {
            // Only a RESULT_OK result that carries an Intent leads to a ticket read; anything else
            // leaves the screen idle.
            if (resultCode == Activity.RESULT_OK) {
                if (data == null)
                    return;

                String barcode = data.getExtras().getString("barcode");
                readTicket(barcode);
            }
        }
    }
    
    /**
     * Asks the server to check a scanned ticket, sending the stored AVAILABLE_TICKET_IDS item
     * along with the barcode. A successful response opens a yes/no dialog. An error response is
     * turned into a dialog according to its code field. A transport failure offers a new scan.
     */
    public void readTicket(String barcode){
        showProgressDialogWithTitle();
        String token = UserDefault.getInstance().getToken();
        ServiceBuilder.getEndpoints().readTicket("Bearer " + token, barcode,UserDefault.getInstance().getItem("AVAILABLE_TICKET_IDS")).enqueue(new Callback<TicketReadResult>() {
            @Override
            public void onResponse(Call<TicketReadResult> call, Response<TicketReadResult> response) {
                System.out.println(response);
                // Retrofit counts HTTP 2xx as successful; any other status goes to the error-body
                // branch below.
                if(response.isSuccessful()){
                    progressDialog.dismiss();
                    YesNoDialog modalDialog = new YesNoDialog(ClientHomepageActivity.this);
                    modalDialog.show();
                    // The name and ticket type are shown only when the body has a user; otherwise
                    // no description is set.
                    if(response.body().user!=null) {
                        modalDialog.setDescription("Kullanıcı Adı: " + response.body().user.name + "\nBilet Tipi: " + response.body().orderTicket.ticketName);
                    }
                    modalDialog.setClickListener(new YesNoDialog.ClickListener() {
                        @Override
                        public void positive() {
                            // Positive closes the dialog and scans the next ticket. Negative
                            // closes it and cancels the entry for this barcode.
                            modalDialog.dismiss();
                            scanBarcode();
                        }

                        @Override
                        public void negative() {
                            modalDialog.dismiss();
                            cancelTicket(barcode);
                        }
                    });
                }else{
                    // The progress dialog closes first. A code other than the ones checked below,
                    // or no code at all, shows no dialog and leaves the user on this screen.
                    progressDialog.dismiss();
                    Gson gson = new Gson();
                    Type type = new TypeToken<TicketReadResult>() {
                    }.getType();
                    // Error bodies are parsed into the same TicketReadResult shape, so the code
                    // and error fields are read from that model; an empty or unreadable body
                    // counts as one without a code.
                    TicketReadResult errorResponse = null;
                    try {
                        errorResponse = gson.fromJson(response.errorBody().charStream(), type);
                    } catch (JsonParseException e) {
                    }
                    if (errorResponse == null) errorResponse = new TicketReadResult();
                    // Codes 400, 401 and 201 all give the same dialog, which shows the server's
                    // error text. For example, a body with code "401" lands here.
                    if(errorResponse.code != null && (errorResponse.code.equals("400") || errorResponse.code.equals("401") || errorResponse.code.equals("201"))){
                        ModalDialog dialog=new ModalDialog(ClientHomepageActivity.this);
                        dialog.show();
                        dialog.setTitle("Geçersiz Barkod").setYesButtonText("Yeni Okuma Yap").setModalType(ModalDialog.ModalType.ERROR).setClickListener(new ModalDialog.ClickListener() {
                            @Override
                            public void okeyClicked() {
                                scanBarcode();
                            }
                        });
                        dialog.setDescription(errorResponse.error);
                    }else if(errorResponse.code != null && errorResponse.code.equals("301")){
                        ModalDialog dialog=new ModalDialog(ClientHomepageActivity.this);
                        dialog.show();
                        dialog.setTitle("Giriş Yapılmış").setYesButtonText("Yeni Okuma Yap").setModalType(ModalDialog.ModalType.ERROR).setClickListener(new ModalDialog.ClickListener() {
                            @Override
                            public void okeyClicked() {
                                scanBarcode();
                            }
                        });
                        if(errorResponse.user!=null) {
                            dialog.setDescription("Kullanıcı Adı:" + errorResponse.user.name + "\n" + errorResponse.orderTicket.usedAt + " tarihinde giriş yapılmış");

                        }else{
                            dialog.setDescription((errorResponse.orderTicket.usedAt + " tarihinde giriş yapılmış\n" + "Okuma Yapan Kullanıcı: "+errorResponse.adminUserName));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TicketReadResult> call, Throwable t) {
                progressDialog.dismiss();
                ModalDialog dialog=new ModalDialog(ClientHomepageActivity.this);
                dialog.show();
                dialog.setTitle("Hata").setDescription("Sunucu ile bağlantı kurulamadı.Lütfen internet bağlantınızı kontrol ediniz").setYesButtonText("Yeni Okuma Yap").setModalType(ModalDialog.ModalType.ERROR).setClickListener(new ModalDialog.ClickListener() {
                    @Override
                    public void okeyClicked() {
                        scanBarcode();
                    }
                });
            }
        });
    }

    /**
     * Asks the server to undo the entry for this barcode. The failure dialog's button retries with
     * the same barcode, which opens a fresh progress dialog on each attempt.
     */
    public void cancelTicket(String barcode){
        showProgressDialogWithTitle();
        String token = UserDefault.getInstance().getToken();
        ServiceBuilder.getEndpoints().cancelTicket("Bearer " + token, barcode).enqueue(new NetworkCallback<TicketReadResult>() {
            @Override
            public void onSuccess(TicketReadResult ticketReadResult) {
                progressDialog.dismiss();
                ModalDialog dialog=new ModalDialog(ClientHomepageActivity.this);
                dialog.show();
                // The success dialog uses the POSITIVE modal type. Its button goes back to scanning.
                dialog.setTitle("Giriş İptal Edildi").setDescription("Giriş başarıyla iptal edildi").setYesButtonText("Yeni Okuma Yap").setModalType(ModalDialog.ModalType.POSITIVE).setClickListener(new ModalDialog.ClickListener() {
                    @Override
                    public void okeyClicked() {
                        scanBarcode();
                    }
                });
            }

            @Override
            public void onError(TicketReadResult ticketReadResult) {
                progressDialog.dismiss();
                ModalDialog dialog=new ModalDialog(ClientHomepageActivity.this);
                dialog.show();
                dialog.setTitle("Bilet İptali Başarısız").setDescription("Giriş iptali gerçekleştirilemedi.Lütfen tekrar deneyiniz.").setYesButtonText("Tekrar Dene").setModalType(ModalDialog.ModalType.ERROR).setClickListener(new ModalDialog.ClickListener() {
                    @Override
                    public void okeyClicked() {
                        cancelTicket(barcode);
                    }
                });
            }
        });

    }

    /**
     * Creates a new spinner dialog, stores it in progressDialog and shows it. It cannot be
     * cancelled with back, so each request path has to dismiss it itself.
     */
    private void showProgressDialogWithTitle() {

        progressDialog = new ProgressDialog(this, R.style.MyProgressDialogTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Lütfen Bekleyiniz...");
        progressDialog.setMessage("Sunucu ile bağlantı kuruluyor ...");
        progressDialog.show();

    }
}
