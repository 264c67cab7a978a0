package com.star.union.network.entity.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The store product ids for the game's cp product ids.
 */
public class PidResponse extends OutServiceResponse {
    public List<Product> product_ids = new ArrayList<>();

    public List<Product> getProduct_ids() {
        return product_ids;
    }
}
