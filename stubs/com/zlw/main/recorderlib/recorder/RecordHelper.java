// Stand-in for the audio recorder library (com.zlw.main.recorderlib): the recorder's states.
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {
    public enum RecordState {
        IDLE,
        RECORDING,
        PAUSE
    }
}
