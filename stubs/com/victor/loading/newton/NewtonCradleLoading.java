// Stand-in for the Newton cradle loading view (com.victor.loading.newton), not served by any
// registry: five hanging balls in the loading colour whose outer balls swing in turn while started.
package com.victor.loading.newton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class NewtonCradleLoading extends View {
    private static final int BALLS = 5;
    private static final float MAX_ANGLE = 0.5f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    // Negative swings the left ball out, positive the right one.
    private float angle;

    public NewtonCradleLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF888888);
        paint.setStrokeWidth(2);
    }

    public void setLoadingColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) (MAX_ANGLE * Math.sin((Float) animation.getAnimatedValue()));
                invalidate();
            }
        });
        animator.start();
    }

    public void stop() {
        animator.cancel();
        animator = null;
        angle = 0;
        invalidate();
    }

    public boolean isStart() {
        return animator != null;
    }

    // Wrap-content gets a small strip instead of all the room offered.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (120 * density), widthMeasureSpec),
                resolveSize((int) (60 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth() / (2f * BALLS + 4), getHeight() / 6f);
        // Strings hang from the top edge; the balls rest at two thirds of the height.
        float length = getHeight() * 2 / 3f - radius;
        for (int i = 0; i < BALLS; i++) {
            float pivotX = getWidth() / 2f + (i - (BALLS - 1) / 2f) * 2 * radius;
            float a = i == 0 ? Math.min(angle, 0) : i == BALLS - 1 ? Math.max(angle, 0) : 0;
            float x = pivotX + length * (float) Math.sin(a);
            float y = length * (float) Math.cos(a);
            canvas.drawLine(pivotX, 0, x, y, paint);
            canvas.drawCircle(x, y + radius, radius, paint);
        }
    }
}
