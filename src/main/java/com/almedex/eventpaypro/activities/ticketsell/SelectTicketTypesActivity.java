/*
 * Lets the operator choose which of the client's ticket types are available, and stores the choice
 * in UserDefault as comma-separated ids under "AVAILABLE_TICKET_IDS". onCreate loads the client's
 * tickets and marks the saved ids by setting their quantity to 1 before showing them. A ticket's
 * quantity works as its selected flag: reset sets every quantity to 0, and getIds keeps the
 * tickets above 0. Saving writes getIds and closes the screen.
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

import com.leodroidcoder.genericadapter.OnRecyclerItemClickListener;
import com.almedex.eventpaypro.DisplayUtils;
import com.almedex.eventpaypro.EqualSpacingItemDecoration;
import com.almedex.eventpaypro.R;
import com.almedex.eventpaypro.UserDefault;
import com.almedex.eventpaypro.activities.LoginV2MainPageActivity;
import com.almedex.eventpaypro.adapters.TicketListAdapter;
import com.almedex.eventpaypro.dialogs.ModalDialog;
import com.almedex.eventpaypro.model.Ticket;
import com.almedex.eventpaypro.model.Tickets;
import com.almedex.eventpaypro.network.NetworkCallback;
import com.almedex.eventpaypro.network.ServiceBuilder;

public class SelectTicketTypesActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    TicketListAdapter ticketListAdapter;
    TextView continuePaymentButton;
    ImageView resetTicketsButton;
    int userId = 0;
    RelativeLayout homeButton;
    TextView clientName;
    TextView exit;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_ticket_types);

        progressBar = findViewById(R.id.progressBar);
        continuePaymentButton = findViewById(R.id.continuePaymentButton);
        resetTicketsButton = findViewById(R.id.resetTicketsButton);

        recyclerView = findViewById(R.id.ticketListRecyclerView);
        userId = getIntent().getIntExtra("userId",0);


        exit = findViewById(R.id.cikis);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logout clears the stored token and opens the login screen. CLEAR_TOP with
                // NEW_TASK drops the activities above it.
                UserDefault.getInstance().setToken(null);
                Intent intent = new Intent(SelectTicketTypesActivity.this, LoginV2MainPageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                finish();
            }
        });

        clientName = findViewById(R.id.clientNameSurname);
        clientName.setText(UserDefault.getInstance().getItem("clientName"));

        homeButton = findViewById(R.id.homeButton);
        homeButton.setOnClickListener(view -> finish());

        // A tap only relabels the button to the save caption; the save reads each Ticket's
        // quantity, not this callback.
        ticketListAdapter = new TicketListAdapter(this, new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                continuePaymentButton.setText("Bilet Tiplerini Kaydet");
            }
        });

        recyclerView.setAdapter(ticketListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.addItemDecoration(new EqualSpacingItemDecoration(DisplayUtils.dpToPx(10), RecyclerView.VERTICAL));

        // The client id is sent as text, and the ticket list stays empty behind the progress bar
        // until the callback runs.
        ServiceBuilder.getEndpoints().getTickets("" + UserDefault.getInstance().getClientId()).enqueue(new NetworkCallback<Tickets>() {
            @Override
            public void onSuccess(Tickets response) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // "3,7" splits into "3" and "7". An empty saved value splits into one
                        // empty string, which the empty check below skips. A non-numeric id throws
                        // NumberFormatException.
                        String ids = UserDefault.getInstance().getItem("AVAILABLE_TICKET_IDS");

                        // tickets saved as available are shown as selected
                        String idList[] = ids.split(",");
                        if (idList.length > 0) {
                            for (String s : idList) {

                                for (Ticket ticket : response.tickets) {

                                    if (!s.equals("")) {

                                        if (ticket.id == Integer.parseInt(s)) {
                                            // Quantity 1 is what marks a saved ticket as selected
                                            // when the list is shown.
                                            ticket.quantity = 1;
                                        }

                                    }

                                }



                            }
                        }

                        ticketListAdapter.setItems(response.tickets);

                        progressBar.setVisibility(View.GONE);
                    }
                });


            }

            // Without the list a save would store an empty selection, so the screen closes with
            // the error.
            @Override
            public void onError(Tickets response) {
                progressBar.setVisibility(View.GONE);
                ModalDialog modalDialog = new ModalDialog(SelectTicketTypesActivity.this);
                modalDialog.show();
                modalDialog.setDescription("Bir hata oluştu").setTitle("Hata").setModalType(ModalDialog.ModalType.ERROR);
                modalDialog.setOnDismissListener(dialog -> finish());
            }
        });

        // With nothing selected, getIds returns an empty string, and that empty string is saved,
        // clearing the earlier selection.
        continuePaymentButton.setOnClickListener(view -> {
            String ids = getIds();
            UserDefault.getInstance().setItem("AVAILABLE_TICKET_IDS", ids);
            System.out.println("ids:" + ids);
            finish();
        });

        // Unselects every ticket in memory; nothing is stored until the save button is pressed.
        resetTicketsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                for (Ticket ticket : ticketListAdapter.getItems()) {
                    ticket.quantity = 0;
                }
                ticketListAdapter.notifyDataSetChanged();

                continuePaymentButton.setText("Bilet Tiplerini Kaydet");

            }
        });
    }

    /**
     * Joins the ids of the tickets with quantity above 0. For id 4 with quantity 1, id 9 with 0
     * and id 12 with 2, the loop builds "4,12," and the trim gives "4,12".
     */
    public String getIds() {
        String ids = "";

        for (Ticket ticket : ticketListAdapter.getItems()) {
            if (ticket.quantity > 0) {
                ids += ticket.id + ",";
            }
        }

        // Only a non-empty result has a trailing comma to cut, so an empty string is returned as
        // it is.
        if (!ids.equals("")) {
            ids = ids.substring(0, ids.length() - 1);
        }

        return ids;
    }
}
