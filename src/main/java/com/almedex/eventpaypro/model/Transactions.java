/*
 * Unwraps the data array of a response into a list of Transaction objects.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Transactions implements Serializable {

    @SerializedName("data")
    public List<Transaction> transactions;

}
