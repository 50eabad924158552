/*
 * Binds the nine views of a WekeNativePlayActivity layout to its fields and clears them again. The
 * constructor finds each view by id under the given root, checks its type and assigns it. unbind
 * nulls the same fields. The fields hold views only between construction and unbind, and a second
 * unbind throws.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.TitleBarView;

import com.dueeeke.videoplayer.player.IjkVideoView;

public class WekeNativePlayActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what makes a repeated unbind throw.
   */
  private WekeNativePlayActivity target;

  @UiThread
  public WekeNativePlayActivity_ViewBinding(WekeNativePlayActivity target) {
    // Uses the decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WekeNativePlayActivity_ViewBinding(WekeNativePlayActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, and the error names the
    // quoted field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.normalThumb = Utils.findRequiredViewAsType(source, R.id.normal_thumb, "field 'normalThumb'", LoadImageView.class);
    target.audioPlay = Utils.findRequiredViewAsType(source, R.id.audio_play, "field 'audioPlay'", Button.class);
    target.audioNowTime = Utils.findRequiredViewAsType(source, R.id.audio_now_time, "field 'audioNowTime'", TextView.class);
    target.audioCountTime = Utils.findRequiredViewAsType(source, R.id.audio_count_time, "field 'audioCountTime'", TextView.class);
    target.audioSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_seekBar, "field 'audioSeekBar'", SeekBar.class);
    target.audioTimeLayout = Utils.findRequiredViewAsType(source, R.id.audio_time_layout, "field 'audioTimeLayout'", RelativeLayout.class);
    target.audioLayout = Utils.findRequiredViewAsType(source, R.id.audio_layout, "field 'audioLayout'", RelativeLayout.class);
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'ijkVideoView'", IjkVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WekeNativePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.titleView = null;
    target.normalThumb = null;
    target.audioPlay = null;
    target.audioNowTime = null;
    target.audioCountTime = null;
    target.audioSeekBar = null;
    target.audioTimeLayout = null;
    target.audioLayout = null;
    target.ijkVideoView = null;
  }
}
