/*
 * Parses the upload response body into datas as soon as the result is built, so datas itself is
 * never null afterwards, though datas.data can still be null when the body has no data object.
 */
package cn.dortanor.ybt.ui.main.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

/**
 * 上传文件的返回: resultCode 1 成功, data 为服务器上的文件(fileId、fileUrl)
 */
public class YBT_UpLoadFileResult extends HttpResultBase {
	public UpLoadFileDatas datas;

	public YBT_UpLoadFileResult(int callid, Object tag, int statusCode, String content) {
		super(callid, tag, statusCode, content);
		try {
			datas = new Gson().fromJson(content, UpLoadFileDatas.class);
		} catch (Exception e) {
			datas = null;
		}
		// 空内容或 JSON 格式错误时按失败处理
		if (datas == null) {
			datas = new UpLoadFileDatas();
			// resultCode 0 differs from the success code 1, so callers that check for 1 see this
			// as a failed upload.
			datas.resultCode = 0;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public static class UpLoadFileDatas extends BaseEntity {
		private static final long serialVersionUID = 1L;

		public FileData data;
	}

	public static class FileData {
		public String fileId;
		public String fileUrl;
	}
}
