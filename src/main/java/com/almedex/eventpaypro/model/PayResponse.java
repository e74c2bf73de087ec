/*
 * Holds a payment result with the user, a message, the transaction id and the merchant;
 * user_balance parses to a double, while transaction_price stays a string, so the two need
 * different handling.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayResponse implements Serializable {


    @SerializedName("user")
    public UserSearchResponse.User user;

    @SerializedName("user_balance")
    public double userBalance;

    @SerializedName("message")
    public String message;

    @SerializedName("transaction_id")
    public int transactionId;

    @SerializedName("transaction_price")
    public String transactionPrice;

    @SerializedName("merchant_user")
    public MerchantUser merchant;



}
