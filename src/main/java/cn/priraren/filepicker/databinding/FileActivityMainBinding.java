/*
 * Binds the file list screen's layout, exposing its root, list, right-hand text and left title
 * icon. inflate builds the view tree and hands it to bind, which looks up each required child by
 * ID and throws on the first one absent.
 */
package cn.priraren.filepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.filepicker.R;

public final class FileActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ImageView titleLeftIcon;

  private FileActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView rightText,
      @NonNull ImageView titleLeftIcon) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rightText = rightText;
    this.titleLeftIcon = titleLeftIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view itself when asked, so attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.file_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor with id still holding the
    // ID that was not found.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_left_icon;
      ImageView titleLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FileActivityMainBinding((LinearLayout) rootView, recyclerView, rightText,
          titleLeftIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view's resource, pointing at the mismatch between layout and
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
