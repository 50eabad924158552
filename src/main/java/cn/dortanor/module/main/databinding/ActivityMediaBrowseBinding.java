/*
 * Gives typed access to the activity_media_browse layout: its RelativeLayout root plus the back
 * button, more button, title bar and ViewPagerFixed. Both inflate overloads pass the new view to
 * bind. bind looks up each child by id and either returns a binding holding all four views or
 * throws, naming the first view it cannot find.
 */
package cn.dortanor.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.viewpager.ViewPagerFixed;
import cn.dortanor.module.main.R;

public final class ActivityMediaBrowseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final ImageButton moreIv;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ViewPagerFixed viewPager;

  private ActivityMediaBrowseBinding(@NonNull RelativeLayout rootView, @NonNull TextView backBtn,
      @NonNull ImageButton moreIv, @NonNull RelativeLayout titleLayout,
      @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.moreIv = moreIv;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it, and attaching
    // is done separately; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_media_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaBrowseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being looked up, so a break leaves it naming the first missing view;
    // the checks run in the order back_btn, more_iv, title_layout, view_pager.
    missingId: {
      id = R.id.back_btn;
      // findChildViewById searches only the descendants of rootView, so a root that is not a
      // ViewGroup fails on this first lookup.
      TextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageButton moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityMediaBrowseBinding((RelativeLayout) rootView, backBtn, moreIv,
          titleLayout, viewPager);
    }
    // Example: if more_iv is absent, id still equals R.id.more_iv here, and getResourceName gives
    // its package:id/more_iv form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
