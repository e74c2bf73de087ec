/*
 * Shows a summary of the tickets chosen on the previous screen, lets the seller pick a payment
 * method and submits the sale to the backend. onCreate reads the serialized "tickets" extra, keeps
 * entries with a positive quantity, sums price times quantity and appends a summary row carrying
 * that sum. Each payment button opens a confirmation dialog whose okay action calls buyTickets
 * with payment type 1 or 2. On success the response and ticket list are stored as JSON in
 * UserDefault and passed to TicketSellResultActivity; on error a modal error dialog appears. The
 * dialog field is shared between the button handlers and the network callbacks, which dismiss
 * whichever dialog was created last.
 */
package com.almedex.eventpaypro.activities.ticketsell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.leodroidcoder.genericadapter.OnRecyclerItemClickListener;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.activities.LoginV2MainPageActivity;
import com.almedex.eventpaypro.adapters.TicketSummaryListAdapter;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.dialogs.TicketSellConfirmationDialog;
import com.almedex.eventpaypro.model.Ticket;
import com.almedex.eventpaypro.model.TicketBuyRequest;
import com.almedex.eventpaypro.model.TicketOrderResult;
import com.almedex.eventpaypro.model.Tickets;
import com.almedex.eventpaypro.network.NetworkCallback;
import com.almedex.eventpaypro.network.ServiceBuilder;

import java.util.ArrayList;
import java.util.List;

public class TicketSellPaymentActivity extends AppCompatActivity {
    TicketSummaryListAdapter ticketSummaryListAdapter;
    RecyclerView orderSummaryRecyclerView;
    List<Ticket> ticketList;
    ImageView backButton;
    TextView clientName;
    ConstraintLayout cashPaymentButton;
    ConstraintLayout posPaymentButton;
    TextView exit;
    /**
     * Reassigned on every payment-button press; the buyTickets callbacks dismiss whatever instance
     * this field holds when the response arrives.
     */
    TicketSellConfirmationDialog ticketSellConfirmationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_sell_payment);

        exit = findViewById(R.id.cikis);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the stored token logs the seller out; with CLEAR_TOP, if a login
                // activity is already in the task, the activities above it are removed, and finish
                // drops this screen as well.
                UserDefault.getInstance().setToken(null);

                Intent intent = new Intent(TicketSellPaymentActivity.this, LoginV2MainPageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TicketSellPaymentActivity.this.finish();
            }
        });

        clientName = findViewById(R.id.clientNameSurname);
        clientName.setText(UserDefault.getInstance().getItem("clientName"));

        ticketList = new ArrayList<>();
        ticketSummaryListAdapter = new TicketSummaryListAdapter(this, new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        orderSummaryRecyclerView = findViewById(R.id.orderSummaryRecyclerView);
        orderSummaryRecyclerView.setAdapter(ticketSummaryListAdapter);
        orderSummaryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        
        // The caller must supply a Tickets object under "tickets"; if the extra is absent, extra
        // is null and the loop below throws.
        Tickets extra = (Tickets) getIntent().getSerializableExtra("tickets");

        double total = 0.0;
        for (Ticket t : extra.tickets) {
            if (t.quantity > 0) {
                ticketList.add(t);
                // Prices are strings parsed per item, so a non-numeric price throws
                // NumberFormatException; for example, two tickets at "25" and one at "12.5" give a
                // total of 62.5.
                total += Double.parseDouble(t.price) * t.quantity;
            }
        }

        // Synthetic row appended last so the adapter lists the total beneath the items; only its
        // translation name and price are set.
        Ticket last = new Ticket();
        last.translation = new Ticket.Translation();
        last.translation.name = "Toplam";
        last.price = parse(total);
        ticketList.add(last);

        ticketSummaryListAdapter.setItems(ticketList);

        cashPaymentButton = findViewById(R.id.cashPaymentButton);
        posPaymentButton = findViewById(R.id.posPaymentButton);

        // Effectively final copy, needed because total is reassigned in the loop and the anonymous
        // listeners capture it.
        double finalTotal = total;
        cashPaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ticketSellConfirmationDialog = new TicketSellConfirmationDialog(TicketSellPaymentActivity.this);
                ticketSellConfirmationDialog.show();
                
                // Lists only positive-quantity entries, one per line, as quantity, " x " and the
                // ticket name.
                String description = "";
                for (Ticket t : extra.tickets) {
                    if (t.quantity > 0)
                        description += t.quantity + " x " + t.translation.name + "\n";
                }
                ticketSellConfirmationDialog.setDescription(description);
                // The cash handler uses type 1 and the POS handler type 2; the same number is sent
                // as paymentType in buyTickets.
                ticketSellConfirmationDialog.setType(1);
                ticketSellConfirmationDialog.setTotal("Toplam " + parse(finalTotal) + " TL");
                
                ticketSellConfirmationDialog.setClickListener(new TicketSellConfirmationDialog.ClickListener() {
                    @Override
                    public void okeyClicked() {
                        ticketSellConfirmationDialog.setLoading();
                        // Sends the whole extra.tickets list, zero-quantity entries included,
                        // rather than ticketList, which also holds the summary row.
                        buyTickets(extra.tickets, 1);
                    }
                    
                    @Override
                    public void print() {
                        
                    }
                });
            }
        });

        posPaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ticketSellConfirmationDialog = new TicketSellConfirmationDialog(TicketSellPaymentActivity.this);
                ticketSellConfirmationDialog.show();

                String description = "";
                for (Ticket t : extra.tickets) {
                    if (t.quantity > 0)
                        description += t.quantity + " x " + t.translation.name + "\n";
                }
                ticketSellConfirmationDialog.setDescription(description);
                // Same flow as the cash button, differing only in type 2 for the dialog and the
                // request.
                ticketSellConfirmationDialog.setType(2);
                ticketSellConfirmationDialog.setTotal("Toplam " + parse(finalTotal) + " TL");

                ticketSellConfirmationDialog.setClickListener(new TicketSellConfirmationDialog.ClickListener() {
                    @Override
                    public void okeyClicked() {
                        ticketSellConfirmationDialog.setLoading();
                        buyTickets(extra.tickets, 2);
                    }

                    @Override
                    public void print() {

                    }
                });
            }
        });
    }

    /**
     * Rounds the amount to two decimals, then renders a whole-valued amount without a decimal part
     * and any other amount as Java's default double text, e.g. 150.0 gives "150", 37.5 gives
     * "37.5" and a sum of 75.30000000000001 gives "75.3". The int cast truncates toward zero and
     * saturates, so values beyond the int range compare unequal and fall through to String.valueOf.
     */
    public static String parse(double number) {
        number = Math.round(number * 100) / 100.0;
        int intPart = (int) number;
        boolean isInt = intPart == number;
        return isInt ? Integer.toString(intPart) : String.valueOf(number);
    }

    public void buyTickets(List<Ticket> tickets, int paymentType) {
        String auth = UserDefault.getInstance().getToken();
        // The seller id comes from the "userId" extra and falls back to 0 when it is absent.
        int saleUserId = getIntent().getIntExtra("userId", 0);
        TicketBuyRequest request = new TicketBuyRequest(saleUserId, paymentType, tickets);
        // The token goes out as a Bearer header; enqueue runs the call asynchronously, so the
        // loading dialog stays up until one of the callbacks below fires.
        ServiceBuilder.getEndpoints().buyTickets("Bearer " + auth, request).enqueue(new NetworkCallback<TicketOrderResult>() {
            @Override
            public void onSuccess(TicketOrderResult response) {
                ticketSellConfirmationDialog.dismiss();

                Tickets purchasedTickets = new Tickets();
                purchasedTickets.tickets = tickets;

                Gson gson = new Gson();
                String resultJson = gson.toJson(response);
                String ticketsJson = gson.toJson(purchasedTickets);

                // Keeps the last sale's result and tickets in UserDefault as JSON strings,
                // separately from the intent extras sent below.
                UserDefault.getInstance().setLastTicketSellResult(resultJson);
                UserDefault.getInstance().setLastTickets(ticketsJson);

                Intent intent = new Intent(TicketSellPaymentActivity.this, TicketSellResultActivity.class);
                intent.putExtra("ticketOrderResult", response);
                intent.putExtra("tickets", purchasedTickets);
                // This activity is not finished, so going back from the result screen returns
                // here.
                startActivity(intent);
            }

            @Override
            public void onError(TicketOrderResult response) {
                // The modal's okay listener is empty, so the user stays on this screen and can
                // retry from either payment button.
                ticketSellConfirmationDialog.dismiss();
                ModalDialog alertDialog = new ModalDialog(TicketSellPaymentActivity.this);
                alertDialog.show();
                alertDialog.setTitle("Satın Alma Başarısız")
                        .setDescription("Bilet alınırken bir hata oluştu")
                        .setModalType(ModalDialog.ModalType.ERROR)
                        .setClickListener(new ModalDialog.ClickListener() {
                            @Override
                            public void okeyClicked() {

                            }
                        });
            }
        });
    }
}
