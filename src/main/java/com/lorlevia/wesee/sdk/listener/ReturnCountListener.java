/*
 * Callback that passes back a list of Integer indexes through getCount.
 */
package com.lorlevia.wesee.sdk.listener;

import java.util.List;

/**
 * 显示列表朋友
 *
 */

public interface ReturnCountListener {
    void getCount(List<Integer> checkIndex);
}
