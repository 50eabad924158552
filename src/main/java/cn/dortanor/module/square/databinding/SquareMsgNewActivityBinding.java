/*
 * Maps the square_msg_new_activity layout onto typed, final fields for its fourteen child views,
 * among them an edit text, a flow layout, a RecyclerView and several video image views. The
 * inflate overloads create the layout and then call bind. bind resolves every id in a fixed order
 * and fails fast on the first absent view with a NullPointerException naming it. Otherwise it
 * builds the instance through the private constructor around the LinearLayout root.
 */
package cn.dortanor.module.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.FlowView.FlowLayout;
import cn.dortanor.commonlib.view.PLEditText;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.square.R;

public final class SquareMsgNewActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the exact view passed to bind, and it must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PLEditText etMsgContent;

  @NonNull
  public final FlowLayout flowlayoutTopiclist;

  @NonNull
  public final LinearLayout llAlbumLayout;

  /**
   * A child found by id under the root, separate from rootView even though the name suggests a
   * top-level layout.
   */
  @NonNull
  public final LinearLayout llGlobal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTopic;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvMoreTopics;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final ImageView videoDel;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final ImageView videoPlay;

  @NonNull
  public final ImageView videoView;

  /**
   * Only bind calls this, and only after every argument has been found. The arguments are
   * positional, so reordering them breaks the field mapping without a compile error wherever two
   * neighbours share a type.
   */
  private SquareMsgNewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PLEditText etMsgContent, @NonNull FlowLayout flowlayoutTopiclist,
      @NonNull LinearLayout llAlbumLayout, @NonNull LinearLayout llGlobal,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTopic,
      @NonNull TitleView titleView, @NonNull TextView tvClassName, @NonNull TextView tvMoreTopics,
      @NonNull TextView tvTopic, @NonNull ImageView videoDel, @NonNull RelativeLayout videoLayout,
      @NonNull ImageView videoPlay, @NonNull ImageView videoView) {
    this.rootView = rootView;
    this.etMsgContent = etMsgContent;
    this.flowlayoutTopiclist = flowlayoutTopiclist;
    this.llAlbumLayout = llAlbumLayout;
    this.llGlobal = llGlobal;
    this.recyclerView = recyclerView;
    this.rlTopic = rlTopic;
    this.titleView = titleView;
    this.tvClassName = tvClassName;
    this.tvMoreTopics = tvMoreTopics;
    this.tvTopic = tvTopic;
    this.videoDel = videoDel;
    this.videoLayout = videoLayout;
    this.videoPlay = videoPlay;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareMsgNewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareMsgNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent, and still returns the layout root for bind.
    View root = inflater.inflate(R.layout.square_msg_new_activity, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException here. If bind
    // later throws, the root remains attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareMsgNewActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup leaves the block with id set to the missing view's id. Only the return
    // at the end of the block produces a binding.
    missingId: {
      id = R.id.et_msg_content;
      // The order of the lookups decides which id is reported when several are absent. With both
      // et_msg_content and video_del missing, the error names et_msg_content, the first one
      // checked.
      PLEditText etMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (etMsgContent == null) {
        break missingId;
      }

      id = R.id.flowlayout_topiclist;
      FlowLayout flowlayoutTopiclist = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutTopiclist == null) {
        break missingId;
      }

      id = R.id.ll_album_layout;
      LinearLayout llAlbumLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumLayout == null) {
        break missingId;
      }

      id = R.id.ll_global;
      LinearLayout llGlobal = ViewBindings.findChildViewById(rootView, id);
      if (llGlobal == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_topic;
      RelativeLayout rlTopic = ViewBindings.findChildViewById(rootView, id);
      if (rlTopic == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_more_topics;
      TextView tvMoreTopics = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTopics == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.video_del;
      ImageView videoDel = ViewBindings.findChildViewById(rootView, id);
      if (videoDel == null) {
        break missingId;
      }

      id = R.id.video_layout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_play;
      ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.video_view;
      ImageView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type surfaces as ClassCastException only after
      // all fourteen children were found.
      return new SquareMsgNewActivityBinding((LinearLayout) rootView, etMsgContent,
          flowlayoutTopiclist, llAlbumLayout, llGlobal, recyclerView, rlTopic, titleView,
          tvClassName, tvMoreTopics, tvTopic, videoDel, videoLayout, videoPlay, videoView);
    }
    // Resolves the numeric id to its resource name so the exception message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
