/*
 * Request body whose three fields Gson maps to the JSON keys name, email and phone_number; all
 * three are set once through the constructor.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

/**
 * phoneNumber is sent without '+', e.g. "905321234567".
 */
public class CreateUserRequest {

    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    @SerializedName("phone_number")
    public String phoneNumber;

    public CreateUserRequest(String name, String email, String phoneNumber) {
        this.name = name;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }
}
