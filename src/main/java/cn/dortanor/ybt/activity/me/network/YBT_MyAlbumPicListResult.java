/*
 * Parses a page of album pictures into datas, a BaseEntity subclass holding a list of
 * AlbumPicture. A Gson exception is replaced by a holder with resultCode -1 and a fixed message.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.activity.me.bean.AlbumPicture;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.util.List;

public class YBT_MyAlbumPicListResult extends HttpResult{

	public YBT_MyAlbumPicListGetResponse_data datas;
	public YBT_MyAlbumPicListResult(int callid, Object tag, int code, String content) {
		super(callid, tag, code, content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, YBT_MyAlbumPicListGetResponse_data.class);
		} catch (Exception e) {
			datas = new YBT_MyAlbumPicListGetResponse_data();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}



	public class YBT_MyAlbumPicListGetResponse_data extends BaseEntity{

		/**
		 * This field has no initializer, so on the fallback path data is null and callers must
		 * check it before iterating.
		 */
		public List<AlbumPicture> data;
	}

}
