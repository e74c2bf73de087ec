/*
 * Shows one row per ticket with its name, price and a selected quantity, and lets the user change
 * that quantity with increase and decrease buttons. Each holder keeps the Ticket it is bound to
 * and edits that item's quantity field in place, so the count lives in the adapter's items rather
 * than in the views. After each change, the listener receives the row's position. onBind rebuilds
 * the button and background state from the quantity, which recycled holders need.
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
import com.almedex.eventpaypro.model.Ticket;

public class TicketListAdapter extends GenericRecyclerViewAdapter<Ticket, OnRecyclerItemClickListener, TicketListAdapter.TicketListItemHolder> {
    public TicketListAdapter(Context context, OnRecyclerItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public TicketListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketListItemHolder(inflate(R.layout.item_ticket_list, parent), getListener());
    }

    @Override
    public void onBindViewHolder(TicketListItemHolder holder, int position) {
        // Binding is left to the base class, which hands the item at this position to the holder's
        // onBind.
        super.onBindViewHolder(holder, position);
    }

    public class TicketListItemHolder extends BaseViewHolder<Ticket, OnRecyclerItemClickListener> {
        private TextView ticketNameTextView;
        private TextView ticketPriceTextView;
        private TextView totalTicketCountTextView;
        /**
         * Replaced on every onBind, and read by the click handlers, so a tap always changes the
         * ticket the row currently shows rather than the one it was first created for.
         */
        Ticket ticket;

        private ConstraintLayout decreaseTicketCount;
        private ConstraintLayout increaseTicketCount;

        public TicketListItemHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView, listener);

            ticketNameTextView = itemView.findViewById(R.id.ticketNameTextView);
            ticketPriceTextView = itemView.findViewById(R.id.ticketPriceTextView);
            totalTicketCountTextView = itemView.findViewById(R.id.totalTicketCountTextView);

            decreaseTicketCount = itemView.findViewById(R.id.decreaseTicketCount);
            increaseTicketCount = itemView.findViewById(R.id.increaseTicketCount);

            // Whole-row clicks are wired only when a listener is given.
            if (listener != null) {
                itemView.setOnClickListener(view -> listener.onItemClick(getAdapterPosition()));
            }

            increaseTicketCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any raise leaves the count at 1 or more, so the decrease button is revealed
                    // and the count gets the highlighted background, matching what onBind shows
                    // for a positive quantity.
                    ticket.quantity += 1;
                    totalTicketCountTextView.setText(ticket.quantity + "");

                    decreaseTicketCount.setVisibility(View.VISIBLE);
                    totalTicketCountTextView.setBackgroundResource(R.drawable.button_bg_sunflower_yellow);

                    listener.onItemClick(getAdapterPosition());
                }
            });

            decreaseTicketCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ticket.quantity -= 1;

                    // The count is clamped at 0. For example, at quantity 1 a tap gives 0, hides
                    // the decrease button and restores the unselected background. INVISIBLE keeps
                    // the button's space, so the row layout does not shift.
                    if(ticket.quantity <= 0) {
                        ticket.quantity = 0;
                        decreaseTicketCount.setVisibility(View.INVISIBLE);
                        totalTicketCountTextView.setBackgroundResource(R.drawable.button_background_selected);
                    }
                    totalTicketCountTextView.setText(ticket.quantity + "");

                    // The listener is called only after the model and views are updated, so
                    // reading the item gives the new quantity.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }

        @Override
        public void onBind(Ticket item) {
            ticket = item;

            ticketNameTextView.setText(item.translation.name);
            ticketPriceTextView.setText(item.price + " TL");
            totalTicketCountTextView.setText(ticket.quantity + "");

            // Both branches set visibility and background, because a recycled holder may still
            // show another ticket's state.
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
