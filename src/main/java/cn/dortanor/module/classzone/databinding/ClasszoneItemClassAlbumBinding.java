/*
 * Binds the classzone_item_class_album layout: a LinearLayout root with a LoadImageView
 * ivAlbumLogo, an inner RelativeLayout rlAlbum, and two text views for the album title and picture
 * count. Instances exist only through bind, which both inflate overloads call after building the
 * tree. The four child references are final and fixed for the life of the binding.
 */
package cn.dortanor.module.classzone.databinding;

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

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.module.classzone.R;

public final class ClasszoneItemClassAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadImageView ivAlbumLogo;

  @NonNull
  public final RelativeLayout rlAlbum;

  @NonNull
  public final TextView tvAlbumPicsCount;

  @NonNull
  public final TextView tvAlbumTitle;

  private ClasszoneItemClassAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull LoadImageView ivAlbumLogo, @NonNull RelativeLayout rlAlbum,
      @NonNull TextView tvAlbumPicsCount, @NonNull TextView tvAlbumTitle) {
    this.rootView = rootView;
    this.ivAlbumLogo = ivAlbumLogo;
    this.rlAlbum = rlAlbum;
    this.tvAlbumPicsCount = tvAlbumPicsCount;
    this.tvAlbumTitle = tvAlbumTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClasszoneItemClassAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneItemClassAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the inflater can build the root's layout params from parent's
    // type, even though attaching is left to the next step.
    View root = inflater.inflate(R.layout.classzone_item_class_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneItemClassAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order the fields are declared, so when several views are missing only the
    // first is named in the exception; for example, iv_album_logo is reported before rl_album.
    missingId: {
      id = R.id.iv_album_logo;
      LoadImageView ivAlbumLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumLogo == null) {
        break missingId;
      }

      id = R.id.rl_album;
      RelativeLayout rlAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rlAlbum == null) {
        break missingId;
      }

      id = R.id.tv_album_pics_count;
      TextView tvAlbumPicsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumPicsCount == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      return new ClasszoneItemClassAlbumBinding((LinearLayout) rootView, ivAlbumLogo, rlAlbum,
          tvAlbumPicsCount, tvAlbumTitle);
    }
    // getResourceName turns the numeric ID into a readable name such as package:id/tv_album_title,
    // so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
