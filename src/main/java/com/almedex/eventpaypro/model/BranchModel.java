/*
 * Describes one branch as Gson maps it from JSON: flat text fields for identity, contact details
 * and map position, plus nested translation, country and city objects. Coordinates stay strings,
 * so any arithmetic on lat or lng needs parsing first. City reuses this class's Translation type
 * rather than declaring one of its own.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BranchModel implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("slug")
    public String slug;

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public String address;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("avatar_path")
    public String avatar_path;

    @SerializedName("color")
    public String color;

    @SerializedName("faq_address")
    public String faqAddress;

    /**
     * Kept as text exactly as sent, so it must be parsed before use as a number.
     */
    @SerializedName("lat")
    public String lat;

    @SerializedName("lng")
    public String lng;

    @SerializedName("map")
    public String map;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("www")
    public String web;

    /**
     * Holds the branch's translated texts.
     */
    @SerializedName("translation")
    public Translation translation;

    @SerializedName("country")
    public Country country;

    @SerializedName("city")
    public City city;

    public static class Translation implements Serializable {
        @SerializedName("date_name")
        public String dateName;
        @SerializedName("address_name")
        public String addressName;
        @SerializedName("name")
        public String name;
    }


    public static class Country implements Serializable {
        @SerializedName("code")
        public String code;
        @SerializedName("name")
        public String name;
    }


    /**
     * Its translation field points to BranchModel.Translation, so a city shares that shape of
     * date_name, address_name and name.
     */
    public static class City implements Serializable {
        @SerializedName("code")
        public String code;
        @SerializedName("translation")
        public Translation translation;
    }

}
