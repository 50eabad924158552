/*
 * Binds one album entry in the list: a RoundImageView cover, name and count TextViews, and a
 * "more" ImageView, under a RelativeLayout root. inflate builds the entry from class_album_item
 * and passes it to bind. bind looks up the four ids one after another and stops at the first miss
 * with a NullPointerException naming it. A returned binding thus always carries all four views.
 */
package cn.dortanor.module.classalbum.databinding;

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

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.classalbum.R;

/**
 * 班级相册 - 列表item
 */
public final class ClassAlbumItemBinding implements ViewBinding {
  /**
   * Root of one entry; getRoot hands it back for the list to display.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumCountTv;

  @NonNull
  public final RoundImageView albumIcon;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final ImageView moreIv;

  /**
   * Private, so a binding can only be built by bind once all four views are known.
   */
  private ClassAlbumItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView albumCountTv, @NonNull RoundImageView albumIcon,
      @NonNull TextView albumName, @NonNull ImageView moreIv) {
    this.rootView = rootView;
    this.albumCountTv = albumCountTv;
    this.albumIcon = albumIcon;
    this.albumName = albumName;
    this.moreIv = moreIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the entry's root; a non-null parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.class_album_item, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; a null parent with the flag set throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassAlbumItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup sequence is album_count_tv, album_icon, album_name, more_iv, so when album_icon
      // and more_iv are both missing, album_icon is reported.
      id = R.id.album_count_tv;
      TextView albumCountTv = ViewBindings.findChildViewById(rootView, id);
      if (albumCountTv == null) {
        break missingId;
      }

      id = R.id.album_icon;
      RoundImageView albumIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumIcon == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, the cast throws ClassCastException after the lookups
      // succeed.
      return new ClassAlbumItemBinding((RelativeLayout) rootView, albumCountTv, albumIcon,
          albumName, moreIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
