/*
 * Holds typed references to the views of the classzone_release_activity layout, whose root is a
 * RelativeLayout, covering eight children that include a RecyclerView and views of PLEditText and
 * TitleView type. Either inflate overload inflates the layout and passes its root to bind. bind
 * resolves each id in turn and only then calls the private constructor, so no field of an instance
 * is ever null. The first id not found ends binding with a NullPointerException that names it.
 */
package cn.dortanor.module.classzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.PLEditText;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.classzone.R;

public final class ClasszoneReleaseActivityBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, narrowed to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PLEditText etMsgContent;

  @NonNull
  public final LinearLayout llAlbumLayout;

  @NonNull
  public final LinearLayout llGlobal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTopic;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvTopic;

  private ClasszoneReleaseActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull PLEditText etMsgContent, @NonNull LinearLayout llAlbumLayout,
      @NonNull LinearLayout llGlobal, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlTopic, @NonNull TitleView titleView, @NonNull TextView tvAlbumName,
      @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.etMsgContent = etMsgContent;
    this.llAlbumLayout = llAlbumLayout;
    this.llGlobal = llGlobal;
    this.recyclerView = recyclerView;
    this.rlTopic = rlTopic;
    this.titleView = titleView;
    this.tvAlbumName = tvAlbumName;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClasszoneReleaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneReleaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root, which
    // bind needs; attaching is done by hand below, and parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.classzone_release_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from et_msg_content to tv_topic; if, say, rl_topic and tv_topic are both absent,
   * only rl_topic is reported, because the break happens at the first failure.
   */
  @NonNull
  public static ClasszoneReleaseActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_msg_content;
      PLEditText etMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (etMsgContent == null) {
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

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only when all eight children exist; any other root type
      // throws ClassCastException here.
      return new ClasszoneReleaseActivityBinding((RelativeLayout) rootView, etMsgContent,
          llAlbumLayout, llGlobal, recyclerView, rlTopic, titleView, tvAlbumName, tvTopic);
    }
    // Resolves the failing id to its full resource name for the message, such as
    // package:id/tv_topic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
