/*
 * Holds a person's name, msisdn and email, each read by Gson from the JSON key of the same name.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BiletinoModel implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("msisdn")
    public String msisdn;

    @SerializedName("email")
    public String email;

}
