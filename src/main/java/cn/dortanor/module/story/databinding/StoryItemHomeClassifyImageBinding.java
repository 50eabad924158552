/*
 * Gives typed access to a layout whose LinearLayout root holds a CircleImageView and a TextView.
 * Either inflate overload inflates the layout and hands it to bind. bind looks up the image first
 * and then the text, and builds the holder only if both are present; the first absent id is the
 * one reported.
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

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.module.story.R;

public final class StoryItemHomeClassifyImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView logoIv;

  @NonNull
  public final TextView name;

  private StoryItemHomeClassifyImageBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView logoIv, @NonNull TextView name) {
    this.rootView = rootView;
    this.logoIv = logoIv;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemHomeClassifyImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemHomeClassifyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is disabled here so that the parent only supplies layout parameters; the view is
    // attached below only when attachToParent is true.
    View root = inflater.inflate(R.layout.story_item_home_classify_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemHomeClassifyImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.logo_iv;
      CircleImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      // Reached only after logo_iv was found. A missing name view therefore overwrites id, and the
      // exception names name, not logo_iv.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new StoryItemHomeClassifyImageBinding((LinearLayout) rootView, logoIv, name);
    }
    // Converts the numeric id of the failed lookup into its resource name, so the message reads as
    // a resource entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
