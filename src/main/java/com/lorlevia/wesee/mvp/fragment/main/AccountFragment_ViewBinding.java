/*
 * Connects AccountFragment's annotated view fields and its logout click to an inflated layout, and
 * undoes both in unbind. The constructor looks up each id in the source view and casts it, and it
 * keeps the logout view so its listener can be removed later.
 */
package com.lorlevia.wesee.mvp.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlevia.wesee.R;

public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  private View loginOutView;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_login_out, "field 'mIvLoginOut' and method 'onViewClicked'");
    target.mIvLoginOut = Utils.castView(view, R.id.iv_login_out, "field 'mIvLoginOut'", ImageView.class);
    loginOutView = view;
    // The debouncing listener passes a click on to onViewClicked and drops repeat taps that come
    // too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mIvPro = Utils.findRequiredViewAsType(source, R.id.iv_pro, "field 'mIvPro'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    // Because target is cleared before the fields, a second unbind throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoginOut = null;
    target.mIvHead = null;
    target.mIvPro = null;
    target.mTvName = null;

    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
