/*
 * Binds the grid cell layout for one picture: a selection CheckBox, a RoundImageView for the image
 * and a LinearLayout for video content, all under a RelativeLayout root. Inflating goes through
 * bind, which checks the three ids in order and fails on the first missing one. A successful
 * binding therefore always holds all three views.
 */
package cn.dortanor.module.classalbum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.classalbum.R;

/**
 * 班级相册 - 图片列表item
 */
public final class AlbumPictureGridItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; an adapter would hand this view to the list as the cell.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbImg;

  @NonNull
  public final RoundImageView fileImage;

  @NonNull
  public final LinearLayout videoLayout;

  private AlbumPictureGridItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbImg,
      @NonNull RoundImageView fileImage, @NonNull LinearLayout videoLayout) {
    this.rootView = rootView;
    this.cbImg = cbImg;
    this.fileImage = fileImage;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumPictureGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumPictureGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the cell root itself, which is what bind
    // needs; a non-null parent only shapes its layout params.
    View root = inflater.inflate(R.layout.album_picture_grid_item, parent, false);
    if (attachToParent) {
      // Adding the root twice, or adding it to a parent that already holds it, is left to
      // ViewGroup to reject, so callers attach by one route only.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumPictureGridItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The search order is cb_img, fileImage, video_layout; an error names the earliest missing
      // one in that order.
      id = R.id.cb_img;
      CheckBox cbImg = ViewBindings.findChildViewById(rootView, id);
      if (cbImg == null) {
        break missingId;
      }

      id = R.id.fileImage;
      RoundImageView fileImage = ViewBindings.findChildViewById(rootView, id);
      if (fileImage == null) {
        break missingId;
      }

      id = R.id.video_layout;
      LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // Works only when the passed root is a RelativeLayout; otherwise the cast throws.
      return new AlbumPictureGridItemBinding((RelativeLayout) rootView, cbImg, fileImage,
          videoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
