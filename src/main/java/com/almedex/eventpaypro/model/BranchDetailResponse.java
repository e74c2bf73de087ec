/*
 * Wraps the single branch object that the JSON response carries under the client_branch key.
 */
package com.almedex.eventpaypro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BranchDetailResponse implements Serializable {

    @Expose
    @SerializedName("client_branch")
    public BranchModel branchModel;

}
