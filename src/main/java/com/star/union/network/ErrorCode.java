/*
 * Groups SDK-side and server-side error codes as two enums, each constant pairing a numeric code
 * with a message.
 */
package com.star.union.network;

/**
 * sdk and server error codes
 */

public class ErrorCode {

    public enum Sdk {
        INIT_UNKNOWN_SDK_PARAMS(1000, "init error"),
        /**
         * Both SDK constants share the same message, so only the code field tells them apart.
         */
        INIT_UNKNOWN_PLUGIN(1001, "init error");
        public int code;
        public String msg;

        Sdk(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    public enum Server {
        SUCCESS(20000, "成功"),
        NETWORK_ERROR(30001, "网络异常"),
        ENCRYPT_ERROR(3, "加解密失败");
        public int code;
        public String msg;

        Server(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

}
