package com.lorlevia.wesee.sdk.event;

/**
 * 订阅刷新
 */

public class SubRefreshEvent {
}
