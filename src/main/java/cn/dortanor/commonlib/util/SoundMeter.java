/*
 * Records microphone audio to a 3GP file with AMR-NB encoding under the app temp directory, and
 * reports elapsed time and smoothed loudness. getInstance returns one shared object. The static
 * recorder, bIsStart, startTime and stopTime tie the calls together: start(name, type) opens a
 * recorder only when none exists, and stop releases it and stamps stopTime.
 */
package cn.dortanor.commonlib.util;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class SoundMeter {

    public static SoundMeter soundMeter;
    //录音类型
    public static final int NoiceVoice=1;
    public static final int ChatVoice=0;
    public int voiceType;	//聊天录音或通知录音

    public String voiceName;
    public long startTime;
    private long stopTime;
    public boolean bIsStart = false;
    public static SoundMeter getInstance(){
        if(soundMeter==null){
            soundMeter=new SoundMeter();
        }
        return soundMeter;
    }

    /**
     * Notice recordings go to SendNoticeVoice and every other type goes to Sendvoice; the trailing
     * separator lets a file name be appended directly.
     */
    public String getFilePath(){
        if(voiceType==NoiceVoice){
            return FileUtil.getAppTempPath() + "SendNoticeVoice" + File.separator;
        }else{
            return FileUtil.getAppTempPath() + "Sendvoice" + File.separator;
        }

    }

    public String getFilePath(String voiceName){
        return getFilePath() + voiceName;
    }

    /**
     * 通知录音
     */
    public void start(String voiceName) {
        start(voiceName, NoiceVoice);
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * 录音时长(秒): 录音中为已录时长, 停止后为最后一次录音的时长
     */
    public int getAudioTime() {
        // While recording, the span runs to now; after a stop it runs to stopTime. Integer
        // division truncates, so 2500 ms gives 2, and the max keeps the result from going below 0.
        long end = bIsStart ? System.currentTimeMillis() : stopTime;
        return (int) Math.max(0, (end - startTime) / 1000);
    }

    /**
     * 开始录音保存到文件
     * @param voiceName 文件名称
     * @param voiceType 聊天或者消息通知
     */
    public void start(String voiceName,int voiceType) {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return;
        }
        this.voiceType=voiceType;
        // A second start while a recorder exists is ignored, apart from voiceType having been
        // overwritten above.
        if (mRecorder == null) {
            this.voiceName=voiceName;
            mRecorder = new MediaRecorder();
            // MediaRecorder needs source, then format, then encoder, then output file, all before
            // prepare; another order throws IllegalStateException.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            FileUtil.makeDirs(getFilePath());
            if(!FileUtil.createFile(getFilePath()+voiceName).exists()){
                mRecorder.release();
                mRecorder = null;
                return;
            }
            mRecorder.setOutputFile(getFilePath()+voiceName);
            try {
                mRecorder.prepare();
                mRecorder.start();
                bIsStart = true;
                startTime = System.currentTimeMillis();
                mEMA = 0.0;
            } catch (IllegalStateException e) {
                bIsStart = false;
                System.out.print(e.getMessage());

            } catch (IOException e) {
                System.out.print(e.getMessage());

            }catch(Exception e){
                //录音失败
            }
            // A failure in prepare or start leaves bIsStart false, so the recorder is released and
            // mRecorder reset, and a later start can build a new one.
            if (!bIsStart) {
                mRecorder.release();
                mRecorder = null;
            }
        }
    }

    /**
     * 停止录音
     */
    public void stop() {
        if(bIsStart==false){
            return;
        }
        File file = new File(getFilePath()+voiceName);
        // If the file is not yet on disk and under a second has passed, the caller blocks for the
        // rest of that second: after 300 ms it sleeps 700 ms.
        if(file.exists()==false){
            long endTime=System.currentTimeMillis();
            long timeStep=endTime-startTime;
            if(timeStep<1000){
                try {
                    Thread.sleep(1000-timeStep);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (mRecorder != null) {
            // Errors from stop or release are swallowed, but the finally block still resets the
            // state and stamps stopTime, so getAudioTime reports the final length.
            try{
                mRecorder.stop();
                mRecorder.release();
            }catch(Exception e){
            }finally{
                mRecorder = null;
                bIsStart = false;
                stopTime = System.currentTimeMillis();
            }

        }
    }

    public void pause() {
        if (mRecorder != null) {
            mRecorder.stop();
        }
    }

    public void start() {
        if (mRecorder != null) {
            mRecorder.start();
        }
    }

    /**
     * MediaRecorder reports the peak since its previous read, which is divided here by 2700.0, so
     * a raw 5400 returns 2.0; with no recorder the result is 0.
     */
    public double getAmplitude() {
        if (mRecorder != null)
            return (mRecorder.getMaxAmplitude()/2700.0);
        else
            return 0;

    }

    public double getAmplitudeEMA() {
        double amp = getAmplitude();
        // The new reading gets weight EMA_FILTER and the old value the rest: starting from 0.0,
        // two readings of 2.0 give 1.2 and then 1.68. Each successful start resets mEMA to 0.0.
        mEMA = EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA;
        return mEMA;
    }

    private static MediaRecorder mRecorder;
    private double mEMA = 0.0;
    private static final double EMA_FILTER = 0.6;
}
