/*
 * Carries a whole-number refund amount and a branch id, both set by the constructor.
 */
package com.almedex.eventpaypro.model;

public class RefundRequest {

    public int amount;

    public int branch_id;

    public RefundRequest(int amount, int branch_id) {
        this.amount = amount;
        this.branch_id = branch_id;
    }
}
