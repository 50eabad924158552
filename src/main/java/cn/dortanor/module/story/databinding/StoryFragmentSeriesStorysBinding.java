/*
 * Binds the series story list fragment layout: ten required views with asc and favor ids, a
 * download TextView, a play-all TextView, the list and an enclosing LinearLayout. inflate builds
 * the tree and hands its root to bind. bind checks each id in turn, from asc_image to
 * story_layout, and throws on the first one not found. Callers receive an instance only when all
 * ten are present, and its final fields then refer to those same views.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.story.R;

public final class StoryFragmentSeriesStorysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ascImage;

  @NonNull
  public final LinearLayout ascLayout;

  @NonNull
  public final TextView ascTv;

  /**
   * Typed as TextView, so the view under download_btn must be a TextView or a subclass of it for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final TextView downloadBtn;

  @NonNull
  public final ImageView favorImage;

  @NonNull
  public final LinearLayout favorLayout;

  @NonNull
  public final TextView favorTv;

  @NonNull
  public final TextView playAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout storyLayout;

  private StoryFragmentSeriesStorysBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ascImage, @NonNull LinearLayout ascLayout, @NonNull TextView ascTv,
      @NonNull TextView downloadBtn, @NonNull ImageView favorImage,
      @NonNull LinearLayout favorLayout, @NonNull TextView favorTv, @NonNull TextView playAll,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout storyLayout) {
    this.rootView = rootView;
    this.ascImage = ascImage;
    this.ascLayout = ascLayout;
    this.ascTv = ascTv;
    this.downloadBtn = downloadBtn;
    this.favorImage = favorImage;
    this.favorLayout = favorLayout;
    this.favorTv = favorTv;
    this.playAll = playAll;
    this.recyclerView = recyclerView;
    this.storyLayout = storyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryFragmentSeriesStorysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls addView only for attachToParent true; a null parent
   * with true throws NullPointerException.
   */
  @NonNull
  public static StoryFragmentSeriesStorysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_fragment_series_storys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryFragmentSeriesStorysBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.asc_image;
      ImageView ascImage = ViewBindings.findChildViewById(rootView, id);
      if (ascImage == null) {
        break missingId;
      }

      id = R.id.asc_layout;
      LinearLayout ascLayout = ViewBindings.findChildViewById(rootView, id);
      if (ascLayout == null) {
        break missingId;
      }

      id = R.id.asc_tv;
      TextView ascTv = ViewBindings.findChildViewById(rootView, id);
      if (ascTv == null) {
        break missingId;
      }

      id = R.id.download_btn;
      // The generic lookup casts to TextView at this assignment, so a view of an unrelated class
      // under download_btn throws ClassCastException rather than a missing-view error.
      TextView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.favor_image;
      ImageView favorImage = ViewBindings.findChildViewById(rootView, id);
      if (favorImage == null) {
        break missingId;
      }

      id = R.id.favor_layout;
      LinearLayout favorLayout = ViewBindings.findChildViewById(rootView, id);
      if (favorLayout == null) {
        break missingId;
      }

      id = R.id.favor_tv;
      TextView favorTv = ViewBindings.findChildViewById(rootView, id);
      if (favorTv == null) {
        break missingId;
      }

      id = R.id.play_all;
      TextView playAll = ViewBindings.findChildViewById(rootView, id);
      if (playAll == null) {
        break missingId;
      }

      // Lookup is scoped to this root's descendants, so other trees that also hold recycler_view
      // do not affect the result.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.story_layout;
      LinearLayout storyLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyLayout == null) {
        break missingId;
      }

      return new StoryFragmentSeriesStorysBinding((LinearLayout) rootView, ascImage, ascLayout,
          ascTv, downloadBtn, favorImage, favorLayout, favorTv, playAll, recyclerView, storyLayout);
    }
    // Example: if asc_image through favor_tv are found but play_all is not, id holds R.id.play_all
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
