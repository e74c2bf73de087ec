/*
 * Holds the result of a star payment: the user, a message, the transaction id and the merchant,
 * plus transaction, balance and total star figures kept as strings that need parsing before
 * arithmetic.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StarPayResponse  implements Serializable {

    @SerializedName("user")
    public UserSearchResponse.User user;

    @SerializedName("transaction_star")
    public String transactionStar;

    @SerializedName("user_star_balance")
    public String userStarBalance;

    @SerializedName("transaction_total_star")
    public String transactionTotalStar;

    @SerializedName("message")
    public String message;

    @SerializedName("transaction_id")
    public int transactionId;

    @SerializedName("merchant_user")
    public MerchantUser merchant;
}
