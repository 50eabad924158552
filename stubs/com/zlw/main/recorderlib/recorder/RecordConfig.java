// Stand-in for the audio recorder library (com.zlw.main.recorderlib): the recording settings.
package com.zlw.main.recorderlib.recorder;

/**
 * Only format, sample rate and folder have getters here, so silent takes use just those; the other
 * setters only store their values.
 */
public class RecordConfig {
    public enum RecordFormat {
        MP3,
        WAV
    }

    private RecordFormat format = RecordFormat.WAV;
    private int sampleRate = 16000;
    private int outBitRate;
    private int quality;
    private int encodingConfig;
    private int channelConfig;
    private String recordDir;

    public RecordConfig setFormat(RecordFormat format) {
        this.format = format;
        return this;
    }

    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public RecordConfig setOutBitRate(int outBitRate) {
        this.outBitRate = outBitRate;
        return this;
    }

    public RecordConfig setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public RecordConfig setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
        return this;
    }

    public RecordConfig setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
        return this;
    }

    public RecordConfig setRecordDir(String recordDir) {
        this.recordDir = recordDir;
        return this;
    }

    public RecordFormat getFormat() {
        return format;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public String getRecordDir() {
        return recordDir;
    }
}
