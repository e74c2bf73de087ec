/*
 * Event object that carries a category id, the products for it and a star-mode flag, all set by
 * its one constructor.
 */
package com.almedex.eventpaypro.events;

import com.almedex.eventpaypro.model.Product;

import java.util.List;

public class ProductsEvent {
    public String categoryId;
    public List<Product> productList;
    public boolean starMode=false;

    public ProductsEvent(String categoryId, List<Product> productList, boolean starMode) {
        this.categoryId = categoryId;
        this.productList = productList;
        this.starMode = starMode;
    }
}
