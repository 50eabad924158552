/*
 * Parses the fetch-album reply with Gson. On a parse exception, datas becomes a struct with
 * resultCode -1 and a failure message, and quanAlubmInfo stays null.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.common.service.classAlbum.ClassAlbum;

import com.google.gson.Gson;

public class YBT_ClasszoneAlbumGetResponse extends HttpResult {

	public YBT_ClasszoneAlbumGetResponse(int what, Object requestMethod, int statusCode,String result) {
        super(what,requestMethod,statusCode,result);
		try {
			datas = new Gson().fromJson(result, YBT_ClasszoneAlbumGetResponse_struct.class);
		} catch (Exception e) {
			datas = new YBT_ClasszoneAlbumGetResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
    
	public static class YBT_ClasszoneAlbumGetResponse_struct {
		/**
		 * Gson matches these fields by name, so the JSON keys must read exactly quanAlubmInfo and
		 * _rc.
		 */
		public ClassAlbum quanAlubmInfo;
		public String _rc;
        public int resultCode;
        public String resultMsg;
    }
    
	public YBT_ClasszoneAlbumGetResponse_struct datas;
}
