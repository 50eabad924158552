/*
 * Binds the story_activity_download_ing layout, exposing two LinearLayouts, a RecyclerView, a
 * TextView and a TitleView as final fields. Either inflate overload inflates the layout and passes
 * the root to bind. bind finds every child by ID, casts the root to LinearLayout and passes all of
 * them to the private constructor. Any missing child stops construction with a
 * NullPointerException that names the absent ID.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.story.R;

public final class StoryActivityDownloadIngBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout delBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout stopBtn;

  @NonNull
  public final TextView stopTv;

  @NonNull
  public final TitleView titleView;

  /**
   * Reachable only from bind, so every field is non-null once an instance exists. Parameters of
   * the same type, such as delBtn and stopBtn, would still compile if swapped, so their order must
   * match the call in bind.
   */
  private StoryActivityDownloadIngBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout delBtn, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout stopBtn, @NonNull TextView stopTv, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.delBtn = delBtn;
    this.recyclerView = recyclerView;
    this.stopBtn = stopBtn;
    this.stopTv = stopTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryActivityDownloadIngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryActivityDownloadIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // Attaching happens separately below, so bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.story_activity_download_ing, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryActivityDownloadIngBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one's ID is reported.
    int id;
    // For example, if del_btn and recycler_view are found but stop_btn is not, break leaves id
    // equal to R.id.stop_btn, and stop_tv and title_view are never searched for.
    missingId: {
      id = R.id.del_btn;
      LinearLayout delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stop_btn;
      LinearLayout stopBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopBtn == null) {
        break missingId;
      }

      id = R.id.stop_tv;
      TextView stopTv = ViewBindings.findChildViewById(rootView, id);
      if (stopTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other class throws ClassCastException here, only
      // after all lookups have passed.
      return new StoryActivityDownloadIngBinding((LinearLayout) rootView, delBtn, recyclerView,
          stopBtn, stopTv, titleView);
    }
    // The numeric ID is resolved to its package:type/name form so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
