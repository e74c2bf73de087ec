/*
 * Lays out a list of Price options as buttons, and the option at the selected index gets the
 * highlighted background. Both the row and its button report clicks to the listener with the
 * adapter position. Nothing in this class changes selected, so it is updated only from outside.
 */
package com.almedex.eventpaypro.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.leodroidcoder.genericadapter.BaseViewHolder;
import com.leodroidcoder.genericadapter.GenericRecyclerViewAdapter;
import com.leodroidcoder.genericadapter.OnRecyclerItemClickListener;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.model.Price;

import java.text.DecimalFormat;

public class PricesAdapter extends GenericRecyclerViewAdapter<Price, OnRecyclerItemClickListener, PricesAdapter.PriceItemHolder> {
    /**
     * Starts at 0, so the first option is highlighted until the field is changed.
     */
    public int selected = 0;

    public PricesAdapter(Context context, OnRecyclerItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public PriceItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PriceItemHolder(inflate(R.layout.item_price, parent), getListener());
    }

    @Override
    public void onBindViewHolder(PriceItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Both branches set a background so recycled buttons do not carry a stale highlight.
        if(selected == position) {
            holder.price.setBackgroundResource(R.drawable.button_background_selected);
        } else {
            holder.price.setBackgroundResource(R.drawable.product_button_background);
        }
    }

    public class PriceItemHolder extends BaseViewHolder<Price, OnRecyclerItemClickListener> {
        private Button price;

        public PriceItemHolder(View view, OnRecyclerItemClickListener listener) {
            super(view, listener);
            price = view.findViewById(R.id.price);

            if (listener != null) {
                itemView.setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
            }

            // The button handles its own clicks, so it needs its own handler for taps on it to
            // reach the listener.
            price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }

        @Override
        public void onBind(Price item) {
            // Zero is shown as the label Diğer instead of an amount. Other prices use pattern
            // #.##, so 10.0 shows "10 TL" and 12.456 shows "12.46 TL".
            if(item.price != 0) {
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                price.setText(decimalFormat.format(item.price) + " TL");
            } else {
                price.setText("Diğer");
            }
        }
    }
}
