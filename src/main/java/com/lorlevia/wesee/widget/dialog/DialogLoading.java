/*
 * A builder for a loading dialog that shows a NewtonCradleLoading animation and ignores taps
 * outside. Only the themed constructor builds and shows it, so that constructor alone puts it on
 * screen. With the other constructor, dismiss does nothing.
 */
package com.lorlevia.wesee.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.victor.loading.newton.NewtonCradleLoading;
import com.lorlevia.wesee.R;

public class DialogLoading extends AlertDialog.Builder {
    private AlertDialog dialog;
    NewtonCradleLoading loading;
    private Context mContext;

    public DialogLoading(@NonNull Context context) {
        super(context);
    }

    public DialogLoading(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();

    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading, null);
        loading = view.findViewById(R.id.newton_cradle_loading);
        loading.setLoadingColor(getContext().getResources().getColor(R.color.C_FFCE25));
        loading.start();
        // show() creates and displays the dialog in one step, and the result is kept so dismiss
        // can close it.
        dialog = setView(view).show();
        dialog.setCanceledOnTouchOutside(false);
    }


    public void dismiss() {
        // Only the themed constructor creates and shows the dialog
        if (dialog != null) {
            // Stops the animation before the dialog closes.
            if (loading.isStart()) {
                loading.stop();
            }
            dialog.dismiss();
        }
    }
}
