/*
 * Displays the available payment types as cards, each with its own background, icon, name and
 * description taken from a PaymentType. The adapter only relays list items to the holder. Every
 * visual detail, including the resource ids, comes from the model, so the look of each card is set
 * by whoever builds the list.
 */
package com.almedex.eventpaypro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.merchant.databinding.ItemPaymentTypeBinding;
import com.almedex.eventpaypro.model.PaymentType;

import java.util.List;

public class PaymentTypesAdapter extends RecyclerView.Adapter<PaymentTypesAdapter.PaymentTypeViewHolder> {
    private List<PaymentType> paymentTypes;
    private Context context;
    public int selectedPos = -1;

    public PaymentTypesAdapter(List<PaymentType> paymentTypes, Context context) {
        this.paymentTypes = paymentTypes;
        this.context = context;
    }

    @Override
    public PaymentTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PaymentTypeViewHolder.create(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(PaymentTypeViewHolder holder, int position) {
        holder.bindTo(paymentTypes.get(position), context);
    }

    @Override
    public int getItemCount() {
        return paymentTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, so the view type is constant and any holder can be reused for
        // any position.
        return R.layout.item_payment_type;
    }

    static class PaymentTypeViewHolder extends RecyclerView.ViewHolder {

        static PaymentTypeViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            ItemPaymentTypeBinding binding = ItemPaymentTypeBinding.inflate(inflater, parent, false);

            return new PaymentTypeViewHolder(binding);
        }

        private ItemPaymentTypeBinding binding;

        PaymentTypeViewHolder(ItemPaymentTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * backgroundResourceId and iconResourceId must be valid drawable resource ids, since
         * setBackgroundResource and setImageResource resolve them directly. The name and
         * description are set as plain text.
         */
        void bindTo(PaymentType item, Context context) {
            binding.backgroundConstraintLayout.setBackgroundResource(item.backgroundResourceId);
            binding.iconImageView.setImageResource(item.iconResourceId);
            binding.paymentTypeTextView.setText(item.paymentTypeName);
            binding.paymentDescriptionTextView.setText(item.paymentTypeDescription);

            // Pushes the bound values into the views immediately, so a recycled card does not
            // briefly show the previous payment type.
            binding.executePendingBindings();
        }
    }
}
