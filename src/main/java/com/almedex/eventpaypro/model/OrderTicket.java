/*
 * Represents one ticket inside an order, with price and usedAt kept as raw strings.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderTicket implements Serializable {

    @SerializedName("order_id")
    public int orderId;

    @SerializedName("ticket_id")
    public int ticketId;

    @SerializedName("ticket_name")
    public String ticketName;

    @SerializedName("price")
    public String price;

    @SerializedName("barcode")
    public String barcode;

    /**
     * It has no annotation, so Gson maps it to an isPrinted key if one is present; otherwise it
     * starts false.
     */
    public boolean isPrinted = false;

    @SerializedName("used_at")
    public String usedAt;


}
