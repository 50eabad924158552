/*
 * Receives one upload's progress, its success with the server fileId, or its failure, each keyed
 * by tempId.
 */
package cn.dortanor.commonlib.file.interfaces;

public interface IFileUploadListener {
    void fileUploadDone(String tempId, String fileId, String filePath);
    void fileUploadError(String tempId, String filePath);
    void fileUploadProgress(String tempId,int progress);
}
