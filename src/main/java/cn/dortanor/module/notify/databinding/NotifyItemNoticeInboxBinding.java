/*
 * Holds the views of the inbox notice item layout: a LinearLayout root with eleven children, among
 * them TextViews, a RecyclerView fileRv, a RoundImageView mpImage and layouts mpLayout and
 * openBisLayout. The two inflate methods lead into bind, which finds every child by id and builds
 * the binding only when none is missing. Fields are final and are set once from bind through the
 * private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.notify.R;

/**
 * ViewBinding  初始化工具类辅助
 *
 */
public final class NotifyItemNoticeInboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView destInfo;

  @NonNull
  public final RecyclerView fileRv;

  @NonNull
  public final RoundImageView mpImage;

  @NonNull
  public final LinearLayout mpLayout;

  @NonNull
  public final TextView mpName;

  @NonNull
  public final TextView openBisBtn;

  @NonNull
  public final RelativeLayout openBisLayout;

  @NonNull
  public final TextView sendToTv;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Only bind calls this, so each argument has already been checked; its parameter order must
   * match the order bind passes them in.
   */
  private NotifyItemNoticeInboxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView destInfo, @NonNull RecyclerView fileRv,
      @NonNull RoundImageView mpImage, @NonNull LinearLayout mpLayout, @NonNull TextView mpName,
      @NonNull TextView openBisBtn, @NonNull RelativeLayout openBisLayout,
      @NonNull TextView sendToTv, @NonNull TextView tagTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.destInfo = destInfo;
    this.fileRv = fileRv;
    this.mpImage = mpImage;
    this.mpLayout = mpLayout;
    this.mpName = mpName;
    this.openBisBtn = openBisBtn;
    this.openBisLayout = openBisLayout;
    this.sendToTv = sendToTv;
    this.tagTv = tagTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyItemNoticeInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no container layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so parent only lends layout params, then calls addView
   * itself when asked; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static NotifyItemNoticeInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notify_item_notice_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyItemNoticeInboxBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Eleven lookups run in field order, from content_tv to time_tv, and the block is left at the
    // first null; if only mp_name is absent, id holds mp_name and the error reads "Missing
    // required view with ID: <package>:id/mp_name", with the later views never looked up.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.dest_info;
      TextView destInfo = ViewBindings.findChildViewById(rootView, id);
      if (destInfo == null) {
        break missingId;
      }

      id = R.id.file_rv;
      // fileRv is only found here; no adapter or layout manager is set on it in this code.
      RecyclerView fileRv = ViewBindings.findChildViewById(rootView, id);
      if (fileRv == null) {
        break missingId;
      }

      id = R.id.mp_image;
      RoundImageView mpImage = ViewBindings.findChildViewById(rootView, id);
      if (mpImage == null) {
        break missingId;
      }

      id = R.id.mp_layout;
      LinearLayout mpLayout = ViewBindings.findChildViewById(rootView, id);
      if (mpLayout == null) {
        break missingId;
      }

      id = R.id.mp_name;
      TextView mpName = ViewBindings.findChildViewById(rootView, id);
      if (mpName == null) {
        break missingId;
      }

      id = R.id.open_bis_btn;
      TextView openBisBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBisBtn == null) {
        break missingId;
      }

      id = R.id.open_bis_layout;
      RelativeLayout openBisLayout = ViewBindings.findChildViewById(rootView, id);
      if (openBisLayout == null) {
        break missingId;
      }

      id = R.id.send_to_tv;
      TextView sendToTv = ViewBindings.findChildViewById(rootView, id);
      if (sendToTv == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all eleven
      // children were found.
      return new NotifyItemNoticeInboxBinding((LinearLayout) rootView, contentTv, destInfo, fileRv,
          mpImage, mpLayout, mpName, openBisBtn, openBisLayout, sendToTv, tagTv, timeTv);
    }
    // getResourceName turns the numeric id into "package:type/entry" text so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
