/*
 * Wraps a merchant that has only a name; Transaction reuses the nested Merchant type for its
 * merchant field.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MerchantUser implements Serializable {

    @SerializedName("merchant")
    public Merchant merchant;

    public static class Merchant implements Serializable {

        @SerializedName("name")
        public String name;

    }
}
