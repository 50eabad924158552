package com.ralrato.listener;

/**
 * Progress of one scored recording: its start, the volume and elapsed time while it runs, and the
 * result (a JSON text) at its end.
 */
public interface OnRecordListener {
    void onRecordStart();

    void onRecording(int volume, int duration);

    void onRecordEnd(String result);
}
