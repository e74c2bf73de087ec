/*
 * Runs a point-of-sale payment for a barcode and a product list. The constructor builds the
 * allowed payment types from stored flags, and the setters fill in the amount, customer details
 * and products. startPayment then either hands off to PrePaymentActivity or, when exactly one type
 * is allowed, runs that type's confirmation and request. Each make* method shows a shared loading
 * dialog, sends a Bearer-authorized Retrofit request, dismisses the loader when the answer
 * arrives, posts refresh and reset events on success and shows a result or error dialog. Online
 * payments then watch the user's Firebase node and ask the server for the transaction status on
 * each change. The setters must run before startPayment, because the dialogs and requests read the
 * fields when they are built.
 */
package com.almedex.eventpaypro.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.activities.starpayments.PrePaymentActivity;
import com.almedex.eventpaypro.dialogs.LoadingDialog;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.dialogs.OnlinePaymentDialog;
import com.almedex.eventpaypro.dialogs.PaymentConfirmationModalDialog;
import com.almedex.eventpaypro.dialogs.StarPaymentResultModalDialog;
import com.almedex.eventpaypro.dialogs.TicketSellConfirmationDialog;
import com.almedex.eventpaypro.events.RefreshTransactionsEvent;
import com.almedex.eventpaypro.events.ResetProductsEvent;
import com.almedex.eventpaypro.model.OnlinePaymentResponse;
import com.almedex.eventpaypro.model.PayResponse;
import com.almedex.eventpaypro.model.PaymentType;
import com.almedex.eventpaypro.model.Product;
import com.almedex.eventpaypro.model.ProductBuyRequest;
import com.almedex.eventpaypro.model.Products;
import com.almedex.eventpaypro.model.StarPayResponse;
import com.almedex.eventpaypro.network.ServiceBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentManager {
    /**
     * Filled once by the constructor, in the fixed order cash, POS, online, balance. startPayment
     * reads its size and, when it holds one entry, that entry's id. getPaymentTypes hands out this
     * same list object, so a caller's changes also change what startPayment sees.
     */
    List<PaymentType> paymentTypes = new ArrayList<>();
    /**
     * Used as the context for every dialog and intent and as the target of runOnUiThread. It is
     * finished after an acknowledged success when isPrePayment is set.
     */
    Activity activity;
    /**
     * Set only through setProducts, so its list holds only lines with a positive quantity. While
     * it is null, the cash, POS, online and balance requests send a single placeholder line with
     * the amount instead.
     */
    Products products;
    /**
     * Read by startPayment for the PrePaymentActivity intent and the make* calls. Those methods
     * take their own barcode argument, so direct callers may pass a different one.
     */
    String barcode;
    /**
     * amount is parsed with Float.parseFloat wherever a total is shown, so it must be numeric by
     * then or that call throws NumberFormatException. userId names the Firebase child watched
     * during an online payment. nameSurname and phoneNumber are only displayed.
     */
    String amount,nameSurname,phoneNumber,userId;
    /**
     * Shown with a leading plus sign on the confirmation dialogs and as given on the online
     * payment dialog.
     */
    String starGainTotal;
    /**
     * Created lazily by createAndShowProgressDialog and reused for every request this manager
     * sends.
     */
    private LoadingDialog loadingDialog;
    /**
     * When true, acknowledging a successful cash, POS, balance or online result also finishes the
     * activity.
     */
    boolean isPrePayment;


    /**
     * Reads four stored flags and adds a payment type for each one that is on, so the list holds
     * zero to four entries. For example, with only pos_payment_status and online_payment_status
     * on, the list is Pos id 1 then Online id 2. startPayment then opens PrePaymentActivity
     * because the size is 2.
     */
    public PaymentManager(Activity activity) {
        this.activity = activity;

        if(UserDefault.getInstance().getItemBool("cash_payment_status")){
            paymentTypes.add(new PaymentType(0,"Nakit","Yerinde Ödeme",R.drawable.ic_cash_small,R.drawable.button_bg_azure_rounded));
        }
        if(UserDefault.getInstance().getItemBool("pos_payment_status")){
            paymentTypes.add(new PaymentType(1,"Pos","Yerinde Ödeme",R.drawable.ic_pos_small,R.drawable.button_bg_dusty_orange_rounded));
        }
        if(UserDefault.getInstance().getItemBool("online_payment_status")){
            paymentTypes.add(new PaymentType(2,"Online","Mobil Ödeme",R.drawable.ic_online_small,R.drawable.button_bg_violet_rounded));
        }
        if(UserDefault.getInstance().getItemBool("balance_payment_status")){
            paymentTypes.add(new PaymentType(3,"Bakiye","Mobil Ödeme",R.drawable.ic_balance_small,R.drawable.button_bg_barney_purple_rounded));
        }
    }

    /**
     * Must be set before a success dialog's OK is tapped, since those listeners read the flag at
     * that moment.
     */
    public void setPrePayment(boolean prePayment) {
        isPrePayment = prePayment;
    }

    public List<PaymentType> getPaymentTypes() {
        return paymentTypes;
    }

    /**
     * Kept as text. The dialogs parse it as a float for display, and the placeholder request
     * passes it unchanged.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }
  
    public void setNameSurname(String nameSurname) {
      this.nameSurname = nameSurname;
    }      

    public void setStarGainTotal(String starGainTotal) {
        this.starGainTotal = starGainTotal;
    }

    public void setPhoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * Keeps only products whose quantity is above zero and writes the filtered list back into the
     * given Products object, so the caller's object changes too. For example, quantities 2, 0 and
     * 1 leave two entries. If every quantity is zero, the list is empty but not null, so the
     * requests send the empty list rather than the placeholder line. A null argument throws on the
     * loop.
     */
    public void setProducts(Products products) {

        ArrayList<Product> newProductList = new ArrayList<>();

        for (Product product:products.products) {
            if(product.quantity>0){
                newProductList.add(product);
            }
        }
        // The same Products instance is kept rather than a copy, and only its list field is
        // replaced.
        this.products = products;
        this.products.products = newProductList;

    }

    /**
     * Chooses the flow from the number of enabled types. More than one opens PrePaymentActivity,
     * exactly one runs that type directly, and none does nothing. Cash and POS list ids 0 and 1
     * become buyProducts payment types 1 and 2. Online skips the confirmation dialog, and balance
     * confirms before calling makePaymentWithBalance.
     */
    public void startPayment(){
        if(paymentTypes.size()>1){
            // The activity receives only the products, barcode and amount as extras. The name,
            // phone, user id and star total set on this manager are not passed to it.
            Intent intent = new Intent(activity,PrePaymentActivity.class);
            intent.putExtra("products",products);
            intent.putExtra("barcode",barcode);
            intent.putExtra("amount",amount);
            activity.startActivity(intent);
        }
        else if(paymentTypes.size()==1){
            // Cash: the confirmation shows the total, the star gain and the customer name, and OK
            // calls makePayment with payment type 1.
            if(paymentTypes.get(0).paymentTypeId == 0){
                PaymentConfirmationModalDialog dialog = new PaymentConfirmationModalDialog(activity);
                // DecimalFormat with pattern #.00 prints exactly two decimals and drops a zero
                // integer part, so amount 12.5 shows as 12.50 TL and 0.5 as .50 TL. A null or
                // non-numeric amount throws here, before the dialog is shown.
                dialog.setTotal(new DecimalFormat("#.00").format(Float.parseFloat(amount)) + " TL");
                dialog.setTotalStar("+"+starGainTotal);
                dialog.setNameSurnameText(nameSurname);

                dialog.show();
                // setType is called after show(). The three confirmation branches pass 1 for cash,
                // 2 for POS and -1 for balance.
                dialog.setType(1);
                if (products!=null)
                    dialog.setProducts(products.products);

                dialog.setClickListener(new PaymentConfirmationModalDialog.ClickListener() {
                    @Override
                    public void okeyClicked() {
                        // The confirmation closes first; makePayment then shows the loader and
                        // sends the request using the barcode field.
                        dialog.dismiss();
                        makePayment(barcode,1);
                    }

                    @Override
                    public void print() {

                    }
                });
            }
            else if(paymentTypes.get(0).paymentTypeId == 1){
                PaymentConfirmationModalDialog dialog = new PaymentConfirmationModalDialog(activity);
                dialog.setTotal(new DecimalFormat("#.00").format(Float.parseFloat(amount)) + " TL");
                dialog.setTotalStar("+"+starGainTotal);
                dialog.show();
                dialog.setType(2);
                if (products!=null)
                    dialog.setProducts(products.products);

                dialog.setClickListener(new PaymentConfirmationModalDialog.ClickListener() {
                    @Override
                    public void okeyClicked() {
                        dialog.dismiss();
                        makePayment(barcode,2);
                    }

                    @Override
                    public void print() {

                    }
                });
            }
            else if(paymentTypes.get(0).paymentTypeId == 2){
                 // Online has no confirmation step here. makePaymentOnline sends the request at
                 // once and opens its own dialog with the totals after the server answers.
                 makePaymentOnline(barcode);
            }
            else if(paymentTypes.get(0).paymentTypeId == 3){
                 // Balance: confirmed like POS with type -1, and OK calls makePaymentWithBalance,
                 // whose request carries no payment type.
                 PaymentConfirmationModalDialog dialog = new PaymentConfirmationModalDialog(activity);
                dialog.setTotal(new DecimalFormat("#.00").format(Float.parseFloat(amount)) + " TL");
                dialog.setTotalStar("+"+starGainTotal);
                dialog.show();
                dialog.setType(-1);
                if (products!=null)
                    dialog.setProducts(products.products);

                dialog.setClickListener(new PaymentConfirmationModalDialog.ClickListener() {
                    @Override
                    public void okeyClicked() {
                        dialog.dismiss();
                        makePaymentWithBalance(barcode);
                    }

                    @Override
                    public void print() {

                    }
                });
            }
        }
    }

    /**
     * Sends a cash or POS sale and passes paymentType to buyProducts as given. The loader is shown
     * first and dismissed in every callback, whether success, error body or transport failure.
     * Results appear only as dialogs; nothing is returned to the caller.
     */
    public void makePayment(String barcode, int paymentType){
        showFullScreenProgressDialog(false);
        String token = UserDefault.getInstance().getToken();

        // When no products were set, the request falls back to a placeholder line with id 0 and
        // quantity 0 plus the amount, so it always carries at least one line and states the total.
        // With products set, the two-argument constructor builds the request without the amount.
        List<Product> productList = null;
        if(products!=null)
        productList = products.products;

        ProductBuyRequest productBuyRequest;

        if (productList==null){
            Product product = new Product();
            product.id = 0;
            product.quantity = 0;

            List<Product> tempList = new ArrayList<>();
            tempList.add(product);

            productBuyRequest = new ProductBuyRequest(barcode,tempList,amount);
        }
        else {
            productBuyRequest = new ProductBuyRequest(barcode,productList);
        }

        // The token is read at call time and sent as a Bearer value, so a token stored later does
        // not affect this request.
        Call<PayResponse> call = ServiceBuilder.getEndpoints().buyProducts("Bearer "+token,productBuyRequest,paymentType);

        // enqueue returns at once, and the loader stays up until one of the callbacks below runs.
        call.enqueue(new Callback<PayResponse>() {
            @Override
            public void onResponse(Call<PayResponse> call, Response<PayResponse> response) {
                // Dismissed before the status check, so the loader closes on success and error
                // alike.
                dismissFullScreenProgressDialog();

                // Status codes 200 through 300 inclusive count as success and read the body. Any
                // other code goes to the error body parsing below.
                if (response.code()>=200 && response.code() <=300){
                    activity.runOnUiThread(()->{
                        // Subscribers on the default EventBus are told to reload transactions and
                        // clear the product selection before the result dialog opens.
                        EventBus.getDefault().post(new RefreshTransactionsEvent());
                        EventBus.getDefault().post(new ResetProductsEvent());

                        TicketSellConfirmationDialog dialog = new TicketSellConfirmationDialog(activity);
                        dialog.show();

                        // Starts with the HTTP reason phrase. With message OK, transactionPrice 50
                        // and userBalance 120, the text reads OK, then Satış Tutarı: 50 TL, then
                        // Kalan Bakiye: 120 TL, each on its own line. The sale line is skipped
                        // when transactionPrice is null, but the balance line is always added.
                        String description = response.message()+"\n";

                        if(response.body().transactionPrice!=null)
                            description += "Satış Tutarı: "+response.body().transactionPrice+ " TL\n";

                        description += "Kalan Bakiye: "+response.body().userBalance+ " TL\n";

                        dialog.setDescription(description);
                        dialog.setType(-1);
                        // Dialog type 0 marks a success here, while every error-body dialog below
                        // uses 1; both pass setType(-1).
                        dialog.setDialogType(0);
                        // setTotal is called only when the body names a user.
                        if(response.body().user!=null)
                            dialog.setTotal("Okunan hesap "+response.body().user.name);

                        dialog.setClickListener(new TicketSellConfirmationDialog.ClickListener() {
                            @Override
                            public void okeyClicked() {
                                dialog.dismiss();

                                // Only in the pre-payment flow does OK also finish the activity.
                                if (isPrePayment)
                                    activity.finish();
                            }

                            @Override
                            public void print() {

                            }
                        });
                        dialog.setTitleText("Ödeme Başarılı");
                    });

                }
                else{
                    // A second dismissal after the one at the top of onResponse.
                    // dismissFullScreenProgressDialog only cancels a loader that is still showing,
                    // so the repeat has no further effect.
                    dismissFullScreenProgressDialog();
                    activity.runOnUiThread(()->{
                        try {
                            // Reading or parsing the error body, or a null field in it, throws
                            // into the catch, which shows a plain failure dialog instead.
                            PayResponse payResponse = new Gson().fromJson(response.errorBody().string(),PayResponse.class);

                            TicketSellConfirmationDialog dialog = new TicketSellConfirmationDialog(activity);
                            dialog.show();

                            // Same text layout as on success, built from the error body's message,
                            // sale and balance, shown with dialog type 1.
                            String description = payResponse.message+"\n";

                            if(payResponse.transactionPrice!=null)
                                description += "Satış Tutarı: "+payResponse.transactionPrice+ " TL\n";

                            description += "Kalan Bakiye: "+payResponse.userBalance+ " TL\n";

                            dialog.setDescription(description);
                            dialog.setType(-1);
                            dialog.setDialogType(1);
                            dialog.setClickListener(new TicketSellConfirmationDialog.ClickListener() {
                                @Override
                                public void okeyClicked() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void print() {

                                }
                            });
                            if(payResponse.user!=null)
                                dialog.setTotal("Okunan hesap "+payResponse.user.name);

                            dialog.setTitleText("Ödeme Başarısız");
                        }catch (Exception e){
                            // Shown when the error body cannot be read or parsed, or a field used
                            // above is missing. It carries no server message.
                            ModalDialog dialog = new ModalDialog(activity);
                            dialog.show();
                            dialog.setTitle("Ödeme başarısız").setDescription("Ödeme alınırken bir hata oluştu").setModalType(ModalDialog.ModalType.ERROR);
                        }

                    });
                }
            }

            @Override
            public void onFailure(Call<PayResponse> call, Throwable t) {
                // Reached when no HTTP answer arrives at all, as on a connection error. The modal
                // asks the user to check the connection, and its OK listener has an empty body.
                dismissFullScreenProgressDialog();
                ModalDialog dialog = new ModalDialog(activity);
                dialog.show();
                dialog.setTitle("Ödeme başarısız")
                        .setDescription("Sunucu ile bağlantı kurulamadı.Lütfen internet bağlantınızı kontrol ediniz")
                        .setModalType(ModalDialog.ModalType.ERROR)
                        .setClickListener(new ModalDialog.ClickListener() {
                            @Override
                            public void okeyClicked() {

                            }
                        });
            }
        });
    }

    /**
     * Starts an online payment by sending the same request as makePayment to buyProductsOnline,
     * without a payment type. A success answer does not end the sale. It supplies a transactionId
     * and opens an OnlinePaymentDialog, which waits while the Firebase listener drives status
     * checks. userId must be set beforehand, since it names the watched node.
     */
    public void makePaymentOnline(String barcode){
        showFullScreenProgressDialog(false);
        String token = UserDefault.getInstance().getToken();

        List<Product> productList = null;
        if(products!=null)
            productList = products.products;

        ProductBuyRequest productBuyRequest;

        if (productList==null){
            Product product = new Product();
            product.id = 0;
            product.quantity = 0;

            List<Product> tempList = new ArrayList<>();
            tempList.add(product);

            productBuyRequest = new ProductBuyRequest(barcode,tempList,amount);
        }
        else {
            productBuyRequest = new ProductBuyRequest(barcode,productList);
        }

        Call<PayResponse> call = ServiceBuilder.getEndpoints().buyProductsOnline("Bearer "+token,productBuyRequest);

        call.enqueue(new Callback<PayResponse>() {
            @Override
            public void onResponse(Call<PayResponse> call, final Response<PayResponse> response) {
                // The error branch dismisses again; as in makePayment, the repeat only matters if
                // a loader is still showing.
                dismissFullScreenProgressDialog();

                if (response.code()>=200 && response.code() <=300){
                    activity.runOnUiThread(()->{
                        EventBus.getDefault().post(new RefreshTransactionsEvent());
                        EventBus.getDefault().post(new ResetProductsEvent());

                        // Created before the listener because the listener hands it to
                        // checkTransactionSuccess, which closes it once a final status arrives.
                        OnlinePaymentDialog dialog = new OnlinePaymentDialog(activity);
                        // Watches users/userId in the default Firebase database. Each value the
                        // listener receives triggers a status request for this transaction.
                        DatabaseReference userReference = FirebaseDatabase.getInstance().getReference("users").child(userId);
                        ValueEventListener listener = new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // Reads the node as a map of child values and takes its
                                // transaction entry as a boolean.
                                boolean transaction = (Boolean) ((Map<String, Object>) dataSnapshot.getValue()).get("transaction");
                                System.out.println("Test Bool:" + transaction);
                                // Every change to the user node fires another status request for
                                // the same transaction, so several requests can be in flight; only
                                // the first one that sees a final status, while the online dialog
                                // is still showing, opens a result dialog.
                                checkTransactionSuccess(barcode, response.body().transactionId + "",dialog);
                                // stop listening once the user's transaction flag is cleared
                                if (!transaction)
                                    userReference.removeEventListener(this);
                            }
                            // A cancelled read stops the updates without any handling, so the
                            // online dialog then closes only through its cancel action.
                            @Override
                            public void onCancelled(DatabaseError databaseError) {}
                        };
                        dialog.show();
                        dialog.setNameSurname(nameSurname);
                        dialog.setPhoneNumber(phoneNumber);
                        // Same two-decimal format as in startPayment. Here the star total is shown
                        // without the plus sign.
                        dialog.setTotal(new DecimalFormat("#.00").format(Float.parseFloat(amount)) + " TL");
                        dialog.setTotalStar(starGainTotal);
                        // Cancelling detaches the Firebase listener first, so no further status
                        // checks start. It then asks the server to cancel by transactionId, and
                        // that request shows its own loader and result modal.
                        dialog.setClickListener(new OnlinePaymentDialog.ClickListener() {
                            @Override
                            public void cancel() {
                                userReference.removeEventListener(listener);
                                cancelOnlineTransaction(response.body().transactionId+"");
                            }
                        });
                        // Attached last, after the dialog is shown. Firebase delivers the node's
                        // current value right away and then each change, so the first status check
                        // starts without waiting for a change.
                        userReference.addValueEventListener(listener);

                    });

                }
                else{
                    dismissFullScreenProgressDialog();
                    // Same error-body handling as makePayment. No online dialog or Firebase
                    // listener exists on this path.
                    activity.runOnUiThread(()->{
                        try {
                            PayResponse payResponse = new Gson().fromJson(response.errorBody().string(),PayResponse.class);

                            TicketSellConfirmationDialog dialog = new TicketSellConfirmationDialog(activity);
                            dialog.show();

                            String description = payResponse.message+"\n";

                            if(payResponse.transactionPrice!=null)
                                description += "Satış Tutarı: "+payResponse.transactionPrice+ " TL\n";

                            description += "Kalan Bakiye: "+payResponse.userBalance+ " TL\n";

                            dialog.setDescription(description);
                            dialog.setType(-1);
                            dialog.setDialogType(1);
                            dialog.setClickListener(new TicketSellConfirmationDialog.ClickListener() {
                                @Override
                                public void okeyClicked() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void print() {

                                }
                            });
                            if(payResponse.user!=null)
                                dialog.setTotal("Okunan hesap "+payResponse.user.name);

                            dialog.setTitleText("Ödeme Başarısız");
                        }catch (Exception e){
                            ModalDialog dialog = new ModalDialog(activity);
                            dialog.show();
                            dialog.setTitle("Ödeme başarısız").setDescription("Ödeme alınırken bir hata oluştu").setModalType(ModalDialog.ModalType.ERROR);
                        }

                    });
                }
            }

            @Override
            public void onFailure(Call<PayResponse> call, Throwable t) {
                dismissFullScreenProgressDialog();
                ModalDialog dialog = new ModalDialog(activity);
                dialog.show();
                dialog.setTitle("Ödeme başarısız")
                        .setDescription("Sunucu ile bağlantı kurulamadı.Lütfen internet bağlantınızı kontrol ediniz")
                        .setModalType(ModalDialog.ModalType.ERROR)
                        .setClickListener(new ModalDialog.ClickListener() {
                            @Override
                            public void okeyClicked() {

                            }
                        });
            }
        });
    }

    /**
     * Pays with stars through payByStar and reports the stars used and left in a
     * StarPaymentResultModalDialog. Unlike the other payment methods, it sends the product list as
     * is, even when null, with no placeholder line or amount.
     */
    public void makeStarPayment(String barcode){
        showFullScreenProgressDialog(false);
        String token = UserDefault.getInstance().getToken();

        List<Product> productList = null;
        if(products!=null)
            productList = products.products;

        ProductBuyRequest productBuyRequest = new ProductBuyRequest(barcode,productList);
        Call<StarPayResponse> call = ServiceBuilder.getEndpoints().payByStar("Bearer "+token,productBuyRequest);

        call.enqueue(new Callback<StarPayResponse>() {
            @Override
            public void onResponse(Call<StarPayResponse> call, final Response<StarPayResponse> response) {
                dismissFullScreenProgressDialog();

                // Same success range and EventBus posts as the money payments. The result,
                // however, shows star counts rather than prices.
                if (response.code()>=200 && response.code() <=300){
                    activity.runOnUiThread(()->{
                        EventBus.getDefault().post(new RefreshTransactionsEvent());
                        EventBus.getDefault().post(new ResetProductsEvent());
                        StarPaymentResultModalDialog dialog1 = new StarPaymentResultModalDialog(activity);

                        dialog1.setUsedStarText(response.body().transactionStar+"");
                        // The star balance string is parsed as a double and cut toward zero, so
                        // 37.9 shows as 37 and -0.5 as 0. A null or non-numeric balance throws at
                        // this call.
                        dialog1.setRemainingStarText((int)Double.parseDouble(response.body().userStarBalance)+"");

                        if (response.body().user!=null)
                            dialog1.setUserNameSurnameText(response.body().user.name);

                        dialog1.show();
                        dialog1.setDialogType(0);
                        dialog1.setClickListener(new StarPaymentResultModalDialog.ClickListener() {
                            @Override
                            public void okeyClicked() {
                                dialog1.dismiss();
                            }
                        });

                        dialog1.show();
                    });

                }
                else{
                    dismissFullScreenProgressDialog();
                    activity.runOnUiThread(()->{
                        try {
                            // The error body is read as a StarPayResponse, and the used stars come
                            // from transactionTotalStar rather than transactionStar.
                            StarPayResponse payResponse = new Gson().fromJson(response.errorBody().string(),StarPayResponse.class);

                            StarPaymentResultModalDialog dialog = new StarPaymentResultModalDialog(activity);

                            dialog.setUsedStarText(payResponse.transactionTotalStar+"");
                            dialog.setRemainingStarText((int)Double.parseDouble(payResponse.userStarBalance)+"");

                            if (payResponse.user!=null)
                                dialog.setUserNameSurnameText(payResponse.user.name);


                            dialog.show();
                            dialog.setDialogType(1);
                            dialog.setClickListener(new StarPaymentResultModalDialog.ClickListener() {
                                @Override
                                public void okeyClicked() {
                                    dialog.dismiss();
                                }
                            });

                        }catch (Exception e){
                            // Shown when the star error body cannot be read, parsed or converted
                            // to numbers.
                            ModalDialog dialog = new ModalDialog(activity);
                            dialog.show();
                            dialog.setTitle("Ödeme başarısız").setDescription("Ödeme alınırken bir hata oluştu").setModalType(ModalDialog.ModalType.ERROR);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<StarPayResponse> call, Throwable t) {
                dismissFullScreenProgressDialog();
                ModalDialog dialog = new ModalDialog(activity);
                dialog.show();
                dialog.setTitle("Ödeme başarısız")
                        .setDescription("Sunucu ile bağlantı kurulamadı.Lütfen internet bağlantınızı kontrol ediniz")
                        .setModalType(ModalDialog.ModalType.ERROR)
                        .setClickListener(new ModalDialog.ClickListener() {
                            @Override
                            public void okeyClicked() {

                            }
                        });
            }
        });
    }

    /**
     * Asks the server to cancel an online transaction and reports the outcome in a modal. Only
     * status 200 counts as cancelled; any other HTTP status shows the failure text. A transport
     * failure only closes the loader, with no message. Both modals use the ERROR type and an OK
     * button text.
     */
    public void cancelOnlineTransaction(  String transactionId) {
        showFullScreenProgressDialog(false);
        String token = UserDefault.getInstance().getToken();
        Call<PayResponse> call = ServiceBuilder.getEndpoints().cancelOnlineTransaction("Bearer " + token, transactionId);

        call.enqueue(new Callback<PayResponse>() {
            @Override
            public void onResponse(Call<PayResponse> call, Response<PayResponse> response) {
                dismissFullScreenProgressDialog();
                if (response.code() == 200) {
                    ModalDialog dialog = new ModalDialog(activity);
                    dialog.show();
                    dialog
                            .setDescription("İşlem başarıyla iptal edildi")
                            .setTitle("Uyarı").setModalType(ModalDialog.ModalType.ERROR)
                            .setYesButtonText("Tamam");
                } else {
                    ModalDialog dialog = new ModalDialog(activity);
                    dialog.show();
                    dialog
                            .setDescription("İşlem iptal edilirken bir hata meydana geldi")
                            .setTitle("Hata").setModalType(ModalDialog.ModalType.ERROR)
                            .setYesButtonText("Tamam");
                }
            }

            @Override
            public void onFailure(Call<PayResponse> call, Throwable t) {
                dismissFullScreenProgressDialog();
            }
        });
    }

    /**
     * Fetches the server status of one online transaction. If the online dialog is still showing,
     * a final status replaces it with a result dialog. It is called from the Firebase listener,
     * possibly several times for the same id. It never shows the loader itself, but each callback
     * dismisses any loader still showing.
     */
    public void checkTransactionSuccess(String barcode,String transactionId, final OnlinePaymentDialog dialog) {
        String token = UserDefault.getInstance().getToken();
        Call<OnlinePaymentResponse> call = ServiceBuilder.getEndpoints().checkTransactionSuccess("Bearer " + token, transactionId);

        call.enqueue(new Callback<OnlinePaymentResponse>() {
            @Override
            public void onResponse(Call<OnlinePaymentResponse> call, final Response<OnlinePaymentResponse> response) {
                dismissFullScreenProgressDialog();
                if (response.code() >=200 && response.code() <=300) {
                    activity.runOnUiThread(() -> {
                        // Status "1" is success, "-2" cancelled and "-3" rejected by the customer.
                        // Any other status changes nothing, so the online dialog stays open until
                        // the next change. A null status throws. Once the online dialog is closed
                        // by an earlier answer, later answers change nothing.
                        if (!dialog.isShowing())
                            return;
                        // Success posts the same refresh and reset events as a direct sale. The
                        // result names the account by the barcode rather than by a user name.
                        if(response.body().transaction.status.equals("1")){
                            EventBus.getDefault().post(new RefreshTransactionsEvent());
                            EventBus.getDefault().post(new ResetProductsEvent());

                            dialog.dismiss();
                            TicketSellConfirmationDialog dialog1 = new TicketSellConfirmationDialog(activity);
                            dialog1.show();

                            // Holds only the reason phrase and, when present, totalAmount; online
                            // results show no remaining balance.
                            String description = response.message()+"\n";

                            if(response.body().transaction.totalAmount!=null)
                                description += "Satış Tutarı: "+response.body().transaction.totalAmount+ " TL\n";

                            dialog1.setDescription(description);
                            dialog1.setType(-1);
                            dialog1.setDialogType(0);
                            dialog1.setTotal("Okunan Hesap: "+barcode);

                            dialog1.setClickListener(new TicketSellConfirmationDialog.ClickListener() {
                                @Override
                                public void okeyClicked() {
                                    dialog1.dismiss();

                                    if (isPrePayment)
                                        activity.finish();
                                }

                                @Override
                                public void print() {

                                }
                            });
                            dialog1.setTitleText("Ödeme Başarılı");
                        } else if(response.body().transaction.status.equals("-2")) {
                            dialog.dismiss();
                            TicketSellConfirmationDialog dialog1 = new TicketSellConfirmationDialog(activity);
                            dialog1.show();
                            dialog1.setDescription("Ödeme işlemi başarıyla iptal edildi");
                            dialog1.setType(0);
                            dialog1.setDialogType(0);
                            dialog1.setTotal("Okunan Hesap: " + barcode);
                            dialog1.setClickListener(new TicketSellConfirmationDialog.ClickListener() {
                                @Override
                                public void okeyClicked() {
                                    dialog1.dismiss();
                                }

                                @Override
                                public void print() {

                                }
                            });

                            dialog1.setTitleText("Dikkat");
                        } else if(response.body().transaction.status.equals("-3")) {
                            dialog.dismiss();
                            TicketSellConfirmationDialog dialog1 = new TicketSellConfirmationDialog(activity);
                            dialog1.show();
                            dialog1.setDescription("Ödeme işlemi müşteri tarafından reddedildi");
                            dialog1.setType(0);
                            dialog1.setDialogType(0);
                            dialog1.setTotal("Okunan Hesap: " + barcode);
                            dialog1.setClickListener(new TicketSellConfirmationDialog.ClickListener() {
                                @Override
                                public void okeyClicked() {
                                    dialog1.dismiss();
                                }

                                @Override
                                public void print() {

                                }
                            });
                            dialog1.setTitleText("Uyarı");
                        } 
                    });
                } else {
                    dismissFullScreenProgressDialog();
                    activity.runOnUiThread(()->{
                        // A non-success HTTP reply to the status request is shown as a payment
                        // failure without checking dialog.isShowing(), and the online dialog is
                        // left open behind it.
                        try {
                            PayResponse payResponse = new Gson().fromJson(response.errorBody().string(), PayResponse.class);

                            TicketSellConfirmationDialog dialog1 = new TicketSellConfirmationDialog(activity);
                            dialog1.show();

                            String description = payResponse.message + "\n";

                            if (payResponse.transactionPrice != null)
                                description += "Satış Tutarı: " + payResponse.transactionPrice + " TL\n";

                            description += "Kalan Bakiye: " + payResponse.userBalance + " TL\n";

                            dialog1.setDescription(description);
                            dialog1.setType(-1);
                            dialog1.setDialogType(1);
                            dialog1.setClickListener(new TicketSellConfirmationDialog.ClickListener() {
                                @Override
                                public void okeyClicked() {
                                    dialog1.dismiss();
                                }

                            @Override
                                public void print() {

                                }
                            });
                            if (payResponse.user != null)
                              dialog1.setTotal("Okunan hesap " + payResponse.user.name);
                            dialog1.setTitleText("Ödeme Başarısız");

                        } catch (Exception e) {
                            ModalDialog dialog1 = new ModalDialog(activity);
                            dialog1.show();
                            dialog1.setTitle("Ödeme başarısız").setDescription("Ödeme alınırken bir hata oluştu").setModalType(ModalDialog.ModalType.ERROR);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<OnlinePaymentResponse> call, Throwable t) {
                // Each failed status request shows its own modal, so repeated failures stack
                // several modals while the online dialog stays open.
                dismissFullScreenProgressDialog();

                ModalDialog dialog1 = new ModalDialog(activity);
                dialog1.show();
                dialog1.setTitle("Ödeme başarısız")
                        .setDescription("Sunucu ile bağlantı kurulamadı.Lütfen internet bağlantınızı kontrol ediniz")
                        .setModalType(ModalDialog.ModalType.ERROR)
                        .setClickListener(new ModalDialog.ClickListener() {
                            @Override
                            public void okeyClicked() {

                            }
                        });
            }
        });
    }

    /**
     * Pays from the customer's balance. It builds the same request as makePayment, sends it to the
     * buyProducts overload that takes no payment type, and shows the same success and failure
     * dialogs.
     */
    public void makePaymentWithBalance(String barcode){
        showFullScreenProgressDialog(false);
        String token = UserDefault.getInstance().getToken();

        List<Product> productList = null;
        if(products!=null)
            productList = products.products;

        ProductBuyRequest productBuyRequest;

        if (productList==null){
            Product product = new Product();
            product.id = 0;
            product.quantity = 0;

            List<Product> tempList = new ArrayList<>();
            tempList.add(product);

            productBuyRequest = new ProductBuyRequest(barcode,tempList,amount);
        }
        else {
            productBuyRequest = new ProductBuyRequest(barcode,productList);
        }

        // Same Bearer token handling as the other requests; only the endpoint overload differs
        // from makePayment.
        Call<PayResponse> call = ServiceBuilder.getEndpoints().buyProducts("Bearer "+token,productBuyRequest);

        call.enqueue(new Callback<PayResponse>() {
            @Override
            public void onResponse(Call<PayResponse> call, final Response<PayResponse> response) {
                dismissFullScreenProgressDialog();

                if (response.code()>=200 && response.code() <=300){
                    activity.runOnUiThread(()->{
                        EventBus.getDefault().post(new RefreshTransactionsEvent());
                        EventBus.getDefault().post(new ResetProductsEvent());

                        TicketSellConfirmationDialog dialog = new TicketSellConfirmationDialog(activity);
                        dialog.show();

                        String description = response.message()+"\n";

                        if(response.body().transactionPrice!=null)
                            description += "Satış Tutarı: "+response.body().transactionPrice+ " TL\n";

                        description += "Kalan Bakiye: "+response.body().userBalance+ " TL\n";

                        dialog.setDescription(description);
                        dialog.setType(-1);
                        dialog.setDialogType(0);
                        if(response.body().user!=null)
                            dialog.setTotal("Okunan hesap "+response.body().user.name);

                        dialog.setClickListener(new TicketSellConfirmationDialog.ClickListener() {
                            @Override
                            public void okeyClicked() {
                                dialog.dismiss();

                                if (isPrePayment)
                                    activity.finish();
                            }

                            @Override
                            public void print() {

                            }
                        });
                        dialog.setTitleText("Ödeme Başarılı");
                    });

                }
                else{
                    dismissFullScreenProgressDialog();
                    activity.runOnUiThread(()->{
                        try {
                            PayResponse payResponse = new Gson().fromJson(response.errorBody().string(),PayResponse.class);

                            TicketSellConfirmationDialog dialog = new TicketSellConfirmationDialog(activity);
                            dialog.show();

                            String description = payResponse.message+"\n";

                            if(payResponse.transactionPrice!=null)
                                description += "Satış Tutarı: "+payResponse.transactionPrice+ " TL\n";

                            description += "Kalan Bakiye: "+payResponse.userBalance+ " TL\n";

                            dialog.setDescription(description);
                            dialog.setType(-1);
                            dialog.setDialogType(1);
                            dialog.setClickListener(new TicketSellConfirmationDialog.ClickListener() {
                                @Override
                                public void okeyClicked() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void print() {

                                }
                            });
                            if(payResponse.user!=null)
                                dialog.setTotal("Okunan hesap "+payResponse.user.name);

                            dialog.setTitleText("Ödeme Başarısız");
                        }catch (Exception e){
                            ModalDialog dialog = new ModalDialog(activity);
                            dialog.show();
                            dialog.setTitle("Ödeme başarısız").setDescription("Ödeme alınırken bir hata oluştu").setModalType(ModalDialog.ModalType.ERROR);
                        }

                    });
                }
            }

            @Override
            public void onFailure(Call<PayResponse> call, Throwable t) {
                dismissFullScreenProgressDialog();
                ModalDialog dialog = new ModalDialog(activity);
                dialog.show();
                dialog.setTitle("Ödeme başarısız")
                        .setDescription("Sunucu ile bağlantı kurulamadı.Lütfen internet bağlantınızı kontrol ediniz")
                        .setModalType(ModalDialog.ModalType.ERROR)
                        .setClickListener(new ModalDialog.ClickListener() {
                            @Override
                            public void okeyClicked() {

                            }
                        });
            }
        });
    }

    /**
     * Creates the single LoadingDialog on first use and reuses it afterwards, updating only its
     * cancelable flag before each show.
     */
    private synchronized void createAndShowProgressDialog(final boolean isCancelable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.show();
    }

    /**
     * A call from a thread other than the main one posts the work to the main looper and returns
     * before the dialog appears. Every payment method passes false, which on an Android dialog
     * stops the back key from cancelling it.
     */
    public void showFullScreenProgressDialog(final boolean isCancelable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            createAndShowProgressDialog(isCancelable);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> createAndShowProgressDialog(isCancelable));

        }
    }

    /**
     * Dismisses fullscreen progress dialog.
     */
    public synchronized void dismissFullScreenProgressDialog() {
        // The lock covers only the posting of this runnable; the check and cancel run later on the
        // UI thread. cancel() on an Android dialog also notifies any cancel listener before
        // dismissing. A call does nothing when the loader was never created or is already hidden.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
            }
        });

    }
}
