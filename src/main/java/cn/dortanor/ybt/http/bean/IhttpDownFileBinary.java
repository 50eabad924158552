/*
 * Download callbacks keyed by call id and tag: begin, progress as bytes written of a total size,
 * success with the saved file path, failure with an error code and throwable, and end.
 */
package cn.dortanor.ybt.http.bean;

import cn.evrovik.framework.net.IhttpDownFile;

/**
 * http下载接口
 */
public interface IhttpDownFileBinary {

    void onDownBegin(int callid,  Object tag);

    void onDownSuccess(int callid,  Object tag, String filePath, int statusCode);

    void onDownFail(int callid,  Object tag, int errorCode,
                    Throwable error);

    void onDownProgress(int callid,  Object tag, long bytesWritten,
                        long totalSize);

    void onDownEnd(int callid,  Object tag);

}
