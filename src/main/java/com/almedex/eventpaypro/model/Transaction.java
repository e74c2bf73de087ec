/*
 * Describes one transaction as Gson maps it: merchant, name, buyer, status, id, a list of
 * products, and balance, date and total kept as strings. Each product entry nests the product name
 * one level down and carries its quantity beside it, so reading a name goes through
 * products.get(i).product.name.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Transaction implements Serializable {

    @SerializedName("merchant")
    public MerchantUser.Merchant merchant;


    @SerializedName("name")
    public String name;

    @SerializedName("balance")
    public String balance;

    /**
     * The created_at key lands in the field date.
     */
    @SerializedName("created_at")
    public String date;

    @SerializedName("total_amount")
    public String totalAmount;

    @SerializedName("status")
    public String status;

    @SerializedName("id")
    public int id;

    @SerializedName("buyer")
    public Buyer buyer;

    @SerializedName("products")
    public List<TransactionProduct> products;

    public static class InnerProduct implements Serializable {
        @SerializedName("name")
        public String name;
    }

    public static class Buyer implements Serializable {

        @SerializedName("name")
        public String name;

    }

    public static class TransactionProduct implements Serializable {

        @SerializedName("product")
        public InnerProduct product;

        @SerializedName("quantity")
        public int quantity;

    }
}
