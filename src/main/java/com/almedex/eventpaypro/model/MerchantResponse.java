/*
 * Models a response with a token, a user carrying merchant details, and a client branch that
 * reuses ClientResponse.Client for its payment flags. Merchant and ClientBranch both map
 * payment_price_template to a list of integers, so a price list can arrive at either level.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MerchantResponse implements Serializable {


    @SerializedName("user")
    public User user;

    @SerializedName("token")
    public String token;

    @SerializedName("client_branch")
    public ClientBranch branch;

    public static class Merchant implements Serializable {

        @SerializedName("company_title")
        public String name;

        @SerializedName("payment_price_template")
        public List<Integer> priceList;

    }

    public static class ClientBranch implements Serializable{

        @SerializedName("client")
        public ClientResponse.Client client;

        @SerializedName("payment_price_template")
        public List<Integer> priceList;
    }


    /**
     * Differs from ClientResponse.User: it has no client id, but carries a merchant, a manager
     * flag and a reports URL.
     */
    public static class User implements Serializable {


        @SerializedName("merchant")
        public Merchant merchant;


        @SerializedName("name")
        public String name;

        @SerializedName("manager")
        public boolean manager;

        @SerializedName("reports_url")
        public String reportsUrl;

    }
}
