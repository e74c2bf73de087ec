/*
 * Holds a ticket read result: the order ticket, an admin user name, the user, and error and code
 * strings that are left null when the JSON omits them.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TicketReadResult implements Serializable {

    @SerializedName("order_ticket")
    public OrderTicket orderTicket;

    @SerializedName("admin_user_name")
    public String adminUserName;

    @SerializedName("error")
    public String error;

    @SerializedName("code")
    public String code;



    @SerializedName("user")
    public UserSearchResponse.User user;


}
