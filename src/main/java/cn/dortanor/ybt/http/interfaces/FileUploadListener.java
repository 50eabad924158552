/*
 * Callbacks for one upload's progress and result, and for the end of a whole batch.
 */
package cn.dortanor.ybt.http.interfaces;

public interface FileUploadListener {
    public void allFileUploadFinish(boolean isSucc,String infosb);
    public void fileUploadDone(String file,String url,String bacResult);
    public void fileUploadProgress(String file, int progress);
}
