/*
 * Parses the album list response body with Gson into datas, a BaseEntity subclass that carries a
 * list of PhoneAlbum. If parsing throws, datas becomes a fresh holder with resultCode -1 and a
 * fixed message, so callers can check resultCode instead of catching.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.fragment.me.PhoneAlbum;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GeyMyAlbumLisResult extends HttpResult {

	public YBT_MyAlbumListDatas datas;

	public YBT_GeyMyAlbumLisResult(int callid, Object tag, int code, String content) {
		super(callid, tag, code, content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, YBT_MyAlbumListDatas.class);
		} catch (Exception e) {
			datas = new YBT_MyAlbumListDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public class YBT_MyAlbumListDatas extends BaseEntity{
		public List<PhoneAlbum> data = new ArrayList<>();
	}

}
