/*
 * Connects PosterActivity's annotated fields to the views of its layout and routes clicks on the
 * back, save and share views to onViewClicked. The constructor looks up each id under the source
 * view and fails at once if one is missing or has the wrong type. It keeps the three clickable
 * views so that unbind can detach their listeners. unbind clears every field and listener and may
 * run only once per binding.
 */
package com.lorlevia.wesee.mvp.activity.subs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlevia.wesee.R;

public class PosterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null also marks the binding as
   * already cleared.
   */
  private PosterActivity target;

  /**
   * The clickable views are kept here because unbind nulls the target's fields first but still has
   * to remove these listeners afterwards.
   */
  private View viewIvBack;

  private View viewLlSave;

  private View viewLlShare;

  @UiThread
  public PosterActivity_ViewBinding(PosterActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterActivity_ViewBinding(final PosterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and its message names the field and
    // method that need the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    target.mIvSinglePic = Utils.findRequiredViewAsType(source, R.id.iv_single_pic, "field 'mIvSinglePic'", ImageView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mRlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'mRlPic'", RelativeLayout.class);
    target.mIvLinkPic = Utils.findRequiredViewAsType(source, R.id.iv_link_pic, "field 'mIvLinkPic'", ImageView.class);
    target.mTvLinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_title, "field 'mTvLinkTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
    target.mLlItmLink = Utils.findRequiredViewAsType(source, R.id.ll_itm_link, "field 'mLlItmLink'", LinearLayout.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'mLlSave' and method 'onViewClicked'");
    target.mLlSave = Utils.castView(view, R.id.ll_save, "field 'mLlSave'", LinearLayout.class);
    viewLlSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onViewClicked'");
    target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlPost = Utils.findRequiredViewAsType(source, R.id.ll_post, "field 'mLlPost'", LinearLayout.class);
    // mVBlank is declared as a plain View, so the lookup needs no cast.
    target.mVBlank = Utils.findRequiredView(source, R.id.v_blank, "field 'mVBlank'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRlTitle = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvIntro = null;
    target.mIvSinglePic = null;
    target.mTvCount = null;
    target.mRlPic = null;
    target.mIvLinkPic = null;
    target.mTvLinkTitle = null;
    target.mTvContent = null;
    target.mTvFrom = null;
    target.mLlItmLink = null;
    target.mIvCode = null;
    target.mLlSave = null;
    target.mLlShare = null;
    target.mLlPost = null;
    target.mVBlank = null;

    // Clearing the listeners drops the anonymous listeners, which hold references to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlSave.setOnClickListener(null);
    viewLlSave = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
  }
}
