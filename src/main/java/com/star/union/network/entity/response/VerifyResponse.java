/*
 * Carries the details of one verified purchase: order, product, price, currency code, transaction
 * date, a USD amount and a sand_box flag, all public and also settable through accessors.
 */
package com.star.union.network.entity.response;

public class VerifyResponse {
    public String order_id;
    public String product_id;
    /**
     * The price is kept as text, while usd_price is a double, so any arithmetic on price needs
     * parsing first.
     */
    public String price;
    public String curry_code;
    /**
     * The transaction date is plain text; this class does no date parsing.
     */
    public String trans_date;
    public double usd_price;

    public String getOrder_id() {
        return order_id;
    }

    public String getTrans_date() {
        return trans_date;
    }

    public void setTrans_date(String trans_date) {
        this.trans_date = trans_date;
    }

    public double getUsd_price() {
        return usd_price;
    }

    public void setUsd_price(double usd_price) {
        this.usd_price = usd_price;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurry_code() {
        return curry_code;
    }

    public void setCurry_code(String curry_code) {
        this.curry_code = curry_code;
    }

    public boolean isSand_box() {
        return sand_box;
    }

    public void setSand_box(boolean sand_box) {
        this.sand_box = sand_box;
    }

    /**
     * Defaults to false when it is never set.
     */
    public boolean sand_box;

}
