/*
 * Binds the item_weke_free_list layout, rooted in a RelativeLayout, to six typed child views. Both
 * inflate overloads inflate the layout and hand it to bind. bind resolves the ids in field order,
 * then returns a binding holding all six views or throws a NullPointerException naming the first
 * id it could not find.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.module.weke.R;

public final class ItemWekeFreeListBinding implements ViewBinding {
  /**
   * The layout root; bind casts it to RelativeLayout and getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView markTv;

  @NonNull
  public final ImageView newMark;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  /**
   * Bound as CircleImageView; the view under weke_logo in this layout must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView wekeLogo;

  private ItemWekeFreeListBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull TextView markTv, @NonNull ImageView newMark, @NonNull TextView text,
      @NonNull TextView time, @NonNull CircleImageView wekeLogo) {
    this.rootView = rootView;
    this.line = line;
    this.markTv = markTv;
    this.newMark = newMark;
    this.text = text;
    this.time = time;
    this.wekeLogo = wekeLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWekeFreeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are ignored until it is added with
    // params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWekeFreeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root rather than parent; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_weke_free_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWekeFreeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id first, so a failed lookup breaks out with id naming that view. For
    // example, if mark_tv is absent after line was found, the four later lookups are skipped and
    // the message names mark_tv.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mark_tv;
      TextView markTv = ViewBindings.findChildViewById(rootView, id);
      if (markTv == null) {
        break missingId;
      }

      id = R.id.new_mark;
      ImageView newMark = ViewBindings.findChildViewById(rootView, id);
      if (newMark == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.weke_logo;
      CircleImageView wekeLogo = ViewBindings.findChildViewById(rootView, id);
      if (wekeLogo == null) {
        break missingId;
      }

      // All six views were found; the cast requires the layout's root to be a RelativeLayout.
      return new ItemWekeFreeListBinding((RelativeLayout) rootView, line, markTv, newMark, text,
          time, wekeLogo);
    }
    // Converts the id of the view that was not found to its package:type/name resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
