/*
 * Carries an amount, a product id and a barcode, all three set together by the only constructor.
 */
package com.almedex.eventpaypro.model;

public class PayRequest {

    public double amount;

    public String product_id;

    public String barcode;

    public PayRequest(double amount, String product_id, String barcode) {
        this.amount = amount;
        this.product_id = product_id;
        this.barcode = barcode;
    }
}
