/*
 * Binds the punchin_activity_release layout: a PLEditText, a TextView for punchin_name, a
 * RecyclerView and a TitleView under a LinearLayout root. Both inflate overloads end in bind,
 * which resolves the four IDs in order and either builds the binding with all of them or throws
 * NullPointerException naming the first ID it could not find.
 */
package cn.dortanor.module.clock.databinding;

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

import cn.dortanor.commonlib.view.PLEditText;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.clock.R;

public final class PunchinActivityReleaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PLEditText contentEd;

  @NonNull
  public final TextView punchinName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleView titleView;

  private PunchinActivityReleaseBinding(@NonNull LinearLayout rootView,
      @NonNull PLEditText contentEd, @NonNull TextView punchinName,
      @NonNull RecyclerView recyclerView, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.contentEd = contentEd;
    this.punchinName = punchinName;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchinActivityReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchinActivityReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so bind receives the layout's own root; the
    // later addView adds it to parent only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.punchin_activity_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchinActivityReleaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_ed;
      // content_ed is read as a PLEditText; the result of findChildViewById is cast to that type,
      // so a view of another class under this ID raises ClassCastException here instead of the
      // missing-ID error.
      PLEditText contentEd = ViewBindings.findChildViewById(rootView, id);
      if (contentEd == null) {
        break missingId;
      }

      id = R.id.punchin_name;
      TextView punchinName = ViewBindings.findChildViewById(rootView, id);
      if (punchinName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new PunchinActivityReleaseBinding((LinearLayout) rootView, contentEd, punchinName,
          recyclerView, titleView);
    }
    // This is reached only by a break; id still holds the failed ID, which getResourceName turns
    // into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
