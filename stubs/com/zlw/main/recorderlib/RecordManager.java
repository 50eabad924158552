// Stand-in for the audio recorder library (com.zlw.main.recorderlib): this host has no microphone, so a take
// records silence. start() begins a take, pause()/resume() hold its clock, stop() writes the take into the
// record folder as a silent file of its length in the format set (MP3 frames or a WAV of 16-bit samples)
// and hands it to the result listener.
package com.zlw.main.recorderlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private RecordConfig config = new RecordConfig();
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    /** the take's length before its last pause, and when it last (re)started; -1: not running */
    private long recorded;
    private long since = -1;
    private boolean taking;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean showLog) {
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public void changeRecordDir(String dir) {
        config.setRecordDir(dir);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void start() {
        taking = true;
        recorded = 0;
        since = SystemClock.elapsedRealtime();
        state(RecordHelper.RecordState.RECORDING);
    }

    public void pause() {
        if (taking && since >= 0) {
            recorded += SystemClock.elapsedRealtime() - since;
            since = -1;
            state(RecordHelper.RecordState.PAUSE);
        }
    }

    public void resume() {
        if (taking && since < 0) {
            since = SystemClock.elapsedRealtime();
            state(RecordHelper.RecordState.RECORDING);
        }
    }

    public void stop() {
        if (!taking) {
            return;
        }
        pause();
        taking = false;
        try {
            File dir = new File(config.getRecordDir() == null ? System.getProperty("java.io.tmpdir") : config.getRecordDir());
            dir.mkdirs();
            boolean mp3 = config.getFormat() == RecordConfig.RecordFormat.MP3;
            File take = new File(dir, "record_" + System.currentTimeMillis() + (mp3 ? ".mp3" : ".wav"));
            try (FileOutputStream out = new FileOutputStream(take)) {
                out.write(mp3 ? silentMp3(recorded, config.getSampleRate()) : silentWav(recorded, config.getSampleRate()));
            }
            state(RecordHelper.RecordState.IDLE);
            RecordResultListener l = resultListener;
            if (l != null) {
                new Handler(Looper.getMainLooper()).post(() -> l.onResult(take));
            }
        } catch (IOException e) {
            RecordStateListener l = stateListener;
            if (l != null) {
                new Handler(Looper.getMainLooper()).post(() -> l.onError(e.getMessage()));
            }
        }
    }

    private void state(RecordHelper.RecordState state) {
        RecordStateListener l = stateListener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onStateChange(state));
        }
    }

    /** MPEG-2 layer III frames, mono, 32 kbit/s, 16 kHz: frames with empty side info are silence. */
    private static byte[] silentMp3(long millis, int sampleRate) {
        int frames = (int) Math.max(1, millis * 16000 / 1000 / 576);
        byte[] bytes = new byte[frames * 144];
        for (int i = 0; i < frames; i++) {
            bytes[i * 144] = (byte) 0xFF;
            bytes[i * 144 + 1] = (byte) 0xF3;
            bytes[i * 144 + 2] = (byte) 0x48;
            bytes[i * 144 + 3] = (byte) 0xC4;
        }
        return bytes;
    }

    /** A WAV of 16-bit mono samples at the rate set, all zero. */
    private static byte[] silentWav(long millis, int sampleRate) {
        int data = (int) (millis * sampleRate / 1000) * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + data).put("WAVE".getBytes());
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(sampleRate)
                .putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(data);
        return wav.array();
    }
}
