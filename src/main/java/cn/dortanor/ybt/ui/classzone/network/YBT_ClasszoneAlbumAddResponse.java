/*
 * Parses the create-album reply with Gson. If parsing throws, datas is replaced by a struct with
 * resultCode -1 and a parse-failure message, so callers check resultCode rather than catching.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_ClasszoneAlbumAddResponse extends HttpResult {

	public YBT_ClasszoneAlbumAddResponse(int what, Object requestMethod, int statusCode,String result) {
        super(what,requestMethod,statusCode,result);
		try {
			datas = new Gson().fromJson(result, YBT_ClasszoneAlbumAddResponse_struct.class);
		} catch (Exception e) {
			datas = new YBT_ClasszoneAlbumAddResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
    
	public static class YBT_ClasszoneAlbumAddResponse_struct extends BaseEntity{
        /**
         * Filled from the JSON field "data".
         */
        public int data;
    }
    
	public YBT_ClasszoneAlbumAddResponse_struct datas;
}
