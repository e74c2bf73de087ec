/*
 * Shows the signed-in user's transactions in a paged list, lets the user highlight one row and ask
 * the server to cancel it, and can narrow the list to one scanned barcode. onCreate wires the
 * views, builds the adapter over the shared transactions list and requests the first page. Later
 * pages come from the scroll listener, which picks the plain or the barcode-filtered request
 * depending on filteredByBarcode. Both request callbacks write into the same list the adapter
 * draws. The adapter's selectedPos and selectedTransactionId together hold the single selection
 * that deleteTransaction sends. Every request carries the stored token as a Bearer header.
 */
package com.almedex.eventpaypro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.EqualSpacingItemDecoration;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.RecyclerItemClickListener;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.adapters.AllTransactionsListAdapter;
import com.almedex.eventpaypro.adapters.EndlessRecyclerViewScrollListener;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.model.ErrorResponse;
import com.almedex.eventpaypro.model.Transaction;
import com.almedex.eventpaypro.model.Transactions;
import com.almedex.eventpaypro.network.NetworkCallback;
import com.almedex.eventpaypro.network.ServiceBuilder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllTransactionsActivity extends AppCompatActivity {

    ImageView backButton;
    RecyclerView transactionsRecyclerView;
    /**
     * Backing list shared with the adapter and with the network callbacks. It is never reassigned
     * after onCreate; rows are only added or cleared in place, so the adapter always sees the
     * current contents.
     */
    ArrayList<Transaction> transactions;
    private AllTransactionsListAdapter transactionsAdapter;
    ConstraintLayout constraintLayout;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Last scanned barcode, kept so the scroll listener can keep requesting filtered pages with
     * it.
     */
    String barcode;
    ImageView filterByBarcode;
    /**
     * Only a scan result sets this, and nothing resets it, so once a barcode is scanned every
     * later page load for this activity uses the filtered endpoint.
     */
    boolean filteredByBarcode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_transactions);

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        transactionsRecyclerView = findViewById(R.id.recyclerView);
        // The order matters: the list must exist before the adapter is built over it, and the
        // adapter must exist before the first request, whose callback calls notifyDataSetChanged
        // on it.
        transactions = new ArrayList<>();
        createTransactionsAdapter();
        // The unfiltered list starts from page 1, while the filtered one is started from page 0 in
        // onActivityResult.
        requestTransactions(1);

        constraintLayout = findViewById(R.id.constraintLayout);
        // A click on the root layout starts the cancel flow for the selected row; with nothing
        // selected it only shows an error dialog.
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTransaction();
            }
        });
        filterByBarcode = findViewById(R.id.filterByBarcode);
        filterByBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AllTransactionsActivity.this, ScanBarcodeActivity.class);
                // The default scanner screen is swapped for the Honeywell one when the stored
                // barcode type matches that string. Both get the same extra and the same request
                // code.
                if (UserDefault.getInstance().getBarcodeType().equals("barcode_type_honeywell")) {
                    i = new Intent(AllTransactionsActivity.this, HoneywellScanBarcodeActivity.class);
                }
                i.putExtra("scanType", "QRCODE_SCAN");
                // Request code 300 is the one matched in onActivityResult.
                startActivityForResult(i, 300);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 300) {
            // A result without an Intent is ignored; resultCode is not consulted here.
            if(data==null) {
                return;
            }
            barcode = data.getExtras().getString("barcode");
            filteredByBarcode = true;
            // Page 0 makes the filtered request clear the current rows before adding the new ones,
            // so the scan replaces the list instead of extending it.
            requestTransactionsWithBarcode(barcode, 0);

        }
    }

    /**
     * Fetches one page of all transactions and appends its rows after those already shown; this
     * path never clears the list.
     */
    private void requestTransactions(int page) {
        String token = UserDefault.getInstance().getToken();
        ServiceBuilder.getEndpoints().getTransactionsList("Bearer " + token, page).enqueue(new Callback<Transactions>() {
            @Override
            public void onResponse(Call<Transactions> call, Response<Transactions> response) {
                // New rows are appended and the whole list is redrawn. An error response has a
                // null body and is shown like a failure.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                transactions.addAll(response.body().transactions);
                transactionsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<Transactions> call, Throwable t) {
                ModalDialog dialog = new ModalDialog(AllTransactionsActivity.this);
                dialog.show();
                dialog.setDescription("Bir hata oluştu").setTitle("Hata").setModalType(ModalDialog.ModalType.ERROR).setYesButtonText("Tamam");
            }
        });
    }

    /**
     * page is final because the anonymous callback reads it after this method has returned.
     */
    private void requestTransactionsWithBarcode(String barcode, final int page) {
        String token = UserDefault.getInstance().getToken();
        ServiceBuilder.getEndpoints().getTransactionsListFilteredByBarcode("Bearer " + token, barcode, page).enqueue(new Callback<Transactions>() {
            @Override
            public void onResponse(Call<Transactions> call, Response<Transactions> response) {
                // The list and the selection are cleared before the null checks below. A page 0
                // response with no transactions, or an error, therefore leaves the list empty.
                if (page == 0) {
                    transactions.clear();
                    selectedTransactionId = null;
                    transactionsAdapter.selectedPos = RecyclerView.NO_POSITION;
                    transactionsAdapter.notifyDataSetChanged();
                }
                // An error response has a null body and is shown like a failure.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                // A body without a transactions field leaves the list as it is, which for page 0
                // means empty.
                if(response.body().transactions == null){
                    return;
                }
                // An empty page adds nothing and skips the redraw.
                if(response.body().transactions.size() > 0){
                    transactions.addAll(response.body().transactions);
                    transactionsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Transactions> call, Throwable t) {
                ModalDialog dialog = new ModalDialog(AllTransactionsActivity.this);
                dialog.show();
                dialog.setDescription("Bir hata oluştu").setTitle("Hata").setModalType(ModalDialog.ModalType.ERROR).setYesButtonText("Tamam");
            }
        });
    }

    /**
     * Sets up the layout manager, spacing, adapter, tap selection and endless scrolling. The same
     * layoutManager instance is handed to the scroll listener as well.
     */
    public void createTransactionsAdapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        transactionsRecyclerView.setLayoutManager(layoutManager);
        transactionsRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(8, RecyclerView.VERTICAL));
        transactionsAdapter = new AllTransactionsListAdapter(transactions, this);
        transactionsRecyclerView.setAdapter(transactionsAdapter);
        transactionsRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, transactionsRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Only rows whose status is the string "1" can be selected; taps on any other row
                // change nothing.
                if (transactions.get(position).status.equals("1")) {
                    // Tapping the row that is already selected clears the selection.
                    if (transactionsAdapter.selectedPos == position) {
                        selectedTransactionId = null;

                        // The row is marked for redraw while selectedPos still points at it, and
                        // selectedPos is reset on the next line, so the rebind sees no selection
                        // and drops the highlight.
                        transactionsAdapter.notifyItemChanged(transactionsAdapter.selectedPos);
                        transactionsAdapter.selectedPos = RecyclerView.NO_POSITION;
                    } else {
                        // The previous row is redrawn before selectedPos moves, so only one row
                        // stays highlighted. selectedTransactionId is kept in step with selectedPos.
                        transactionsAdapter.notifyItemChanged(transactionsAdapter.selectedPos);
                        transactionsAdapter.selectedPos = position;
                        transactionsAdapter.notifyItemChanged(transactionsAdapter.selectedPos);
                        // Concatenating with "" turns the id into the string form that
                        // deleteTransaction sends, for example an id of 42 becomes "42".
                        selectedTransactionId = transactions.get(position).id + "";
                    }

                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                // The page number comes from the scroll listener, and the flag decides which
                // endpoint continues the list.
                if(filteredByBarcode){
                    requestTransactionsWithBarcode(barcode, page);
                    return;
                }
                requestTransactions(page);
            }
        };
        transactionsRecyclerView.addOnScrollListener(scrollListener);

    }

    /**
     * This holds the id of the highlighted transaction as a string, or null when no row is
     * selected. The row click handler above sets it; a barcode filter that replaces the list
     * clears it.
     */
    private String selectedTransactionId;

    /**
     * Cancels the selected transaction after a confirmation dialog. With no selection only an
     * error dialog is shown and no request is made.
     */
    public void deleteTransaction() {
        if (selectedTransactionId == null) {
            ModalDialog dialog = new ModalDialog(this);
            dialog.show();
            dialog.setDescription("Lütfen bir işlem seçiniz").setTitle("Hata").setModalType(ModalDialog.ModalType.ERROR).setYesButtonText("Tamam");
            return;

        }

        ModalDialog dialog = new ModalDialog(this);
        dialog.show();
        dialog.setDescription("Seçilen işlemi iptal etmek istediğinize emin misiniz?").setTitle("Uyarı").setModalType(ModalDialog.ModalType.NORMAL).setClickListener(new ModalDialog.ClickListener() {
            @Override
            public void okeyClicked() {
                String token = UserDefault.getInstance().getToken();
                // selectedTransactionId is read at the moment the user confirms, not when the
                // dialog was opened.
                ServiceBuilder.getEndpoints().deleteTransaction("Bearer " + token, selectedTransactionId).enqueue(
                        new NetworkCallback<ErrorResponse>() {
                            @Override
                            public void onSuccess(ErrorResponse s) {
                                ModalDialog dialog = new ModalDialog(AllTransactionsActivity.this);
                                dialog.show();
                                dialog.setDescription("Seçilen işlem başarıyla iptal edildi").setTitle("Başarılı").setModalType(ModalDialog.ModalType.POSITIVE).setClickListener(new ModalDialog.ClickListener() {
                                    @Override
                                    public void okeyClicked() {
                                        onBackPressed();
                                    }
                                });
                                // finish() runs right after the success dialog is shown, without
                                // waiting for its button; the button handler itself calls
                                // onBackPressed.
                                finish();
                            }

                            @Override
                            public void onError(ErrorResponse t) {
                                ModalDialog dialog = new ModalDialog(AllTransactionsActivity.this);
                                dialog.show();
                                // This error dialog sets no button text, unlike the other error
                                // dialogs in this class.
                                dialog.setDescription("İşlem silinirken bir hata oluştu").setTitle("Hata").setModalType(ModalDialog.ModalType.ERROR);
                            }
                        }
                );
            }
        });

    }
}
