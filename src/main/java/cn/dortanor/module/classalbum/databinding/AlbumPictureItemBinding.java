/*
 * Binds one date row: a CheckBox for the date, a TextView for the date and a GridViewPlus holding
 * that date's pictures, under a LinearLayout root. Inflate creates the row and defers to bind,
 * which looks up the three ids in a fixed order. bind throws a NullPointerException naming the
 * first id it cannot find, rather than returning a partial binding.
 */
package cn.dortanor.module.classalbum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.module.classalbum.R;

/**
 * 班级相册 - 图片列表item
 */
public final class AlbumPictureItemBinding implements ViewBinding {
  /**
   * Root of the row, typed as LinearLayout; bind's cast depends on the layout keeping that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbDate;

  @NonNull
  public final GridViewPlus gdClasszonePics;

  @NonNull
  public final TextView tvDate;

  private AlbumPictureItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbDate,
      @NonNull GridViewPlus gdClasszonePics, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.cbDate = cbDate;
    this.gdClasszonePics = gdClasszonePics;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumPictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row root itself because attachToRoot is false; when parent is null, the root
    // gets no layout params from a container.
    View root = inflater.inflate(R.layout.album_picture_item, parent, false);
    // Attaching here rather than in the inflater keeps root as the value passed to bind; this
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumPictureItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run as cb_date, gd_classzone_pics, tv_date, so with cb_date and tv_date both
      // absent, the error names cb_date.
      id = R.id.cb_date;
      CheckBox cbDate = ViewBindings.findChildViewById(rootView, id);
      if (cbDate == null) {
        break missingId;
      }

      id = R.id.gd_classzone_pics;
      GridViewPlus gdClasszonePics = ViewBindings.findChildViewById(rootView, id);
      if (gdClasszonePics == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new AlbumPictureItemBinding((LinearLayout) rootView, cbDate, gdClasszonePics, tvDate);
    }
    // Reached only through a break, with id left on the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
