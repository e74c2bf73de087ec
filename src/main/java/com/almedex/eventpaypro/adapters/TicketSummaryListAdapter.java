/*
 * Renders a ticket summary where each row shows the quantity and name with a price, and styles
 * each row by its distance from the end of the list. The second-to-last row gets a fully opaque
 * separator. The last row gets no separator and sunflower yellow text. Every other row gets a
 * faint separator. This styling is applied in onBindViewHolder after the base binding has filled
 * in the text. Each branch sets the separator and both text colors, so a recycled holder does not
 * carry another position's look.
 */
package com.almedex.eventpaypro.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leodroidcoder.genericadapter.BaseViewHolder;
import com.leodroidcoder.genericadapter.GenericRecyclerViewAdapter;
import com.leodroidcoder.genericadapter.OnRecyclerItemClickListener;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.model.Ticket;

public class TicketSummaryListAdapter extends GenericRecyclerViewAdapter<Ticket, OnRecyclerItemClickListener, TicketSummaryListAdapter.TicketSummaryListItemHolder> {
    Context context;

    public TicketSummaryListAdapter(Context context, OnRecyclerItemClickListener listener) {
        super(context, listener);
        this.context = context;
    }

    @Override
    public TicketSummaryListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketSummaryListItemHolder(inflate(R.layout.item_ticket_summary_list, parent), getListener());
    }

    @Override
    public void onBindViewHolder(TicketSummaryListItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Positions are compared against getItemCount. With 5 items, positions 0 to 2 get the
        // faint separator, 3 the opaque one and 4 the highlighted last-row style. With a single
        // item, getItemCount() - 2 is -1, so position 0 falls to the last-row branch.
        if(position == getItemCount() - 2) {
            holder.bottomSeperatorView.setVisibility(View.VISIBLE);
            holder.bottomSeperatorView.setAlpha(1);

            holder.ticketNameTextView.setTextColor(context.getResources().getColor(R.color.white));
            holder.ticketPriceTextView.setTextColor(context.getResources().getColor(R.color.white));
        } else if(position == getItemCount() - 1) {
            // The alpha is left as it was, since the separator is hidden here. The other two
            // branches set the alpha whenever they show it.
            holder.bottomSeperatorView.setVisibility(View.INVISIBLE);

            holder.ticketNameTextView.setTextColor(context.getResources().getColor(R.color.sunflower_yellow));
            holder.ticketPriceTextView.setTextColor(context.getResources().getColor(R.color.sunflower_yellow));
        } else {
            holder.bottomSeperatorView.setVisibility(View.VISIBLE);
            holder.bottomSeperatorView.setAlpha(0.2f);

            holder.ticketNameTextView.setTextColor(context.getResources().getColor(R.color.white));
            holder.ticketPriceTextView.setTextColor(context.getResources().getColor(R.color.white));
        }
    }


    public class TicketSummaryListItemHolder extends BaseViewHolder<Ticket, OnRecyclerItemClickListener> {
        private TextView ticketNameTextView;
        private TextView ticketPriceTextView;

        private LinearLayout bottomSeperatorView;

        Ticket ticket;

        public TicketSummaryListItemHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView, listener);

            ticketNameTextView = itemView.findViewById(R.id.ticketNameTextView);
            ticketPriceTextView = itemView.findViewById(R.id.ticketPriceTextView);

            bottomSeperatorView = itemView.findViewById(R.id.bottomSeperatorView);

            // Whole-row clicks are wired only when a listener is given.
            if (listener != null) {
                itemView.setOnClickListener(view -> listener.onItemClick(getAdapterPosition()));
            }
        }

        @Override
        public void onBind(Ticket item) {
            ticket = item;
            // A quantity of 0 drops the count prefix: quantity 2 shows "2 x " before the name,
            // while 0 shows the name alone.
            ticketNameTextView.setText(ticket.quantity + " x " + item.translation.name);
            if(ticket.quantity == 0) {
                ticketNameTextView.setText(item.translation.name);
            }

            ticketPriceTextView.setText(item.price + " TL");
        }
    }
}
