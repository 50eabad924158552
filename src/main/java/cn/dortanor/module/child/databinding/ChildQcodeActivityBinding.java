/*
 * Binds the child code screen's layout, a LinearLayout root, to typed fields for its five required
 * views. inflate builds the layout from its resource, adds the root to a parent only when
 * requested, and delegates to bind. bind resolves each child under the root in a fixed order and
 * throws, naming the first missing id, before any binding exists.
 */
package cn.dortanor.module.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.child.R;

public final class ChildQcodeActivityBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind casts its argument to LinearLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ImageView imgQcode;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView organ;

  @NonNull
  public final TitleView titleView;

  /**
   * Private, so all fields are set only by bind after every lookup has succeeded.
   */
  private ChildQcodeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgHead, @NonNull ImageView imgQcode, @NonNull TextView name,
      @NonNull TextView organ, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.imgQcode = imgQcode;
    this.name = name;
    this.organ = organ;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildQcodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildQcodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. The explicit addView handles attachToParent and requires
    // parent to be non-null when it is true.
    View root = inflater.inflate(R.layout.child_qcode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildQcodeActivityBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // Order matters for error reporting. For example, if img_qcode and title_view are both absent,
    // the break at img_qcode reports that id.
    missingId: {
      id = R.id.img_head;
      CircleImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_qcode;
      ImageView imgQcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQcode == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.organ;
      TextView organ = ViewBindings.findChildViewById(rootView, id);
      if (organ == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ChildQcodeActivityBinding((LinearLayout) rootView, imgHead, imgQcode, name, organ,
          titleView);
    }
    // At this point id is the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
