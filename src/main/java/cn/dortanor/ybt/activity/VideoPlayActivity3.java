/*
 * Plays one video named by the launching intent, either a file already on local storage or a
 * remote path cached under an md5-based name, and lets the user save it to the album or report it.
 * init picks the source and either schedules playback or starts a download whose success callback
 * schedules it; setVideoPlay hands the path to the VideoView, and onPrepared fills in duration and
 * seek range. While playing, a Timer ticks every 10 ms on its own thread and posts to
 * videoHandler, which copies the play position into the SeekBar, whose change callback rewrites
 * the elapsed-time label. Saving runs the shared run task on a new thread. Reporting goes through
 * a dialog whose choices reach handler, then a request whose success result finishes the activity
 * with RESULT_OK.
 */
package cn.dortanor.ybt.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.IhttpDownFile;
import cn.evrovik.framework.util.FileUtils;
import cn.dortanor.commonlib.util.StringUtils;
import cn.evrovik.framework.util.SysUtils;
import cn.evrovik.framework.util.Utils;
import cn.evrovik.framework.util.permission.PermissionsActivity;
import cn.evrovik.framework.util.permission.PermissionsChecker;
import cn.priraren.framework.view.image.LoadImageView;
import cn.evrovik.widget.progress.RoundProgressBar;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.network.YBT_GetErrorPhoneResult;
import cn.dortanor.ybt.activity.me.network.YBT_GetPhoneErrorRequest;
import cn.dortanor.ybt.dialog.VideoInterstDialog;
import cn.dortanor.ybt.http.DownFileThread;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.view.VideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class VideoPlayActivity3 extends BaseActivity implements View.OnClickListener,
        MediaPlayer.OnErrorListener, VideoView.OnPlayStateListener,
        MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener {

    private RelativeLayout menuLayout;
    private RelativeLayout chooseVideo;
    private RelativeLayout backLayout;

    private RoundProgressBar roundProgressbar;
    private LoadImageView thumbIv;
    private LinearLayout downloadVideo;
    private LinearLayout downloadVideo1;
    private LinearLayout uninterest;

    private FrameLayout videoLayout;
    private ImageView videoPause;
    private CheckBox videoPreviewBtn;
    private ImageButton downBtn;
    private TextView videoBackBtn;
    private TextView videoProgressTime;
    private TextView videoProgressTimeOverall;
    private SeekBar videoProgressbar;

    private Timer timer;
    private VideoView videoView;
    private ProgressBar mProgressBar;

    private int mWindowWidth;
    private String coverUrl;

    /**
     * Raw videoPath extra; its md5 names the album copy made by run, which for a remote path is
     * the same name init gives the cache file.
     */
    private String basePath;
    // The file played: a local path as given, or the md5-named cache file of a remote video.
    private File videoFile;

    /**
     * Kept in a field so onSuccessResult can dismiss the dialog after the report request succeeds.
     */
    VideoInterstDialog dialog;
    /**
     * Reason labels shown in the dialog; handler also uses them as keys into the selection map and
     * as the text joined into uninterestReason.
     */
    String[] arrayData;

    /**
     * Comma-joined reason labels rebuilt by handler on each selection message; stays null if no
     * message arrives before submit.
     */
    String uninterestReason;
    private String fileId;
    private int sourceType;

    private static final int CALL_DOWN_VIDEO = 0;
    public static final int callid_error_video = 1;

    @Override
    public void setContentView() {
        // The screen width is read and the fullscreen flag set before the layout is inflated.
        mWindowWidth = SysUtils.getScreenWidth(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_play_3);
    }

    @Override
    public void bindController() {
        initView();
    }

    @Override
    public void setListener() {
        videoBackBtn.setOnClickListener(this);
        videoPreviewBtn.setOnClickListener(this);
        videoView.setOnClickListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnPlayStateListener(this);
        videoProgressbar.setOnSeekBarChangeListener(this);
        // The check box drives playback: checking starts looping play and a new Timer ticking
        // every 10 ms; unchecking pauses and cancels the current timer. setChecked calls elsewhere
        // also fire this listener.
        videoPreviewBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    videoView.start();
                    videoView.setLooping(true);
                    timer = new Timer();
                    timer.schedule(new MyTimerTask(), 0, 10);
                } else {
                    videoView.pause();
                    timer.cancel();
                }
            }
        });
        downloadVideo.setOnClickListener(this);
        downloadVideo1.setOnClickListener(this);
        uninterest.setOnClickListener(this);
        videoPause.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        // On API 23 and above, missing storage read or write permission sends the user to
        // PermissionsActivity with request code 20011, and init is deferred to onActivityResult;
        // otherwise init runs at once.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,};
            PermissionsChecker mPermissionsChecker = new PermissionsChecker(this);
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(this, 20011, PERMISSIONS);
                return;
            }
        }
        init();
    }

    private void init() {
        arrayData = new String[]{"推荐错误", "照片错误"};
        String videoPath;
        String videoMD5;
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("videoPath");
        videoMD5 = intent.getStringExtra("videoMD5");
        fileId = intent.getStringExtra("FileId");
        sourceType = intent.getIntExtra("SourceType", 0);
        coverUrl = intent.getStringExtra("FileCoverUrl");
        basePath = videoPath;
        // An empty or absent path shows an error toast and finishes without touching any view.
        if (TextUtils.isEmpty(videoPath)) {
            Toast.makeText(this, "视频路径错误", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            thumbIv.setImageUrl(coverUrl);
            YBTLog.d("http", "第一帧图片的地址是：" + getVideoThumbnail(videoPath));
            // A path counts as local if it contains any of the three storage substrings, e.g.
            // "/storage/emulated/0/a.mp4"; anything else, such as an http path, goes to the cache
            // branch.
            if (videoPath.contains("storage/") || videoPath.contains("sdcard/") || videoPath.contains("mnt/")) {
                final File file = new File(videoPath);
                videoFile = file;
                if (file.exists()) {
                    Log.d(TAG, "initDatas: " + file.getAbsolutePath());
                    // Playback is posted 300 ms later; every branch that plays uses the same delay
                    // through mHandler.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setVideoPlay((file.getAbsolutePath()));
                        }
                    }, 300);
                } else {
                    Toast.makeText(this, "视频路径错误", Toast.LENGTH_SHORT).show();
                    finish();
                    // Returning here, and in the md5-mismatch branch, skips the visibility setup
                    // at the end of init, so those views keep their layout defaults.
                    return;
                }
            } else {
                // The cache name is the md5 of the whole path string plus ".MP4", so the same path
                // maps to the same file on every launch.
                String fileName = StringUtils.md5(videoPath) + ".MP4";
                final File file = new File(CommonUtil.getVideoFilePath(), fileName);
                videoFile = file;
                if (file.exists()) {
                    Log.d(TAG, "initDatas: " + file.getAbsolutePath());
                    /**
                     * 传入了MD5值且与本地文件不相同时重新下载
                     */
                    if (!TextUtils.isEmpty(videoMD5) &&
                            !videoMD5.equals(getMd5ByFile(file))) {
                        // Reached when a non-empty md5 was passed and differs from getMd5ByFile's
                        // result; that result is lowercase hex, or null on failure, and equals
                        // compares case-sensitively.
                        Log.d(TAG, "initDatas: 文件MD5不符, 重新下载");
                        // The stale file is deleted before the download writes the same name
                        // again.
                        file.delete();
                        downloadFile(CALL_DOWN_VIDEO, videoPath, CommonUtil.getVideoFilePath(), fileName);
                        return;
                    } else {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setVideoPlay((file.getAbsolutePath()));
                            }
                        }, 300);
                    }
                } else {
                    // Unlike the mismatch branch, this download does not return, so the visibility
                    // setup below still runs while it is in progress.
                    downloadFile(CALL_DOWN_VIDEO, videoPath, CommonUtil.getVideoFilePath(), fileName);
                }
            }
            // SourceType 3 shows the report view and downloadVideo; any other value shows only
            // downloadVideo1. Both download views start the same run task.
            if (sourceType == 3) {
                uninterest.setVisibility(View.VISIBLE);
                downloadVideo.setVisibility(View.VISIBLE);
                downloadVideo1.setVisibility(View.GONE);
            } else {
                uninterest.setVisibility(View.GONE);
                downloadVideo.setVisibility(View.GONE);
                downloadVideo1.setVisibility(View.VISIBLE);
            }
        }
    }

    private void downloadFile(int callid, String url, String filePath, final String fileName) {
        // The callbacks drive the round progress bar. Success schedules playback of the downloaded
        // path; failure only shows a toast, so nothing plays and no retry is made.
        DownFileThread downthread = new DownFileThread(this, callid, null, url, filePath, fileName,
                new IhttpDownFile() {
                    @Override
                    public void onDownFileBegin(int mcallid, Object mtag) {
                        roundProgressbar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDownFileEnd(int mcallid, Object mtag) {
                        roundProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onDownFileSuccess(int mcallid, Object mtag,
                                                  final String destPath, int intac) {
                        roundProgressbar.setVisibility(View.GONE);
                        // The delayed playback is skipped if the activity is already finishing
                        // when the download completes.
                        if (!isFinishing()) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setVideoPlay(destPath);
                                }
                            }, 300);
                        }
                    }

                    @Override
                    public void onDownFileFail(int mcallid, Object mtag, int errCode, Throwable error) {
                        roundProgressbar.setVisibility(View.GONE);
                        Toast.makeText(VideoPlayActivity3.this, "视频加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDownFileProgress(int mcallid, Object mtag, long progress, long allsize) {
                        // The progress value is forwarded as is to a bar whose maximum initView
                        // sets to 100; negative values are ignored.
                        if (roundProgressbar != null && progress >= 0) {
                            roundProgressbar.setProgress((int) progress);
                        }
                    }
                });
        downthread.down();
    }

    public void setVideoPlay(String path) {
        // The save button appears only once a path has been handed to the player; preparation then
        // ends in onPrepared.
        downBtn.setVisibility(View.VISIBLE);
        videoView.setVideoPath(path);
    }

    /**
     * A Handler created in a field initializer binds to the looper of the creating thread, so
     * runnables posted by init and the download success callback run there.
     */
    Handler mHandler = new Handler();

    @Override
    public void setDatas() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 20011 matches the request started by initDatas; granted permissions resume init,
            // anything else closes the screen.
            case 20011:
                if (resultCode == RESULT_OK) {
                    init();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView.isPlaying()) {
        }
    }

    /**
     * Maps the whole file read-only, feeds it to MD5, and formats the digest as exactly 32
     * lowercase hex digits. The sign argument 1 keeps the value positive and %032x pads it, so a
     * digest starting with bytes 00 1f yields "001f..." rather than "1f...". Any exception, such
     * as a missing file, leaves the result null; the stream is closed either way.
     */
    public static String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            BigInteger bi = new BigInteger(1, md5.digest());
            value = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    private void initView() {
        videoBackBtn = (TextView) findViewById(R.id.video_back_btn);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        videoView = (VideoView) findViewById(R.id.video_view);
        videoLayout = (FrameLayout) findViewById(R.id.video_layout);
        videoPreviewBtn = (CheckBox) findViewById(R.id.video_preview_btn);
        videoProgressbar = (SeekBar) findViewById(R.id.video_progressbar);
        videoProgressTime = (TextView) findViewById(R.id.video_progress_time);
        videoProgressTimeOverall = (TextView) findViewById(R.id.video_progress_time_overall);
        menuLayout = (RelativeLayout) findViewById(R.id.menu_layout);
        mProgressBar = (ProgressBar) findViewById(R.id.video_play_progressBar);
        thumbIv = (LoadImageView) findViewById(R.id.thumb_iv);
        downBtn = (ImageButton) findViewById(R.id.title_down_btn);
        roundProgressbar = (RoundProgressBar) findViewById(R.id.round_progressbar);
        // The maximum is 100 for the download progress updates sent by downloadFile.
        roundProgressbar.setMax(100);
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        downBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title save button starts the same background copy task as the two download
                // views.
                new Thread(run).start();
            }
        });
        chooseVideo = (RelativeLayout) findViewById(R.id.video_play_choose_ll);
        downloadVideo = (LinearLayout) findViewById(R.id.video_download);
        downloadVideo1 = (LinearLayout) findViewById(R.id.video_download_1);
        uninterest = (LinearLayout) findViewById(R.id.video_uninterest);
        videoPause = (ImageView) findViewById(R.id.video_pause);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_back_btn:
                onBackPressed();
                break;
            case R.id.video_view:
            case R.id.video_pause:
            case R.id.video_layout:
                // A visible menu means playback is showing: a tap pauses, shows the pause icon and
                // the chooser, and turns the background white. Otherwise the background turns
                // black, the thumbnail is hidden, and looping play starts.
                if (menuLayout.getVisibility() == View.VISIBLE) {
                    videoPause.setVisibility(View.VISIBLE);
                    // Unchecking fires the check listener, which already pauses and cancels the
                    // timer, so the two calls below repeat that work.
                    videoPreviewBtn.setChecked(false);
                    videoView.pause();
                    timer.cancel();
                    menuLayout.setVisibility(View.GONE);
                    chooseVideo.setVisibility(View.VISIBLE);
                    videoLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    videoLayout.setBackgroundColor(Color.parseColor("#000000"));
                    videoPause.setVisibility(View.GONE);
                    menuLayout.setVisibility(View.VISIBLE);
                    chooseVideo.setVisibility(View.GONE);
                    videoPreviewBtn.setChecked(true);
                    thumbIv.setVisibility(View.GONE);
                    videoView.start();
                    videoView.setLooping(true);
                    // setChecked(true) above has just made a timer through the check listener; it
                    // is cancelled here and replaced, so one timer keeps ticking.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    timer.schedule(new MyTimerTask(), 0, 10);
                }
                break;
            case R.id.video_download:
            case R.id.video_download_1:
                // The copy runs on a new thread because it reads and writes the whole video file.
                new Thread(run).start();
                break;
            case R.id.video_uninterest:
                recommendVideoDialog();
                break;

        }
    }

    /**
     * Runs off the UI thread and reports the outcome through runOnUiThread. If videoFile was never
     * set, or the copy or album save throws, the catch shows the failure message instead.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            try {
                // The file played, as init found it, is copied to the album under its md5 name.
                final String videoCopyName = StringUtils.md5(basePath) + ".MP4";
                File localVideoFile = new File(CommonUtil.getSystemAlbumPath(), videoCopyName);
                FileUtils.copyFile(videoFile.getAbsolutePath(), localVideoFile.getAbsolutePath());
                Utils.videoSaveToAlbum(VideoPlayActivity3.this.activity, localVideoFile);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VideoPlayActivity3.this.alertCommonText("视频下载成功");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        VideoPlayActivity3.this.alertCommonText("视频下载失败");
                    }
                });
            }
        }
    };

    private void recommendVideoDialog() {
        // A new dialog is built on each tap and replaces the one held in the field.
        dialog = new VideoInterstDialog(this, R.style.popup_dialog_style);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        win.setWindowManager(mWindowManager, null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // handler receives the dialog's selections as message what 0, which fills uninterestReason
        // before submit reads it.
        dialog.setData(arrayData, "不感兴趣", handler);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //此处的监听由数据选择触发
            }
        });
        //此处确认与取消的点击事件之后，全部关闭Dialog
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.submit:
                        //提交不感兴趣的原因
                        YBT_GetPhoneErrorRequest request = new YBT_GetPhoneErrorRequest(1, fileId, uninterestReason);
                        SendRequets(request, "post", false);
                        dialog.dismiss();
                        break;
                    case R.id.cancle:
                        dialog.dismiss();
                        break;
                    default:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //接收Dialog中各选项的选中状态，拼接成不感兴趣的原因
                    Map<String, Boolean> map = (Map<String, Boolean>) msg.obj;
                    uninterestReason = "";
                    for (int i = 0; i < arrayData.length; i++) {
                        if (map.get(arrayData[i])) {
                            if (uninterestReason == null || uninterestReason.equals("")) {
                                uninterestReason = arrayData[i];
                            } else {
                                uninterestReason = uninterestReason + "," + arrayData[i];
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onStartResult(int callid, Object result) {
        super.onStartResult(callid, result);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        // The cast assumes the report request is the only one this screen sends.
        YBT_GetErrorPhoneResult useResult = (YBT_GetErrorPhoneResult) result;
        // Result code 1 dismisses the dialog and returns RESULT_OK, with resultMsg "isRefresh" set
        // on the launching intent, to the caller. Any other code shows the server's message and
        // keeps the screen open.
        if (useResult.datas.getResultCode() == 1) {
            dialog.dismiss();
            Intent intent = getIntent();
            intent.putExtra("resultMsg", "isRefresh");
            setResult(RESULT_OK, intent);
            finish();
        } else {
            alertCommonText(useResult.datas.resultMsg);
        }
    }

    @Override
    public void onStopResult(int callid, Object result) {
        super.onStopResult(callid, result);
    }

    @Override
    public void onBackPressed() {
        // Playback is paused before the default back handling closes the screen.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unchecking while playing pauses the video through the check listener. The timer is
        // cancelled directly only when the activity is finishing.
        if (videoView != null && videoView.isPlaying()) {
            videoPreviewBtn.setChecked(false);
        }
        if (isFinishing() && timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Guarded because preparation can complete after the user has left.
        if (!isFinishing()) {
            mProgressBar.setVisibility(View.GONE);
            // Example: a duration of 125000 ms becomes 125 s and shows as "02:05". The seek bar's
            // maximum is also in milliseconds, matching getCurrentPosition. Playback starts paused
            // with the pause icon shown until the user taps.
            int duration = videoView.getDuration();
            int[] time = getMinuteAndSecond(duration);
            Log.e("onPrepared", "onPrepared: " + duration + " : " + time);
            videoProgressTimeOverall.setText(String.format("%02d:%02d", time[0], time[1]));
            videoProgressbar.setMax(duration);
            videoPreviewBtn.setChecked(false);
            videoPause.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStateChanged(boolean isPlaying) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call the
        // completion listener.
        Log.e("TAG", "onError: " + what + " : " + extra + mp.getDuration());
        return false;
    }

    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's thread, so it only posts a message; the view update happens in
            // videoHandler on the handler's looper.
            videoHandler.sendEmptyMessage(UPDATE_VIDEO_SEEKBAR);
        }
    }

    private final int UPDATE_VIDEO_SEEKBAR = 1000;

    private Handler videoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_VIDEO_SEEKBAR:
                    // Position is copied only while playing, so a paused video leaves the bar
                    // where it was.
                    if (videoView.isPlaying()) {
                        videoProgressbar.setProgress(videoView.getCurrentPosition());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for both timer updates and user drags. Only the label changes; a drag does not
        // seek the video, since the touch callbacks are empty.
        int[] time = getMinuteAndSecond(progress);
        videoProgressTime.setText(String.format("%02d:%02d", time[0], time[1]));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 将总毫秒数转换成分钟和秒数
     *
     * @param time 毫秒数
     * @return int[]: int[0]: 分钟   int[1]: 秒数
     */
    private int[] getMinuteAndSecond(int time) {
        // Integer division truncates and minutes are not capped: 59999 ms gives 00:59, and 3725000
        // ms gives 62:05.
        int[] minuteAndSecond = new int[2];
        int second = time / 1000;
        minuteAndSecond[0] = second / 60;
        minuteAndSecond[1] = second % 60;
        return minuteAndSecond;
    }

    public Bitmap getVideoThumbnail(String path) {
        Bitmap b = null;
        // Reads the frame nearest 1 ms (1000 µs) into the video. Only IllegalArgumentException is
        // caught, and the retriever is released in every case. On failure the result is null,
        // which init only writes into a log line.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            b = retriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(1));
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return b;
    }
}
