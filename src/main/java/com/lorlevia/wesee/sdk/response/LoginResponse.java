package com.lorlevia.wesee.sdk.response;

/**
 * 登录响应体
 *
 * Also parses the poster code reply, whose data is the code's image URL instead of the token.
 */
public class LoginResponse extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
