package com.lorlevia.wesee.sdk.event;

/**
 * 自定义刷新事件
 */

public class HomeRefreshEvent {
}
