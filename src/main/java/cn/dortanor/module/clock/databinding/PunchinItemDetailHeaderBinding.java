/*
 * Binds the punchin_item_detail_header layout, whose root is a RelativeLayout, to twenty child
 * views. They include text views, an image grid, three plain View fields, nested RelativeLayout
 * containers, an ImageButton and round or circular image views. inflate builds the tree and passes
 * its root to bind, which resolves every id in the same order as the constructor parameters and
 * returns a holder only when all twenty are found. The first absent id ends the search and is
 * reported by resource name, so one missing view hides any others missing after it.
 */
package cn.dortanor.module.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.module.clock.R;

public final class PunchinItemDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final GridViewPlus images;

  /**
   * line1, line2 and line3 are typed as plain View, so any view class at those ids is accepted
   * without a cast failure.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView nameTv;

  /**
   * newsLayout, punchinAllLayout, rankLayout and videoLayout are bound as containers; views nested
   * inside them are still bound by their own fields because each lookup searches the whole subtree
   * below the root.
   */
  @NonNull
  public final RelativeLayout newsLayout;

  @NonNull
  public final ImageButton playBtn;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final RelativeLayout punchinAllLayout;

  /**
   * pundhinDate and pundhinNumber follow the ids pundhin_date and pundhin_number exactly as the
   * layout spells them.
   */
  @NonNull
  public final TextView pundhinDate;

  @NonNull
  public final TextView pundhinNumber;

  /**
   * rankIv1 to rankIv3 are three separate CircleImageView fields, each with its own id, not a
   * list.
   */
  @NonNull
  public final CircleImageView rankIv1;

  @NonNull
  public final CircleImageView rankIv2;

  @NonNull
  public final CircleImageView rankIv3;

  @NonNull
  public final ImageView rankJiantou;

  @NonNull
  public final RelativeLayout rankLayout;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final RoundImageView videoThumbIv;

  /**
   * Called only from bind with all twenty views found, in the same order as the lookups.
   */
  private PunchinItemDetailHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView dateTv, @NonNull GridViewPlus images,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull TextView nameTv,
      @NonNull RelativeLayout newsLayout, @NonNull ImageButton playBtn,
      @NonNull TextView progressTv, @NonNull RelativeLayout punchinAllLayout,
      @NonNull TextView pundhinDate, @NonNull TextView pundhinNumber,
      @NonNull CircleImageView rankIv1, @NonNull CircleImageView rankIv2,
      @NonNull CircleImageView rankIv3, @NonNull ImageView rankJiantou,
      @NonNull RelativeLayout rankLayout, @NonNull RelativeLayout videoLayout,
      @NonNull RoundImageView videoThumbIv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.dateTv = dateTv;
    this.images = images;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.nameTv = nameTv;
    this.newsLayout = newsLayout;
    this.playBtn = playBtn;
    this.progressTv = progressTv;
    this.punchinAllLayout = punchinAllLayout;
    this.pundhinDate = pundhinDate;
    this.pundhinNumber = pundhinNumber;
    this.rankIv1 = rankIv1;
    this.rankIv2 = rankIv2;
    this.rankIv3 = rankIv3;
    this.rankJiantou = rankJiantou;
    this.rankLayout = rankLayout;
    this.videoLayout = videoLayout;
    this.videoThumbIv = videoThumbIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchinItemDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchinItemDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens in the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.punchin_item_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchinItemDetailHeaderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.content_tv;
      // Lookups go in field order; for example, if progress_tv, the tenth, is absent, the ten ids
      // after it are never searched and the exception names progress_tv even if others are missing
      // too.
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.images;
      // The assignment casts the found view, so a view at R.id.images of another class throws
      // ClassCastException.
      GridViewPlus images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.line_1;
      // No cast narrows this one, so only the presence of line_1 is checked.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.news_layout;
      RelativeLayout newsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.play_btn;
      // playBtn is an ImageButton, distinct from the ImageView rankJiantou, and each must match
      // its own type.
      ImageButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.punchin_all_layout;
      RelativeLayout punchinAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (punchinAllLayout == null) {
        break missingId;
      }

      id = R.id.pundhin_date;
      TextView pundhinDate = ViewBindings.findChildViewById(rootView, id);
      if (pundhinDate == null) {
        break missingId;
      }

      id = R.id.pundhin_number;
      TextView pundhinNumber = ViewBindings.findChildViewById(rootView, id);
      if (pundhinNumber == null) {
        break missingId;
      }

      id = R.id.rank_iv1;
      CircleImageView rankIv1 = ViewBindings.findChildViewById(rootView, id);
      if (rankIv1 == null) {
        break missingId;
      }

      id = R.id.rank_iv2;
      CircleImageView rankIv2 = ViewBindings.findChildViewById(rootView, id);
      if (rankIv2 == null) {
        break missingId;
      }

      id = R.id.rank_iv3;
      CircleImageView rankIv3 = ViewBindings.findChildViewById(rootView, id);
      if (rankIv3 == null) {
        break missingId;
      }

      id = R.id.rank_jiantou;
      ImageView rankJiantou = ViewBindings.findChildViewById(rootView, id);
      if (rankJiantou == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      RelativeLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.video_layout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_thumb_iv;
      // Last lookup; getting past it means all twenty views exist.
      RoundImageView videoThumbIv = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbIv == null) {
        break missingId;
      }

      // The root cast requires bind's argument to be a RelativeLayout.
      return new PunchinItemDetailHeaderBinding((RelativeLayout) rootView, contentTv, dateTv,
          images, line1, line2, line3, nameTv, newsLayout, playBtn, progressTv, punchinAllLayout,
          pundhinDate, pundhinNumber, rankIv1, rankIv2, rankIv3, rankJiantou, rankLayout,
          videoLayout, videoThumbIv);
    }
    // id holds the first missing view's id; getResourceName turns it into the package:type/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
