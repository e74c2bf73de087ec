/*
 * Shows a list of Transaction records as rows with a radio button, where each row's status decides
 * whether it can be selected and how it is coloured. The adapter holds the list and a public
 * selected position. onCreateViewHolder inflates a row binding, and onBindViewHolder fills it
 * through the holder's bindTo, then checks the radio button only for the row at selectedPos. The
 * time text comes from parseDate, which reduces the stored timestamp to hours and minutes.
 */
package com.almedex.eventpaypro.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.merchant.databinding.ItemAllTransactionsBinding;
import com.almedex.eventpaypro.model.Transaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AllTransactionsListAdapter extends RecyclerView.Adapter<AllTransactionsListAdapter.OrderItemListViewHolder> {
    private List<Transaction> transactions;
    private Context context;
    /**
     * NO_POSITION means no row is checked. Callers that change this must notify the adapter so
     * rows rebind and their radio buttons update.
     */
    public int selectedPos = RecyclerView.NO_POSITION;

    public AllTransactionsListAdapter(List<Transaction> transactions, Context context) {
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
        // Set on every bind because holders are recycled; without it a reused row would keep the
        // checked state of its previous position.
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
            ItemAllTransactionsBinding binding = ItemAllTransactionsBinding.inflate(inflater, parent, false);

            return new OrderItemListViewHolder(binding);
        }

        private ItemAllTransactionsBinding binding;

        OrderItemListViewHolder(ItemAllTransactionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * item.status must be non-null because equals is called on it. "1" gives an enabled, white
         * row, and any other value gives a disabled, mulberry one.
         */
        void bindTo(Transaction item, Context context) {
            String date = parseDate(item.date);

            int mulberry = context.getResources().getColor(R.color.mulberry);
            int white = context.getResources().getColor(R.color.white);

            // The first state set that matches wins. The disabled entry (the minus sign means not
            // enabled) maps to mulberry and the enabled one maps to white.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_enabled}, //disabled
                            new int[]{android.R.attr.state_enabled} //enabled
                    },
                    new int[] {
                            mulberry //disabled
                            , white //enabled
                    }
            );
            binding.radioButton.setButtonTintList(colorStateList);
            binding.radioButton.setEnabled(item.status.equals("1"));
            binding.dateTextView.setTextColor( item.status.equals("1") ? white : mulberry );
            binding.companyNameTextView.setTextColor( item.status.equals("1") ? white : mulberry );
            binding.priceTextView.setTextColor( item.status.equals("1") ? white : mulberry );

            binding.dateTextView.setText(date);
            binding.companyNameTextView.setText(item.buyer.name);
            binding.priceTextView.setText(item.totalAmount + " TL" );

            // Status "0" gets the cancelled prefix. An empty date from a failed parse still gets
            // it, leaving only the prefix.
            if(item.status.equals("0")) {
                binding.dateTextView.setText("(İptal) " + date);
            }

            binding.executePendingBindings();
        }

        /**
         * Parses with pattern yyyy-MM-dd HH:mm:ss and keeps only HH:mm, so a time part of 18:42:07
         * becomes 18:42. Unparseable input yields an empty string instead of an exception.
         */
        public String parseDate(String dateStr) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = null;
            String outputDateString = "";

            try {
                date = inputFormat.parse(dateStr);
                SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm");
                outputDateString = outputFormat.format(date);
            } catch (ParseException e) {
                return "";
            }

            return outputDateString;
        }
    }
}
