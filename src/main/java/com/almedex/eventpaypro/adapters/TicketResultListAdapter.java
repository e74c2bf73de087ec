/*
 * Lists ordered tickets with a name, a price and a print button, whose text and icon are white
 * until the ticket is marked printed and sunflower yellow afterwards. Tapping the print button
 * only sends the row's position to the listener. setPrinted is the code here that changes a row's
 * printed state: it flags matching items and asks for those rows to be rebound. onBind then
 * chooses the colors from the flag.
 */
package com.almedex.eventpaypro.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.leodroidcoder.genericadapter.BaseViewHolder;
import com.leodroidcoder.genericadapter.GenericRecyclerViewAdapter;
import com.leodroidcoder.genericadapter.OnRecyclerItemClickListener;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.model.OrderTicket;

public class TicketResultListAdapter extends GenericRecyclerViewAdapter<OrderTicket, OnRecyclerItemClickListener, TicketResultListAdapter.TicketResultListItemHolder> {
    /**
     * Kept for resolving colors in onBind.
     */
    Context context;

    public TicketResultListAdapter(Context context, OnRecyclerItemClickListener listener) {
        super(context, listener);
        this.context = context;
    }

    /**
     * Items are matched by barcode rather than by object identity, so a ticket instance obtained
     * elsewhere still marks the listed one. Every item with that barcode is flagged, and i tracks
     * its position: a match at the third item calls notifyItemChanged(2).
     */
    public void setPrinted(OrderTicket ticket) {
        int i = 0;
        for (OrderTicket orderTicket: getItems()) {
            if(orderTicket.barcode.equals(ticket.barcode)){
                orderTicket.isPrinted = true;
                notifyItemChanged(i);
            }
            i++;
        }
    }

    @Override
    public TicketResultListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketResultListItemHolder(inflate(R.layout.item_ticket_result_list, parent), getListener());
    }


    public class TicketResultListItemHolder extends BaseViewHolder<OrderTicket, OnRecyclerItemClickListener> {

        private TextView ticketNameTextView;
        private TextView ticketPriceTextView;

        private TextView printTextView;
        private ConstraintLayout printButton;
        private ImageView printImage;

        public TicketResultListItemHolder(View itemView, OnRecyclerItemClickListener listener) {
            super(itemView, listener);

            ticketNameTextView = itemView.findViewById(R.id.ticketNameTextView);
            ticketPriceTextView = itemView.findViewById(R.id.ticketPriceTextView);
            printTextView = itemView.findViewById(R.id.printTextView);
            printImage = itemView.findViewById(R.id.printImage);

            printButton = itemView.findViewById(R.id.printButton);

            // Only the print button reports clicks, not the whole row, and only when a listener is
            // given.
            if (listener != null) {
                printButton.setOnClickListener(view -> listener.onItemClick(getAdapterPosition()));
            }
        }

        @Override
        public void onBind(OrderTicket item) {
            ticketNameTextView.setText(item.ticketName);
            ticketPriceTextView.setText(item.price + " TL");

            // Text color and icon tint are both set in each branch, so a recycled row does not
            // keep another ticket's printed look.
            if(item.isPrinted) {
                printTextView.setTextColor(context.getResources().getColor(R.color.sunflower_yellow));

                ImageViewCompat.setImageTintList(printImage, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.sunflower_yellow)));
            } else {
                printTextView.setTextColor(context.getResources().getColor(R.color.white));

                ImageViewCompat.setImageTintList(printImage, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
            }
        }
    }
}
