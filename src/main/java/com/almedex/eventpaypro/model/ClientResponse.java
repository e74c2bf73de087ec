/*
 * Models a response holding a token and a user, whose nested client carries an active branch id
 * and a set of integer status flags, one for each way of paying. Gson fills each field from its
 * snake_case key, and a key missing from the JSON leaves its int field at 0.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClientResponse implements Serializable {


    @SerializedName("user")
    public User user;

    @SerializedName("token")
    public String token;

    public static class Client implements Serializable {

        @SerializedName("pos_mode_status")
        public int pos_mode_status;

        @SerializedName("active_branch_id")
        public int activeBranchId;

        @SerializedName("star_payment_status")
        public int star_payment_status;

        @SerializedName("pos_payment_status")
        public int pos_payment_status;

        @SerializedName("cash_payment_status")
        public int cash_payment_status;

        @SerializedName("balance_payment_status")
        public int balance_payment_status;

        @SerializedName("online_payment_status")
        public int online_payment_status;
    }

    /**
     * This User is a different type from MerchantResponse.User and UserSearchResponse.User, so
     * import the right nested class.
     */
    public static class User implements Serializable {

        @SerializedName("banko_user")
        public int bankoUser;

        @SerializedName("name")
        public String name;

        @SerializedName("client_id")
        public int clientId;

        @SerializedName("client")
        public Client client;


    }
}
