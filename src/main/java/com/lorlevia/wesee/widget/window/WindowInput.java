/*
 * Creates a popup window through the shared base popup class, passing the activity up, and then
 * inflates the input window layout from it.
 */
package com.lorlevia.wesee.widget.window;

import android.app.Activity;
import android.view.View;

import com.lorlevia.wesee.R;
import com.lorlevia.wesee.sdk.base.BasePopupWindow;

public class WindowInput extends BasePopupWindow {




    public WindowInput(Activity activity) {
        super(activity);
        init();
    }

    private void init() {
        View view = View.inflate(activity, R.layout.window_input,null);
    }
}
