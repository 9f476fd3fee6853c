package com.lorlevia.wesee.sdk.response;

/**
 * 点赞响应体
 *
 * Also parses the comment and delete replies, which ignore data.
 */
public class LikeResponse extends BaseResponse {

    /**
     * Primitive, so callers can switch on it; an absent value reads as 0.
     */
    private int data;

    public int getData() {
        return data;
    }
}
