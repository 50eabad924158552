/*
 * Binds the complaint layout, a LinearLayout root, to four non-null fields: an EditText, a
 * RecyclerView, a TextView and a TitleView. inflate builds R.layout.chat_activity_complain and
 * passes the root to bind. bind finds all four views or throws with the missing ID, and only then
 * calls the private constructor.
 */
package cn.dortanor.module.chat.databinding;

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

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.chat.R;

public final class ChatActivityComplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contentEd;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TitleView titleView;

  private ChatActivityComplainBinding(@NonNull LinearLayout rootView, @NonNull EditText contentEd,
      @NonNull RecyclerView gridView, @NonNull TextView submitBtn, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.contentEd = contentEd;
    this.gridView = gridView;
    this.submitBtn = submitBtn;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, while parent still
    // supplies layout params. Attaching, if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_activity_complain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the result is built with a cast. Lookups run
   * content_ed, grid_view, submit_btn, title_view, so if grid_view and title_view are both absent
   * the error names grid_view.
   */
  @NonNull
  public static ChatActivityComplainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.content_ed;
      EditText contentEd = ViewBindings.findChildViewById(rootView, id);
      if (contentEd == null) {
        break missingId;
      }

      id = R.id.grid_view;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ChatActivityComplainBinding((LinearLayout) rootView, contentEd, gridView,
          submitBtn, titleView);
    }
    // The message uses the full name from getResourceName; for an ID these resources do not know,
    // that call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
