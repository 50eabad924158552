/*
 * Bottom dialog that records an audio clip, lets the user play it back, and hands the file path
 * and length to a listener. recordState moves one button through three stages: idle (0), recording
 * (1) and recorded (2). initRecordView, initRecording and initRecordDone each set the state
 * together with the matching labels and icon. One Handler runs two tasks every 500 ms: mPollTask
 * shows elapsed recording time and ends recording at the limit, and mPlayTask shows the playback
 * position. Recording goes through SoundMeter, and playback reuses a single MediaPlayer.
 */
package cn.dortanor.module.notify.view;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import cn.priraren.framework.util.ToastUtils;
import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.SoundMeter;
import cn.dortanor.module.notify.R;
import cn.dortanor.module.notify.databinding.DialogRecordAudioBinding;

import java.io.File;

/**
 * 录音弹窗
 */
public class RecordAudioDialog extends BaseDialogFragment {

    private DialogRecordAudioBinding mBinding;

    private OnClickDoneListener doneListener;
    private FragmentManager fragmentManager;
    private String tag;
    /**
     * Limit in seconds; 180 s matches the three-minute hint shown in the idle view.
     */
    private final int OUTTIME = 180;// 最长录音时长
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    private SoundMeter soundMeter = new SoundMeter();
    private String fileName ;

    private int recordState = 0;// 录音状态 0 未开始 1录音中 2 录音完成

    private static final int POLL_INTERVAL = 500;
    private Handler mHandler = new Handler();

    @Override
    public View getLayoutView(LayoutInflater inflater , ViewGroup container) {
        mBinding = DialogRecordAudioBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initView(View view) {
        setShowBottomEnable(true);
        setOutCancel(false);
        initRecordView();
        initEvent();
    }



    private void initEvent(){
        mBinding.titleBtn.setOnClickListener(v -> closeBtn());
        mBinding.audioIv.setOnClickListener(v -> recordBtnEnevt());
        mBinding.leftBtn.setOnClickListener(v -> initRecordView());
        // Stops playback first, then passes SoundMeter's path for fileName and its recorded length
        // in seconds to the listener; the dialog itself stays open.
        mBinding.rightBtn.setOnClickListener(v -> {
            onStopPlay();
            if(doneListener != null && soundMeter != null){
                doneListener.doneCallback(soundMeter.getFilePath(fileName),soundMeter.getAudioTime());
            }
        });
    }


    private void initRecordView(){
        // onStopPlay ends by calling initRecordDone, which sets state 2, so the reset to state 0
        // below must come after it.
        onStopPlay();
        recordState = 0;
        mBinding.topLayout.setVisibility(View.VISIBLE);
        mBinding.timeTv.setTextAppearance(getContext() , R.style.dialog_audio_text_dest);
        mBinding.timeTv.setText("音频时长不超过3分钟");
        mBinding.destTv.setVisibility(View.VISIBLE);
        mBinding.destTv.setText("点击开始录音");
        mBinding.audioIv.setImageResource(R.mipmap.dialog_audio_record_normal_icon);
        mBinding.bottomLayout.setVisibility(View.INVISIBLE);
    }

    private void initRecording(){
        recordState = 1;
        mBinding.topLayout.setVisibility(View.INVISIBLE);
        mBinding.timeTv.setTextAppearance(getContext() , R.style.dialog_audio_text_time);
        mBinding.timeTv.setText("00:00");
        mBinding.destTv.setVisibility(View.VISIBLE);
        mBinding.destTv.setText("点击完成录音");
        mBinding.audioIv.setImageResource(R.mipmap.dialog_audio_recording_icon);
        mBinding.bottomLayout.setVisibility(View.INVISIBLE);
    }


    private void initRecordDone(){
        recordState = 2;
        mBinding.topLayout.setVisibility(View.VISIBLE);
        mBinding.timeTv.setTextAppearance(getContext() , R.style.dialog_audio_text_time);
        mBinding.timeTv.setText(timeFormat(soundMeter.getAudioTime()));
        mBinding.destTv.setVisibility(View.VISIBLE);
        mBinding.destTv.setText("点击开始播放");
        mBinding.audioIv.setImageResource(R.mipmap.dialog_audio_play_icon);
        mBinding.bottomLayout.setVisibility(View.VISIBLE);

    }

    public void setDoneListener(OnClickDoneListener doneListener) {
        this.doneListener = doneListener;
    }

    /**
     * The same button means start in state 0 and stop in state 1; in state 2 it toggles playback
     * depending on whether the player is currently playing.
     */
    private void recordBtnEnevt(){
        if(recordState == 0){
            startRecord();
        }else if(recordState == 1){
            stopRecord();
        }else if(recordState == 2){
            if(mMediaPlayer != null && mMediaPlayer.isPlaying()){
                onStopPlay();
            }else{
                mBinding.audioIv.setImageResource(R.mipmap.dialog_audio_playing_icon);
                mBinding.destTv.setText("点击暂停播放");
                onStartPlay();
            }

        }
    }



    private void closeBtn(){
        // While recording, the poll task and the recorder are stopped before the file is deleted,
        // so no pending tick runs updateTime after dismissal.
        if(recordState == 1){
            mHandler.removeCallbacks(mPollTask);
            soundMeter.stop();
        }
        onStopPlay();
        onDel();
        dismiss();
    }


    private void startRecord(){

        // A timestamp-based name gives each take a new file, and the same name is used later for
        // playback and deletion.
        fileName = System.currentTimeMillis()+".amr";

        soundMeter.start(fileName); //录音
        initRecording();
        // The first tick comes after 500 ms; mPollTask then reschedules itself for as long as
        // updateTime returns true.
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
    }

    private void stopRecord(){
        mHandler.removeCallbacks(mPollTask);
        soundMeter.stop();

        recordfinish(soundMeter.getAudioTime());
    }

    /**
     * 轮询录音时间
     */
    private boolean updateTime(){

        // Whole seconds since SoundMeter's start time. For example, 185400 ms elapsed gives 185,
        // which reaches the 180 limit, so the recorder stops and 180 is reported. The zero check
        // skips ticks where the clock reads earlier than the start time.
        long second = (System.currentTimeMillis() - soundMeter.getStartTime()) / 1000;
        if(second >= 0){

            if(outTimeDeal((int) second)){
                soundMeter.stop();
                recordfinish(OUTTIME);
                return false;
            }


            mBinding.timeTv.setText(timeFormat((int) second));
        }
        return true;
    }

    private void recordfinish(int time) {

        // Takes under 3 seconds are discarded: a length of 2 shows a toast, deletes the file and
        // returns to the idle view.
        if(time < 3){
            ToastUtils.show("时间太短了!");

            onDel();
            initRecordView();
            return;
        }
        initRecordDone();
    }


    /**
     *  开始播放
     */
    private void onStartPlay(){

        try {
            if(mMediaPlayer.isPlaying()) {
                onStopPlay();
                return;
            }
            // reset lets the same player take a new data source on each play. start waits for the
            // prepared listener because prepareAsync returns before the source is ready.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(FileUtil.getAppTempPath()+"/"+fileName);
            mMediaPlayer.prepareAsync();
            // Completion goes through onStopPlay, which cancels the position task and restores the
            // recorded view.
            mMediaPlayer.setOnCompletionListener(mp -> onStopPlay());



            mMediaPlayer.setOnPreparedListener(mp -> {
                mHandler.postDelayed(mPlayTask, POLL_INTERVAL);
                mMediaPlayer.start();

            });

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("播放异常");
        }

    }

    /**
     *  结束播放
     */
    private void onStopPlay(){

        try {
            if(mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs even if stop throws, so the position task is always cancelled and the view
            // returns to the recorded state showing the total length.
            mHandler.removeCallbacks(mPlayTask);
            initRecordDone();

        }
    }


    private Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            if(updateTime()){
                mHandler.postDelayed(mPollTask, POLL_INTERVAL);
            }else{
                mHandler.removeCallbacks(mPollTask);
            }

        }
    };


    private Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            if(onPlayTime()){
                mHandler.postDelayed(mPlayTask, POLL_INTERVAL);
            }else{
                mHandler.removeCallbacks(mPlayTask);
            }

        }
    };


    private boolean onPlayTime(){
        // Returning false once playback has ended stops mPlayTask from rescheduling itself.
        if(mMediaPlayer != null && mMediaPlayer.isPlaying()){
            mMediaPlayer.getDuration();
            int nowTime = mMediaPlayer.getCurrentPosition();
            // getCurrentPosition is in milliseconds, so it is divided down to seconds before
            // formatting.
            mBinding.timeTv.setText(timeFormat(nowTime/1000));
            return true;
        }
        return false;
    }

    /**
     * 删除录音文件
     */
    private void onDel() {
        // fileName is cleared only when a file actually existed and was deleted.
        String pathFile = soundMeter.getFilePath(fileName);
        File f = new File(pathFile);

        if (f.exists()) {

            f.delete();
            fileName = "";
        }
    }


    /**
     * 将秒转为时间显示
     *
     * @param time 秒
     * @return 格式化后：分:秒
     */
    private String timeFormat(int time) {
        // For example, 185 seconds gives 3 and 5, formatted as "03:05"; 100 minutes or more prints
        // with more than two digits.
        int minu = time / 60;
        int second = time % 60;
        String minuStr = String.format("%02d",minu);
        String secondStr = String.format("%02d",second);
        return minuStr + ":" + secondStr;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    private boolean outTimeDeal(int time) {

        if(time >= OUTTIME){

            return true;
        }
        return false;
    }


    public interface OnClickDoneListener{
        void doneCallback(String file, int time);
    }

}
