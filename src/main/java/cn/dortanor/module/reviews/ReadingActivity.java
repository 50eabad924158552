/*
 * Runs a record-then-score screen for a passage: it shows the text, counts down, then records,
 * pauses, resumes, stops, previews and uploads the audio. One RecordStatusEnum field drives it
 * all; the three bottom buttons branch on it in their click handlers, and setRecordStatus writes
 * it and redraws the buttons through refreshUi. Recording goes through the RecordManager singleton
 * configured in initData, with a one-second Rx ticker counting recordDuration; preview uses a
 * MediaPlayer with its own ticker. Finishing either uploads the file directly or first scores it
 * through SkegnFuncManager, and resultEvaluatorUpload takes the upload outcome and opens a results
 * page on success.
 */
package cn.dortanor.module.reviews;

import static cn.dortanor.module.reviews.ReadingActivity.OperTypeEnum.OPER_TYPE_ENUM_READING;
import static cn.dortanor.module.reviews.ReadingActivity.OperTypeEnum.OPER_TYPE_ENUM_RECITE;
import static cn.dortanor.module.reviews.ReadingActivity.RecordStatusEnum.RecordStatusFinish;
import static cn.dortanor.module.reviews.ReadingActivity.RecordStatusEnum.RecordStatusPause;
import static cn.dortanor.module.reviews.ReadingActivity.RecordStatusEnum.RecordStatusPlayPause;
import static cn.dortanor.module.reviews.ReadingActivity.RecordStatusEnum.RecordStatusPlaying;
import static cn.dortanor.module.reviews.ReadingActivity.RecordStatusEnum.RecordStatusPrepare;
import static cn.dortanor.module.reviews.ReadingActivity.RecordStatusEnum.RecordStatusRecording;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.DimenUtils;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.base.ForegroundCallbacks;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.YBTCountDownTimer;
import cn.dortanor.commonlib.util.audio.AudioPlayManager;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.reviews.bean.RecordEvaluator;
import cn.dortanor.module.reviews.databinding.ReviewsActivityReadBinding;
import cn.dortanor.module.reviews.http.ReviewsUploadTask;
import cn.dortanor.module.reviews.mvp.IReviewsView;
import cn.dortanor.module.reviews.mvp.ReviewsPresenter;
import cn.dortanor.module.reviews.util.HtmlUtil;
import cn.dortanor.module.reviews.util.SkegnFuncManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jakewharton.rxbinding2.view.RxView;
import com.ralrato.listener.OnRecordListener;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@CreatePresenter(presenter = {ReviewsPresenter.class})
public class ReadingActivity extends BaseBindingActivity<ReviewsActivityReadBinding> implements IReviewsView {

  public static String RXBUS_TAG = "GLL_RECORD_RXBUS_TAG";
  /**
   * 录音状态
   */
  enum RecordStatusEnum {
    /**
     * Prepare leads through the countdown to Recording. Recording and Pause toggle on the right
     * button, and the center button stops both into Finish, or back to Prepare when the take is
     * under one second. Finish toggles with Playing and PlayPause for preview. The left button
     * returns Finish to Prepare.
     */
    RecordStatusPrepare,//初始化
    RecordStatusRecording,//录音中
    RecordStatusPause,//录音暂停
    RecordStatusFinish,//录音完成
    RecordStatusPlaying,//试听中
    RecordStatusPlayPause,//试听暂停
  }

  /**
   * 字体类型
   */
  enum FontEnum {
    /**
     * setContentFont stores and compares the constant names, not ordinals, so renaming a constant
     * orphans saved preferences.
     */
    FONT_ENUM_STANDAR,//标准字体
    FONT_ENUM_MID,//中号字体
    FONT_ENUM_LARGE//大号字体
  }

  /**
   * 业务类型枚举
   */
  enum OperTypeEnum {
    /**
     * These int codes are compared with the operType read from the evaluator. Code 1 selects
     * content and the reading title; code 2 selects reciteContent.
     */
    OPER_TYPE_ENUM_READING(1),//朗读
    OPER_TYPE_ENUM_RECITE(2);//背诵

    int operType;

    OperTypeEnum(int operType) {
      this.operType = operType;
    }
  }

  @PresenterVariable
  private ReviewsPresenter mPresenter;
  private YBTCountDownTimer YBTCountDownTimer;
  // The three record buttons branch on this value. Change it through setRecordStatus so the
  // buttons are redrawn; setAudio is the one place that writes it directly.
  private RecordStatusEnum recordStatusEnum = RecordStatusPrepare;
  private String audioPath = "";//录音文件
  // Seconds counted by the one-second ticker, not read from the file. The too-short check, the
  // labels and the upload parameter all use it.
  private int recordDuration = 0;//录制时长
  // Default cap in seconds, replaced by the evaluator's value in intentValue. The ticker ends the
  // take when recordDuration reaches it.
  private int maxDuration = 600;//最大录音时长10分钟 单位秒
  private Disposable timerSubscription;//录音计时器
  private int audioDutation = 0;//音频文件时长
  private MediaPlayer mediaPlayer;
  private Disposable progressSubscription;

  private String engineType = "cloud";//语音评测 测评模式: 云or本地
  //参数配置 start
  RecordConfig.RecordFormat recordFormat = RecordConfig.RecordFormat.WAV;//音频格式
  // The ARouter injector writes these package-visible settings from launch extras. intentValue
  // later replaces recordFormat and sampleRate from the evaluator, and initData hands all of them
  // to RecordManager.
  int sampleRate = 16000;//采样率
  int outBitRate = 96;//比特率
  private int quality = 3;//音质
  int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;//采样字节
  int channelConfig = AudioFormat.CHANNEL_IN_MONO;//channel
  String recordDir = FileUtil.getAppTempPath() + "voiceRecord/";//文件存放缓存目录
  // In Finish, refreshUi uses this as the center label whenever it is non-empty.
  private String uploadAudioText = "上传录音";//修改上传录音的button 文字
  // setAudio turns this off, so the back key and the top-left action finish at once without the
  // quit dialog.
  private boolean showQuitTip = true;//是否在离开页面时展示提示
  //参数配置 end

  //试读 start
  String artTitle;//大标题
  String subTitle;//小标题
  String content;//内容
  String align;//对齐方式
  String reciteContent;//背诵的文本内容
  boolean isAutoDismiss;//是否自动消失
  int operType;//1朗读、2背诵
  String userId;//用户id
  private long beginEvaluatorTime;
  private long endEvaluatorTime;
  private int evaluatorTime;
  //试读 end
  private RecordEvaluator evaluator;//上传录音的参数
  // Kept so onDestroy can remove the delayed start that onTickStart posts.
  private Runnable startRecordRun;//倒计时中开始录音
  // Kept so onDestroy can unregister it from ForegroundCallbacks.
  private ForegroundCallbacks.Listener backgroundListener;//前后台切换监听

  // initView must run first because it calls intentValue, which fills recordFormat, sampleRate and
  // the passage fields before initData configures RecordManager with them. refreshUi runs last to
  // draw the buttons for the starting state.
  @Override
  public void onCreateActivity(Bundle savedInstanceState) {
    initView();
    initEvent();
    initData();
    registerEnterBackGroundRxbus();
    refreshUi();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops any further countdown ticks, and the take the countdown would start, from touching a
    // destroyed screen, and stops it hearing the app go to the background.
    YBTCountDownTimer.cancel();
    mBinding.clCountDown.removeCallbacks(startRecordRun);
    ForegroundCallbacks.get().removeListener(backgroundListener);
  }

  // Each changeRecordConfig call reads the current config back, sets one field and writes it, so
  // the calls build on one another. The two listeners are how recorder errors and the finished
  // file reach this screen.
  private void initData() {
    //初始化录音管理器
    RecordManager.getInstance().init(activity, false);
    //参数设置
    RecordManager.getInstance().changeFormat(recordFormat);
    RecordManager.getInstance()
        .changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(sampleRate));
    RecordManager.getInstance().changeRecordConfig(
        RecordManager.getInstance().getRecordConfig().setOutBitRate(outBitRate));
    RecordManager.getInstance()
        .changeRecordConfig(RecordManager.getInstance().getRecordConfig().setQuality(quality));
    RecordManager.getInstance()
        .changeRecordConfig(
            RecordManager.getInstance().getRecordConfig().setEncodingConfig(encodingConfig));
    RecordManager.getInstance().changeRecordDir(recordDir);
    RecordManager.getInstance()
        .changeRecordConfig(
            RecordManager.getInstance().getRecordConfig().setChannelConfig(channelConfig));

    //录制状态监听
    RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
      @Override
      public void onStateChange(RecordHelper.RecordState state) {
        Log.e("handler", "onStateChange: " + state.name());
      }

      // A recorder error puts the screen back in Prepare and clears the duration and path, so the
      // next take starts from zero.
      @Override
      public void onError(String error) {
        Log.e("handler", "onError: " + error);
        //录音出错重置状态
        showToastMsg("录音发生错误，请重新开始");
        stopRecordTimer();
        setRecordStatus(RecordStatusPrepare);
        recordDuration = 0;
        audioPath = "";
        updateDuration();
      }
    });

    //设置录音结果监听 获取文件
    RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
      // Within a recording session this is where audioPath gets a real file path; startRecord and
      // prepareRecord clear it, and setAudio can set it from outside.
      @Override
      public void onResult(File result) {
        Log.e("handler", "onResult: " + result.getAbsolutePath());
        audioPath = result.getAbsolutePath();
      }
    });
  }

  private void initEvent() {
    // The title bar's back arrow goes through the same quit check as the hardware back key.
    mBinding.rlTop.setLeftClick(view -> {
      this.checkNeedSHowTip();
    });
  }

  // The evaluator Parcelable supplies the passage, mode, recording and scoring settings. When it
  // is absent the screen shows a toast and calls finish.
  private void intentValue() {
    evaluator = getIntent().getParcelableExtra("evaluator");
    if (evaluator == null) {
      showToastMsg("缺少必要参数");
      finish();
      return;
    }
    artTitle = evaluator.getTitle();
    subTitle = evaluator.getSubTitle();
    content = evaluator.getContent();
    reciteContent = evaluator.getReciteContent();
    operType = evaluator.getType();
    align = evaluator.getAlign();
    isAutoDismiss = evaluator.isAutoDismiss();
    engineType = evaluator.getEngineType();
    recordFormat = evaluator.getRecordFormat();
    sampleRate = evaluator.getSampleRate();
    maxDuration = evaluator.getMaxDuration();
    userId = evaluator.getUserId();
  }

  private void initView() {
    intentValue();
    // Any operType other than the reading code gets the recite title.
    mBinding.rlTop.setTitleText(operType == OPER_TYPE_ENUM_READING.operType ? "课文朗读" : "课文背诵");
    if (TextUtils.isEmpty(artTitle)) {
      mBinding.tvArtTitle.setVisibility(View.GONE);
    } else {
      mBinding.tvArtTitle.setVisibility(View.VISIBLE);
      mBinding.tvArtTitle.setText(HtmlUtil.htmlFromWithLineFeed(artTitle));
    }
    if (TextUtils.isEmpty(subTitle)) {
      mBinding.tvSubTitle.setVisibility(View.GONE);
    } else {
      mBinding.tvSubTitle.setVisibility(View.VISIBLE);
      mBinding.tvSubTitle.setText(HtmlUtil.htmlFromWithLineFeed(subTitle));
    }
    // Reading mode shows content and recite mode shows reciteContent. An empty text hides the view
    // rather than leaving a blank gap.
    if (operType == OPER_TYPE_ENUM_READING.operType) {
      if (TextUtils.isEmpty(content)) {
        mBinding.tvContent.setVisibility(View.GONE);
      } else {
        mBinding.tvContent.setVisibility(View.VISIBLE);
        mBinding.tvContent.setText(HtmlUtil.htmlFromWithLineFeed(content));
      }
    } else if (operType == OPER_TYPE_ENUM_RECITE.operType) {
      if (TextUtils.isEmpty(reciteContent)) {
        mBinding.tvContent.setVisibility(View.GONE);
      } else {
        mBinding.tvContent.setVisibility(View.VISIBLE);
        mBinding.tvContent.setText(HtmlUtil.htmlFromWithLineFeed(reciteContent));
      }
    }
    // Called with null so the saved size is loaded. The rgFont listener is attached further down,
    // so checking the saved radio button here does not trigger the scroll-preserving handler.
    setContentFont(null);
    // An empty or unrecognized align value centers the text; only the exact strings left and right
    // map to start and end.
    if (TextUtils.isEmpty(align)) {
      mBinding.tvContent.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    } else if ("left".equals(align)) {
      mBinding.tvContent.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
    } else if ("right".equals(align)) {
      mBinding.tvContent.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
    } else {
      mBinding.tvContent.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }
    updateDuration();
    // Setting a click listener, even a null one, makes the panel clickable. Taps on the open font
    // panel are then absorbed instead of reaching the views underneath.
    mBinding.clFontSetting.setOnClickListener(null);
    // Returning true consumes every touch on the countdown overlay, so nothing beneath it can be
    // tapped while it is visible.
    mBinding.clCountDown.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });
    // Clicks are throttled to one per second so a double tap cannot fire two state changes. In
    // Finish this restarts, in Prepare it opens the font panel, and in other states it does
    // nothing.
    RxView.clicks(mBinding.rlRecordLeft).throttleFirst(1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
      @Override
      public void onSubscribe(@NonNull Disposable d) {

      }

      @Override
      public void onNext(@NonNull Object o) {
        recordStatusEnum.name();
        if (recordStatusEnum == RecordStatusFinish) {
          prepareRecord();
        } else if (recordStatusEnum == RecordStatusPrepare) {
          showFontSetting();
        }
      }

      @Override
      public void onError(@NonNull Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    });
    // The center button advances the main flow. Prepare asks for the microphone permission and
    // counts down; Recording or Pause stops the take; Finish uploads; Playing or PlayPause stops
    // the preview.
    RxView.clicks(mBinding.rlRecordCenter).throttleFirst(1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
      @Override
      public void onSubscribe(@NonNull Disposable d) {

      }

      @Override
      public void onNext(@NonNull Object o) {
        recordStatusEnum.name();
        if (recordStatusEnum == RecordStatusPrepare) {
          checkPermissionsAndRecord();
        } else if (recordStatusEnum == RecordStatusRecording
            || recordStatusEnum == RecordStatusPause) {//停止录音
          stopRecordTimer();
          stopRecordManager();
          // A take under one second is discarded and the screen goes back to Prepare. For example,
          // stopping before the first tick leaves recordDuration at 0.
          if (recordDuration < 1) {
            showToastMsg("录音时间太短，请重新录音");
            prepareRecord();
          } else {
            setRecordStatus(RecordStatusFinish);//完成录音
            mBinding.tvDuration.setText(TimeUtil.sec2MmSs(recordDuration));
          }
        } else if (recordStatusEnum == RecordStatusFinish) {
          toEvaluateReading();
          // finish here does not wait for the upload result; toEvaluateReading has already handed
          // the upload off.
          if (isAutoDismiss) {
            finish();
          }
        } else if (recordStatusEnum == RecordStatusPlaying
            || recordStatusEnum == RecordStatusPlayPause) {
          stopPlayAudio();
          setRecordStatus(RecordStatusFinish);
        }
      }

      @Override
      public void onError(@NonNull Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    });
    // The right button uses a shorter 500 ms throttle because it toggles pause and resume. Pausing
    // stops the ticker so paused time is not counted, and resuming starts a fresh ticker whose
    // first increment lands one second later.
    RxView.clicks(mBinding.rlRecordRight).throttleFirst(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {

      @Override
      public void onSubscribe(@NonNull Disposable d) {

      }

      @Override
      public void onNext(@NonNull Object o) {
        recordStatusEnum.name();
        if (recordStatusEnum == RecordStatusRecording) {//录音中需要暂停
          RecordManager.getInstance().pause();
          setRecordStatus(RecordStatusPause);
          stopRecordTimer();
        } else if (recordStatusEnum == RecordStatusPause) {//暂停后需要继续录音
          RecordManager.getInstance().resume();
          setRecordStatus(RecordStatusRecording);
          startRecordTimer();
        } else if (recordStatusEnum == RecordStatusFinish) {//录音完成后试听

          setRecordStatus(RecordStatusPlaying);
          startPlayAudio();
        } else if (recordStatusEnum == RecordStatusPlaying) {
          setRecordStatus(RecordStatusPlayPause);
          pausePlayAudio();
        } else if (recordStatusEnum == RecordStatusPlayPause) {
          setRecordStatus(RecordStatusPlaying);
          resumePlayAudio();
        }
      }

      @Override
      public void onError(@NonNull Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    });
    RxView.clicks(mBinding.iftvClose).throttleFirst(1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
      @Override
      public void onSubscribe(@NonNull Disposable d) {

      }

      @Override
      public void onNext(@NonNull Object o) {
        closeSetFont();
      }

      @Override
      public void onError(@NonNull Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    });
    // The content height and scroll offset are saved before the size change, and the new height is
    // read in a posted runnable after the change is laid out. The offset is then scaled by new
    // height over old: scrolled 300 px of 1000 px, new height 2000 px, scroll to 300 * 2000 / 1000
    // = 600. It only scrolls when the new text is taller than the scroll view.
    mBinding.rgFont.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        int maxHei = getTextViewHeight(mBinding.tvContent);
        int scrollHei = mBinding.nsContent.getScrollY();
        if (R.id.rb_standar == checkedId) {
          setContentFont(FontEnum.FONT_ENUM_STANDAR.name());
        } else if (R.id.rb_mid == checkedId) {
          setContentFont(FontEnum.FONT_ENUM_MID.name());
        } else if (R.id.rb_large == checkedId) {
          setContentFont(FontEnum.FONT_ENUM_LARGE.name());
        }
        mBinding.tvContent.post(new Runnable() {
          @Override
          public void run() {
            int newMaxHei = getTextViewHeight(mBinding.tvContent);
            if (newMaxHei > mBinding.nsContent.getHeight()) {
              mBinding.nsContent.scrollTo(0, scrollHei * newMaxHei / maxHei);
            }
          }
        });
      }
    });
    // Built with 4000 and 1000; onTick divides the remaining millis by 1000 to get the number it
    // shows.
    YBTCountDownTimer = new YBTCountDownTimer(4000, 1000);
    YBTCountDownTimer.setOnTickListener(new YBTCountDownTimer.OnTickListener() {
      @Override
      public void onTickStart() {
        mBinding.clCountDown.setVisibility(View.VISIBLE);
        // The recording start is posted 1000 ms after onTickStart, independent of the remaining
        // ticks. It is kept in startRecordRun so onDestroy can cancel it.
        mBinding.clCountDown.postDelayed(startRecordRun = new Runnable() {
          @Override
          public void run() {
            startRecord();
          }
        }, 1000);
      }

      @Override
      public void onTick(long tick) {
        // Example: tick 3000 shows 3. Below 1000 the division gives 0, so the label keeps its last
        // number while the animation still plays.
        long value = tick / 1000;
        if (value >= 1) {
          mBinding.tvCount.setText("" + (value));
        }
        ScaleAnimation animation = new ScaleAnimation(0.75f, 2f, 0.75f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        mBinding.tvCount.startAnimation(animation);
        // On the tick that shows 1, the overlay is hidden 1200 ms later, so the 1000 ms scale
        // animation finishes first.
        if (value == 1) {
          mBinding.tvCount.postDelayed(new Runnable() {
            @Override
            public void run() {
              mBinding.clCountDown.setVisibility(View.GONE);
            }
          }, 1200);
        }
      }

      @Override
      public void onTickFinish() {
        mBinding.clCountDown.setVisibility(View.GONE);
      }
    });
  }

  // Back is caught on key up and routed through the quit check; returning true keeps the default
  // back handling from closing the screen. Other keys, and exceptions thrown while checking, fall
  // through to normal dispatch.
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    try {
      if (event.getAction() == KeyEvent.ACTION_UP) {
        //监听返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
          checkNeedSHowTip();
          return true;//拦截事件
        }
      }
    } catch (Exception e) {
    }
    return super.dispatchKeyEvent(event);
  }

  // In Prepare, or after setAudio has disabled the tip, the screen closes at once; otherwise a
  // dialog asks first. On confirm, the recorder and timer, then playback, are stopped in separate
  // try blocks, so a failure in one still lets the other and finish run.
  private void checkNeedSHowTip() {
    if (recordStatusEnum != RecordStatusPrepare && showQuitTip) {
      NormalDialog dialog = new NormalDialog();
      dialog.setContentText("确认要放弃录音吗？");
      dialog.setRightText("确认退出");
      dialog.show(getSupportFragmentManager(), "show_quit_record");
      dialog.setOnClickListener(view -> {
        try {
          stopRecordManager();
          stopRecordTimer();
        } catch (Exception e) {
          e.printStackTrace();
        }
        try {
          stopPlayAudio();
        } catch (Exception e) {
          e.printStackTrace();
        }
        finish();
      });
    } else {
      finish();
    }
  }

  // The result is full text height plus top and bottom compound padding. A view not laid out (for
  // example gone, as an empty content is) has no layout, so its text counts as 0 high.
  private int getTextViewHeight(TextView textView) {
    Layout layout = textView.getLayout();
    int desired = layout == null ? 0 : layout.getLineTop(textView.getLineCount());
    int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    return desired + padding;
  }

  // Clears the scoring timestamps first. On success json is used as the uploaded file id: it is
  // appended as the fileId query value of a fixed results page, that page is opened through the
  // web route, and this screen closes. On failure json is shown as the message.
  @Override
  public void resultEvaluatorUpload(boolean success, String json) {
    beginEvaluatorTime = 0;
    endEvaluatorTime = 0;
    evaluatorTime = 0;
    if (success) {
      String baseUrl = "https://reading.example/vue/recitation/reading-result?fileId=";
      String url = baseUrl + json;
      Bundle bundle = new Bundle();
      bundle.putString("url", url);
      gotoRouter("/reviews/ReviewsWebActivity", bundle);
      finish();
    } else {
      showToastMsg(json);
    }
  }

  // A null or empty name means load: the saved name, standard by default, is read and its radio
  // button checked. A non-empty name is saved first. The name then sets title, subtitle and
  // content sizes in sp, plus line spacing and top margins converted from dp; a saved name
  // matching no constant leaves the layout's sizes. Example: MID gives 24, 22 and 22 sp and 26 dp
  // of content spacing.
  private void setContentFont(String fontName) {
    SharedPreferences spPref = activity.getSharedPreferences("gll_font_setting", Context.MODE_PRIVATE);
    if (TextUtils.isEmpty(fontName)) {//需要读取sp中的设置
      fontName = spPref.getString("font_name", FontEnum.FONT_ENUM_STANDAR.name());//默认字体大小
      if (fontName.equals(FontEnum.FONT_ENUM_STANDAR.name())) {
        mBinding.rbStandar.setChecked(true);
      } else if (fontName.equals(FontEnum.FONT_ENUM_MID.name())) {
        mBinding.rbMid.setChecked(true);
      } else if (fontName.equals(FontEnum.FONT_ENUM_LARGE.name())) {
        mBinding.rbLarge.setChecked(true);
      }
    } else {
      spPref.edit().putString("font_name", fontName).apply();
    }
    ConstraintLayout.LayoutParams subParams =
        (ConstraintLayout.LayoutParams) mBinding.tvSubTitle.getLayoutParams();
    FrameLayout.LayoutParams contParams =
        (FrameLayout.LayoutParams) mBinding.tvContent.getLayoutParams();
    if (fontName.equals(FontEnum.FONT_ENUM_STANDAR.name())) {
      mBinding.tvArtTitle.setTextSize(16f);
      mBinding.tvSubTitle.setTextSize(14f);
      subParams.topMargin = DimenUtils.dp2px(10f);
      mBinding.tvContent.setTextSize(14f);
      mBinding.tvContent.setLineSpacing(DimenUtils.dp2px(20), 1);
      contParams.topMargin = DimenUtils.dp2px(18);
    } else if (fontName.equals(FontEnum.FONT_ENUM_MID.name())) {
      mBinding.tvArtTitle.setTextSize(24f);
      mBinding.tvSubTitle.setTextSize(22f);
      subParams.topMargin = DimenUtils.dp2px(16f);
      mBinding.tvContent.setTextSize(22f);
      mBinding.tvContent.setLineSpacing(DimenUtils.dp2px(26), 1);
      contParams.topMargin = DimenUtils.dp2px(30);
    } else if (fontName.equals(FontEnum.FONT_ENUM_LARGE.name())) {
      mBinding.tvArtTitle.setTextSize(30f);
      mBinding.tvSubTitle.setTextSize(28f);
      subParams.topMargin = DimenUtils.dp2px(18f);
      mBinding.tvContent.setTextSize(28f);
      mBinding.tvContent.setLineSpacing(DimenUtils.dp2px(30), 1);
      contParams.topMargin = DimenUtils.dp2px(33);
    }
    // The edited LayoutParams are set back so the new margins take effect.
    mBinding.tvSubTitle.setLayoutParams(subParams);
    mBinding.tvContent.setLayoutParams(contParams);
  }

  // Lets a caller load an existing recording: it sets the path and duration, jumps straight to
  // Finish, turns off the quit tip and returns this for chaining. It writes the state field
  // directly, so the buttons change only on a later refreshUi, such as the one at the end of
  // onCreateActivity.
  public ReadingActivity setAudio(String audioPath, int audioDuration) {
    this.audioPath = audioPath;
    this.recordDuration = audioDuration;
    this.recordStatusEnum = RecordStatusFinish;
    showQuitTip = false;
    return this;
  }

  // The setter that keeps the buttons in step with the state.
  private void setRecordStatus(RecordStatusEnum recordStatusEnum) {
    this.recordStatusEnum = recordStatusEnum;
    refreshUi();
  }

  // Used for restart and for too-short takes: back to Prepare with zero seconds and no file, then
  // the label is redrawn as zero over the maximum.
  private void prepareRecord() {
    setRecordStatus(RecordStatusEnum.RecordStatusPrepare);
    recordDuration = 0;
    audioPath = "";
    updateDuration();
  }

  // The countdown starts only from this permission dialog's callback, and the recording start only
  // from the countdown.
  private void checkPermissionsAndRecord() {//检查权限
    PermissionsUtilNew.openAudioPermissionsDialog(getSupportFragmentManager(), activity,
        resPermission -> {
          showCountDown();//显示倒计时效果并执行录音
        });
  }

  // Runs from the countdown's delayed runnable. Only after the recorder starts does it switch to
  // Recording, zero the duration, clear the path (the result listener fills it) and start the
  // ticker.
  private void startRecord() {
    try {
      RecordManager.getInstance().start();
    } catch (Exception e) {
      // On failure the overlay is hidden and the screen stays ready to start again; the state
      // change and timer below do not run.
      mBinding.clCountDown.setVisibility(View.GONE);
      showToastMsg("录音发生错误，请重新开始");
      return;
    }
    setRecordStatus(RecordStatusEnum.RecordStatusRecording);
    recordDuration = 0;
    audioPath = "";
    startRecordTimer();
  }

  /**
   * 录音计时
   */
  private void startRecordTimer() {
    // Called on start and on resume. Stopping any old ticker first keeps a single interval
    // running, so recordDuration rises by one per second.
    AudioPlayManager.getInstance().muteAudio(activity, true);
    stopRecordTimer();//先停止再开始
    timerSubscription = Observable.interval(1, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
          recordDuration++;
          // Reaching the cap ends the take the way a stop does. With the default 600, the 600th
          // tick stops the recorder, switches to Finish and shows the final elapsed time.
          if (recordDuration >= maxDuration) {
            stopRecordManager();
            setRecordStatus(RecordStatusFinish);
            stopRecordTimer();
            mBinding.tvDuration.setText(TimeUtil.sec2MmSs(recordDuration));
          } else {
            updateDuration();
          }
        });
  }

  /**
   * 刷新time标签
   */
  private void updateDuration() {
    // Posts the label update to the main thread so it can be called from any thread. It shows
    // elapsed over maximum, for example 0 over 600 seconds right after a reset.
    Observable.just(1).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Integer>() {
          @Override
          public void onSubscribe(@NonNull Disposable d) {

          }

          @Override
          public void onNext(@NonNull Integer integer) {
            mBinding.tvDuration.setText(
                TimeUtil.sec2MmSs(recordDuration) + "/" + TimeUtil.sec2MmSs(maxDuration));
          }

          @Override
          public void onError(@NonNull Throwable e) {
          }

          @Override
          public void onComplete() {

          }
        });
  }

  // Does nothing when no ticker was started. The disposed subscription is kept, and disposing it
  // again has no effect.
  private void stopRecordTimer() {
    if (timerSubscription != null) {
      timerSubscription.dispose();
    }
  }

  private void showCountDown() {
    YBTCountDownTimer.startTimer();
  }

  private void showFontSetting() {
    mBinding.clFontSetting.setVisibility(View.VISIBLE);
  }

  private void closeSetFont() {
    mBinding.clFontSetting.setVisibility(View.INVISIBLE);
  }

  // Redraws the button icons and labels for the current state. Prepare hides the right button but
  // does not set the left button's visibility; Finish shows all three buttons and the elapsed time
  // on its own.
  private void refreshUi() {
    switch (recordStatusEnum) {
      case RecordStatusPrepare:
        mBinding.rlRecordRight.setVisibility(View.INVISIBLE);
        mBinding.ivRecordLeft.setImageDrawable(
            ContextCompat.getDrawable(activity, R.mipmap.icon_font_set));
        mBinding.tvRecordLeft.setText("设置字号");
        mBinding.ivRecordCenter.setImageDrawable(
            ContextCompat.getDrawable(activity, R.mipmap.icon_audio_record));
        mBinding.tvRecordCenter.setText("开始录音");
        break;
      case RecordStatusRecording:
        mBinding.rlRecordLeft.setVisibility(View.INVISIBLE);
        mBinding.rlRecordRight.setVisibility(View.VISIBLE);
        mBinding.ivRecordCenter.setImageDrawable(
            ContextCompat.getDrawable(activity, R.mipmap.icon_audio_stop));
        mBinding.tvRecordCenter.setText("停止录音");
        mBinding.ivRecordRight.setImageDrawable(
            ContextCompat.getDrawable(activity, R.mipmap.icon_audio_pause));
        mBinding.tvRecordRight.setText("暂停录音");
        break;
      case RecordStatusPause:
        mBinding.rlRecordLeft.setVisibility(View.INVISIBLE);
        mBinding.rlRecordRight.setVisibility(View.VISIBLE);
        mBinding.ivRecordCenter.setImageDrawable(
            ContextCompat.getDrawable(activity, R.mipmap.icon_audio_stop));
        mBinding.tvRecordCenter.setText("停止录音");
        mBinding.ivRecordRight.setImageDrawable(
            ContextCompat.getDrawable(activity, R.mipmap.icon_audio_record));
        mBinding.tvRecordRight.setText("继续录音");
        break;
      case RecordStatusFinish:
        mBinding.tvDuration.setText(TimeUtil.sec2MmSs(recordDuration));
        mBinding.rlRecordLeft.setVisibility(View.VISIBLE);
        mBinding.rlRecordRight.setVisibility(View.VISIBLE);
        mBinding.ivRecordLeft.setImageDrawable(
            ContextCompat.getDrawable(activity, R.mipmap.icon_audio_restart));
        mBinding.tvRecordLeft.setText("重新开始");
        mBinding.ivRecordCenter.setImageDrawable(
            ContextCompat.getDrawable(activity, R.mipmap.icon_audio_confirm));
        mBinding.tvRecordCenter.setText("完成录音");
        mBinding.ivRecordRight.setImageDrawable(
            ContextCompat.getDrawable(activity, R.mipmap.icon_audio_play));
        mBinding.tvRecordRight.setText("预览播放");
        if (!TextUtils.isEmpty(uploadAudioText)) {
          mBinding.tvRecordCenter.setText(uploadAudioText);
        }
        break;
      case RecordStatusPlaying:
        mBinding.rlRecordLeft.setVisibility(View.INVISIBLE);
        mBinding.rlRecordRight.setVisibility(View.VISIBLE);
        mBinding.ivRecordCenter.setImageDrawable(
            ContextCompat.getDrawable(activity, R.mipmap.icon_audio_stop));
        mBinding.tvRecordCenter.setText("停止播放");
        mBinding.ivRecordRight.setImageDrawable(
            ContextCompat.getDrawable(activity, R.mipmap.icon_audio_pause));
        mBinding.tvRecordRight.setText("暂停播放");
        break;
      case RecordStatusPlayPause:
        mBinding.rlRecordLeft.setVisibility(View.INVISIBLE);
        mBinding.rlRecordRight.setVisibility(View.VISIBLE);
        mBinding.ivRecordCenter.setImageDrawable(
            ContextCompat.getDrawable(activity, R.mipmap.icon_audio_stop));
        mBinding.tvRecordCenter.setText("停止播放");
        mBinding.ivRecordRight.setImageDrawable(
            ContextCompat.getDrawable(activity, R.mipmap.icon_audio_play));
        mBinding.tvRecordRight.setText("继续播放");
        break;
    }
  }


  // Plays the recorded file from the start. A reused player is reset so it accepts a new source,
  // prepare loads it synchronously before start, and completion and error both release the player
  // and return to Finish. Without a path it only shows a toast; exceptions during setup are
  // printed.
  private void startPlayAudio() {
    if (!TextUtils.isEmpty(audioPath)) {
      try {
        AudioPlayManager.getInstance().muteAudio(activity, true);
        if (mediaPlayer == null) {
          mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.reset();
        mediaPlayer.setDataSource(audioPath);
        mediaPlayer.prepare();//开始装载
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
          @Override
          public void onCompletion(MediaPlayer mp) {
            stopPlayAudio();
            setRecordStatus(RecordStatusFinish);
          }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
          @Override
          public void onPrepared(MediaPlayer player) {
          }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
          @Override
          public boolean onError(MediaPlayer mp, int what, int extra) {
            stopPlayAudio();
            setRecordStatus(RecordStatusFinish);
            return false;
          }
        });
        mediaPlayer.start();
        startProgressTimer();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      showToastMsg("请选择语音文件或等待音频转换完成");
    }
  }

  // Pausing also stops the progress ticker so the label freezes; resumePlayAudio restarts it.
  private void pausePlayAudio() {
    if (mediaPlayer != null) {
      mediaPlayer.pause();
      stopProgressTimer();
    }
  }

  private void resumePlayAudio() {
    if (mediaPlayer != null) {
      mediaPlayer.start();
      startProgressTimer();
    }
  }

  // Releases the player and drops the reference, so the next preview builds a new one. The
  // progress ticker is stopped only when a player existed.
  private void stopPlayAudio() {
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
      stopProgressTimer();
    }
  }

  /**
   * 开始语音播放进度检测任务
   */
  private void startProgressTimer() {
    stopProgressTimer();//保证定时器唯一
    progressSubscription = Observable.interval(1, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
          updatePlayProgress();
        });
  }

  private void stopProgressTimer() {
    if (progressSubscription != null) {
      progressSubscription.dispose();
    }
  }

  // Converts millis to whole seconds: a position of 65400 and a duration of 120900 show 65 over
  // 120 seconds. A duration of 0 leaves the label alone, and any exception from the player calls
  // is ignored.
  private void updatePlayProgress() {
    try {
      if (mediaPlayer != null) {
        int currentSec = mediaPlayer.getCurrentPosition() / 1000;//当前播放到第几秒
        int durations = mediaPlayer.getDuration() / 1000;//总时长
        if (durations > 0) {
          mBinding.tvDuration.setText(
              TimeUtil.sec2MmSs(currentSec) + "/" + TimeUtil.sec2MmSs(durations));
        }
      }
    } catch (Exception e) {
      //do nothing
    }
  }

  /**
   * 上传录音进行语音评测
   */
  private void toEvaluateReading() {
    // Evaluator type 2 scores the take through SkegnFuncManager first and uploads the raw result
    // JSON. Any other type uploads the file with empty content.
    if (evaluator.getEvaluatorType() == 2) {
      shengTongEvaluator();
    } else {
      uploadEvaluatorResult("");
    }
  }

  // Going to the background during Recording ends the take the way a stop does, but without the
  // under-one-second check the center button applies. A paused take stays paused.
  private void registerEnterBackGroundRxbus() {
    ForegroundCallbacks.get().addListener(backgroundListener = new ForegroundCallbacks.Listener() {
      @Override
      public void onBecameForeground() {
        AppLogger.d(TAG + "当前程序切换到前台");
      }

      @Override
      public void onBecameBackground() {
        AppLogger.d(TAG + "当前程序切换到后台");
        if (recordStatusEnum == RecordStatusRecording) {
          stopRecordManager();
          setRecordStatus(RecordStatusFinish);//完成录音
          stopRecordTimer();
        }
      }
    });
  }

  // Recorder stop errors are printed and swallowed, so callers go on with their state changes.
  private void stopRecordManager() {
    try {
      RecordManager.getInstance().stop();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 上传录音和评测结果
   */
  private void uploadEvaluatorResult(String content) {
    // Wraps the recording as one FileBean, with the duration in seconds as its parameter and the
    // numeric type codes as they stand. It sets the bean on the task from
    // ReviewsUploadTask.getInstance and passes it to the presenter with the evaluator's ids and
    // the content, which is the scoring JSON or empty when no scoring ran.
    List<FileBean> files = new ArrayList<>();
    FileBean fileBean = new FileBean();
    fileBean.setFileType(2);
    fileBean.setFilePath(audioPath);
    fileBean.setFileParam(String.valueOf(recordDuration));
    fileBean.setMsgType(24);
    files.add(fileBean);
    ReviewsUploadTask task = ReviewsUploadTask.getInstance(activity);
    task.setFiles(files);
    mPresenter.evaluatorUpload(task, evaluator.getStuId(), evaluator.getArticleId(),
        evaluator.getParagraph(), evaluator.getType(), evaluator.getPlatformType(), content);
  }

  // Shows a loading state, records the start time and initializes the scoring engine with
  // engineType and userId. On success it scores the existing file, passing its directory and name
  // separately along with the reference text and audio type, and the engine's end callback hands
  // the JSON to handleResult. On init failure only the loading state is cleared.
  private void shengTongEvaluator() {
    showLoading("朗读评测中");
    beginEvaluatorTime = System.currentTimeMillis();
    SkegnFuncManager.getInstance().skegnNew(activity, engineType, userId, new SkegnFuncManager.CallBack() {
      @Override
      public void invoke(boolean initSuc) {
        if (initSuc) {
          SkegnFuncManager.RecordConfig config = new SkegnFuncManager.RecordConfig();
          config.refText = getTargetText();
          config.recordFilePath = FileUtil.getFilePathWithOutName(audioPath);
          config.recordName = FileUtil.getFileNameFromAbsName(audioPath);
          config.audioType = getAudioType(recordFormat);
          SkegnFuncManager.getInstance().skegnStart(activity, config, new OnRecordListener() {
            @Override
            public void onRecordStart() {
              Log.d("声通科技", "onRecordStart: ");
            }

            @Override
            public void onRecording(int volume, int duration) {
              Log.d("声通科技", "onRecording: " + volume + "  " + duration);
            }

            @Override
            public void onRecordEnd(String result) {
              Log.d("声通科技", "onRecordEnd: " + result);
              handleResult(result);
            }
          });
        } else {
          hideLoading();
        }
      }
    });
  }

  // Parses the engine output as a JSON object. An errId field marks failure: the object goes to
  // analyzeErr and the flow ends. Otherwise the scoring time is taken in whole seconds (3500 ms
  // gives 3) and the raw JSON is uploaded with the file.
  private void handleResult(String result) {
    JsonParser parse = new JsonParser();
    JsonObject jsonObject = parse.parse(result).getAsJsonObject();
    if (!jsonObject.isJsonNull()) {
      if (jsonObject.has("errId")) {
        SkegnFuncManager.getInstance().analyzeErr(jsonObject);
        hideLoading();//评测出错流程终止
      } else {
        endEvaluatorTime = System.currentTimeMillis();
        evaluatorTime = (int) ((endEvaluatorTime - beginEvaluatorTime) / 1000);
        uploadEvaluatorResult(result);
      }
    }
  }

  // Builds the reference text from the non-empty title, subtitle and content, each followed by a
  // space: title A, no subtitle and content B give "A B ". It uses content in both modes, not
  // reciteContent.
  public String getTargetText() {
    StringBuilder sb = new StringBuilder();
    if (!TextUtils.isEmpty(artTitle)) {
      sb.append(artTitle).append(" ");
    }
    if (!TextUtils.isEmpty(subTitle)) {
      sb.append(subTitle).append(" ");
    }
    if (!TextUtils.isEmpty(content)) {
      sb.append(content).append(" ");
    }
    return sb.toString();
  }

  // Only MP3 maps to mp3; WAV and any other format are reported as wav.
  private String getAudioType(RecordConfig.RecordFormat recordFormat) {
    return recordFormat == RecordConfig.RecordFormat.MP3 ? "mp3" : "wav";
  }
}
