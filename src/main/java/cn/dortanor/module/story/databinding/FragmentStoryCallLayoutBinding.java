/*
 * Binds the fragment_story_call_layout layout, a LinearLayout root holding a LoadImageView and a
 * RecyclerView, to final fields. inflate builds the tree and calls bind, which requires both
 * children and throws, naming the first one it cannot find.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.module.story.R;

/**
 * Use this class to access {@link ViewBinding} instances for the
 * {@code fragment_story_call_layout.xml} layout file.
 */
public final class FragmentStoryCallLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadImageView logoIv;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentStoryCallLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LoadImageView logoIv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.logoIv = logoIv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The view is added to it separately, so with
    // attachToParent true a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_story_call_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryCallLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, logo first. id is updated before each one, so the exit below
      // reports the id that failed.
      id = R.id.logo_iv;
      LoadImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the argument assumes the bound view is a LinearLayout; any other type throws
      // ClassCastException here.
      return new FragmentStoryCallLayoutBinding((LinearLayout) rootView, logoIv, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
