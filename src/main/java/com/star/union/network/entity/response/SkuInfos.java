/*
 * Carries a status code, a message and the product list as public fields that the setters fill one
 * at a time.
 */
package com.star.union.network.entity.response;

import java.util.List;

/**
 * The product list that loadSkuSuccess gets as JSON.
 */
public class SkuInfos {
    public int code;
    public String message;
    public List<StarSkuDetail> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<StarSkuDetail> data) {
        this.data = data;
    }
}
