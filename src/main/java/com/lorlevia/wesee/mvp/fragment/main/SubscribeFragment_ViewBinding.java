/*
 * Binds SubscribeFragment's views from the given root into its fields and routes clicks on the
 * left text view to onViewClicked, and unbind undoes both. The constructor must run before unbind,
 * and unbind works only once, because the second call finds target already cleared and throws.
 */
package com.lorlevia.wesee.mvp.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorlevia.wesee.R;

public class SubscribeFragment_ViewBinding implements Unbinder {
  private SubscribeFragment target;

  /**
   * Keeps the clicked view so unbind can still detach its listener after the fragment's own field
   * has been nulled.
   */
  private View view2131231032;

  @UiThread
  public SubscribeFragment_ViewBinding(final SubscribeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    view2131231032 = view;
    // The debouncing base class decides when doClick runs, and the fragment receives onViewClicked
    // without the view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mXrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mXrecyclerview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a repeated unbind fail fast at the check
    // above instead of touching released views.
    this.target = null;

    target.mTvLeft = null;
    target.mXrecyclerview = null;

    view2131231032.setOnClickListener(null);
    view2131231032 = null;
  }
}
