/*
 * Shows one transaction per row with a time, the buyer name and the total amount, using a
 * generated view binding for each holder. The adapter reads the list it was given in place, so a
 * caller that changes that list has to notify the adapter, as RecyclerView requires. Each bind
 * reduces the transaction's timestamp to hours and minutes and picks the row's label and colors
 * from the status.
 */
package com.almedex.eventpaypro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.merchant.databinding.ItemTransactionBinding;
import com.almedex.eventpaypro.model.Transaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransactionsListAdapter extends RecyclerView.Adapter<TransactionsListAdapter.OrderItemListViewHolder> {
    private List<Transaction> transactions;
    public int selectedPos = RecyclerView.NO_POSITION;
    private Context context;

    public TransactionsListAdapter(List<Transaction> transactions, Context context) {
        this.transactions = transactions;
        this.context = context;
    }

    @NonNull
    @Override
    public OrderItemListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The row is inflated with the parent for layout parameters but not attached to it, since
        // RecyclerView attaches rows itself.
        return OrderItemListViewHolder.create(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderItemListViewHolder holder, int position) {
        holder.bindTo(transactions.get(position));
    }


    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id serves as the view type, and it is the same for every row, so any holder
        // can be reused for any position.
        return R.layout.item_transaction;
    }

    static class OrderItemListViewHolder extends RecyclerView.ViewHolder {
        private ItemTransactionBinding binding;

        static OrderItemListViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            ItemTransactionBinding binding = ItemTransactionBinding.inflate(inflater, parent, false);
            return new OrderItemListViewHolder(binding);
        }

        OrderItemListViewHolder(ItemTransactionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        void bindTo(Transaction item) {
            // The time is computed once and reused by both the plain label and the prefixed
            // status-"0" label.
            String parsedDate = parseDate(item.date);

            binding.dateTextView.setText(parsedDate);
            binding.companyNameTextView.setText(item.buyer.name);

            binding.priceTextView.setText(item.totalAmount + " TL");

            // Status "0" rows are labelled as cancelled and get the layout's default text colors
            // back, as a recycled row may have been white.
            if(item.status.equals("0")) {
                binding.dateTextView.setText("(İptal) " + parsedDate);
                binding.dateTextView.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.pink_color));
                binding.companyNameTextView.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.pink_color));
                binding.priceTextView.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.pink_color));
            } else {
                binding.dateTextView.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.white));
                binding.companyNameTextView.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.white));
                binding.priceTextView.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.white));
            }

            // Applies pending binding changes at once instead of on the next frame, so the row has
            // its final content when it is measured.
            binding.executePendingBindings();
        }


        /**
         * Reads the full date-time pattern and keeps only the 24-hour hours and minutes, so a
         * timestamp whose time is 14:07:30 becomes "14:07". Text that does not match yields an
         * empty string.
         */
        public String parseDate(String inputDate) {
            SimpleDateFormat converter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date output = null;
            String formattedDate = "";
            try {
                // DateFormat.parse needs only the start of the text to match, so characters after
                // the seconds are ignored.
                output = converter.parse(inputDate);
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                formattedDate = formatter.format(output);
            } catch (ParseException e) {
                // unparsable dates are shown as empty text
            }
            return formattedDate;
        }
    }
}
