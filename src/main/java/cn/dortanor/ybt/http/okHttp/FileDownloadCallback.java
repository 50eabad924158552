/*
 * Base download callback whose hooks are all empty, for subclasses to override. The hooks cover
 * start, progress against a maximum, failure, and completion with result data and a status code.
 */
package cn.dortanor.ybt.http.okHttp;

public class FileDownloadCallback {

    public FileDownloadCallback(int callid) {
        this.callid = callid;
    }

    /**
     * Identifier given at construction; it is package-private, so only same-package code can read
     * it.
     */
    int callid;

    /**
     * Executed before the download begins.
     */
    public void onStart() {

    }


    public void onProgress(long progress, long max) {

    }


    public void onFailure() {

    }

    /**
     * Executed after download completes.
     */
    public void onDone(String resultData, int statusCoce) {

    }

}
