/*
 * Binds the qw_item_search_keywords layout, a RelativeLayout holding an ImageView delBtn and a
 * TextView name. The static inflate overloads create and optionally attach the tree, then defer to
 * bind. bind looks up del_btn first and name second, and builds the binding only when both exist.
 */
package cn.dortanor.module.quwan.databinding;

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

import cn.dortanor.module.quwan.R;

public final class QwItemSearchKeywordsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The views are fixed at construction; binding a different tree means calling bind again, which
   * returns a new instance.
   */
  @NonNull
  public final ImageView delBtn;

  @NonNull
  public final TextView name;

  private QwItemSearchKeywordsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delBtn,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.delBtn = delBtn;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QwItemSearchKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QwItemSearchKeywordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qw_item_search_keywords, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so a null parent is accepted as long as attachToParent
      // is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QwItemSearchKeywordsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.del_btn;
      ImageView delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new QwItemSearchKeywordsBinding((RelativeLayout) rootView, delBtn, name);
    }
    // This point is reached only through a break, so id holds the ID whose lookup returned null.
    // getResourceName turns it into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
