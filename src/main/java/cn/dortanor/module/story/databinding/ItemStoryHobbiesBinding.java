/*
 * Wraps the item_story_hobbies layout, a LinearLayout root with a single TextView, so callers get
 * that text view as a field after inflate or bind.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.story.R;

/**
 * Use this class to access {@link ViewBinding} instances for the
 * {@code item_story_hobbies.xml} layout file.
 */
public final class ItemStoryHobbiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  private ItemStoryHobbiesBinding(@NonNull LinearLayout rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryHobbiesBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the root gets no container layout params and stays unattached, as the
    // three-argument form does with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryHobbiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_story_hobbies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryHobbiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a missing name view is the sole way to reach the exit below, which
      // reports it by resource name in a NullPointerException.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemStoryHobbiesBinding((LinearLayout) rootView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
