/*
 * Binds the story_activity_complain layout, a LinearLayout root with an EditText, a RecyclerView,
 * a submit Button and a TitleView, to final fields. Both inflate overloads inflate the layout and
 * return bind's result. bind requires all four children and otherwise throws a
 * NullPointerException carrying the first missing view's resource name.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.story.R;

/**
 * Use this class to access {@link ViewBinding} instances for the
 * {@code story_activity_complain.xml} layout file.
 */
public final class StoryActivityComplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentEd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TitleView titleView;

  private StoryActivityComplainBinding(@NonNull LinearLayout rootView,
      @NonNull EditText contentEd, @NonNull RecyclerView recyclerView, @NonNull Button submitBtn,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.contentEd = contentEd;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryActivityComplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: null parent and false, so the root is neither attached nor given a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryActivityComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is what comes back here because the inflater is told not to
    // attach. Attaching happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.story_activity_complain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryActivityComplainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content, list, submit, title. id is reassigned before each, so whichever returns
    // null first is what the exit reports.
    missingId: {
      id = R.id.content_ed;
      EditText contentEd = ViewBindings.findChildViewById(rootView, id);
      if (contentEd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new StoryActivityComplainBinding((LinearLayout) rootView, contentEd, recyclerView,
          submitBtn, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
