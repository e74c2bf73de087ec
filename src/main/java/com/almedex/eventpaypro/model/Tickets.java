/*
 * Unwraps the data array into a ticket list; test starts as an empty string and maps to a key
 * named test.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Tickets implements Serializable {

    @SerializedName("data")
    public List<Ticket> tickets;

    public String test = "";

}
