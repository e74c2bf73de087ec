package com.leodroidcoder.genericadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the generic-adapter library's view holder: the adapter binds it to its item through onBind.
 */
public abstract class BaseViewHolder<T, L extends OnRecyclerItemClickListener> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView, L listener) {
        super(itemView);
    }

    public abstract void onBind(T item);
}
