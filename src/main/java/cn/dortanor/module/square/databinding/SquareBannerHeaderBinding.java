/*
 * Binds the square_banner_header layout: a RelativeLayout root holding a RecyclerView, a plain
 * View, a nested RelativeLayout and three TextViews. Either inflate overload creates the view tree
 * and passes it to bind. bind requires all six ids to be present below the root and stores each
 * view in a final field. It throws NullPointerException naming the first id it cannot find.
 */
package cn.dortanor.module.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.square.R;

public final class SquareBannerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bannerList;

  /**
   * Typed only as View, so only methods that every View has can be called on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlNewMsg;

  @NonNull
  public final TextView topicMore;

  @NonNull
  public final TextView topicTv;

  @NonNull
  public final TextView tvNewMsg;

  private SquareBannerHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bannerList, @NonNull View line, @NonNull RelativeLayout rlNewMsg,
      @NonNull TextView topicMore, @NonNull TextView topicTv, @NonNull TextView tvNewMsg) {
    this.rootView = rootView;
    this.bannerList = bannerList;
    this.line = line;
    this.rlNewMsg = rlNewMsg;
    this.topicMore = topicMore;
    this.topicTv = topicTv;
    this.tvNewMsg = tvNewMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareBannerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareBannerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the header root. Attaching is done separately,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.square_banner_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareBannerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in a fixed order: banner_list, line, rl_new_msg, topic_more, topic_tv,
    // tv_new_msg. The block is left at the first null result, and id keeps the value of that
    // failed lookup.
    missingId: {
      id = R.id.banner_list;
      RecyclerView bannerList = ViewBindings.findChildViewById(rootView, id);
      if (bannerList == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl_new_msg;
      RelativeLayout rlNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlNewMsg == null) {
        break missingId;
      }

      id = R.id.topic_more;
      TextView topicMore = ViewBindings.findChildViewById(rootView, id);
      if (topicMore == null) {
        break missingId;
      }

      id = R.id.topic_tv;
      TextView topicTv = ViewBindings.findChildViewById(rootView, id);
      if (topicTv == null) {
        break missingId;
      }

      id = R.id.tv_new_msg;
      TextView tvNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMsg == null) {
        break missingId;
      }

      // Runs only after every lookup returned a view. The root must be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new SquareBannerHeaderBinding((RelativeLayout) rootView, bannerList, line, rlNewMsg,
          topicMore, topicTv, tvNewMsg);
    }
    // getResourceName turns the numeric id into a full resource name. For example, a layout
    // lacking topic_more but having the three views before it yields a message ending in that
    // entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
