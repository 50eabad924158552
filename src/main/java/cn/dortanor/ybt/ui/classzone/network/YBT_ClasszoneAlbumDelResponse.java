/*
 * Parses the delete-album reply with Gson; a parse exception leaves datas as a fresh struct with
 * resultCode -1 and a failure message.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_ClasszoneAlbumDelResponse extends HttpResult {

	public YBT_ClasszoneAlbumDelResponse(int what, Object requestMethod, int statusCode,String result) {
        super(what,requestMethod,statusCode,result);
		try {
			datas = new Gson().fromJson(result, YBT_ClasszoneAlbumDelResponse_struct.class);
		} catch (Exception e) {
			datas = new YBT_ClasszoneAlbumDelResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
    
	/**
	 * Declares resultCode and resultMsg directly rather than extending BaseEntity; the catch block
	 * above fills both.
	 */
	public static class YBT_ClasszoneAlbumDelResponse_struct{
		public int resultCode;
		public String resultMsg;
    }
    
	public YBT_ClasszoneAlbumDelResponse_struct datas;
}
