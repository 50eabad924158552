/*
 * Butter Knife binding for WekePlayActivity: the constructor finds each required view under a root
 * view and stores it in the activity's matching field. Eight of those views also get a click
 * listener that forwards to the activity's onViewClicked, and each of them is kept in its own
 * field. unbind reverses both steps: it nulls every view field in the activity, then removes the
 * eight listeners and drops the saved views. Both constructors and unbind are marked for the UI
 * thread, and unbind may be called only once per binding.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.TitleBarView;

import com.dueeeke.videoplayer.player.IjkVideoView;

public class WekePlayActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it to mark the binding as released.
   */
  private WekePlayActivity target;

  /**
   * The eight ...ClickedView fields keep the clickable views themselves, so unbind can still
   * detach their listeners after the activity's fields have been nulled.
   */
  private View audioPlayClickedView;
  private View bottomTvClickedView;
  private View allVideoLayoutClickedView;
  private View detailLayoutClickedView;
  private View commonLayoutClickedView;
  private View favBtnClickedView;
  private View priceBuyBtnClickedView;
  private View playBtnClickedView;

  @UiThread
  public WekePlayActivity_ViewBinding(WekePlayActivity target) {
    // Searches the whole window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WekePlayActivity_ViewBinding(final WekePlayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first, then cast into the activity field, then
    // given a listener.
    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.normalThumb = Utils.findRequiredViewAsType(source, R.id.normal_thumb, "field 'normalThumb'", LoadImageView.class);
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'ijkVideoView'", IjkVideoView.class);
    // findRequiredView fails with an error naming this field and method if the id is not in the
    // layout, so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.audio_play, "field 'audioPlay' and method 'onViewClicked'");
    // castView checks the found view against the field's type and reports a mismatch using the
    // given description.
    target.audioPlay = Utils.castView(view, R.id.audio_play, "field 'audioPlay'", Button.class);
    audioPlayClickedView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so one tap runs
    // onViewClicked only once; the activity receives the tapped view and can tell the sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.audioNowTime = Utils.findRequiredViewAsType(source, R.id.audio_now_time, "field 'audioNowTime'", TextView.class);
    target.audioCountTime = Utils.findRequiredViewAsType(source, R.id.audio_count_time, "field 'audioCountTime'", TextView.class);
    target.audioSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_seekBar, "field 'audioSeekBar'", SeekBar.class);
    target.audioTimeLayout = Utils.findRequiredViewAsType(source, R.id.audio_time_layout, "field 'audioTimeLayout'", RelativeLayout.class);
    target.audioLayout = Utils.findRequiredViewAsType(source, R.id.audio_layout, "field 'audioLayout'", RelativeLayout.class);
    target.playLayout = Utils.findRequiredViewAsType(source, R.id.play_layout, "field 'playLayout'", RelativeLayout.class);
    // Same pattern as audioPlay: the text view both fills a field and sends its clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.bottom_tv, "field 'bottomTv' and method 'onViewClicked'");
    target.bottomTv = Utils.castView(view, R.id.bottom_tv, "field 'bottomTv'", TextView.class);
    bottomTvClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
    target.videoNum = Utils.findRequiredViewAsType(source, R.id.video_num, "field 'videoNum'", TextView.class);
    // The whole layout is clickable, not just a child, so a tap anywhere in it reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.all_video_layout, "field 'allVideoLayout' and method 'onViewClicked'");
    target.allVideoLayout = Utils.castView(view, R.id.all_video_layout, "field 'allVideoLayout'", RelativeLayout.class);
    allVideoLayoutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseRv = Utils.findRequiredViewAsType(source, R.id.course_rv, "field 'courseRv'", RecyclerView.class);
    // Clicks on this layout share the one onViewClicked handler with the other seven clickable
    // views.
    view = Utils.findRequiredView(source, R.id.detail_layout, "field 'detailLayout' and method 'onViewClicked'");
    target.detailLayout = Utils.castView(view, R.id.detail_layout, "field 'detailLayout'", RelativeLayout.class);
    detailLayoutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recommendRv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'recommendRv'", RecyclerView.class);
    target.commonName = Utils.findRequiredViewAsType(source, R.id.common_name, "field 'commonName'", TextView.class);
    target.commonNum = Utils.findRequiredViewAsType(source, R.id.common_num, "field 'commonNum'", TextView.class);
    // Clickable layout wired the same way, kept in commonLayoutClickedView for unbind.
    view = Utils.findRequiredView(source, R.id.common_layout, "field 'commonLayout' and method 'onViewClicked'");
    target.commonLayout = Utils.castView(view, R.id.common_layout, "field 'commonLayout'", RelativeLayout.class);
    commonLayoutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonRv = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'commonRv'", RecyclerView.class);
    // The image view is bound as ImageView; the layout entry must be that type or a subclass, or
    // castView fails.
    view = Utils.findRequiredView(source, R.id.fav_btn, "field 'favBtn' and method 'onViewClicked'");
    target.favBtn = Utils.castView(view, R.id.fav_btn, "field 'favBtn'", ImageView.class);
    favBtnClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    // Button clicks reach onViewClicked through the same debouncing listener as the other views.
    view = Utils.findRequiredView(source, R.id.price_buy_btn, "field 'priceBuyBtn' and method 'onViewClicked'");
    target.priceBuyBtn = Utils.castView(view, R.id.price_buy_btn, "field 'priceBuyBtn'", Button.class);
    priceBuyBtnClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonEdit = Utils.findRequiredViewAsType(source, R.id.common_edit, "field 'commonEdit'", TextView.class);
    // Last of the eight clickable views; the constructor ends after this listener is attached.
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'playBtn' and method 'onViewClicked'");
    target.playBtn = Utils.castView(view, R.id.play_btn, "field 'playBtn'", ImageButton.class);
    playBtnClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WekePlayActivity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of failing on the
    // already nulled saved views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even if the activity object itself is still
    // reachable.
    target.titleView = null;
    target.normalThumb = null;
    target.ijkVideoView = null;
    target.audioPlay = null;
    target.audioNowTime = null;
    target.audioCountTime = null;
    target.audioSeekBar = null;
    target.audioTimeLayout = null;
    target.audioLayout = null;
    target.playLayout = null;
    target.bottomTv = null;
    target.nameTv = null;
    target.videoName = null;
    target.videoNum = null;
    target.allVideoLayout = null;
    target.courseRv = null;
    target.detailLayout = null;
    target.recommendRv = null;
    target.commonName = null;
    target.commonNum = null;
    target.commonLayout = null;
    target.commonRv = null;
    target.favBtn = null;
    target.priceLayout = null;
    target.priceBuyBtn = null;
    target.commonEdit = null;
    target.playBtn = null;

    // Listeners are removed through the saved views, since the activity's fields were just set to
    // null and cannot reach them.
    audioPlayClickedView.setOnClickListener(null);
    audioPlayClickedView = null;
    bottomTvClickedView.setOnClickListener(null);
    bottomTvClickedView = null;
    allVideoLayoutClickedView.setOnClickListener(null);
    allVideoLayoutClickedView = null;
    detailLayoutClickedView.setOnClickListener(null);
    detailLayoutClickedView = null;
    commonLayoutClickedView.setOnClickListener(null);
    commonLayoutClickedView = null;
    favBtnClickedView.setOnClickListener(null);
    favBtnClickedView = null;
    priceBuyBtnClickedView.setOnClickListener(null);
    priceBuyBtnClickedView = null;
    playBtnClickedView.setOnClickListener(null);
    playBtnClickedView = null;
  }
}
