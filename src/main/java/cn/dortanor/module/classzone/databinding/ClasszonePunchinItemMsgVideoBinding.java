/*
 * Holds typed references to the views of the classzone_punchin_item_msg_video layout, whose root
 * is a LinearLayout. Both inflate overloads inflate that layout and hand the root to bind. bind
 * looks up twenty-three child ids in a fixed order and builds an instance only once every one is
 * found. Because the constructor is private and bind checks each lookup, every public field of an
 * instance is non-null. A missing child stops binding with a NullPointerException naming the first
 * absent id, and a root of any other type fails with a ClassCastException.
 */
package cn.dortanor.module.classzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.classzone.R;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from.
 */
public final class ClasszonePunchinItemMsgVideoBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to LinearLayout; it stays private and is reached only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView commentBtn;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentFull;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CircleImageView headerIv;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageButton playBtn;

  @NonNull
  public final TextView punchinBtn;

  @NonNull
  public final TextView punchinName;

  @NonNull
  public final RelativeLayout punchinTaskLayout;

  @NonNull
  public final ImageView tchMarkIv;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView topMarkIv;

  @NonNull
  public final TextView unitName;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final RoundImageView videoThumbIv;

  @NonNull
  public final TextView zanBtn;

  @NonNull
  public final LinearLayout zanCommentLayout;

  @NonNull
  public final LinearLayout zanLayout;

  @NonNull
  public final TextView zanTv;

  /**
   * Private, so bind is the sole way to build an instance; bind passes each argument only after
   * its null check, which is what lets the NonNull marks on the fields hold.
   */
  private ClasszonePunchinItemMsgVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView commentBtn,
      @NonNull LinearLayout commentLayout, @NonNull TextView content,
      @NonNull TextView contentFull, @NonNull LinearLayout contentLayout,
      @NonNull CircleImageView headerIv, @NonNull ImageView moreBtn, @NonNull TextView name,
      @NonNull ImageButton playBtn, @NonNull TextView punchinBtn, @NonNull TextView punchinName,
      @NonNull RelativeLayout punchinTaskLayout, @NonNull ImageView tchMarkIv,
      @NonNull TextView time, @NonNull ImageView topMarkIv, @NonNull TextView unitName,
      @NonNull RelativeLayout videoLayout, @NonNull RoundImageView videoThumbIv,
      @NonNull TextView zanBtn, @NonNull LinearLayout zanCommentLayout,
      @NonNull LinearLayout zanLayout, @NonNull TextView zanTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commentBtn = commentBtn;
    this.commentLayout = commentLayout;
    this.content = content;
    this.contentFull = contentFull;
    this.contentLayout = contentLayout;
    this.headerIv = headerIv;
    this.moreBtn = moreBtn;
    this.name = name;
    this.playBtn = playBtn;
    this.punchinBtn = punchinBtn;
    this.punchinName = punchinName;
    this.punchinTaskLayout = punchinTaskLayout;
    this.tchMarkIv = tchMarkIv;
    this.time = time;
    this.topMarkIv = topMarkIv;
    this.unitName = unitName;
    this.videoLayout = videoLayout;
    this.videoThumbIv = videoThumbIv;
    this.zanBtn = zanBtn;
    this.zanCommentLayout = zanCommentLayout;
    this.zanLayout = zanLayout;
    this.zanTv = zanTv;
  }

  /**
   * Returns the stored root itself, the same object bind received, not a new view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClasszonePunchinItemMsgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszonePunchinItemMsgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent
    // instead of the inflated root, and bind needs the root; a non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.classzone_punchin_item_msg_video, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception leaves with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Ids are checked in the listed order, so when several are absent the error names the earliest;
   * for example with both content and zan_tv missing, the message names content.
   * ViewBindings.findChildViewById searches the root's children and their subtrees, so the root's
   * own id never counts as a match.
   */
  @NonNull
  public static ClasszonePunchinItemMsgVideoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id holds exactly the one that
      // failed.
      id = R.id.bottom_layout;
      // The view's type comes from the variable it is assigned to; a view with this id but another
      // class throws ClassCastException instead of the missing-view error.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.comment_btn;
      TextView commentBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentBtn == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_full;
      TextView contentFull = ViewBindings.findChildViewById(rootView, id);
      if (contentFull == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header_iv;
      CircleImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.punchin_btn;
      TextView punchinBtn = ViewBindings.findChildViewById(rootView, id);
      if (punchinBtn == null) {
        break missingId;
      }

      id = R.id.punchin_name;
      TextView punchinName = ViewBindings.findChildViewById(rootView, id);
      if (punchinName == null) {
        break missingId;
      }

      id = R.id.punchin_task_layout;
      RelativeLayout punchinTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (punchinTaskLayout == null) {
        break missingId;
      }

      id = R.id.tch_mark_iv;
      ImageView tchMarkIv = ViewBindings.findChildViewById(rootView, id);
      if (tchMarkIv == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top_mark_iv;
      ImageView topMarkIv = ViewBindings.findChildViewById(rootView, id);
      if (topMarkIv == null) {
        break missingId;
      }

      id = R.id.unit_name;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      id = R.id.video_layout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_thumb_iv;
      RoundImageView videoThumbIv = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbIv == null) {
        break missingId;
      }

      id = R.id.zan_btn;
      TextView zanBtn = ViewBindings.findChildViewById(rootView, id);
      if (zanBtn == null) {
        break missingId;
      }

      id = R.id.zan_comment_layout;
      LinearLayout zanCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (zanCommentLayout == null) {
        break missingId;
      }

      id = R.id.zan_layout;
      LinearLayout zanLayout = ViewBindings.findChildViewById(rootView, id);
      if (zanLayout == null) {
        break missingId;
      }

      id = R.id.zan_tv;
      TextView zanTv = ViewBindings.findChildViewById(rootView, id);
      if (zanTv == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so when a child is also missing
      // the missing-view error is thrown and this cast never runs.
      return new ClasszonePunchinItemMsgVideoBinding((LinearLayout) rootView, bottomLayout,
          commentBtn, commentLayout, content, contentFull, contentLayout, headerIv, moreBtn, name,
          playBtn, punchinBtn, punchinName, punchinTaskLayout, tchMarkIv, time, topMarkIv, unitName,
          videoLayout, videoThumbIv, zanBtn, zanCommentLayout, zanLayout, zanTv);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in something
    // like package:id/bottom_layout; the local String named missingId does not clash with the
    // block label of the same name, as labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
