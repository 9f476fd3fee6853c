/*
 * Callback that hands one Bitmap result to its implementer.
 */
package com.lorlevia.wesee.sdk.listener;

import android.graphics.Bitmap;

/**
 * 生成的二维码图像数据接口
 */

public interface BitmapListener {
    void bitmapResult(Bitmap result);
}
