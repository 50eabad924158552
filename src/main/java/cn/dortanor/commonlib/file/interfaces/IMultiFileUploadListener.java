/*
 * Receives per-file results and progress of a batch upload, then one final call with the overall
 * outcome.
 */
package cn.dortanor.commonlib.file.interfaces;

public interface IMultiFileUploadListener {
    void fileUploadDone(String tempId, String fileId, String filePath);

    void fileUploadError(String tempId, String filePath);

    void fileUploadProgress(String tempId, int progress);

    void allFileUploadFinish(boolean success, String tempId);
}
