/*
 * Callback that delivers a chosen year, month, day and week as four int values.
 */
package com.lorlevia.wesee.sdk.listener;

/**
 *
 * 备注：时间选择
 *
 */

public interface OnDialogTimeListener {
    void onselect(int year, int month, int day, int week);
}
