/*
 * Holds one category's numeric id and title as mapped from JSON by Gson.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductCategory implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;
}
