/*
 * Hosts the merchant's five-page screen and handles what comes back from the payment screens. A
 * bottom navigation bar picks pages of a view pager, and the page index constants must match the
 * order in which setupViewPager adds the fragments. onActivityResult covers two flows. A product
 * payment first looks up the user by barcode, then fills a PaymentManager and starts the payment;
 * a star payment hands the barcode straight to makeStarPayment. The class also keeps one reusable
 * loading dialog that can be shown from any thread. It can print a receipt as a ZPL label to a
 * Zebra printer over Bluetooth, using paired devices collected at creation.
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
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.adapters.ViewPagerAdapter;
import com.almedex.eventpaypro.dialogs.LoadingDialog;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.fragments.AllTransactionsFragment;
import com.almedex.eventpaypro.fragments.PosModeFragment;
import com.almedex.eventpaypro.fragments.ProductsFragment;
import com.almedex.eventpaypro.fragments.SettingsFragment;
import com.almedex.eventpaypro.fragments.StarModeProductsFragment;
import com.almedex.eventpaypro.merchant.databinding.ActivityStarModeMerchantBinding;
import com.almedex.eventpaypro.model.PayResponse;
import com.almedex.eventpaypro.model.PaymentPreInfoModel;
import com.almedex.eventpaypro.model.Product;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

public class StarModeMerchantActivity extends AppCompatActivity {

    /**
     * Pager indices; they match the order of the addFragment calls in setupViewPager, so products
     * is 0 and settings is 4.
     */
    public static final int PAGE_PRODUCTS = 0;
    public static final int PAGE_POS = 1;
    public static final int PAGE_STAR_MODE = 2;
    public static final int PAGE_TRANSACTIONS = 3;
    public static final int PAGE_SETTINGS = 4;
    /**
     * onActivityResult acts only on these two request codes and ignores results for any other
     * code.
     */
    public static final int PRODUCT_PAYMENT_REQUEST=400;
    public static final int STAR_PAYMENT_REQUEST=500;
    /**
     * Overwritten by each print call and returned by it, so it holds the printer from the last
     * call that got past opening the connection.
     */
    ZebraPrinter printer=null;

    private LoadingDialog loadingDialog;
    ActivityStarModeMerchantBinding binding;
    ProgressDialog progressDialog;
    /**
     * Filled once in onCreate with the bonded devices; it stays empty when the device has no
     * Bluetooth adapter.
     */
    ArrayList<BluetoothDevice> btList;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set first, because removePaddingFromNavigationItem and setupViewPager
        // both reach their views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_star_mode_merchant);

       removePaddingFromNavigationItem();
        binding.navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        binding.navigation.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
        setupViewPager();


        btList = new ArrayList<>();
        // getDefaultAdapter returns null on hardware without Bluetooth, which the null check turns
        // into an empty device list.
        BluetoothAdapter btAdapter= BluetoothAdapter.getDefaultAdapter();
        if (btAdapter!= null) {
            Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
            btList.addAll(pairedDevices);
        }

    }

    /**
     * Expects the navigation view's first child to be its menu view and casts it. It then zeroes
     * the padding of each item's large label; the instanceof check skips items where that label is
     * missing, because findViewById then gives null.
     */
    public void removePaddingFromNavigationItem() {
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView)
                binding.navigation.getChildAt(0);
        for (int i = 0; i < bottomNavigationMenuView.getChildCount(); i++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(i);

            View largeLabel = itemView.findViewById(R.id.largeLabel);
            if (largeLabel instanceof TextView)
                ((TextView) largeLabel).setPadding(0,0,0,0);
        }
    }

    private void setupViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(ProductsFragment.newInstance());
        adapter.addFragment(PosModeFragment.newInstance());
        adapter.addFragment(StarModeProductsFragment.newInstance());
        adapter.addFragment(AllTransactionsFragment.newInstance());
        adapter.addFragment(SettingsFragment.newInstance());
        binding.viewPager.setAdapter(adapter);
        // With a limit of 5 and only five pages, every fragment stays alive, so switching tabs
        // never recreates one.
        binding.viewPager.setOffscreenPageLimit(5);

    }


    /**
     * Returning true marks the tapped item as selected. An unknown ID returns false and leaves
     * both the selection and the pager page unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        switch (item.getItemId()) {
            case R.id.navigation_products:
                binding.viewPager.setCurrentItem(PAGE_PRODUCTS);
                return true;
            case R.id.navigation_pos:
                binding.viewPager.setCurrentItem(PAGE_POS);
                return true;
            case R.id.navigation_star_mode:
                binding.viewPager.setCurrentItem(PAGE_STAR_MODE);
                return true;
            case R.id.navigation_transactions:
                binding.viewPager.setCurrentItem(PAGE_TRANSACTIONS);
                return true;
            case R.id.navigation_settings:
                binding.viewPager.setCurrentItem(PAGE_SETTINGS);
                return true;
        }
        return false;
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results that carry data are handled; the extras are then read without a null
        // check, so a returning screen must attach them.
        if (requestCode == PRODUCT_PAYMENT_REQUEST && data != null && resultCode==RESULT_OK) {

            String barcode = data.getExtras().getString("barcode");
            String amount = data.getExtras().getString("amount");
            Products products=(Products) data.getExtras().getSerializable("products");
            PaymentManager paymentManager=new PaymentManager(this);

            String token= UserDefault.getInstance().getToken();

            // The barcode is resolved to a user on the server first, and the payment is only built
            // once that lookup succeeds.
            ServiceBuilder.getEndpoints().getPaymentPreInfo("Bearer " + token, barcode).enqueue(new NetworkCallback<PaymentPreInfoModel>() {
                @Override
                public void onSuccess(PaymentPreInfoModel response) {

                    // Stars are summed from each product's starCount string times its quantity; a
                    // non-numeric value makes parseInt throw inside the callback. Example: 2 of a
                    // product with count "3" give 6.
                    int stars=0;
                    if(products!=null){
                        for(Product product:products.products){
                            stars+=Integer.parseInt(product.starCount)*product.quantity;
                        }
                    }

                    System.out.println("Products: " + products);

                    // The amount is passed through as the string from the result extras. The star
                    // total becomes a string too: 6 stars becomes "6".
                    paymentManager.setAmount(amount);
                    paymentManager.setNameSurname(response.user.name);
                    paymentManager.setPhoneNumber(response.user.phoneNumber);
                    paymentManager.setStarGainTotal(stars+"");
                    paymentManager.setUserId(response.user.userId+"");
                    paymentManager.setBarcode(barcode);
                    if(products!=null)
                        paymentManager.setProducts(products);

                    // Called only after every setter, so the manager starts with the user, amount,
                    // stars and, when present, the products.
                    paymentManager.startPayment();
                }

                @Override
                public void onError(PaymentPreInfoModel response) {
                    // A failed lookup only shows an error dialog whose OK handler does nothing; no
                    // payment is started.
                    ModalDialog modalDialog = new ModalDialog(StarModeMerchantActivity.this);
                    modalDialog.show();
                    modalDialog.setTitle("Hata")
                            .setDescription("Bu barkoda sahip bir kullanıcı bulunamadı")
                            .setYesButtonText("Tamam")
                            .setModalType(ModalDialog.ModalType.ERROR);
                    modalDialog.setClickListener(new ModalDialog.ClickListener() {
                        @Override
                        public void okeyClicked() {

                        }
                    });
                }
            });

        }else if (requestCode == STAR_PAYMENT_REQUEST && data != null && resultCode==RESULT_OK) {

            // Reads the same barcode and products extras as the product branch, but with no user
            // lookup and no amount.
            String barcode = data.getExtras().getString("barcode");
            Products products=(Products) data.getExtras().getSerializable("products");
            PaymentManager paymentManager=new PaymentManager(this);

            int stars=0;
            if(products!=null){
                for(Product product:products.products){
                    stars+=Integer.parseInt(product.starCount);
                }
            }

            if(products!=null)
                paymentManager.setProducts(products);

            // Products are attached before this call, so makeStarPayment sees them whenever the
            // result carried any.
            paymentManager.makeStarPayment(barcode);

        }
    }

    /**
     * The single LoadingDialog is created lazily and reused on later calls; cancellable is
     * reapplied on every show.
     */
    private synchronized void createAndShowProgressDialog(boolean cancellable) {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(cancellable);
        loadingDialog.show();
    }

    public void showFullScreenProgressDialog(final boolean cancellable) {
        // The dialog has to be shown on the main thread, so a call from any other thread is posted
        // to the main looper and runs later.
        if ((Looper.getMainLooper().equals(Looper.myLooper())))
            createAndShowProgressDialog(cancellable);
        else
            new Handler(Looper.getMainLooper()).post(() -> createAndShowProgressDialog(cancellable));
    }

    /**
     * Dismisses the full screen loading dialog
     */
    public synchronized void dismissFullScreenProgressDialog() {
        // Only cancels a dialog that is currently showing, so calling this before any show, or
        // twice, does nothing.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.cancel();
    }


    /**
     * Opens a Bluetooth connection to the device's address, gets a ZPL printer, sends the receipt
     * and then dismisses progressDialog. progressDialog must already exist, as
     * showProgressDialogWithTitle creates it; every path dismisses it on the UI thread, and
     * finally closes the connection whether or not sending worked.
     */
    private ZebraPrinter print(BluetoothDevice bDevice, PayResponse response, List<Product> products) {
        Connection printerConnection=new BluetoothConnection(bDevice.getAddress());

        try {
            printerConnection.open();
            printer = ZebraPrinterFactory.getInstance(PrinterLanguage.ZPL, printerConnection);
            sendToPrint(printer,response,products);


            // Holds the connection open for half a second after the command is sent, before
            // finally closes it.
            Thread.sleep(500);

            runOnUiThread(() -> {
                progressDialog.dismiss();
            });
        } catch (ConnectionException e1) {
            runOnUiThread(() -> {
                showError("Yazıcı bağlantısı kurulamadı.Lütfen bağlantınızı kontrol edin");
                progressDialog.dismiss();
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
            runOnUiThread(() -> {
                progressDialog.dismiss();
            });
        } finally {
            try {
                printerConnection.close();
            } catch (ConnectionException e) {
                e.printStackTrace();
            }
        }
        return printer;
    }

    private void sendToPrint(ZebraPrinter printer, PayResponse response, List<Product> products) throws ConnectionException {
        // Formats the current local time as day/month/year and hours:minutes for the receipt
        // header.
        String date=new SimpleDateFormat("dd/MM/yyyy HH:mm").format(Calendar.getInstance().getTime());
        // Keeps only the text before the first space of the user's name; a name with no space is
        // used whole.
        String username=response.user.name.split(" ")[0];

        // ZPL label: ^XA opens it, ^CI28 selects UTF-8 so Turkish letters print, ^PW575 and ^LL700
        // set width and length in dots, and ^FT x,y places each field. ^FB575,1,0,C centres text
        // in a one-line block 575 dots wide. By y position the header reads merchant name (118),
        // date (160), customer (195), then sale id (230), even though the date is appended last.
        String command="^XA\n" +
                "^CI28\n" +
                "^PW575\n" +
                "^LS0\n" +
                "^MD10\n" +
                "^LL700\n" +
                "^CW1,E:GTW000.TTF^CW2,E:GTW001.TTF^FS\n" +
                "^FT0,118^A2N,44,44^FB575,1,0,C^FH\\^FD" + response.merchant.merchant.name + "^FS\n" +
                "^FT0,195^A1N,25,24^FB575,1,0,C^FH\\^FDMüşteri: " + username + "^FS\n" +
                "^FT0,230^A1N,25,24^FB575,1,0,C^FH\\^FDSatış Id: " + response.transactionId + "^FS\n" +
                "^FT0,160^A1N,25,24^FB575,1,0,C^FH\\^FD"+date+"^FS\n";

        // Product rows start at y 300 and move down 45 dots each, so three printed products sit at
        // 300, 345 and 390. Zero-quantity products are skipped without using a row. Names start at
        // x 60, and quantities are right-aligned in a 545-dot block.
        int locationY=300;
        for (Product product: products) {

            if(product.quantity==0)
                continue;

            command+="^FT60,"+locationY+"^A1N,30,29^FB575,1,0,L^FH\\^FD" + product.name + "^FS\n" +
                    "^FT0,"+locationY+"^A1N,30,29^FB545,1,0,R^FH\\^FD" + product.quantity + " Adet^FS\n";



            locationY+=45;
        }

        // ^PQ1 asks for a single copy and ^XZ closes the label opened by ^XA.
        command+="^PQ1,0,1,Y^XZ";


        // The whole label goes to the printer as one command string.
        printer.sendCommand(command);

    }

    /**
     * Creates a new non-cancelable spinner each time and stores it in progressDialog, the field
     * that print later dismisses.
     */
    private void showProgressDialogWithTitle() {
        progressDialog=new ProgressDialog(this, R.style.MyProgressDialogTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Lütfen Bekleyiniz...");
        progressDialog.setMessage("Yazıcı ile bağlantı kuruluyor ...");
        progressDialog.show();
    }


    /**
     * Unlike the lookup error in onActivityResult, this dialog sets no button text, and its OK
     * handler does nothing.
     */
    public void showError(String description) {
        ModalDialog modalDialog = new ModalDialog(this);
        modalDialog.show();
        modalDialog.setTitle("Hata")
                .setDescription(description)
                .setModalType(ModalDialog.ModalType.ERROR);
        modalDialog.setClickListener(new ModalDialog.ClickListener() {
            @Override
            public void okeyClicked() {

            }
        });
    }


    /**
     * The empty body skips super, so the back button never closes this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
