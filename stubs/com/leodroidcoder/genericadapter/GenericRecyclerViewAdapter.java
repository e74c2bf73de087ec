package com.leodroidcoder.genericadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the generic-adapter library's adapter: a RecyclerView adapter over a list of items
 * that binds each holder to its item and hands the click listener to the holders it creates.
 */
public abstract class GenericRecyclerViewAdapter<T, L extends OnRecyclerItemClickListener, VH extends BaseViewHolder<T, L>> extends RecyclerView.Adapter<VH> {
    private final LayoutInflater layoutInflater;
    private final L listener;
    private List<T> items = new ArrayList<>();

    public GenericRecyclerViewAdapter(Context context, L listener) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public L getListener() {
        return listener;
    }

    protected View inflate(int layout, ViewGroup parent) {
        return layoutInflater.inflate(layout, parent, false);
    }
}
