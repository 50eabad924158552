/*
 * Receives upload progress as a current amount out of a total.
 */
package cn.dortanor.commonlib.file.interfaces;

public interface IUploadProgressCallback {
    void onProgress(long current, long total);
}
