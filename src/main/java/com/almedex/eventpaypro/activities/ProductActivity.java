/*
 * Runs the merchant's sale screen: it shows the merchant's names, a horizontal product list loaded
 * from the server, a grid of preset prices with a final custom-amount entry, and the latest
 * transactions. Once a product is chosen, tapping the scanner area opens a barcode scan screen for
 * a result. The returned barcode, product id and amount are sent as a payment request, and the
 * outcome is shown in a dialog. The chosen product and price live in selectedProductId and
 * selectedPrice, which the click handlers write and the scanner intent reads. Transactions reload
 * on every resume and after some payment responses.
 */
package com.almedex.eventpaypro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leodroidcoder.genericadapter.OnRecyclerItemClickListener;
import com.almedex.eventpaypro.DisplayUtils;
import com.almedex.eventpaypro.EqualSpacingItemDecoration;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.RecyclerItemClickListener;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.adapters.OrderItemsListAdapter;
import com.almedex.eventpaypro.adapters.PricesAdapter;
import com.almedex.eventpaypro.adapters.TransactionsListAdapter;
import com.almedex.eventpaypro.dialogs.CreditInputDialog;
import com.almedex.eventpaypro.dialogs.LoadingDialog;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.model.ErrorResponse;
import com.almedex.eventpaypro.model.PayRequest;
import com.almedex.eventpaypro.model.Price;
import com.almedex.eventpaypro.model.Product;
import com.almedex.eventpaypro.model.Products;
import com.almedex.eventpaypro.model.Transaction;
import com.almedex.eventpaypro.model.Transactions;
import com.almedex.eventpaypro.network.ServiceBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductActivity extends AppCompatActivity {

    /**
     * Product adapter; its selectedPos marks the highlighted product and is reset to 0 whenever a
     * new product list arrives.
     */
    private OrderItemsListAdapter adapter;

    RecyclerView productRecyclerView;

    RecyclerView transactionsRecyclerView;

    /**
     * Created in createTransactionsAdapter, which onCreate calls before onResume first runs
     * refreshTransactions, so it is set by the time that method notifies it.
     */
    private TransactionsListAdapter transactionsAdapter;

    ConstraintLayout openScanner;

    PricesAdapter pricesAdapter;
    RecyclerView priceListRecyclerView;

    TextView merchantName;

    TextView merchantNameSurname;

    TextView report;

    /**
     * Id of the chosen product as a string; the empty string means no product is selected, and the
     * scanner button then refuses to open.
     */
    String selectedProductId;

    ArrayList<Product> products;

    /**
     * Holds at most three recent transactions and is cleared and refilled in place by
     * refreshTransactions.
     */
    ArrayList<Transaction> transactions;

    TextView makePayment;

    /**
     * Amount kept as text exactly as it will be sent to the scan screen, for example "25.0" for a
     * preset price or the typed text for a custom amount.
     */
    String selectedPrice ="";

    TextView allTrans;

    TextView cikis;

    /**
     * Request code that ties the scan screen's result back to onActivityResult.
     */
    public static final int PRODUCT_PAYMENT_REQUEST = 400;

    /**
     * Created on first use and reused for every later payment call.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        selectedProductId = "";
        products = new ArrayList<>();
        transactions = new ArrayList<>();
        productRecyclerView = findViewById(R.id.productList);
        transactionsRecyclerView = findViewById(R.id.transactionsList);
        priceListRecyclerView = findViewById(R.id.priceListRecyclerView);
        // Runs before any network call so the transactions adapter exists when refreshTransactions
        // reports its data.
        createTransactionsAdapter();
        merchantName =  findViewById(R.id.merchantName);
        report =  findViewById(R.id.report);
        System.out.println("Report:"+UserDefault.getInstance().getItem("reportUrl"));
        // The report entry is shown only when a report URL has been stored; otherwise it keeps its
        // layout visibility.
        if(!UserDefault.getInstance().getItem("reportUrl").equals("")){
            report.setVisibility(View.VISIBLE);
        }
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProductActivity.this, ReportActivity.class);
                startActivity(intent);
            }
        });
        merchantNameSurname = findViewById(R.id.merchantNameSurname);
        makePayment = findViewById(R.id.textView3);
        allTrans = findViewById(R.id.textView4);
        allTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProductActivity.this, AllTransactionsActivity.class);
                startActivity(intent);
            }
        });
        cikis = findViewById(R.id.textView);
        cikis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logging out clears the stored token, and the two flags start the login screen as
                // a fresh task so this screen is not returned to with Back.
                UserDefault.getInstance().setToken(null);
                Intent intent = new Intent(ProductActivity.this, LoginV2MainPageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        merchantName.setText(UserDefault.getInstance().getItem("merchantName"));
        merchantNameSurname.setText(UserDefault.getInstance().getItem("merchantNameSurname"));
        pricesAdapter =  new PricesAdapter(this, new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Both the previous and the new position are redrawn so the old highlight is
                // removed and the new one drawn.
                int oldSelection = pricesAdapter.selected;
                pricesAdapter.selected = position;
                pricesAdapter.notifyItemChanged(oldSelection);
                pricesAdapter.notifyItemChanged(position);
                // The last cell is the custom-amount entry appended below, so it opens an input
                // dialog instead of reading a fixed price.
                if(position == pricesAdapter.getItemCount() -1){
                    CreditInputDialog creditInputDialog = new CreditInputDialog(ProductActivity.this);
                    creditInputDialog.show();
                    creditInputDialog.focus();
                    creditInputDialog.setClickListener(new CreditInputDialog.ClickListener() {
                        @Override
                        public void okeyClicked(String amount) {
                            selectedPrice = amount;
                            makePayment.setText("\u00d6deme Al (" + selectedPrice + " TL)");
                            // The typed amount is also written into the last Price so the cell
                            // displays it; the label keeps the text as typed, without the int cast
                            // used for presets.
                            pricesAdapter.getItem(pricesAdapter.getItemCount()-1).price = Float.parseFloat(amount);
                            pricesAdapter.notifyItemChanged(pricesAdapter.getItemCount()-1);
                        }
                    });
                }else{
                    // For a preset, the float is kept as text, e.g. 25.0 becomes "25.0", while the
                    // label parses it back and casts to int to show 25.
                    selectedPrice = ""+pricesAdapter.getItem(position).price;
                    makePayment.setText("\u00d6deme Al (" + (int)Float.parseFloat(selectedPrice) + " TL)");
                }
            }
        });
        List<Price> prices = new ArrayList<>();
        // The merchant's own price list wins when it is non-null and non-empty; otherwise the
        // branch list is used.
        if(UserDefault.getInstance().getMerchantData().user.merchant.priceList != null && UserDefault.getInstance().getMerchantData().user.merchant.priceList.size() > 0) {
            for (int price : UserDefault.getInstance().getMerchantData().user.merchant.priceList) {
                Price p = new Price();
                p.price = price;
                prices.add(p);
            }
        }else{
            for (int price : UserDefault.getInstance().getMerchantData().branch.priceList) {
                Price p = new Price();
                p.price = price;
                prices.add(p);
            }
        }
        // An extra Price with no amount set becomes the custom-amount cell at the end of the grid.
        prices.add(new Price());
        pricesAdapter.setItems(prices);
        // Starts with the first price highlighted, matching the default amount chosen just below.
        pricesAdapter.selected = 0;
        priceListRecyclerView.setAdapter(pricesAdapter);
        priceListRecyclerView.setLayoutManager(new GridLayoutManager(this,4));
        priceListRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(DisplayUtils.dpToPx(10), 2));

        // No price has been picked yet during creation, so the first entry becomes the default,
        // cast to int, e.g. 30.0 gives "30".
        if(selectedPrice.equals("")){
            selectedPrice = ""+ (int)prices.get(0).price;
        }
        makePayment.setText("\u00d6deme Al ("+ selectedPrice +" TL)");

        openScanner = findViewById(R.id.openScanner);
        openScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops with an error dialog while no product id has been set, such as before the
                // product list loads or when it came back empty.
                if(selectedProductId.equals("")){
                    ModalDialog modalDialog = new ModalDialog(ProductActivity.this);
                    modalDialog.show();
                    modalDialog.setTitle("Hata").setDescription("L\u00fctfen listeden bir \u00fcr\u00fcn se\u00e7iniz").setModalType(ModalDialog.ModalType.ERROR);
                    return;
                }
                Intent intent;
                // The stored barcode type picks between the Honeywell scanner screen and the
                // generic camera scanner.
                if(UserDefault.getInstance().getBarcodeType().equals("barcode_type_honeywell")) {
                    intent = new Intent(ProductActivity.this, HoneywellScanBarcodeActivity.class);
                }else{
                    intent = new Intent(ProductActivity.this, ScanBarcodeActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // These extras tell the scan screen it is taking a payment and carry the chosen
                // amount and product, which onActivityResult later reads back from the result.
                intent.putExtra("scanType","PAYMENT_SCAN");
                intent.putExtra("amount",selectedPrice);
                intent.putExtra("productId",selectedProductId);
                startActivityForResult(intent, PRODUCT_PAYMENT_REQUEST);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

        productRecyclerView.setLayoutManager(linearLayoutManager);

        productRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(8, RecyclerView.HORIZONTAL));

        adapter = new OrderItemsListAdapter(products, this);

        productRecyclerView.setAdapter(adapter);

        // Product taps go through a touch listener on the list rather than through the adapter.
        productRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, productRecyclerView ,new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // Redraws the old highlighted cell before moving selectedPos, then redraws
                        // the new one.
                        adapter.notifyItemChanged(adapter.selectedPos);
                        adapter.selectedPos = position;
                        adapter.notifyItemChanged(adapter.selectedPos);
                        // The id is stored as text to match the string extra passed to the scan
                        // screen.
                        selectedProductId = ""+products.get(position).id;
                    }

                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );

        // The product list request is sent with the stored token as a Bearer header.
        String token = UserDefault.getInstance().getToken();
        ServiceBuilder.getEndpoints().getProductList("Bearer " + token).enqueue(new Callback<Products>() {
            @Override
            public void onResponse(Call<Products> call, Response<Products> response) {
                // An error status has no body and goes the way of a failed request.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                // The list is cleared and refilled in place, then the adapter is told the whole
                // data set changed.
                products.clear();
                products.addAll(response.body().products);
                // The first product becomes the default selection, matching selectedPos = 0; an
                // empty list leaves no product selected.
                if (!products.isEmpty())
                    selectedProductId = ""+products.get(0).id;
                adapter.selectedPos = 0;
                adapter.notifyDataSetChanged();
                System.out.println("Products:" + products.size());
            }

            @Override
            public void onFailure(Call<Products> call, Throwable t) {
                ModalDialog modalDialog = new ModalDialog(ProductActivity.this);
                modalDialog.show();
                modalDialog.setTitle("Hata").setDescription("Sunucu ile ba\u011flant\u0131 kurulamad\u0131.L\u00fctfen internet ba\u011flant\u0131n\u0131z\u0131 kontrol ediniz").setModalType(ModalDialog.ModalType.ERROR);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tarama ekranında okutulan barkod ile gelen datayı alıp backend'e gönderiyoruz.
        // Ödeme başarılı ise başarı mesajı, değilse hata mesajı gösteriliyor.
        if (requestCode == PRODUCT_PAYMENT_REQUEST) {
            // A cancelled scan or a result without data sends nothing.
            if (data != null && resultCode == RESULT_OK) {
                String barcode = data.getExtras().getString("barcode");
                String productId = data.getExtras().getString("productId");
                String amount = data.getExtras().getString("amount");
                // The amount and product id come from the scan result, not from the current
                // fields, so the payment uses the values that were passed to the scanner.
                scanBarcodeForPayment(amount, productId, barcode);
            }
        }
    }
    /**
     * Barkodu parametre olarak alıp bu barkoda ait ödeme işlemini yapıyor ve
     * kullanıcıya hata mesajı veya bilgi mesajı ile geri bildiriyor.
     * */
    public void scanBarcodeForPayment(String amount, String productId, String barcode){
        // The loading dialog cannot be cancelled by the user while the payment call is pending;
        // each response path dismisses it first.
        showFullScreenProgressDialog(false);

        String token = UserDefault.getInstance().getToken();
        // The amount text is parsed as a double, e.g. "25.0" gives 25.0 and "30" gives 30.0.
        PayRequest payRequest = new PayRequest(Double.parseDouble(amount), productId,barcode);

        ServiceBuilder.getEndpoints().pay("Bearer " + token,payRequest).enqueue(new Callback<ErrorResponse>() {
            @Override
            public void onResponse(Call<ErrorResponse> call,final Response<ErrorResponse> response) {
                dismissFullScreenProgressDialog();
                // A 200 response reloads the recent transactions and shows the server's message in
                // a success dialog.
                if(response.code() == 200){
                    refreshTransactions();

                    // runOnUiThread runs the block at once when already on the main thread and
                    // posts it to the main thread otherwise.
                    ProductActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ModalDialog modalDialog = new ModalDialog(ProductActivity.this);
                            modalDialog.show();
                            modalDialog.setDescription(response.body().message).setTitle("\u00d6deme ba\u015far\u0131l\u0131").setModalType(ModalDialog.ModalType.POSITIVE).setClickListener(new ModalDialog.ClickListener() {
                                @Override
                                public void okeyClicked() {
                                }
                            });
                        }
                    });
                }else if(response.code()==422){
                    ProductActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ModalDialog modalDialog = new ModalDialog(ProductActivity.this);
                            modalDialog.show();
                            modalDialog.setTitle("\u00d6deme ba\u015far\u0131s\u0131z").setDescription("Ge\u00e7ersiz barkod").setModalType(ModalDialog.ModalType.ERROR).setClickListener(new ModalDialog.ClickListener() {
                                @Override
                                public void okeyClicked() {
                                }
                            });
                        }
                    });
                }else if(response.code()==400){
                    ProductActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            ModalDialog modalDialog = new ModalDialog(ProductActivity.this);
                            modalDialog.show();
                            modalDialog.setTitle("\u00d6deme ba\u015far\u0131s\u0131z").setDescription("\u00d6deme al\u0131n\u0131rken bir hata olu\u015ftu").setModalType(ModalDialog.ModalType.ERROR).setClickListener(new ModalDialog.ClickListener() {
                                @Override
                                public void okeyClicked() {
                                }
                            });
                            }
                    });
                }else{
                    // Any other status also reloads transactions before showing the general
                    // payment error, so the list reflects whatever the server recorded.
                    refreshTransactions();
                    ProductActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        ModalDialog modalDialog = new ModalDialog(ProductActivity.this);
                        modalDialog.show();
                        modalDialog.setTitle("\u00d6deme ba\u015far\u0131s\u0131z").setDescription("\u00d6deme al\u0131n\u0131rken bir hata olu\u015ftu").setModalType(ModalDialog.ModalType.ERROR).setClickListener(new ModalDialog.ClickListener() {
                            @Override
                            public void okeyClicked() {

                            }
                        });
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ErrorResponse> call, Throwable t) {
                // A network failure hides the loading dialog and shows a connection error.
                dismissFullScreenProgressDialog();
                ModalDialog modalDialog = new ModalDialog(ProductActivity.this);
                modalDialog.show();
                modalDialog.setTitle("\u00d6deme ba\u015far\u0131s\u0131z").setDescription("Sunucu ile ba\u011flant\u0131 kurulamad\u0131.L\u00fctfen internet ba\u011flant\u0131n\u0131z\u0131 kontrol ediniz").setModalType(ModalDialog.ModalType.ERROR).setClickListener(new ModalDialog.ClickListener() {
                    @Override
                    public void okeyClicked() {
                    }
                });
            }
        });
    }

    @Override
    protected void onResume () {
        super.onResume();

        // Reloading here keeps the recent list current after returning from the scanner or the
        // other screens opened from this one.
        refreshTransactions();
    }

    /**
     * Son işlemleri (en fazla 3 tane) sunucudan alıp transactions listesini güncelliyoruz.
     */
    public void refreshTransactions() {
        String token = UserDefault.getInstance().getToken();
        // Requests page 1 of the transaction list with the stored token.
        ServiceBuilder.getEndpoints().getTransactionsList("Bearer " + token,1).enqueue(new Callback<Transactions>() {
            @Override
            public void onResponse(Call<Transactions> call, Response<Transactions> response) {
                // An error status has no body and leaves the list as it was.
                if (response.body() == null) return;
                transactions.clear();
                // A null transactions field leaves the list empty rather than throwing.
                if(response.body().transactions !=  null && response.body().transactions.size() >3) {
                    // Only the first three entries are kept, e.g. a page of ten rows shows rows
                    // one to three.
                    transactions.addAll(response.body().transactions.subList(0, 3));
                }else if(response.body().transactions != null){
                    transactions.addAll(response.body().transactions);
                }
                transactionsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<Transactions> call, Throwable t) {
            }
        });

    }
    public void createTransactionsAdapter(){

        // Transactions are laid out vertically with 8 units of spacing between rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        transactionsRecyclerView.setLayoutManager(linearLayoutManager);

        transactionsRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(8, RecyclerView.VERTICAL));


        // Built over the activity's transactions list, which refreshTransactions later updates in
        // place.
        transactionsAdapter = new TransactionsListAdapter(transactions, this);

        transactionsRecyclerView.setAdapter(transactionsAdapter);
    }
    /**
     * Tam ekran loading ekranını (Dialog) oluşturup gösteriyoruz.
     * */
    private synchronized void createAndShowProgressDialog(boolean isCancelable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.show();
    }
    /**
     * Dialogs must be shown on the main thread, so a call from any other thread is posted to the
     * main looper instead of running directly.
     */
    public void showFullScreenProgressDialog(final boolean isCancelable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            createAndShowProgressDialog(isCancelable);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                createAndShowProgressDialog(isCancelable);
            });
        }
    }
    /**
     * Cancels only a dialog that exists and is showing, so calling it with no dialog open does
     * nothing.
     */
    public synchronized void dismissFullScreenProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }
    /**
     * Back is ignored because super is not called, so the logout entry is the way to leave this
     * screen.
     */
    @Override
    public void onBackPressed() {

    }
}
