/*
 * Gives typed access to the views of the qw_item_detail_ecode layout, an electronic-code detail
 * item whose root is a LinearLayout. Both inflate overloads end in bind. bind looks up nine child
 * views by id and passes them to the private constructor, so a binding exists only once every one
 * of them was found. The public view fields are final and set at construction, and getRoot returns
 * the same root that was bound.
 */
package cn.dortanor.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.order.R;

/**
 * 详情电子码item
 */
public final class QwItemDetailEcodeBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final ImageView codeImg;

  @NonNull
  public final TextView codeName;

  @NonNull
  public final TextView codeNum;

  @NonNull
  public final ImageView ecodeIcon;

  @NonNull
  public final ImageView line;

  @NonNull
  public final RelativeLayout relTop;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final LinearLayout topLayout;

  private QwItemDetailEcodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityName, @NonNull ImageView codeImg, @NonNull TextView codeName,
      @NonNull TextView codeNum, @NonNull ImageView ecodeIcon, @NonNull ImageView line,
      @NonNull RelativeLayout relTop, @NonNull TextView timeTv, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.activityName = activityName;
    this.codeImg = codeImg;
    this.codeName = codeName;
    this.codeNum = codeNum;
    this.ecodeIcon = ecodeIcon;
    this.line = line;
    this.relTop = relTop;
    this.timeTv = timeTv;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static QwItemDetailEcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QwItemDetailEcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are built for it. Attaching
    // is left to the explicit addView below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.qw_item_detail_ecode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QwItemDetailEcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup first stores its id in id, so when a view is missing the break leaves id naming
    // it. Checks run in field order, so with both code_img and time_tv absent the error reports
    // code_img.
    missingId: {
      id = R.id.activity_name;
      TextView activityName = ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.code_img;
      ImageView codeImg = ViewBindings.findChildViewById(rootView, id);
      if (codeImg == null) {
        break missingId;
      }

      id = R.id.code_name;
      TextView codeName = ViewBindings.findChildViewById(rootView, id);
      if (codeName == null) {
        break missingId;
      }

      id = R.id.code_num;
      TextView codeNum = ViewBindings.findChildViewById(rootView, id);
      if (codeNum == null) {
        break missingId;
      }

      id = R.id.ecode_icon;
      ImageView ecodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ecodeIcon == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rel_top;
      RelativeLayout relTop = ViewBindings.findChildViewById(rootView, id);
      if (relTop == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; rootView must really be a LinearLayout, or
      // this cast throws ClassCastException.
      return new QwItemDetailEcodeBinding((LinearLayout) rootView, activityName, codeImg, codeName,
          codeNum, ecodeIcon, line, relTop, timeTv, topLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view of the layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
