/*
 * One product as public fields with plain setters; price holds the display text and
 * price_amount_micros the number.
 */
package com.star.union.network.entity.response;

/**
 * One product of the list given to loadSkuSuccess; productId is the cp product id.
 */
public class StarSkuDetail {
    public String productId;
    public String title;
    public String description;
    public String price;
    /**
     * Price in millionths of the currency unit: in GameExample "$0.99" comes with 990000 and
     * "$0.49" with 490000.
     */
    public long price_amount_micros;
    public String price_currency_code;
    public String type;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_amount_micros(long price_amount_micros) {
        this.price_amount_micros = price_amount_micros;
    }

    public void setPrice_currency_code(String price_currency_code) {
        this.price_currency_code = price_currency_code;
    }

    public void setType(String type) {
        this.type = type;
    }
}
