/*
 * Binds the item layout for a related-activity entry. The entry shows an avatar, name, time, a
 * content area, a like-style image and a "from" section with an image, video image and two text
 * labels. inflate creates R.layout.classzone_item_me_related and calls bind. bind finds ten
 * required children and hands them with the root to the private constructor. Unlike the other item
 * bindings here, the root is a RelativeLayout, so getRoot returns that type and bind casts to it.
 */
package cn.dortanor.module.classzone.databinding;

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

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.view.emote.EmoteTextView;
import cn.dortanor.module.classzone.R;

public final class ClasszoneItemMeRelatedBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; its RelativeLayout type must match the layout's root
   * element for the cast in bind to succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemRelatedContentLayout;

  /**
   * Typed as EmoteTextView rather than TextView, so findChildViewById's result is cast to that
   * class. A plain TextView under this ID would make bind throw ClassCastException.
   */
  @NonNull
  public final EmoteTextView itemRelatedContentTv;

  @NonNull
  public final RoundImageView itemRelatedFromIv;

  @NonNull
  public final TextView itemRelatedFromOrganTv;

  @NonNull
  public final TextView itemRelatedFromTv;

  @NonNull
  public final ImageView itemRelatedFromVideoIv;

  @NonNull
  public final CircleImageView itemRelatedHeadIv;

  @NonNull
  public final TextView itemRelatedName;

  @NonNull
  public final TextView itemRelatedTime;

  @NonNull
  public final ImageView itemRelatedZanIv;

  /**
   * Private so objects come only from bind, where every one of the ten views has been checked for
   * null.
   */
  private ClasszoneItemMeRelatedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemRelatedContentLayout,
      @NonNull EmoteTextView itemRelatedContentTv, @NonNull RoundImageView itemRelatedFromIv,
      @NonNull TextView itemRelatedFromOrganTv, @NonNull TextView itemRelatedFromTv,
      @NonNull ImageView itemRelatedFromVideoIv, @NonNull CircleImageView itemRelatedHeadIv,
      @NonNull TextView itemRelatedName, @NonNull TextView itemRelatedTime,
      @NonNull ImageView itemRelatedZanIv) {
    this.rootView = rootView;
    this.itemRelatedContentLayout = itemRelatedContentLayout;
    this.itemRelatedContentTv = itemRelatedContentTv;
    this.itemRelatedFromIv = itemRelatedFromIv;
    this.itemRelatedFromOrganTv = itemRelatedFromOrganTv;
    this.itemRelatedFromTv = itemRelatedFromTv;
    this.itemRelatedFromVideoIv = itemRelatedFromVideoIv;
    this.itemRelatedHeadIv = itemRelatedHeadIv;
    this.itemRelatedName = itemRelatedName;
    this.itemRelatedTime = itemRelatedTime;
    this.itemRelatedZanIv = itemRelatedZanIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClasszoneItemMeRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root has no container layout parameters until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneItemMeRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build matching layout parameters. Attaching
    // is kept false so the root returned to bind is this layout's RelativeLayout and not the
    // container.
    View root = inflater.inflate(R.layout.classzone_item_me_related, parent, false);
    // Manual attach. With this flag true, parent must not be null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneItemMeRelatedBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The lookups run item_related_content_layout, content_tv, from_iv, from_organ_tv, from_tv,
    // from_video_iv, head_iv, name, time, zan_iv. For example, if the first five are found but
    // from_video_iv is missing, id holds R.id.item_related_from_video_iv at the break. The
    // remaining four are then never searched.
    missingId: {
      id = R.id.item_related_content_layout;
      LinearLayout itemRelatedContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRelatedContentLayout == null) {
        break missingId;
      }

      id = R.id.item_related_content_tv;
      EmoteTextView itemRelatedContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRelatedContentTv == null) {
        break missingId;
      }

      id = R.id.item_related_from_iv;
      RoundImageView itemRelatedFromIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRelatedFromIv == null) {
        break missingId;
      }

      id = R.id.item_related_from_organ_tv;
      TextView itemRelatedFromOrganTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRelatedFromOrganTv == null) {
        break missingId;
      }

      id = R.id.item_related_from_tv;
      TextView itemRelatedFromTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRelatedFromTv == null) {
        break missingId;
      }

      id = R.id.item_related_from_video_iv;
      ImageView itemRelatedFromVideoIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRelatedFromVideoIv == null) {
        break missingId;
      }

      id = R.id.item_related_head_iv;
      CircleImageView itemRelatedHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRelatedHeadIv == null) {
        break missingId;
      }

      id = R.id.item_related_name;
      TextView itemRelatedName = ViewBindings.findChildViewById(rootView, id);
      if (itemRelatedName == null) {
        break missingId;
      }

      id = R.id.item_related_time;
      TextView itemRelatedTime = ViewBindings.findChildViewById(rootView, id);
      if (itemRelatedTime == null) {
        break missingId;
      }

      id = R.id.item_related_zan_iv;
      ImageView itemRelatedZanIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRelatedZanIv == null) {
        break missingId;
      }

      // Reached only after all ten lookups. Throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ClasszoneItemMeRelatedBinding((RelativeLayout) rootView, itemRelatedContentLayout,
          itemRelatedContentTv, itemRelatedFromIv, itemRelatedFromOrganTv, itemRelatedFromTv,
          itemRelatedFromVideoIv, itemRelatedHeadIv, itemRelatedName, itemRelatedTime,
          itemRelatedZanIv);
    }
    // getResourceName gives the failing ID's package:type/entry name for the exception text. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
