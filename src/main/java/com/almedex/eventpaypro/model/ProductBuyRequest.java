/*
 * Carries a barcode and a product list for a purchase, with an optional amount string.
 */
package com.almedex.eventpaypro.model;

import java.util.List;

public class ProductBuyRequest {

    public String barcode;

    public List<Product> products;

    /**
     * Stays null when the two-argument constructor is used.
     */
    public String amount = null;


    public ProductBuyRequest(String barcode, List<Product> products) {
        this.barcode = barcode;
        this.products = products;
    }

    public ProductBuyRequest(String barcode, List<Product> products, String amount) {
        this.barcode = barcode;
        this.products = products;
        this.amount = amount;
    }
}
