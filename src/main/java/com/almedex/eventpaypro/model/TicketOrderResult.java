/*
 * Pairs one Order with the list of OrderTicket entries the response returns for it.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TicketOrderResult implements Serializable {

    @SerializedName("order")
    public Order order;

    @SerializedName("order_tickets")
    public List<OrderTicket> orderTickets;


}
