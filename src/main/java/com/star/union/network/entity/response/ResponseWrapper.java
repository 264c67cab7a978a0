package com.star.union.network.entity.response;

/**
 * The server's answer: code, msg and object. info holds the raw answer text and is not part of
 * the JSON.
 */
public class ResponseWrapper<T> {
    private int code;
    private String msg;
    private T object;
    private transient String info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
