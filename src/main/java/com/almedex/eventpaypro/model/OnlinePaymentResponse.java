/*
 * Pairs a status string with one Transaction, mapped by Gson from the status and transaction keys.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OnlinePaymentResponse implements Serializable {

    @SerializedName("status")
    public String status;

    @SerializedName("transaction")
    public Transaction transaction;

}
