/*
 * Wraps one user with an id, contact details and a wallet. The wallet holds a barcode, its type, a
 * refund flag, and an amount broken down by cash, credit and pos sources. PayResponse,
 * StarPayResponse, PaymentPreInfoModel and TicketReadResult all reuse the nested User type.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserSearchResponse implements Serializable {

    @SerializedName("user")
    public User user;


    public static class User implements Serializable {

        /**
         * The JSON key id lands in userId.
         */
        @SerializedName("id")
        public int userId;

        @SerializedName("email")
        public String email;

        @SerializedName("name")
        public String name;

        @SerializedName("phone_number")
        public String phoneNumber;

        @SerializedName("wallet")
        public Wallet wallet;


    }


    public static class Wallet implements Serializable {

        /**
         * The barcode_text key maps to the field barcode.
         */
        @SerializedName("barcode_text")
        public String barcode;

        @SerializedName("barcode_type")
        public int barcodeType;

        @SerializedName("is_refunded")
        public boolean isRefunded;

        @SerializedName("amount")
        public String amount;

        @SerializedName("source_cash")
        public String sourceCash;

        @SerializedName("source_credit")
        public String sourceCredit;

        @SerializedName("source_pos")
        public String sourcePos;

    }
}
