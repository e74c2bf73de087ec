/*
 * Lists the Products of an order as rows inflated from the item_product data binding layout, with
 * one row highlighted as selected. The holder passes only the product name into the binding's data
 * variable. onBindViewHolder then picks the row background by comparing the position with
 * selectedPos.
 */
package com.almedex.eventpaypro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.merchant.BR;
import com.almedex.eventpaypro.model.Product;

import java.util.List;

public class OrderItemsListAdapter extends RecyclerView.Adapter<OrderItemsListAdapter.OrderItemListViewHolder> {
    private List<Product> orderList;
    private Context context;
    /**
     * -1 means no row is highlighted. Changing it needs a notify call so the affected rows rebind.
     */
    public int selectedPos = -1;

    public OrderItemsListAdapter(List<Product> orderList, Context context) {
        this.orderList = orderList;
        this.context = context;
    }

    @Override
    public OrderItemListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return OrderItemListViewHolder.create(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(OrderItemListViewHolder holder, int position) {
        holder.bindTo(orderList.get(position));

        // A background is set on both branches because a recycled row would otherwise keep the
        // highlight of the position it last showed.
        if( selectedPos == position ) {
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.button_background_selected));
        } else {
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.product_button_background));
        }
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_product;
    }

    static class OrderItemListViewHolder extends RecyclerView.ViewHolder {

        static OrderItemListViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            // Inflated as the generic ViewDataBinding, so values are set by variable id rather
            // than through typed setters.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_product, parent, false);

            return new OrderItemListViewHolder(binding);
        }

        private ViewDataBinding binding;

        OrderItemListViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindTo(Product item) {
            // variable id 1 of the generated binding
            binding.setVariable(BR.data, item.name);
            // Applies the new value at once rather than on the next frame, so the row has its
            // content before it is measured.
            binding.executePendingBindings();
        }
    }
}
