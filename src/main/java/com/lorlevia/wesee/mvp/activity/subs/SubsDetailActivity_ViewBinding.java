/*
 * Connects SubsDetailActivity's annotated fields to the views of its layout and routes clicks on
 * the header, picture, like, link, comment and delete views to onViewClicked. The constructor fails
 * at once if an id is missing or has the wrong type. unbind clears every field and listener and may
 * run only once.
 */
package com.lorlevia.wesee.mvp.activity.subs;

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

/**
 * Implements Butterknife's Unbinder for one activity instance. It writes straight into the
 * activity's fields, so those fields must be visible from this package. It also keeps its own
 * untyped reference to each of the sixteen clickable views, so unbind can still reach them after
 * the activity's fields are nulled.
 */
public class SubsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and null afterwards; unbind reads null as
   * the already-cleared signal.
   */
  private SubsDetailActivity target;

  /**
   * Set once in the constructor and read only by unbind, which detaches the listener through it.
   * Every *View field below follows the same pattern.
   */
  private View tvDeleteView;

  private View llLikeView;

  private View llCommentView;

  private View ivBackView;

  private View ivShareView;

  private View ivSinglePicView;

  private View iv1View;

  private View iv2View;

  private View iv3View;

  private View iv4View;

  private View iv5View;

  private View iv6View;

  private View iv7View;

  private View iv8View;

  private View iv9View;

  private View llItmLinkView;

  /**
   * Activity form of the constructor. It delegates to the two-argument constructor with the decor
   * view as the search root, so every id bound below must resolve somewhere in the activity's
   * window.
   */
  @UiThread
  public SubsDetailActivity_ViewBinding(SubsDetailActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order: 36 activity fields and 16 listeners, each lookup searching only below
   * source. If one lookup throws, the fields bound before it stay set on the activity and no
   * binding object is returned, so nothing can unbind them. Every id named here must therefore
   * exist in the layout. The target parameter is final because each anonymous listener captures
   * it.
   */
  @UiThread
  public SubsDetailActivity_ViewBinding(final SubsDetailActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view. The listeners capture target, not view, so
    // reassigning view does not change which activity a listener calls.
    View view;
    // The quoted description only feeds the exception message. It names the field when the id is
    // missing or the view has another type.
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lvComment'", RecyclerView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvAllComment = Utils.findRequiredViewAsType(source, R.id.tv_all_comment, "field 'tvAllComment'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    // Clickable views take two steps. The untyped lookup gives the View kept for unbind, then
    // castView checks that it is a TextView before storing it on the activity. The description
    // names onViewClicked too, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // Kept so unbind can take the listener off again.
    tvDeleteView = view;
    // The debouncing listener lets one click of a burst through, and onViewClicked tells the
    // sixteen views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the captured activity directly rather than going through this.target, so the click
        // path never touches the binding object.
        target.onViewClicked(p0);
      }
    });
    target.tvLikers = Utils.findRequiredViewAsType(source, R.id.tv_likers, "field 'tvLikers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // ll_comment is the clickable LinearLayout; ll_comments, bound just below, is a RelativeLayout
    // with no listener.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Differs from llComment by one letter and in type. It is only bound, never given a click
    // listener.
    target.llComments = Utils.findRequiredViewAsType(source, R.id.ll_comments, "field 'llComments'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_single_pic, "field 'ivSinglePic' and method 'onViewClicked'");
    target.ivSinglePic = Utils.castView(view, R.id.iv_single_pic, "field 'ivSinglePic'", ImageView.class);
    ivSinglePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll1, ll2 and ll3 are bound as plain LinearLayouts with no listener.
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    // Each of iv1 to iv9 gets its own listener instance with an identical body. Adding a tenth
    // picture view means a new *View field, a lookup and listener here, and a matching null and
    // detach in unbind.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onViewClicked'");
    target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv4, "field 'iv4' and method 'onViewClicked'");
    target.iv4 = Utils.castView(view, R.id.iv4, "field 'iv4'", ImageView.class);
    iv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv5, "field 'iv5' and method 'onViewClicked'");
    target.iv5 = Utils.castView(view, R.id.iv5, "field 'iv5'", ImageView.class);
    iv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv6, "field 'iv6' and method 'onViewClicked'");
    target.iv6 = Utils.castView(view, R.id.iv6, "field 'iv6'", ImageView.class);
    iv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv7, "field 'iv7' and method 'onViewClicked'");
    target.iv7 = Utils.castView(view, R.id.iv7, "field 'iv7'", ImageView.class);
    iv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv8, "field 'iv8' and method 'onViewClicked'");
    target.iv8 = Utils.castView(view, R.id.iv8, "field 'iv8'", ImageView.class);
    iv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv9, "field 'iv9' and method 'onViewClicked'");
    target.iv9 = Utils.castView(view, R.id.iv9, "field 'iv9'", ImageView.class);
    iv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is spelled ll_itm_link. Renaming it in the layout without changing this line makes
    // the constructor throw.
    view = Utils.findRequiredView(source, R.id.ll_itm_link, "field 'llItmLink' and method 'onViewClicked'");
    target.llItmLink = Utils.castView(view, R.id.ll_itm_link, "field 'llItmLink'", LinearLayout.class);
    llItmLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining link-card and title views are bound without listeners.
    target.ivLinkPic = Utils.findRequiredViewAsType(source, R.id.iv_link_pic, "field 'ivLinkPic'", ImageView.class);
    target.tvLinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_title, "field 'tvLinkTitle'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.ivCpro = Utils.findRequiredViewAsType(source, R.id.iv_cpro, "field 'ivCpro'", ImageView.class);
    // The field is named llTitle but reads id rl_title and must be a RelativeLayout, so a
    // LinearLayout at that id fails the type check. As the last lookup, it runs only when every
    // earlier id resolved.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'llTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because this.target is cleared on the next step, while the fields
    // still have to be nulled through the activity.
    SubsDetailActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later step threw, a repeat call would stop at
    // the guard instead of running half the work again.
    this.target = null;

    // From here on, activity code reading any bound field gets null, so views must not be touched
    // after unbind.
    target.lvComment = null;
    target.tvComment = null;
    target.tvAllComment = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvLike = null;
    target.tvDelete = null;
    target.tvLikers = null;
    target.llLike = null;
    target.llEmpty = null;
    target.tvEmpty = null;
    target.llComment = null;
    target.llComments = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivSinglePic = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.iv7 = null;
    target.iv8 = null;
    target.iv9 = null;
    target.llItmLink = null;
    target.ivLinkPic = null;
    target.tvLinkTitle = null;
    target.tvIntro = null;
    target.ivCpro = null;
    target.llTitle = null;

    // Detaching drops the view's reference to its listener, and with it the listener's captured
    // activity; the View reference is then released as well.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivSinglePicView.setOnClickListener(null);
    ivSinglePicView = null;
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
    iv4View.setOnClickListener(null);
    iv4View = null;
    iv5View.setOnClickListener(null);
    iv5View = null;
    iv6View.setOnClickListener(null);
    iv6View = null;
    iv7View.setOnClickListener(null);
    iv7View = null;
    iv8View.setOnClickListener(null);
    iv8View = null;
    iv9View.setOnClickListener(null);
    iv9View = null;
    llItmLinkView.setOnClickListener(null);
    llItmLinkView = null;
  }
}
