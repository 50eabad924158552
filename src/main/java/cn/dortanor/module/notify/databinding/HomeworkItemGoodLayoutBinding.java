/*
 * Binds the small R.layout.homework_item_good_layout, which holds a RelativeLayout block and a
 * text view. The same class is also used on its own to bind this layout when it is included inside
 * the homework detail screen. inflate creates the layout and hands its root to bind, which finds
 * both children or throws.
 */
package cn.dortanor.module.notify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.notify.R;

public final class HomeworkItemGoodLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout goodHkLayout;

  @NonNull
  public final TextView goodHkNum;

  private HomeworkItemGoodLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout goodHkLayout, @NonNull TextView goodHkNum) {
    this.rootView = rootView;
    this.goodHkLayout = goodHkLayout;
    this.goodHkNum = goodHkNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkItemGoodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkItemGoodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root, which bind casts and searches.
    View root = inflater.inflate(R.layout.homework_item_good_layout, parent, false);
    // With true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkItemGoodLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.good_hk_layout;
      RelativeLayout goodHkLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodHkLayout == null) {
        break missingId;
      }

      id = R.id.good_hk_num;
      TextView goodHkNum = ViewBindings.findChildViewById(rootView, id);
      if (goodHkNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout. When this bind is called from
      // HomeworkDetailActivityBinding, the root is the included view found there, so the include's
      // top element must be that type.
      return new HomeworkItemGoodLayoutBinding((LinearLayout) rootView, goodHkLayout, goodHkNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
