package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

/**
 * phoneNumber is the country code and the number joined as typed.
 */
public class LoginRequest {

    /**
     * Sent as "phone_number". Gson by default drops it from the body if it is null.
     */
    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("password")
    public String password;

    public LoginRequest(String phoneNumber, String password) {
        this.phoneNumber = phoneNumber;
        this.password = password;
    }
}
