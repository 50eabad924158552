/*
 * Gives typed access to the story_activity_copyright layout: a LinearLayout root with two
 * EditTexts, a RecyclerView, a RoundImageView, two text labels, a submit TextView and a TitleView.
 * Either inflate overload builds the tree and passes its root to bind. bind looks up all eight
 * children by id in field order and constructs the binding only when none is missing. The private
 * constructor assigns each final field once.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.story.R;

/**
 * Use this class to access {@link ViewBinding} instances for the
 * {@code story_activity_copyright.xml} layout file.
 */
public final class StoryActivityCopyrightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bookNameEd;

  @NonNull
  public final RecyclerView imageRv;

  @NonNull
  public final RoundImageView storyLogo;

  @NonNull
  public final TextView storyName;

  @NonNull
  public final TextView storyType;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final EditText worksNameEd;

  private StoryActivityCopyrightBinding(@NonNull LinearLayout rootView,
      @NonNull EditText bookNameEd, @NonNull RecyclerView imageRv,
      @NonNull RoundImageView storyLogo, @NonNull TextView storyName,
      @NonNull TextView storyType, @NonNull TextView submitBtn, @NonNull TitleView titleView,
      @NonNull EditText worksNameEd) {
    this.rootView = rootView;
    this.bookNameEd = bookNameEd;
    this.imageRv = imageRv;
    this.storyLogo = storyLogo;
    this.storyName = storyName;
    this.storyType = storyType;
    this.submitBtn = submitBtn;
    this.titleView = titleView;
    this.worksNameEd = worksNameEd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryActivityCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryActivityCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false keeps the inflated root as the return value while still using the
    // parent's layout params. The optional addView that follows needs parent to be non-null.
    View root = inflater.inflate(R.layout.story_activity_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryActivityCopyrightBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so the break from any failed check leaves that id
    // for the error built after the block.
    missingId: {
      id = R.id.book_name_ed;
      EditText bookNameEd = ViewBindings.findChildViewById(rootView, id);
      if (bookNameEd == null) {
        break missingId;
      }

      id = R.id.image_rv;
      RecyclerView imageRv = ViewBindings.findChildViewById(rootView, id);
      if (imageRv == null) {
        break missingId;
      }

      id = R.id.story_logo;
      RoundImageView storyLogo = ViewBindings.findChildViewById(rootView, id);
      if (storyLogo == null) {
        break missingId;
      }

      id = R.id.story_name;
      TextView storyName = ViewBindings.findChildViewById(rootView, id);
      if (storyName == null) {
        break missingId;
      }

      id = R.id.story_type;
      TextView storyType = ViewBindings.findChildViewById(rootView, id);
      if (storyType == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      // submit_btn is declared a TextView in this binding; a view with that id of another type
      // fails the implicit cast with ClassCastException.
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.works_name_ed;
      EditText worksNameEd = ViewBindings.findChildViewById(rootView, id);
      if (worksNameEd == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires rootView to be a
      // LinearLayout.
      return new StoryActivityCopyrightBinding((LinearLayout) rootView, bookNameEd, imageRv,
          storyLogo, storyName, storyType, submitBtn, titleView, worksNameEd);
    }
    // Names the missing view by its package:type/entry resource name and reports it as a
    // NullPointerException, the same failure for any of the eight ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
