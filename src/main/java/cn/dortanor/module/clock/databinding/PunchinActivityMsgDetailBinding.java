/*
 * Binds the punchin_activity_msg_detail layout and exposes eighteen child views under a
 * RelativeLayout root, among them text views, image buttons, a CircleImageView, a RoundImageView,
 * an XBanner, a TabLayout and an AutoHeightViewPager. inflate builds the tree without attaching it
 * and passes it to bind, which resolves every ID in a fixed order before calling the constructor.
 * One absent ID stops the lookups and raises NullPointerException naming it, so a returned binding
 * always has all eighteen fields set.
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
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.commonlib.view.viewpager.AutoHeightViewPager;
import cn.dortanor.module.clock.R;

import com.google.android.material.tabs.TabLayout;
import com.stx.xhb.xbanner.XBanner;

public final class PunchinActivityMsgDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final CircleImageView headerIv;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final XBanner images;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView personeHome;

  @NonNull
  public final ImageButton playBtn;

  @NonNull
  public final TextView punchinBtn;

  @NonNull
  public final TextView punchinName;

  @NonNull
  public final RelativeLayout punchinTaskLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final RoundImageView videoThumbIv;

  @NonNull
  public final AutoHeightViewPager viewPager;

  @NonNull
  public final ImageButton zanBtn;

  /**
   * The constructor is private, so instances come only from bind, which supplies every argument
   * after checking it for null; the arguments follow the same order as the fields and the lookups.
   */
  private PunchinActivityMsgDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView content, @NonNull CircleImageView headerIv,
      @NonNull RelativeLayout imageLayout, @NonNull XBanner images, @NonNull ImageView moreBtn,
      @NonNull TextView name, @NonNull TextView personeHome, @NonNull ImageButton playBtn,
      @NonNull TextView punchinBtn, @NonNull TextView punchinName,
      @NonNull RelativeLayout punchinTaskLayout, @NonNull TabLayout tabLayout, @NonNull TextView time,
      @NonNull TitleView titleView, @NonNull RelativeLayout videoLayout,
      @NonNull RoundImageView videoThumbIv, @NonNull AutoHeightViewPager viewPager,
      @NonNull ImageButton zanBtn) {
    this.rootView = rootView;
    this.content = content;
    this.headerIv = headerIv;
    this.imageLayout = imageLayout;
    this.images = images;
    this.moreBtn = moreBtn;
    this.name = name;
    this.personeHome = personeHome;
    this.playBtn = playBtn;
    this.punchinBtn = punchinBtn;
    this.punchinName = punchinName;
    this.punchinTaskLayout = punchinTaskLayout;
    this.tabLayout = tabLayout;
    this.time = time;
    this.titleView = titleView;
    this.videoLayout = videoLayout;
    this.videoThumbIv = videoThumbIv;
    this.viewPager = viewPager;
    this.zanBtn = zanBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchinActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not turned into layout parameters
    // until the caller adds the view to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchinActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind needs; attaching
    // is done afterwards by addView, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.punchin_activity_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchinActivityMsgDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id pointing at the view
    // that was missing; later views are not searched, and only the first absent ID in this order
    // is reported.
    missingId: {
      id = R.id.content;
      // findChildViewById searches below the root, not the root itself, and returns null when
      // nothing matches; its result is cast to the declared type, so a view of another class under
      // an ID throws ClassCastException at the assignment rather than taking the missing-ID path.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header_iv;
      CircleImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.images;
      XBanner images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.persone_home;
      TextView personeHome = ViewBindings.findChildViewById(rootView, id);
      if (personeHome == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.punchin_btn;
      TextView punchinBtn = ViewBindings.findChildViewById(rootView, id);
      if (punchinBtn == null) {
        break missingId;
      }

      id = R.id.punchin_name;
      TextView punchinName = ViewBindings.findChildViewById(rootView, id);
      if (punchinName == null) {
        break missingId;
      }

      id = R.id.punchin_task_layout;
      RelativeLayout punchinTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (punchinTaskLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.video_layout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_thumb_iv;
      RoundImageView videoThumbIv = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbIv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      AutoHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.zan_btn;
      ImageButton zanBtn = ViewBindings.findChildViewById(rootView, id);
      if (zanBtn == null) {
        break missingId;
      }

      // Only the root is cast without a lookup, so a top element other than RelativeLayout gives
      // ClassCastException. The arguments must stay in constructor order, because several share
      // the types TextView, RelativeLayout and ImageButton and a swap would still compile.
      return new PunchinActivityMsgDetailBinding((RelativeLayout) rootView, content, headerIv,
          imageLayout, images, moreBtn, name, personeHome, playBtn, punchinBtn, punchinName,
          punchinTaskLayout, tabLayout, time, titleView, videoLayout, videoThumbIv, viewPager,
          zanBtn);
    }
    // This is reached only through a break. zan_btn is checked last, so a message ending in
    // id/zan_btn means all seventeen other views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
