package com.star.union.network.entity.response;

/**
 * The notice that the server sends with code 403 while it is out of service; finish_at is in
 * epoch seconds. Answers that may come back as 403 extend it.
 */
public class OutServiceResponse {
    public String notifies;
    public long finish_at;

    public String getNotifies() {
        return notifies;
    }

    public long getFinish_at() {
        return finish_at;
    }
}
