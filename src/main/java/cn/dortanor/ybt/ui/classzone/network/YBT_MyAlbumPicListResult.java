/*
 * Parses the album picture list body with Gson into datas, whose data field holds AlbumPicture
 * entries. If parsing throws, it falls back to an entity with resultCode -1 and a fixed message.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.ui.classzone.entity.AlbumPicture;

import com.google.gson.Gson;

import java.util.List;

/**
 * 相册图片返回结果
 */
public class YBT_MyAlbumPicListResult extends HttpResult {

	public YBT_MyAlbumPicListGetResponse_data datas;
	public YBT_MyAlbumPicListResult(int httpTag,Object extra,int code,String content){
		super(httpTag, extra, code, content);
		try {
			datas = new Gson().fromJson(content, YBT_MyAlbumPicListGetResponse_data.class);
		} catch (Exception e) {
			datas = new YBT_MyAlbumPicListGetResponse_data();
			datas.resultCode = -1; //json解析失败固定为-1
			datas.resultMsg = "JSON解析失败";
		}
	}

	/**
	 * resultCode and resultMsg, which the fallback sets, are inherited from BaseEntity. This is a
	 * non-static inner class, unlike the nested types in the other response classes.
	 */
	public class YBT_MyAlbumPicListGetResponse_data extends BaseEntity {
		public List<AlbumPicture> data;
	}

}
