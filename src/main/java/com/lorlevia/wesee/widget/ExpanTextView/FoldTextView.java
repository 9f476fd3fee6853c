package com.lorlevia.wesee.widget.ExpanTextView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A TextView that shows long text folded to a few lines and unfolds or folds it again on a tap.
 * setText folds, so a recycled row starts folded.
 */
public class FoldTextView extends AppCompatTextView {

    private static final int FOLD_LINES = 4;

    private boolean folded;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFolded(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFolded(!folded);
            }
        });
    }

    public void setText(String text) {
        super.setText(text);
        setFolded(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Folded text that fits has nothing to unfold, so the tap is left to the row around it.
        if (folded && !isCut()) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    private boolean isCut() {
        Layout layout = getLayout();
        return layout != null && layout.getLineCount() > 0
                && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
    }

    private void setFolded(boolean fold) {
        folded = fold;
        setMaxLines(fold ? FOLD_LINES : Integer.MAX_VALUE);
        setEllipsize(fold ? TextUtils.TruncateAt.END : null);
    }
}
