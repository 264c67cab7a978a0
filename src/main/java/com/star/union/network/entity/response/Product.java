/*
 * Pairs a cp_product_id with a product_id as a plain mutable holder, with public fields that are
 * also reachable through getters and setters.
 */
package com.star.union.network.entity.response;

public class Product {
    public String getCp_product_id() {
        return cp_product_id;
    }

    public void setCp_product_id(String cp_product_id) {
        this.cp_product_id = cp_product_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String cp_product_id;
    public String product_id;

}
