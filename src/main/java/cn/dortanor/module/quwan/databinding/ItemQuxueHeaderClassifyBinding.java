/*
 * Binds the item_quxue_header_classify layout, a LinearLayout root holding a LoadImageView and a
 * TextView, to final fields. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing view to bind. Both routes end in bind, so the same lookup checks
 * apply either way.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.module.quwan.R;

public final class ItemQuxueHeaderClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadImageView itemQuxueHeaderIv;

  @NonNull
  public final TextView itemQuxueHeaderTv;

  private ItemQuxueHeaderClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull LoadImageView itemQuxueHeaderIv, @NonNull TextView itemQuxueHeaderTv) {
    this.rootView = rootView;
    this.itemQuxueHeaderIv = itemQuxueHeaderIv;
    this.itemQuxueHeaderTv = itemQuxueHeaderTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuxueHeaderClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuxueHeaderClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quxue_header_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuxueHeaderClassifyBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.item_quxue_header_iv;
      // Looked up first, so if both children are missing the exception names item_quxue_header_iv,
      // not the text view.
      LoadImageView itemQuxueHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (itemQuxueHeaderIv == null) {
        break missingId;
      }

      id = R.id.item_quxue_header_tv;
      TextView itemQuxueHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (itemQuxueHeaderTv == null) {
        break missingId;
      }

      return new ItemQuxueHeaderClassifyBinding((LinearLayout) rootView, itemQuxueHeaderIv,
          itemQuxueHeaderTv);
    }
    // Resolves the numeric id left in id to its resource name, so the message shows which view was
    // absent, for example the name of item_quxue_header_tv when only the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
