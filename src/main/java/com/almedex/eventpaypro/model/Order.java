/*
 * Holds one order's ids, code, total and type as mapped from JSON; createdAt stays the raw server
 * string, and totalPrice is a double.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Order implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("admin_user_id")
    public int adminUserId;

    @SerializedName("order_code")
    public String orderCode;

    @SerializedName("total_price")
    public double totalPrice;

    @SerializedName("type")
    public int type;

    @SerializedName("created_at")
    public String createdAt;




}
