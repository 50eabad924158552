/*
 * Binds the punchin_item_comment_layout layout, a LinearLayout root with one EmoteTextView field,
 * name. inflate inflates the tree and calls bind, which looks up the single child. bind either
 * wraps it together with the root or throws a NullPointerException naming the absent id.
 */
package cn.dortanor.module.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.emote.EmoteTextView;
import cn.dortanor.module.clock.R;

public final class PunchinItemCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as EmoteTextView, so the view at R.id.name must be that type or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final EmoteTextView name;

  private PunchinItemCommentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EmoteTextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchinItemCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchinItemCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the root is added to parent just below when
    // requested.
    View root = inflater.inflate(R.layout.punchin_item_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchinItemCommentLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.name;
      EmoteTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Only reached when name was found, so the holder never carries a null field.
      return new PunchinItemCommentLayoutBinding((LinearLayout) rootView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
