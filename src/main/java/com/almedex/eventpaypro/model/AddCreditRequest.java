/*
 * Bundles the four values of a credit request, set by one constructor whose arguments run amount,
 * branch_id, type, then campaign.
 */
package com.almedex.eventpaypro.model;

public class AddCreditRequest {

    public double amount;
    public int branch_id;
    public int campaign;
    public int type;

    public AddCreditRequest(double amount, int branch_id, int type, int campaign) {
        this.amount = amount;
        this.branch_id = branch_id;
        this.campaign = campaign;
        this.type = type;
    }
}
