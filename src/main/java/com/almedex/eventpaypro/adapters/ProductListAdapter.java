/*
 * Lists ticket Products with plus and minus controls for choosing a quantity per product, and
 * switches between showing money prices and star prices. Each holder keeps the Product it last
 * bound in ticket. The plus and minus handlers change that object's quantity directly, update the
 * count view on the spot, then call the listener with the position so the host can react to the
 * new quantity. payByStar is read in onBind, so it affects only rows bound after it is set.
 */
package com.almedex.eventpaypro.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.leodroidcoder.genericadapter.BaseViewHolder;
import com.leodroidcoder.genericadapter.GenericRecyclerViewAdapter;
import com.leodroidcoder.genericadapter.OnRecyclerItemClickListener;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.model.Product;

public class ProductListAdapter extends GenericRecyclerViewAdapter<Product, OnRecyclerItemClickListener, ProductListAdapter.ProductListItemHolder> {
    private boolean payByStar = false;

    public ProductListAdapter(Context context, OnRecyclerItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public ProductListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductListItemHolder(inflate(R.layout.item_product_list, parent), getListener());
    }

    @Override
    public void onBindViewHolder(ProductListItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Also sets the count view's visibility, which the holder's onBind leaves alone. This way
        // a recycled row with quantity 0 hides both the count and the minus control.
        if( getItem(position).quantity > 0 ) {
            holder.decreaseTicketCount.setVisibility(View.VISIBLE);
            holder.totalTicketCountTextView.setVisibility(View.VISIBLE);
            holder.totalTicketCountTextView.setBackgroundResource(R.drawable.button_bg_sunflower_yellow);
        } else {
            holder.decreaseTicketCount.setVisibility(View.INVISIBLE);
            holder.totalTicketCountTextView.setVisibility(View.INVISIBLE);
            holder.totalTicketCountTextView.setBackgroundResource(R.drawable.button_background_selected);
        }
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old price and star text
     * until they are rebound.
     */
    public void setPayByStar(boolean payByStar) {
        this.payByStar = payByStar;
    }

    public class ProductListItemHolder extends BaseViewHolder<Product, OnRecyclerItemClickListener> {
        /**
         * The Product from the latest onBind. The click handlers mutate it, so a holder must have
         * been bound before its buttons are pressed.
         */
        Product ticket;
        private TextView ticketNameTextView;
        private TextView ticketPriceTextView;
        private TextView totalTicketCountTextView;
        private ConstraintLayout decreaseTicketCount, increaseTicketCount;
        private TextView starCountTextView;


        public ProductListItemHolder(View view, OnRecyclerItemClickListener listener) {
            super(view, listener);
            ticketNameTextView = view.findViewById(R.id.ticketNameTextView);
            ticketPriceTextView = view.findViewById(R.id.ticketPriceTextView);
            totalTicketCountTextView = view.findViewById(R.id.totalTicketCountTextView);
            starCountTextView = view.findViewById(R.id.starCountTextView);
            decreaseTicketCount = view.findViewById(R.id.decreaseTicketCount);
            increaseTicketCount = view.findViewById(R.id.increaseTicketCount);

            if (listener != null) {
                itemView.setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
            }

            // Example: quantity 0 becomes 1, the count shows "1", and the minus control and yellow
            // count badge appear before the listener is told.
            increaseTicketCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ticket.quantity++;
                    totalTicketCountTextView.setText("" + ticket.quantity);
                    decreaseTicketCount.setVisibility(View.VISIBLE);
                    totalTicketCountTextView.setVisibility(View.VISIBLE);
                    totalTicketCountTextView.setBackgroundResource(R.drawable.button_bg_sunflower_yellow);

                    listener.onItemClick(getAdapterPosition());
                }
            });

            decreaseTicketCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decrements and then clamps at zero. Pressing minus at 1 gives 0 and hides
                    // the count and minus control, and a press at 0 still leaves 0.
                    ticket.quantity--;

                    if( ticket.quantity <= 0 ) {
                        ticket.quantity = 0;
                        decreaseTicketCount.setVisibility(View.INVISIBLE);
                        totalTicketCountTextView.setVisibility(View.INVISIBLE);
                        totalTicketCountTextView.setBackgroundResource(R.drawable.button_background_selected);
                    }

                    totalTicketCountTextView.setText("" + ticket.quantity);
                    // Reached even when the quantity was already 0, so the host can get a click
                    // with no change in quantity.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }

        @Override
        public void onBind(Product item) {
            this.ticket = item;

            ticketNameTextView.setText(item.name);
            ticketPriceTextView.setText(item.price + " TL");
            totalTicketCountTextView.setText("" + ticket.quantity);

            // A null starCount skips parseInt and falls to the else branch. A non-numeric value
            // makes parseInt throw.
            if(ticket.starCount != null && Integer.parseInt(ticket.starCount) > 0) {
                // In star mode the star column shows starPayCount with no sign. Otherwise it shows
                // starCount with a plus, so "5" shows "+5".
                if(payByStar) {
                    starCountTextView.setText("" + ticket.starPayCount);
                } else {
                    starCountTextView.setText("+" + ticket.starCount);
                }
            } else {
                // Covers null and values of 0 or below, which are shown unchanged.
                starCountTextView.setText(ticket.starCount);
            }

            // GONE rather than INVISIBLE, so the price takes up no space in star mode.
            ticketPriceTextView.setVisibility(payByStar ? View.GONE : View.VISIBLE);

            // The count's visibility is not set here; the adapter's onBindViewHolder handles it.
            if(ticket.quantity > 0) {
                decreaseTicketCount.setVisibility(View.VISIBLE);
                totalTicketCountTextView.setBackgroundResource(R.drawable.button_bg_sunflower_yellow);
            } else {
                decreaseTicketCount.setVisibility(View.INVISIBLE);
                totalTicketCountTextView.setBackgroundResource(R.drawable.button_background_selected);
            }
        }
    }
}
