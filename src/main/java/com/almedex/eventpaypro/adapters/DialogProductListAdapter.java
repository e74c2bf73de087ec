/*
 * Shows the products of an order in a dialog, one row per Product with quantity, name, price and
 * star count, on top of the generic adapter base. Rows are inflated through a view binding. Each
 * holder forwards row clicks to the listener with its adapter position.
 */
package com.almedex.eventpaypro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.leodroidcoder.genericadapter.BaseViewHolder;
import com.leodroidcoder.genericadapter.GenericRecyclerViewAdapter;
import com.leodroidcoder.genericadapter.OnRecyclerItemClickListener;
import com.almedex.eventpaypro.merchant.databinding.ItemDialogProductBinding;
import com.almedex.eventpaypro.model.Product;

public class DialogProductListAdapter extends GenericRecyclerViewAdapter<Product, OnRecyclerItemClickListener, DialogProductListAdapter.DialogProductListItemHolder> {
    Context context;

    public DialogProductListAdapter(Context context, OnRecyclerItemClickListener listener) {
        super(context, listener);

        this.context = context;
    }

    @Override
    public DialogProductListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDialogProductBinding binding = ItemDialogProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new DialogProductListItemHolder(binding, getListener());
    }

    @Override
    public void onBindViewHolder(DialogProductListItemHolder holder, int position) {
        // Adds nothing of its own; binding is left to the base adapter, and row content is written
        // in the holder's onBind.
        super.onBindViewHolder(holder, position);
    }


    public class DialogProductListItemHolder extends BaseViewHolder<Product, OnRecyclerItemClickListener> {
        ItemDialogProductBinding binding;

        public DialogProductListItemHolder(ItemDialogProductBinding binding, final OnRecyclerItemClickListener listener) {
            super(binding.getRoot(), listener);
            this.binding = binding;

            if (listener != null) {
                // Only attached when a listener exists, so a null listener leaves rows
                // unclickable.
                itemView.setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
            }
        }

        @Override
        public void onBind(Product item) {
            // Reads, for example, as 2 x followed by the name.
            binding.productNameTextView.setText(item.quantity + " x " + item.name);
            binding.priceTextView.setText(item.price + " TL");

            // starCount is a numeric string. A nonzero value gets a plus sign ("3" shows "+3"),
            // while "0" is shown as is. A null or non-numeric value makes parseInt throw.
            if( Integer.parseInt(item.starCount) != 0 ) {
                binding.totalStarTextView.setText("+" + item.starCount);
            } else {
                binding.totalStarTextView.setText(item.starCount);
            }
        }
    }
}
