/*
 * Receives download start, stop, progress, success and error events, each keyed by a tempId.
 */
package cn.dortanor.commonlib.file.interfaces;

public interface IDownloadListener {

    void onSuccess(String tempId);

    void onError(String tempId);

    void onProgress(String tempId, long progress);

    void onStartTask(String tempId);

    void onStopTask(String tempId);
}
