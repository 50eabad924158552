/*
 * Records AMR-NB voice clips from the microphone into a directory fixed at first use. prepareAudio
 * creates a new file with a UUID name and starts recording. getVoiceLevel maps the current
 * amplitude to a level. release stops recording and keeps the file. cancle also deletes the file.
 * The recorder, the file path and the isPrepared flag are shared between these calls, so a
 * recording must be started before its level is read or it is ended.
 */
package cn.dortanor.commonlib.util.voice;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 录音管理: 在指定目录中以随机文件名录制 amr 语音
 */
public class AudioManager {

    private static AudioManager instance;

    private MediaRecorder mMediaRecorder;
    private final String mDir;
    private String mCurrentFilePath;
    private boolean isPrepared;
    private AudioStateListener mListener;

    /**
     * 录音准备完毕的回调
     */
    public interface AudioStateListener {
        void wellPreared();
    }

    private AudioManager(String dir) {
        mDir = dir;
    }

    /**
     * The directory is taken only on the first call; later calls get the same instance and their
     * argument has no effect.
     */
    public static synchronized AudioManager getInstance(String dir) {
        if (instance == null) {
            instance = new AudioManager(dir);
        }
        return instance;
    }

    public void setOnAudioStateListener(AudioStateListener listener) {
        mListener = listener;
    }

    /**
     * 开始录音, 成功开始后回调 wellPreared
     */
    public void prepareAudio() {
        try {
            // Cleared first, so a failed start leaves getVoiceLevel returning 1.
            isPrepared = false;
            File dir = new File(mDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A random UUID name means each recording gets a new file.
            File file = new File(dir, UUID.randomUUID().toString() + ".amr");
            mCurrentFilePath = file.getAbsolutePath();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setOutputFile(mCurrentFilePath);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isPrepared = true;
            if (mListener != null) {
                // Called only after start() succeeds.
                mListener.wellPreared();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前音量等级, 1 到 maxLevel
     */
    public int getVoiceLevel(int maxLevel) {
        if (isPrepared) {
            try {
                // getMaxAmplitude gives the peak since the last call, from 0 to 32767. With
                // maxLevel 7, a peak of 16384 gives 7 * 16384 / 32768 + 1 = 4, and 32767 gives 6 +
                // 1 = 7, so the result runs from 1 to maxLevel.
                return maxLevel * mMediaRecorder.getMaxAmplitude() / 32768 + 1;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * 结束录音, 保留文件
     */
    public void release() {
        if (mMediaRecorder != null) {
            try {
                // stop() throws a RuntimeException when nothing was recorded. It is caught so that
                // release still frees the recorder.
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            // Set to null so that a second call does nothing.
            mMediaRecorder = null;
        }
        isPrepared = false;
    }

    /**
     * 结束录音并删除文件
     */
    public void cancle() {
        release();
        // The file is deleted and the path cleared, so getCurrentFilePath returns null afterwards.
        if (mCurrentFilePath != null) {
            new File(mCurrentFilePath).delete();
            mCurrentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        // Still set after release, so the caller can use the finished file.
        return mCurrentFilePath;
    }
}
