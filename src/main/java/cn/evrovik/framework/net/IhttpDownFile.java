/*
 * Download callbacks keyed by call id and tag, the same shape as IhttpDownFileBinary under other
 * names, covering begin, progress, end, success and failure.
 */
package cn.evrovik.framework.net;

public interface IhttpDownFile {

    void onDownFileBegin(int callid, Object tag);

	void onDownFileProgress(int callid, Object tag, long bytesWritten,
                            long totalSize);

    void onDownFileEnd(int callid, Object tag);

    void onDownFileSuccess(int callid, Object tag, String filePath, int statusCode);

	void onDownFileFail(int callid, Object tag, int errorCode,
                        Throwable error);

}
