/*
 * Runs the merchant's main screen: a bottom navigation bar switches a five-page pager, and the
 * screen drives barcode payments and ticket printing. onActivityResult takes a barcode, an amount
 * and optional products from a payment result, looks up the buyer, and passes everything to
 * PaymentManager. scanBarcodeForPayment sends the buy request and shows a success or failure
 * dialog. On success it posts refresh events and offers a printed ticket. Printing sends a ZPL
 * label to the first bonded Bluetooth device on a worker thread. btList is filled once in
 * onCreate. loadingDialog is reused across calls. progressDialog must be shown before print runs,
 * because print dismisses it.
 */
package com.almedex.eventpaypro.activities;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.adapters.ViewPagerAdapter;
import com.almedex.eventpaypro.dialogs.LoadingDialog;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.dialogs.TicketSellConfirmationDialog;
import com.almedex.eventpaypro.events.RefreshTransactionsEvent;
import com.almedex.eventpaypro.events.ResetProductsEvent;
import com.almedex.eventpaypro.fragments.AllTransactionsFragment;
import com.almedex.eventpaypro.fragments.PosModeFragment;
import com.almedex.eventpaypro.fragments.ProductsFragment;
import com.almedex.eventpaypro.fragments.ReportsFragment;
import com.almedex.eventpaypro.fragments.SettingsFragment;
import com.almedex.eventpaypro.merchant.databinding.ActivityMerchantBinding;
import com.almedex.eventpaypro.model.PayResponse;
import com.almedex.eventpaypro.model.PaymentPreInfoModel;
import com.almedex.eventpaypro.model.Product;
import com.almedex.eventpaypro.model.ProductBuyRequest;
import com.almedex.eventpaypro.model.Products;
import com.almedex.eventpaypro.network.NetworkCallback;
import com.almedex.eventpaypro.network.ServiceBuilder;
import com.almedex.eventpaypro.utils.PaymentManager;
import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.PrinterLanguage;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.ZebraPrinterFactory;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantActivity extends AppCompatActivity {

    /**
     * Request code that onActivityResult checks before reading the barcode, amount and products
     * extras.
     */
    public static final int PRODUCT_PAYMENT_REQUEST = 400;


    /**
     * Page indices must match the order of addFragment calls in setupViewPager; for example,
     * PAGE_POS = 1 is the second fragment added, PosModeFragment.
     */
    public static final int PAGE_PRODUCTS = 0;
    public static final int PAGE_POS = 1;
    public static final int PAGE_TRANSACTIONS = 2;
    public static final int PAGE_REPORTS = 3;
    public static final int PAGE_SETTINGS = 4;




    ActivityMerchantBinding binding;

    /**
     * Filled once in onCreate with the bonded devices. Printing only ever uses index 0, and the
     * list stays empty when the device has no Bluetooth adapter.
     */
    ArrayList <BluetoothDevice> btList;

    /**
     * Created by showProgressDialogWithTitle and dismissed inside print, so it has to be created
     * before print reaches its dismiss calls.
     */
    ProgressDialog progressDialog;

    /**
     * Holds the last printer created by print. If opening the connection fails, it keeps its
     * earlier value, which may be null.
     */
    ZebraPrinter printer = null;

    /**
     * Created on first use and reused for every later payment request.
     */
    private LoadingDialog loadingDialog;

    /**
     * Returning true marks the tapped item as selected. Any id not in the five cases returns
     * false, and the pager does not move.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {

        switch (item.getItemId()) {
            case R.id.navigation_products:
                binding.viewPager.setCurrentItem(MerchantActivity.PAGE_PRODUCTS);
                return true;
            case R.id.navigation_transactions:
                binding.viewPager.setCurrentItem(MerchantActivity.PAGE_TRANSACTIONS);
                return true;
            case R.id.navigation_pos:
                binding.viewPager.setCurrentItem(MerchantActivity.PAGE_POS);
                return true;
            case R.id.navigation_reports:
                binding.viewPager.setCurrentItem(MerchantActivity.PAGE_REPORTS);
                return true;
            case R.id.navigation_settings:
                binding.viewPager.setCurrentItem(MerchantActivity.PAGE_SETTINGS);
                return true;
        }
        return false;
    };

    /**
     *
     * Collects the bonded Bluetooth devices, the first of which is used as the printer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_merchant);

        // Must run after the binding is set, because it reads the navigation view's children.
        removePaddingFromNavigationItem();

        binding.navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        binding.navigation.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);

        setupViewPager();

        btList=new ArrayList<>();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if(bluetoothAdapter != null)
        {
            Set<BluetoothDevice> devices=bluetoothAdapter.getBondedDevices();
            btList.addAll(devices);

        }
    }

    /**
     * Removes padding from the large labels of the bottom navigation view items.
     */
    public void removePaddingFromNavigationItem() {

        // Treats the navigation view's first child as the menu view and zeroes the padding of each
        // item's largeLabel. Items whose largeLabel is missing or not a TextView are skipped.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) binding.navigation.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);

            View largeLabel = item.findViewById(R.id.largeLabel);
            if (largeLabel instanceof TextView) {
                ((TextView) largeLabel).setPadding(0, 0, 0, 0);

            }
        }
    }

    /**
     * Adapter for the tabs.
     *
     */
    private void setupViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(ProductsFragment.newInstance());
        adapter.addFragment(PosModeFragment.newInstance());
        adapter.addFragment(AllTransactionsFragment.newInstance());
        adapter.addFragment(ReportsFragment.newInstance());
        adapter.addFragment(SettingsFragment.newInstance());
        binding.viewPager.setAdapter(adapter);
        // A limit of 5 with only five pages keeps every fragment created while switching tabs.
        binding.viewPager.setOffscreenPageLimit(5);
    }

    /**
     *
     * Looks up the user of the scanned barcode and starts the payment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code or no data are ignored, and so is a non-OK result even
        // when it carries data.
        if (requestCode == PRODUCT_PAYMENT_REQUEST && data != null) {
            if (resultCode == RESULT_OK) {
                String barcode = data.getExtras().getString("barcode");
                String amount = data.getExtras().getString("amount");
                // Products may be null for a sale made by amount only. Star gain then stays 0 and
                // no products are set on the manager.
                Products products = (Products) data.getExtras().getSerializable("products");

                PaymentManager paymentManager = new PaymentManager(MerchantActivity.this);
                final String token = UserDefault.getInstance().getToken();
                // The lookup is asynchronous, so the payment starts only in onSuccess, using the
                // barcode, amount and products captured here.
                ServiceBuilder.getEndpoints().getPaymentPreInfo("Bearer " + token, barcode).enqueue(new NetworkCallback<PaymentPreInfoModel>() {
                    @Override
                    public void onSuccess(PaymentPreInfoModel response) {
                        // Each product's starCount is a String. Integer.parseInt throws on a null
                        // or non-numeric value; for example, 2 of a product with count "3" give 6.
                        int starGainTotal = 0;
                        if (products != null) {
                            for (Product product : products.products) {
                                starGainTotal += Integer.parseInt(product.starCount) * product.quantity;
                            }
                        }
                        System.out.println("Products: " + products);


                        // PaymentManager takes every value as a String, which is why the star
                        // total and user id are joined with "".
                        paymentManager.setAmount(amount);
                        paymentManager.setNameSurname(response.user.name);
                        paymentManager.setPhoneNumber(response.user.phoneNumber);
                        paymentManager.setStarGainTotal(starGainTotal + "");
                        paymentManager.setUserId(response.user.userId + "");
                        paymentManager.setBarcode(barcode);

                        if (products != null) {
                            paymentManager.setProducts(products);
                        }

                        paymentManager.startPayment();

                    }

                    @Override
                    public void onError(PaymentPreInfoModel response) {
                        // A failed lookup shows a "user not found" dialog, and no payment is
                        // started.
                        ModalDialog dialog = new ModalDialog(MerchantActivity.this);
                        dialog.show();
                        dialog.setTitle("Hata").setDescription("Bu barkoda sahip bir kullanıcı bulunamadı").setYesButtonText("Tamam").setModalType(ModalDialog.ModalType.ERROR).setClickListener(new ModalDialog.ClickListener() {
                            @Override
                            public void okeyClicked() {

                            }
                        });
                    }
                });

            }

        }

    }


    /**
     *
     * Sends the payment request to the server and shows the result; on success the ticket can be printed
     */

    public void scanBarcodeForPayment(String barcode, Products products, String amount) {

        // Shows a non-cancelable loader. Both onResponse and onFailure dismiss it before they show
        // anything else.
        showFullScreenProgressDialog(false);
        final String token = UserDefault.getInstance().getToken();


        // With no product list, the request carries one placeholder product with id 0 and quantity
        // 0, plus the amount. With a list, the three-argument constructor is used and the amount
        // is not sent.
        List<Product> pr = products != null ? products.products : null;
        ProductBuyRequest productBuyRequest;
        if (pr == null) {
            Product product = new Product();
            product.id = 0;
            product.quantity = 0;
            List<Product> p = new ArrayList<>();
            p.add(product);
            productBuyRequest = new ProductBuyRequest(barcode, p, amount);
        } else {
            productBuyRequest = new ProductBuyRequest(barcode, pr);
        }

        ServiceBuilder.getEndpoints().buyProducts("Bearer " + token, productBuyRequest).enqueue(new Callback<PayResponse>() {
            @Override
            public void onResponse(Call<PayResponse> call, final Response<PayResponse> response) {
                dismissFullScreenProgressDialog();
                // Any status from 200 to 300 inclusive counts as success. Every other status takes
                // the error-body path below.
                if (response.code() >= 200 && response.code() <= 300) {
                    // Both events are posted before the dialog appears, so subscribers can reload
                    // transactions and reset the product selection.
                    EventBus.getDefault().post(new RefreshTransactionsEvent());
                    EventBus.getDefault().post(new ResetProductsEvent());


                    runOnUiThread(() -> {
                        TicketSellConfirmationDialog dialog = new TicketSellConfirmationDialog(MerchantActivity.this);
                        dialog.show();

                        // response.message() is the HTTP reason text. For example, "OK", a price
                        // of 25 and a balance of 75 give "OK\nSatış Tutarı: 25 TL\nKalan Bakiye:
                        // 75 TL\n". The price line is left out when transactionPrice is null.
                        String message = response.message() + "\n";
                        if (response.body().transactionPrice != null) {
                            message = message + "Satış Tutarı: " + response.body().transactionPrice + " TL\n";
                        }
                        message = message + "Kalan Bakiye: " + response.body().userBalance + " TL\n";

                        dialog.setDescription(message);
                        // Success uses 0 for both type values, while the failure dialog below uses
                        // -1 and 1.
                        dialog.setType(0);
                        dialog.setDialogType(0);

                        if (response.body().user != null){
                            dialog.setTotal("Okunan hesap " + response.body().user.name);
                        }

                        dialog.setClickListener(new TicketSellConfirmationDialog.ClickListener() {


                            @Override
                            public void okeyClicked() {
                                dialog.dismiss();
                            }

                            @Override
                            public void print() {
                                // Printing opens a Bluetooth connection and sleeps, so it runs on
                                // a new thread. Dialog work goes back to the UI thread through
                                // runOnUiThread.
                                new Thread(() -> {
                                    if (btList.size() > 0) {
                                        runOnUiThread(() -> showProgressDialogWithTitle());
                                        // A sale with no product list prints an empty list, so the
                                        // label holds only the header fields.
                                        MerchantActivity.this.print(btList.get(0), response.body(), products != null ? products.products : new ArrayList<>());
                                    } else
                                        runOnUiThread(() -> showError("Yazıcı bağlantısı kurulamadı.Lütfen bağlantınızı kontrol edin"));
                                }).start();
                            }
                        });
                        dialog.setTitleText("Ödeme Başarılı");
                    });


                } else {
                    runOnUiThread(() -> {

                        try {
                            Gson gson = new Gson();
                            // The error body is parsed as a PayResponse to show the server's
                            // message and balance. A body that cannot be read shows a plain
                            // failure dialog instead.
                            PayResponse myError = gson.fromJson(response.errorBody().string(), PayResponse.class);

                            TicketSellConfirmationDialog dialog = new TicketSellConfirmationDialog(MerchantActivity.this);
                            dialog.show();

                            String message = myError.message + "\n";
                            if (myError.transactionPrice != null) {
                                message = message + "Satış Tutarı: " + myError.transactionPrice + " TL\n";
                            }
                            message = message + "Kalan Bakiye: " + myError.userBalance + " TL\n";

                            dialog.setDescription(message);
                            // These values mark the dialog as a failure, and its print action is
                            // left empty, so no ticket can be printed for a failed payment.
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

                            if (myError.user != null) {
                                dialog.setTotal("Okunan hesap " + myError.user.name);
                            }
                            dialog.setTitleText("Ödeme Başarısız");


                        } catch (Exception e) {
                            // Any exception in this block falls back to a generic error dialog.
                            // That includes failing to read or parse the error body, or a field
                            // access on a null parse result.
                            showError("Ödeme alınırken bir hata oluştu");
                        }

                    });
                }

            }

            @Override
            public void onFailure(Call<PayResponse> call, Throwable throwable) {
                // Reached when no HTTP response arrives at all, for example when there is no
                // network. The loader is dismissed before the connection error is shown.
                dismissFullScreenProgressDialog();
                ModalDialog dialog = new ModalDialog(MerchantActivity.this);
                dialog.show();
                dialog.setTitle("Ödeme başarısız").setDescription("Sunucu ile bağlantı kurulamadı.Lütfen internet bağlantınızı kontrol ediniz").setModalType(ModalDialog.ModalType.ERROR).setClickListener(new ModalDialog.ClickListener() {
                    @Override
                    public void okeyClicked() {

                    }
                });
            }
        });
    }



    /**
     * Synchronized together with dismissFullScreenProgressDialog, so showing and dismissing the
     * shared loader do not interleave. The cancelable flag is applied again on every call.
     */
    private synchronized void createAndShowProgressDialog(boolean canBeCanceled) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        loadingDialog.setCancelable(canBeCanceled);
        loadingDialog.show();
    }

    public void showFullScreenProgressDialog(final boolean canBeCanceled) {

        // A dialog has to be shown on the main thread. Calls from other threads are posted to the
        // main looper instead of running directly.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            createAndShowProgressDialog(canBeCanceled);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> createAndShowProgressDialog(canBeCanceled));
        }
    }

    /**
     * Does nothing when the loader was never created or is already hidden.
     */
    public synchronized void dismissFullScreenProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     *
     *Print ticket when the payment is successful
     */
    final ZebraPrinter print (BluetoothDevice bDevice,PayResponse payResponse,List<Product> products){



        // Runs on the worker thread started from the print action. It connects to the device by
        // its address, builds a ZPL printer on that connection, sends the ticket and returns the
        // printer field.
        final Connection connection;
        connection=new BluetoothConnection(bDevice.getAddress());


        try {

            connection.open();
            printer= ZebraPrinterFactory.getInstance(PrinterLanguage.ZPL,connection);



            sendToPrint(printer,payResponse,products);
            // Waits 500 ms after sending, before the finally block closes the connection and the
            // progress dialog is dismissed.
            Thread.sleep(500);
            runOnUiThread(()-> progressDialog.dismiss());


        } catch (ConnectionException e) {
            runOnUiThread(()-> showError("Yazıcı bağlantısı kurulamadı.Lütfen bağlantınızı kontrol edin"));
            runOnUiThread(()-> progressDialog.dismiss());
        } catch (InterruptedException e){
            e.printStackTrace();
            runOnUiThread(()-> progressDialog.dismiss());
        } finally {
            try {
                connection.close();
            } catch (ConnectionException e) {
                e.printStackTrace();
            }
        }
        return printer;


    }

    private void sendToPrint (ZebraPrinter printer, PayResponse payResponse,List<Product> products) throws ConnectionException {


        // The date is the device's time when the ticket prints, formatted in the default time
        // zone.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String dateString = formatter.format(Calendar.getInstance().getTime());
        // Only the text before the first space is printed; a sale with no user prints no name.
        String customerName = payResponse.user != null ? payResponse.user.name.split(" ")[0] : "";

        // The header sets UTF-8 text (^CI28), a 575-dot print width and a 700-dot label length.
        // Each ^FT gives a field's baseline y: merchant name at 118, date at 160, customer at 195
        // and sale id at 230. The date is appended last but still prints second.
        String printTemplate = "";
        printTemplate = printTemplate +
                "^XA\n" +
                "^CI28\n" +
                "^PW575\n" +
                "^LS0\n" +
                "^MD10\n" +
                "^LL700\n" +
                "^CW1,E:GTW000.TTF^CW2,E:GTW001.TTF^FS\n" +
                "^FT0,118^A2N,44,44^FB575,1,0,C^FH\\^FD" + payResponse.merchant.merchant.name +  "^FS\n" +
                "^FT0,195^A1N,25,24^FB575,1,0,C^FH\\^FDMüşteri: " + customerName + "^FS\n" +
                "^FT0,230^A1N,25,24^FB575,1,0,C^FH\\^FDSatış Id: " + payResponse.transactionId + "^FS\n" +


                "^FT0,160^A1N,25,24^FB575,1,0,C^FH\\^FD" + dateString+"^FS\n";

        // Product rows start at y 300 and step down 45 dots each. Three products with non-zero
        // quantity print at 300, 345 and 390. Products with quantity 0 are skipped and take no
        // row.
        int locationY = 300;
        for (Product p : products) {
            if (p.quantity != 0) {
                // The name is left-aligned from x 60. The quantity is right-aligned in a 545-dot
                // block, so it ends 30 dots before the 575-dot edge.
                printTemplate = printTemplate + "^FT60," + locationY + "^A1N,30,29^FB575,1,0,L^FH\\^FD" + p.name + "^FS\n"
                        + "^FT0," + locationY + "^A1N,30,29^FB545,1,0,R^FH\\^FD" + p.quantity + " Adet^FS\n";
                locationY += 45;
            }
        }


        // ^PQ1 prints a single copy and ^XZ closes the label before the whole command string is
        // sent at once.
        printTemplate = printTemplate + "^PQ1,0,1,Y^XZ";
        printer.sendCommand(printTemplate);
    }

    /**
     * Creates a new dialog on every call, replacing the field. It touches views, so callers on
     * worker threads reach it through runOnUiThread.
     */
    final void showProgressDialogWithTitle() {
            progressDialog=new ProgressDialog(this, R.style.MyProgressDialogTheme);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setTitle("Lütfen Bekleyiniz...");
            progressDialog.setMessage("Yazıcı ile bağlantı kuruluyor ...");
            progressDialog.show();
    }

    /**
     * Shows an error modal whose OK button only closes it.
     */
    public void showError(String message) {
        ModalDialog dialog = new ModalDialog(MerchantActivity.this);
        dialog.show();
        dialog.setTitle("Hata").setDescription(message).setModalType(ModalDialog.ModalType.ERROR).setClickListener(new ModalDialog.ClickListener() {
            @Override
            public void okeyClicked() {

            }
        });
    }

    /**
     * The empty body stops back from leaving this screen.
     */
    @Override
    public void onBackPressed() {

    }



}
