/*
 * Binds the views of HomeDetailActivity's layout to its fields and wires the clickable ones to its
 * single click handler. The constructor looks up each id under the given root view, checks the
 * view has the expected type and stores it in the activity. Five views (back, share, detail,
 * content input and comment bar) get debounced listeners that all call target.onViewClicked with
 * the clicked view, so that method tells them apart by the view it receives. Those five views are
 * also kept here so that unbind can detach their listeners after clearing every bound field.
 */
package com.lorlevia.wesee.mvp.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlevia.wesee.R;

public class HomeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private HomeDetailActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the other four view fields
   * below serve the same purpose.
   */
  private View ivBackView;
  private View ivShareView;
  private View tvDetailView;
  private View etContentView;
  private View llCommentView;

  @UiThread
  public HomeDetailActivity_ViewBinding(HomeDetailActivity target) {
    // The window's decor view is the root of the whole activity window, so every id is searched
    // across the full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeDetailActivity_ViewBinding(final HomeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView fails with the same kind of message if the view is not an ImageView.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no listener are looked up and cast in one call and are not kept in this
    // class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOrigin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'mTvOrigin'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
    // The detail text is clickable, so it follows the same find, cast, keep and listen pattern as
    // the back button.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'onViewClicked'");
    target.mTvDetail = Utils.castView(view, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLvMyPro = Utils.findRequiredViewAsType(source, R.id.lv_my_pro, "field 'mLvMyPro'", RecyclerView.class);
    target.mLlMyProShare = Utils.findRequiredViewAsType(source, R.id.ll_my_pro_share, "field 'mLlMyProShare'", RelativeLayout.class);
    target.mLvOtherPro = Utils.findRequiredViewAsType(source, R.id.lv_other_pro, "field 'mLvOtherPro'", RecyclerView.class);
    target.mLlOtherProShare = Utils.findRequiredViewAsType(source, R.id.ll_other_pro_share, "field 'mLlOtherProShare'", RelativeLayout.class);
    target.mLvUser = Utils.findRequiredViewAsType(source, R.id.lv_user, "field 'mLvUser'", RecyclerView.class);
    target.mLlUserComment = Utils.findRequiredViewAsType(source, R.id.ll_user_comment, "field 'mLlUserComment'", RelativeLayout.class);
    target.mTvShareName = Utils.findRequiredViewAsType(source, R.id.tv_share_name, "field 'mTvShareName'", TextView.class);
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'onViewClicked'");
    target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", TextView.class);
    etContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'mIvSend'", ImageView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    // The comment bar is the last of the five clickable views; its field on the activity is named
    // llcomment.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llcomment' and method 'onViewClicked'");
    target.llcomment = Utils.castView(view, R.id.ll_comment, "field 'llcomment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDetailActivity target = this.target;
    // A second call to unbind fails here, because the line below has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field filled in by the constructor is nulled, so the activity holds no view references
    // after unbinding.
    target.mIvBack = null;
    target.mIvShare = null;
    target.mTvTitle = null;
    target.mTvOrigin = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mIvContent = null;
    target.mTvDetail = null;
    target.mLvMyPro = null;
    target.mLlMyProShare = null;
    target.mLvOtherPro = null;
    target.mLlOtherProShare = null;
    target.mLvUser = null;
    target.mLlUserComment = null;
    target.mTvShareName = null;
    target.mLlShare = null;
    target.mEtContent = null;
    target.mIvSend = null;
    target.mTvCount = null;
    target.llcomment = null;

    // Listeners are removed before the kept views are dropped, because each anonymous listener
    // holds a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    etContentView.setOnClickListener(null);
    etContentView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
  }
}
