/*
 * A confirmation dialog tied to an Activity, with a title, content text, and cancel and confirm
 * buttons. Views are looked up in onCreate, which Dialog runs on the first show, so the text and
 * hide setters must be called after showAlert or they touch null fields. Each setter returns the
 * dialog so calls can be chained. Either button dismisses the dialog first and then tells the
 * optional OnAlertListener which button was pressed.
 */
package com.lorlevia.wesee.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlevia.wesee.R;

public class Alert extends Dialog implements View.OnClickListener {
    /**
     * Kept as an Activity so that showing and dismissing can check isFinishing.
     */
    private Activity context;
    private LinearLayout llAlert;
    private TextView alertTitle;
    private TextView alertContent;
    private Button btnAlertCancel;
    private Button btnAlertConfirm;
    private View bottomLine;
    private OnAlertListener onAlertListener;
    /**
     * The three hide flags are stored, but they are read only inside their own setters.
     */
    private boolean isHideTile;
    private boolean isHideCancel;
    private boolean isHideContent;

    public Alert(@NonNull Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replaces the default window background with an empty drawable, so only the layout draws
        // a background.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setContentView(R.layout.dialog_alert);
        // Taps outside no longer close the dialog, but the back key still can, and that path calls
        // no listener.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        llAlert = findViewById(R.id.ll_alert);
        alertTitle = findViewById(R.id.alert_title);
        alertContent = findViewById(R.id.alert_content);
        btnAlertCancel = findViewById(R.id.btn_alert_cancel);
        btnAlertConfirm = findViewById(R.id.btn_alert_confirm);
        bottomLine = findViewById(R.id.bottom_line);

        btnAlertCancel.setOnClickListener(this);
        btnAlertConfirm.setOnClickListener(this);
    }

    /**
     * alertTitle stays null until initView runs in onCreate, and the same holds for every setter
     * below.
     */
    public Alert setTitle(String title) {
        alertTitle.setText(title);
        return this;
    }

    public Alert setContent(String content) {
        alertContent.setText(content);
        return this;
    }

    public Alert setCancel(String cancel) {
        btnAlertCancel.setText(cancel);
        return this;
    }

    public Alert setConfirm(String confirm) {
        btnAlertConfirm.setText(confirm);
        return this;
    }

    public Alert showAlert() {
        // Skips show when the dialog is already visible, so repeated calls do not stack, and also
        // when the activity is finishing.
        if (!isShowing() && !context.isFinishing()) {
            show();
        }
        return this;
    }

    public void cancelAlert() {
        if (isShowing() && !context.isFinishing()) {
            dismiss();
        }
    }


    /**
     * This only hides: passing false records the flag but does not make a hidden title visible
     * again.
     */
    public Alert setHideTile(boolean isHideTile) {
        this.isHideTile = isHideTile;
        if (this.isHideTile) {
            alertTitle.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Hides bottomLine together with the cancel button; passing false leaves both as they are.
     */
    public Alert setHideCancel(boolean isHideCancel) {
        this.isHideCancel = isHideCancel;
        if (this.isHideCancel) {
            btnAlertCancel.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        }
        return this;
    }

    public Alert setHideContent(boolean isHideContent) {
        this.isHideContent = isHideContent;
        if (this.isHideContent) {
            alertContent.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the callback, so it is already closing when the listener
        // runs.
        switch (view.getId()) {
            case R.id.btn_alert_cancel:
                cancelAlert();
                if (null != onAlertListener) {
                    onAlertListener.onAlertCancelListener();
                }
                break;
            case R.id.btn_alert_confirm:
                cancelAlert();
                if (null != onAlertListener) {
                    onAlertListener.onAlertConfirmlListener();
                }
                break;
        }
    }


    /**
     * Optional; while it is null, both buttons only dismiss the dialog.
     */
    public void setOnAlertListener(OnAlertListener onAlertListener) {
        this.onAlertListener = onAlertListener;
    }

    public interface OnAlertListener {
        void onAlertCancelListener();

        void onAlertConfirmlListener();
    }

}
