/*
 * Carries a user id, an int type and a list of Ticket objects, each of which has its own quantity
 * field.
 */
package com.almedex.eventpaypro.model;

import java.util.List;

public class TicketBuyRequest {

    public int user_id;

    public int type;

    public List<Ticket> tickets;

    public TicketBuyRequest(int user_id, int type, List<Ticket> tickets) {
        this.user_id = user_id;
        this.type = type;
        this.tickets = tickets;
    }
}
