package com.lorlevia.wesee.sdk.listener;

/**
 * Checkbox复选框选择状态监听接口
 *
 */

public interface OnCheckedListener {
    /**
     * CheckBox选中状态
     * @param isChecked 状态
     * @param position 下标
     */
    void onCheckedListener(boolean isChecked ,int position);
}
