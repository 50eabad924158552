/*
 * Upload result callback: string map on success, message on error.
 */
package cn.evrovik.framework.util.minaUpload;

import java.util.Map;

/**
 * 文件上传结果
 */
public interface IFileUploadListener {

	void onSuccess(Map<String, String> data);

	void onError(String msg);
}
