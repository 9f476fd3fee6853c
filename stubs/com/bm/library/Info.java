// Stand-in for the PhotoView library (com.bm.library), not served by any registry: where the image
// of a PhotoView is drawn and at what zoom.
package com.bm.library;

import android.graphics.RectF;

public class Info {
    public final float scale;
    public final RectF rect;

    Info(float scale, RectF rect) {
        this.scale = scale;
        this.rect = rect;
    }
}
