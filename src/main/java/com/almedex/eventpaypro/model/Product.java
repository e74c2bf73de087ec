package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Money and star amounts stay raw strings; quantity is the count chosen in the app and is sent back
 * with the sale.
 */
public class Product implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("price")
    public String price;

    /**
     * Stars the buyer earns per item.
     */
    @SerializedName("star_count")
    public String starCount;

    /**
     * Stars one item costs when paid with stars.
     */
    @SerializedName("star_pay_count")
    public String starPayCount;

    /**
     * Stays 0 when the JSON has no quantity, since Gson keeps the value set by the no-argument
     * constructor.
     */
    @SerializedName("quantity")
    public int quantity = 0;

}
