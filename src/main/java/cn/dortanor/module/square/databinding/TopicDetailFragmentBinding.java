/*
 * Binds the topic_detail_fragment layout, whose single required child is a RecyclerView, to a
 * final field. Both inflate overloads end in bind, which looks that child up and throws a
 * NullPointerException naming the id if it is absent. Otherwise it casts the root to LinearLayout
 * for getRoot.
 */
package cn.dortanor.module.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.square.R;

public final class TopicDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView topicDetailNewRecyclerview;

  private TopicDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView topicDetailNewRecyclerview) {
    this.rootView = rootView;
    this.topicDetailNewRecyclerview = topicDetailNewRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters that suit
    // parent, while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.topic_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.topic_detail_new_recyclerview;
      RecyclerView topicDetailNewRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailNewRecyclerview == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; a root of any type other than LinearLayout fails
      // this cast with ClassCastException.
      return new TopicDetailFragmentBinding((LinearLayout) rootView, topicDetailNewRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
