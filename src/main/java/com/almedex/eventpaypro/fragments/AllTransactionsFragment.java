/*
 * Shows a paged list of transactions fetched from the server with a bearer token. The user can
 * filter the list by a scanned barcode, pick one transaction whose status is "1", cancel it on the
 * server, or print it as a ZPL label to the first paired Bluetooth device. Both request methods
 * write into the one transactions list that the adapter wraps. Page 1 replaces the list and resets
 * the scroll state and selection, while later pages, asked for by the scroll listener, are
 * appended. onCreateView must inflate the binding before onActivityCreated builds the adapter and
 * scroll listener that the network callbacks use. Between onCreate and onDestroy a
 * RefreshTransactionsEvent reloads page 1.
 */
package com.almedex.eventpaypro.fragments;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.EqualSpacingItemDecoration;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.RecyclerItemClickListener;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.activities.ScanActivity;
import com.almedex.eventpaypro.adapters.AllTransactionsV2ListAdapter;
import com.almedex.eventpaypro.adapters.EndlessRecyclerViewScrollListener;
import com.almedex.eventpaypro.dialogs.LoadingDialog;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.events.RefreshTransactionsEvent;
import com.almedex.eventpaypro.merchant.databinding.FragmentAllTransactionsBinding;
import com.almedex.eventpaypro.model.ErrorResponse;
import com.almedex.eventpaypro.model.Transaction;
import com.almedex.eventpaypro.model.Transactions;
import com.almedex.eventpaypro.network.NetworkCallback;
import com.almedex.eventpaypro.network.ServiceBuilder;
import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.PrinterLanguage;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.ZebraPrinterFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllTransactionsFragment extends Fragment {
    /**
     * Null until onCreateView runs, which is why setUserVisibleHint checks it before touching any
     * view.
     */
    FragmentAllTransactionsBinding binding;
    /**
     * The same list object is handed to the adapter, so callbacks must clear and add to it in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<Transaction> transactions;
    /**
     * Reset on every page-1 load so its page counting starts again from the first page.
     */
    private EndlessRecyclerViewScrollListener scrollListener;
    private AllTransactionsV2ListAdapter transactionsAdapter;
    /**
     * String form of the selected transaction's id; null means nothing is selected, which
     * deleteTransaction checks before asking to cancel.
     */
    private String selectedTransactionId;
    /**
     * Checked by the print button and read by sendToPrint for the merchant, buyer and product
     * lines.
     */
    Transaction selectedTransaction;
    /**
     * Last scanned barcode, reused by onLoadMore so later pages stay filtered.
     */
    String barcode;
    private LoadingDialog loadingDialog;
    /**
     * Chooses which request onLoadMore sends: true after a scan, false after any reset.
     */
    boolean filteredByBarcode=false;
    /**
     * Created on the UI thread by showProgressDialogWithTitle and dismissed from print through
     * runOnUiThread.
     */
    ProgressDialog progressDialog;
    ZebraPrinter printer =null;
    /**
     * Paired devices as they were when onActivityCreated ran; printing only uses the first one.
     */
    ArrayList<BluetoothDevice> btList;
     /**
      * Request code for the scanner activity, matched again in onActivityResult.
      */
     public static final int BARCODE_REQUEST = 222;
    /**
     * Creates the fragment without arguments; everything is loaded later from the server.
     */
    public static AllTransactionsFragment newInstance() {
        return new AllTransactionsFragment();
    }
    /**
     * Called with true each time the fragment is reported visible, so every such call sends a
     * fresh page-1 request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // Clearing the search text here clears the barcode filter too, so later pages use the
        // unfiltered query. Before the view exists there is nothing to clear; onActivityCreated
        // loads page 1 then.
        if (isVisibleToUser && binding != null) {
            // Sayfa görünür olduğunda yapılacak işlemler
            binding.searchEditText.setText("");
            filteredByBarcode=false;
            requestTransactions(1);
        }
    }
    /**
     * The order matters: the list must exist before createTransactionsAdapter hands it to the
     * adapter, and the adapter and scroll listener must exist before a request callback uses them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        transactions = new ArrayList<>();
        btList = new ArrayList<BluetoothDevice>();
        // getDefaultAdapter returns null on a device without Bluetooth; btList then stays empty
        // and the print button only shows the connection error.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            btList.addAll(pairedDevices);
        }

        createTransactionsAdapter();

        // First load is unfiltered, since filteredByBarcode starts false.
        requestTransactions(1);

        binding.cancelTransactionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTransaction();


            }
        });
        // Printing needs a selection; the connection work runs off the UI thread.
        binding.printTransactionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(selectedTransaction==null ){
                    ModalDialog dialog = new ModalDialog(getActivity());
                    dialog.show();

                    dialog.setDescription("Lütfen bir işlem seçiniz")
                            .setTitle("Hata")
                            .setModalType(ModalDialog.ModalType.ERROR)
                            .setYesButtonText("Tamam");
                    return;
                }
                // A background thread is used because print opens a Bluetooth connection and
                // sleeps; every dialog call from it is posted back with runOnUiThread.
                new Thread(() -> {
                    if (btList.size() > 0) {
                        // The show is queued on the UI thread before print runs, so the dismiss
                        // that print queues later runs after it.
                        getActivity().runOnUiThread(() -> showProgressDialogWithTitle());
                        // No device choice is offered: the first paired device is always used,
                        // whatever kind it is.
                        BluetoothDevice bluetoothDevice = btList.get(0);
                        print(bluetoothDevice);
                    } else {
                        getActivity().runOnUiThread(() -> showError("Yazıcı bağlantısı kurulamadı.Lütfen bağlantınızı kontrol edin"));
                    }
                }).start();




            }
        });
        // Opens the scanner; the scanned value comes back in onActivityResult under
        // BARCODE_REQUEST.
        binding.searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getActivity(),   ScanActivity.class);
                intent.putExtra("scanType", "QRCODE_SCAN");
                startActivityForResult(intent,AllTransactionsFragment.BARCODE_REQUEST);
            }
        });
        // Clears the barcode filter and reloads page 1 with the unfiltered query.
        binding.resetTicketsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchEditText.setText("");
                filteredByBarcode=false;
                requestTransactions(1);
            }
        });
        // Detects a tap on the end icon of the search field by comparing the touch X with the
        // field's right edge minus the icon width; e.g. right edge 1000 and icon width 60 means a
        // lift at X 950 opens the scanner.
        binding.searchEditText.setOnTouchListener((view, event) -> {
            // Index 2 of getCompoundDrawables is the right-hand drawable (order left, top, right,
            // bottom).
            final int DRAWABLE_END = 2;

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getRawX() >= (binding.searchEditText.getRight() - binding.searchEditText.getCompoundDrawables()[DRAWABLE_END].getBounds().width())) {
                    // Sağ ikon tıklandığında bu blok çalışır
                    Intent intent = new Intent(getActivity(), ScanActivity.class);
                    intent.putExtra("scanType", "QRCODE_SCAN");
                    startActivityForResult(intent, BARCODE_REQUEST);

                    // Returning true consumes the touch, so the click listener does not also open
                    // a second scanner.
                    return true;
                }
            }

            // Other touches fall through to the normal handling, including the click listener
            // above.
            return false;
        });
    }

    /**
     * attachToParent is false because the fragment manager adds the returned root view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAllTransactionsBinding.inflate(inflater,container,false);


        return binding.getRoot();
    }
    /**
     * Any result for BARCODE_REQUEST that carries data is treated as a scan, whatever the result
     * code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("requestCode:"+requestCode+" resultCode:"+resultCode+ " data:"+ data);
        if(requestCode== BARCODE_REQUEST)
        {
            if(data!=null)
            {
                // The scanner returns the value under the extra key "barcode"; it is kept in the
                // field for later pages.
                barcode = data.getExtras().getString("barcode");

                binding.searchEditText.setText(barcode);
                // Set before the request so that scrolling during the load already asks for
                // filtered pages.
                filteredByBarcode=true;
                // Not cancelable; both callbacks of requestTransactionsWithBarcode dismiss it.
                showFullScreenProgressDialog(false);
                requestTransactionsWithBarcode(barcode, 1);
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy, so events stop reaching the
        // fragment once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Reloads page 1 with the unfiltered query and leaves filteredByBarcode and the search text as
     * they are.
     */
    @Subscribe
    public void onRefreshTransactions(RefreshTransactionsEvent refreshTransactionsEvent)
    {
        requestTransactions(1);
    }

    /**
     * Sends an asynchronous request for one page of all transactions. A missing body or an empty
     * list changes nothing, so an empty page 1 keeps the rows already shown. Only onFailure
     * reports an error.
     */
    private void requestTransactions(final int page)
    {
        String token = UserDefault.getInstance().getToken();
        ServiceBuilder.getEndpoints().getTransactionsList("Bearer "+token,page).enqueue(new Callback<Transactions>() {
            @Override
            public void onResponse(Call<Transactions> call, Response<Transactions> response) {
                // Only a response with at least one transaction changes the list.
                if(response.body()!=null && response.body().transactions!=null && response.body().transactions.size()>0) {
                    if(page==1)
                    {
                        // Only page 1 replaces the list, and drops the selection; later pages are
                        // appended.
                        transactions.clear();
                        scrollListener.resetState();
                        transactionsAdapter.selectedPos=RecyclerView.NO_POSITION;
                        selectedTransactionId=null;
                        selectedTransaction=null;
                    }
                    // Pages after the first are appended in the order they arrive.
                    transactions.addAll(response.body().transactions);
                    // Redraws the whole list, since page 1 may have replaced every row.
                    transactionsAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<Transactions> call, Throwable t) {
                showError("Bir hata oluştu");
            }
        });
    }
    /**
     * Same as requestTransactions but filtered by barcode, with two differences: page 1 replaces
     * the list even when it is empty, and the full-screen progress dialog is dismissed on every
     * outcome.
     */
    private void requestTransactionsWithBarcode(String barcode ,final int page)
    {
        String token = UserDefault.getInstance().getToken();

        ServiceBuilder.getEndpoints().getTransactionsListFilteredByBarcode("Bearer "+token,barcode,page).enqueue(new Callback<Transactions>() {
            @Override
            public void onResponse(Call<Transactions> call, Response<Transactions> response) {
                // Page 1 replaces the list even when nothing matches the barcode.
                if(response.body()!=null && response.body().transactions!=null && (page==1 || response.body().transactions.size()>0)) {
                    if(page==1)
                    {
                        transactions.clear();
                        scrollListener.resetState();
                        transactionsAdapter.selectedPos=RecyclerView.NO_POSITION;
                        selectedTransactionId=null;
                        selectedTransaction=null;
                    }
                    transactions.addAll(response.body().transactions);
                    transactionsAdapter.notifyDataSetChanged();

                }
                // Runs whatever the body held, so the dialog also closes on an empty or missing
                // body.
                dismissFullScreenProgressDialog();
            }

            @Override
            public void onFailure(Call<Transactions> call, Throwable t) {
                dismissFullScreenProgressDialog();
                showError("Bir hata oluştu");
            }
        });
    }

    /**
     * Needs binding and transactions to exist. It wires the layout manager, spacing, adapter, item
     * clicks, endless scrolling and dividers onto the recycler view.
     */
    public void createTransactionsAdapter(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // Adds equal spacing of 8 between the vertical items.
        EqualSpacingItemDecoration itemDecoration = new EqualSpacingItemDecoration(8,RecyclerView.VERTICAL);
        binding.recyclerView.addItemDecoration(itemDecoration);


        transactionsAdapter = new AllTransactionsV2ListAdapter(transactions,getActivity());
        binding.recyclerView.setAdapter(transactionsAdapter);
        binding.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), binding.recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override

            public void onItemClick(View view, int position) {
                // Only transactions with status "1" can be selected; a tap on any other row keeps
                // the previous selection.
                if(transactions.get(position).status.equals("1")) {
                    // The old highlighted row is redrawn first, then selectedPos moves and the new
                    // row is redrawn, so exactly one row shows as selected.
                    transactionsAdapter.notifyItemChanged(transactionsAdapter.selectedPos);
                    transactionsAdapter.selectedPos = position;
                    transactionsAdapter.notifyItemChanged(transactionsAdapter.selectedPos);
                    // The id is turned into a String because the delete endpoint takes it in that
                    // form.
                    selectedTransactionId = transactions.get(position).id + "";
                    selectedTransaction=transactions.get(position);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager)
        {

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if(filteredByBarcode)
                {
                    requestTransactionsWithBarcode(barcode ,page);
                }else
                {
                    requestTransactions(page);
                }


            }

        };
        binding.recyclerView.addOnScrollListener(scrollListener);
        // Adds a divider drawn from item_divider as a second decoration besides the spacing.
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getContext().getResources().getDrawable(R.drawable.item_divider));
        binding.recyclerView.addItemDecoration(divider);
    }

    /**
     * Shows an error when nothing is selected. Otherwise it asks for confirmation and, on OK,
     * sends the cancel request for the selected id. On success it clears the selection and reloads
     * page 1; on error it shows a message and leaves the selection.
     */
    public void deleteTransaction(){
        if(selectedTransactionId == null){
            ModalDialog dialog = new ModalDialog(getActivity());
            dialog.show();

            dialog.setDescription("Lütfen bir işlem seçiniz")
                    .setTitle("Hata")
                    .setModalType(ModalDialog.ModalType.ERROR)
                    .setYesButtonText("Tamam");
            return;
        }
        ModalDialog dialog = new ModalDialog(getActivity());
        dialog.show();

        dialog.setDescription("Seçilen işlemi iptal etmek istediğinize emin misiniz?")
                .setTitle("Uyarı")
                .setModalType(ModalDialog.ModalType.NORMAL)
                .setClickListener(new ModalDialog.ClickListener() {
                    @Override
                    public void okeyClicked() {
                        // Not cancelable, so the user cannot act again while the cancel request is
                        // pending.
                        showFullScreenProgressDialog(false);
                        String token = UserDefault.getInstance().getToken();
                        // selectedTransactionId is read when OK is pressed, not when the dialog
                        // opened.
                        ServiceBuilder.getEndpoints().deleteTransaction("Bearer "+token,selectedTransactionId).enqueue(new NetworkCallback<ErrorResponse>() {
                            @Override
                            public void onSuccess(ErrorResponse response) {
                                ModalDialog dialog = new ModalDialog(getActivity());
                                dialog.show();
                                dialog.setDescription("Seçilen işlem başarıyla iptal edildi")
                                        .setTitle("Başarılı")
                                        .setModalType(ModalDialog.ModalType.POSITIVE)
                                        .setClickListener(new ModalDialog.ClickListener() {
                                            @Override
                                            public void okeyClicked() {

                                            }
                                        });
                                // Clears the highlight and the selection before reloading, so a
                                // cancelled transaction cannot be cancelled or printed again.
                                transactionsAdapter.selectedPos=RecyclerView.NO_POSITION;
                                selectedTransactionId=null;
                                selectedTransaction=null;
                                requestTransactions(1);
                                // The reload is asynchronous, so the dialog closes before the new
                                // list arrives.
                                dismissFullScreenProgressDialog();
                            }

                            @Override
                            public void onError(ErrorResponse response) {
                                ModalDialog dialog = new ModalDialog(getActivity());
                                dialog.show();

                                dialog.setDescription("İşlem silinirken bir hata oluştu")
                                        .setTitle("Hata")
                                        .setModalType(ModalDialog.ModalType.ERROR);

                                dismissFullScreenProgressDialog();

                            }
                        });
                    }

                });



    }
    /**
     * Reuses one LoadingDialog created on first use. It is synchronized with
     * dismissFullScreenProgressDialog so a show and a dismiss cannot interleave.
     */
    private synchronized void createAndShowProgressDialog(boolean isCancelable){
        if (loadingDialog == null)
        {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.show();
    }
    /**
     * Dialogs must be shown on the main thread, so calls from other threads are posted there.
     */
    public void showFullScreenProgressDialog(final boolean isCancelable) {
        // already on the main thread: show the dialog directly
        if (Looper.getMainLooper() == Looper.myLooper())
        {
            createAndShowProgressDialog(isCancelable);
        }
        else
        {
            Handler handler = new Handler(Looper.getMainLooper());    // not on the main thread, post to the UI thread
            handler.post(() -> {
                createAndShowProgressDialog(isCancelable);
            });
        }
    }

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    public synchronized void dismissFullScreenProgressDialog()
    {
        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.cancel();
        }
    }

    /**
     * Runs on the background thread started by the print button. It opens a Bluetooth connection
     * to the device's address, gets a ZPL printer, sends the label, and waits before closing.
     * Every path dismisses progressDialog on the UI thread. The printer field is returned.
     */
    private ZebraPrinter print(BluetoothDevice bDevice) {
        // A new connection is opened for each print and closed again however the print ends.
        Connection connection = new BluetoothConnection(bDevice.getAddress());


        try {

            connection.open();

            // Get a ZPL printer instance for the connection
            printer = ZebraPrinterFactory.getInstance(PrinterLanguage.ZPL, connection);

            sendToPrint(printer);


            // Make sure the data got to the printer before closing the connection
            Thread.sleep(500);

            getActivity().runOnUiThread(() -> {
                progressDialog.dismiss();
            });
            // Close the connection to release resources.
            connection.close();
        } catch (ConnectionException e) {
            // ConnectionException can come from open, from getting the printer or from
            // sendCommand; all of them show the same connection error.
            getActivity().runOnUiThread(() -> showError("Yazıcı bağlantısı kurulamadı.Lütfen bağlantınızı kontrol edin"));
            getActivity().runOnUiThread(() -> {
                progressDialog.dismiss();
            });
        } catch (InterruptedException e) {
            // Only the sleep can be interrupted; the label has already been sent by then.
            e.printStackTrace();
            getActivity().runOnUiThread(() -> {
                progressDialog.dismiss();
            });
        } finally {
            try {
                connection.close();
            } catch (ConnectionException e) {
                e.printStackTrace();
            }
        }

        return printer;

    }

    /**
     * Builds the whole label as one ZPL string: the merchant name, current date and time, and
     * buyer name centred at the top. It then adds one row per product with the name on the left
     * and "<quantity> Adet" on the right. The string is sent in a single sendCommand call.
     */
    private void sendToPrint(ZebraPrinter printer) throws ConnectionException {
        // Date and time of printing, not of the transaction, formatted as day/month/year
        // hours:minutes.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
        String zplCommands = "^XA\n" +
                "^CI28\n" +
                "^PW575\n" +
                "^LS0\n" +
                "^MD10\n" +
                "^LL700\n" +
                "^CW1,E:GTW000.TTF^CW2,E:GTW001.TTF^FS\n" +
                "^FT0,118^A2N,44,44^FB575,1,0,C^FH\\^FD"+selectedTransaction.merchant.name+"^FS\n" +
                "^FT0,195^A1N,25,24^FB575,1,0,C^FH\\^FD"+selectedTransaction.buyer.name+"^FS\n" +
                "^FT0,160^A1N,25,24^FB575,1,0,C^FH\\^FD"+currentDateandTime+"^FS\n" ;
        // Product rows start at y 300, 45 apart; e.g. products with quantities 2, 0 and 1 print
        // rows at 300 and 345 only.
        int yAxis=300;
        int previousYaxis=300;
        for (Transaction.TransactionProduct transactionProduct : selectedTransaction.products) {

            // A zero-quantity product is skipped without moving the row position, so no gap is
            // left.
            if(transactionProduct.quantity == 0){
                continue;
            }
            zplCommands+=("^FT60,"+ yAxis+"^A1N,30,29^FB575,1,0,L^FH\\^FD"+transactionProduct.product.name+"^FS\n" +
                    "^FT0,"+yAxis+"^A1N,30,29^FB545,1,0,R^FH\\^FD"+transactionProduct.quantity+" Adet^FS\n");
            previousYaxis += 45;
            yAxis=previousYaxis;
        }
        // Closes the label format that ^XA opened at the start.
        zplCommands+=("^PQ1,0,1,Y^XZ");
        printer.sendCommand(zplCommands);
    }
    /**
     * Must run on the UI thread. It creates a new non-cancelable dialog each time and stores it in
     * progressDialog, where print dismisses it.
     */
    private void showProgressDialogWithTitle() {

        progressDialog = new ProgressDialog(getActivity(),R.style.MyProgressDialogTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Lütfen Bekleyiniz...");
        progressDialog.setMessage("Yazıcı ile bağlantı kuruluyor ...");
        progressDialog.show();

    }
    /**
     * Must be called on the UI thread; background callers wrap it in runOnUiThread. The click
     * listener does nothing.
     */
    public void showError(String errorMessage){
        ModalDialog dialog = new ModalDialog(getActivity());
        dialog.show();
        dialog.setTitle("Hata").setDescription(errorMessage).setModalType(ModalDialog.ModalType.ERROR)
                .setClickListener(new ModalDialog.ClickListener() {
                    @Override
                    public void okeyClicked() {

                    }
                });
    }

}
