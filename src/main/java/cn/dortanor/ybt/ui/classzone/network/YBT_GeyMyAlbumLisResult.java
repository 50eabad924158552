/*
 * Parses the reply for the user's album list with Gson into a BaseEntity subclass that holds a
 * list of PhoneAlbum entries. A parse exception yields an entity with resultCode -1, a
 * parse-failure message and an empty list.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.ui.classzone.entity.PhoneAlbum;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GeyMyAlbumLisResult extends HttpResult {

	public YBT_MyAlbumListDatas datas;
	public YBT_GeyMyAlbumLisResult(int reqId, Object tag, int statusCode,
			String jsonString) {
		super(reqId, tag, statusCode, jsonString);

		try {
			datas = new Gson().fromJson(jsonString,YBT_MyAlbumListDatas.class);
		} catch (Exception e) {
			datas = new YBT_MyAlbumListDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	public class YBT_MyAlbumListDatas extends BaseEntity{

		/**
		 * Starts as an empty list, so the fallback built in the catch block can be iterated
		 * without a null check.
		 */
		public List<PhoneAlbum> data = new ArrayList<PhoneAlbum>();
	}


}
