/*
 * The server's order answer: the order id, plus the inherited out-of-service fields.
 */
package com.star.union.network.entity.response;

public class OrderInfo extends OutServiceResponse {
    public String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
