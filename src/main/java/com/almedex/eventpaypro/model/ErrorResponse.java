/*
 * Reads the text under an error body's JSON message key through Gson.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorResponse implements Serializable {

    @SerializedName("message")
    public String message;

}
