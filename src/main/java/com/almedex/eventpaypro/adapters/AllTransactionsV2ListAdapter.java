/*
 * Binds Transaction records to rows that show the buyer name, the amount in TL and a date with
 * time, with the radio button checked only for the row at selectedPos. onBindViewHolder passes
 * each item and the adapter's Context to the holder's bindTo, which formats the timestamp through
 * parseDate and colours the name by status. bindTo here sets no enabled state or tint on the radio
 * button and colours only the name.
 */
package com.almedex.eventpaypro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.merchant.databinding.ItemAllTransactionsV2Binding;
import com.almedex.eventpaypro.model.Transaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AllTransactionsV2ListAdapter extends RecyclerView.Adapter<AllTransactionsV2ListAdapter.OrderItemListViewHolder> {
    private List<Transaction> transactions;
    private Context context;
    /**
     * NO_POSITION leaves every radio button unchecked. After changing it the caller must notify
     * the adapter so rows rebind.
     */
    public int selectedPos = RecyclerView.NO_POSITION;

    public AllTransactionsV2ListAdapter(List<Transaction> transactions, Context context) {
        this.transactions = transactions;
        this.context = context;
    }

    @Override
    public OrderItemListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return OrderItemListViewHolder.create(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(OrderItemListViewHolder holder, int position) {
        holder.bindTo(transactions.get(position), context);
        holder.binding.radioButton.setChecked(selectedPos == position);
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_all_transactions_v2;
    }

    static class OrderItemListViewHolder extends RecyclerView.ViewHolder {

        static OrderItemListViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            ItemAllTransactionsV2Binding binding = ItemAllTransactionsV2Binding.inflate(inflater, parent, false);

            return new OrderItemListViewHolder(binding);
        }

        private ItemAllTransactionsV2Binding binding;

        OrderItemListViewHolder(ItemAllTransactionsV2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindTo(Transaction item, Context context) {
            String date = parseDate(item.date);

            int mulberry = context.getResources().getColor(R.color.mulberry);
            int white = context.getResources().getColor(R.color.white);
            // Status "1" gives a white name and any other value gives mulberry. Status must be
            // non-null because equals is called on it.
            binding.usernameTextView.setTextColor( item.status.equals("1") ? white : mulberry );

            binding.dateTextView.setText(date);
            binding.usernameTextView.setText(item.buyer.name);
            binding.priceTextView.setText(item.totalAmount + " TL" );

            // Only status "0" gets the cancelled prefix. Other values that are not "1" are
            // coloured mulberry but show the plain date.
            if(item.status.equals("0")) {
                binding.dateTextView.setText("(İptal) " + date);
            }

            binding.executePendingBindings();
        }

        /**
         * Reads yyyy-MM-dd HH:mm:ss and writes dd.MM.yyyy HH:mm, reordering the date and dropping
         * the seconds. A parse failure returns an empty string.
         */
        public String parseDate(String dateStr) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = null;
            String outputDateString = "";

            try {
                date = inputFormat.parse(dateStr);
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                outputDateString = outputFormat.format(date);
            } catch (ParseException e) {
                return "";
            }

            return outputDateString;
        }
    }
}
