/*
 * Holds one kind of ticket with its id, a string price and a translated name.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ticket implements Serializable {

    @SerializedName("id")
    public int id;


    @SerializedName("price")
    public String price;

    @SerializedName("translation")
    public Translation translation;

    public int quantity = 0;


    public static class Translation implements Serializable {

        @SerializedName("name")
        public String name;
    }
}
