// Stand-in for the audio recorder library (com.zlw.main.recorderlib): the file of a finished
// recording.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
