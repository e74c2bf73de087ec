/*
 * Holds a user with a money balance and a star balance, both kept as strings, unlike the double
 * balance in PayResponse.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentPreInfoModel implements Serializable {

    @SerializedName("user")
    public UserSearchResponse.User user;

    @SerializedName("user_balance")
    public String userBalance;

    @SerializedName("user_star_balance")
    public String userStarBalance;
}
