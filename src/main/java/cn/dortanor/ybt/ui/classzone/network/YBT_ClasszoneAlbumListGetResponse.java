/*
 * Parses the album-list reply with Gson into a struct whose data holds resultList and pageSize. On
 * a parse exception only resultCode -1 and the failure message are filled, so data is null and
 * callers must check resultCode before reading datas.data.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.common.service.classAlbum.ClassAlbum;

import com.google.gson.Gson;

import java.util.List;

public class YBT_ClasszoneAlbumListGetResponse extends HttpResult {

	public YBT_ClasszoneAlbumListGetResponse(int what, Object requestMethod, int statusCode,String result) {
        super(what,requestMethod,statusCode,result);
		try {
			datas = new Gson().fromJson(result, YBT_ClasszoneAlbumListGetResponse_struct.class);
		} catch (Exception e) {
			datas = new YBT_ClasszoneAlbumListGetResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public static class YBT_ClasszoneAlbumListGetResponse_struct extends BaseEntity{
		public YBT_ClasszoneAlbumListGetResponse_data data;
    }

    public static class YBT_ClasszoneAlbumListGetResponse_data {
        /**
         * Albums come back in the order of the JSON array.
         */
        public List<ClassAlbum> resultList;
		public int pageSize;
    }
    
	public YBT_ClasszoneAlbumListGetResponse_struct datas;
}
