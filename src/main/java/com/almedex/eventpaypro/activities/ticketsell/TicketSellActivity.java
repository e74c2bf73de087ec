/*
 * Sells tickets for the stored client. It loads the ticket types, keeps a running total on the
 * continue button as the list is tapped, and opens TicketSellPaymentActivity with every ticket and
 * the userId when that total is above zero. onCreate wires the buttons and starts the ticket
 * request, while calculateTotal reads the adapter's current quantities. openLastTickets rebuilds
 * the previous sale from JSON strings kept in UserDefault and shows it in
 * TicketSellResultActivity.
 */
package com.almedex.eventpaypro.activities.ticketsell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.leodroidcoder.genericadapter.OnRecyclerItemClickListener;
import com.almedex.eventpaypro.DisplayUtils;
import com.almedex.eventpaypro.EqualSpacingItemDecoration;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.activities.LoginV2MainPageActivity;
import com.almedex.eventpaypro.adapters.TicketListAdapter;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.model.Ticket;
import com.almedex.eventpaypro.model.TicketOrderResult;
import com.almedex.eventpaypro.model.Tickets;
import com.almedex.eventpaypro.network.NetworkCallback;
import com.almedex.eventpaypro.network.ServiceBuilder;

import java.util.ArrayList;

public class TicketSellActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    TicketListAdapter ticketListAdapter;
    TextView continuePaymentButton;
    ImageView resetTicketsButton;
    /**
     * Read from the intent, with 0 when absent, and passed on unchanged to the payment screen.
     */
    int userId = 0;
    RelativeLayout homeButton;
    TextView clientName;
    TextView exit;
    ProgressBar progressBar;
    TextView lastTicketsButton;
    ImageView iconImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_sell);

        progressBar = findViewById(R.id.progressBar);
        continuePaymentButton = findViewById(R.id.continuePaymentButton);
        resetTicketsButton = findViewById(R.id.resetTicketsButton);

        recyclerView = findViewById(R.id.ticketListRecyclerView);
        userId = getIntent().getIntExtra("userId",0);


        exit = findViewById(R.id.cikis);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserDefault.getInstance().setToken(null);
                Intent intent = new Intent(TicketSellActivity.this, LoginV2MainPageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                finish();
            }
        });

        clientName = findViewById(R.id.clientNameSurname);
        clientName.setText(UserDefault.getInstance().getItem("clientName"));

        iconImageView = findViewById(R.id.imageView3);
        lastTicketsButton = findViewById(R.id.lastTicketsButton);

        // With no stored last sale, the last-tickets button and its icon are hidden, so
        // openLastTickets cannot be reached from this screen.
        if(UserDefault.getInstance().getLastTickets().equals("")){

            lastTicketsButton.setVisibility(View.GONE);
            iconImageView.setVisibility(View.GONE);
        }

        lastTicketsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLastTickets();
            }
        });

        homeButton = findViewById(R.id.homeButton);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each tap recomputes the whole total from the adapter's items rather than adding to a
        // running sum.
        ticketListAdapter = new TicketListAdapter(this, new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                double total = calculateTotal();
                continuePaymentButton.setText("\u00d6demeye Ge\u00e7 (" + TicketSellPaymentActivity.parse(total) + " TL)");
            }
        });

        recyclerView.setAdapter(ticketListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.addItemDecoration(new EqualSpacingItemDecoration(DisplayUtils.dpToPx(10), RecyclerView.VERTICAL));

        ServiceBuilder.getEndpoints().getTickets("" + UserDefault.getInstance().getClientId()).enqueue(new NetworkCallback<Tickets>() {
            @Override
            public void onSuccess(Tickets response) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ticketListAdapter.setItems(response.tickets);
                        progressBar.setVisibility(View.GONE);
                    }
                });


            }

            @Override
            public void onError(Tickets response) {
                // On error the screen stays open with an empty list, so calculateTotal gives 0 and
                // continue does nothing.
                progressBar.setVisibility(View.GONE);
                ModalDialog modalDialog = new ModalDialog(TicketSellActivity.this);
                modalDialog.show();
                modalDialog.setDescription("Bir hata oluştu").setTitle("Hata").setModalType(ModalDialog.ModalType.ERROR);
            }
        });

        // Only a positive total proceeds. The new Tickets copies every adapter item, including
        // those with quantity 0, so the payment screen gets the full list.
        continuePaymentButton.setOnClickListener(view -> {
            if (calculateTotal() > 0) {
                Intent intent = new Intent(TicketSellActivity.this, TicketSellPaymentActivity.class);
                Tickets tickets = new Tickets();
                tickets.tickets = new ArrayList<>();
                tickets.tickets.addAll(ticketListAdapter.getItems());
                intent.putExtra("tickets", tickets);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });

        resetTicketsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                for (Ticket ticket : ticketListAdapter.getItems()) {
                    ticket.quantity = 0;
                }
                ticketListAdapter.notifyDataSetChanged();
                // The label is set to 0 directly, matching what calculateTotal gives after the
                // reset.
                continuePaymentButton.setText("\u00d6demeye Ge\u00e7 (0 TL)");
            }
        });
    }

    /**
     * Sums price times quantity for tickets with quantity above 0. Price "25.5" with quantity 2
     * and price "10" with quantity 1 give 61.0. A non-numeric price throws NumberFormatException.
     */
    public double calculateTotal() {
        double total = 0.0f;
        for (Ticket ticket : ticketListAdapter.getItems()) {
            if (ticket.quantity > 0) {
                total += Double.parseDouble(ticket.price) * ticket.quantity;
            }
        }
        return total;
    }

    /**
     * Both objects come from JSON strings kept in UserDefault and go to the result screen as
     * extras under the same keys that screen receives.
     */
    public void openLastTickets(){

        Gson gson = new Gson();
       TicketOrderResult ticketOrderResult =  gson.fromJson(UserDefault.getInstance().getLastTicketSellResult(),TicketOrderResult.class);
       Tickets tickets  = gson.fromJson(UserDefault.getInstance().getLastTickets(),Tickets.class);


        Intent intent = new Intent(this, TicketSellResultActivity.class);
        intent.putExtra("ticketOrderResult",ticketOrderResult);
        intent.putExtra("tickets",tickets);
        startActivity(intent);

    }
}
