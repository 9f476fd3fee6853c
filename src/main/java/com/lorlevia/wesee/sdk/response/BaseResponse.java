package com.lorlevia.wesee.sdk.response;

/**
 * 响应体的公共部分
 *
 * Holds no data field: each subclass declares its own, and Gson rejects a data key mapped in
 * both a class and its superclass. Concrete because some replies are parsed into it directly.
 */
public class BaseResponse {

    private int status;
    private String message;

    /**
     * The body carries its own status code; every reply arrives as HTTP 200.
     */
    public boolean isSuccess() {
        return status == 200;
    }

    public String getMessage() {
        return message;
    }
}
