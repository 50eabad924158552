/*
 * Parses the photo list response into an envelope that declares its own resultCode, resultMsg and
 * list of BasePicNetEntity instead of extending BaseEntity. A parse exception is caught and
 * replaced by an envelope with resultCode -1.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.ui.attendance.bean.BasePicNetEntity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_BasePhotoLisResult extends HttpResult {
	
	public YBT_BasePhotoListDatas datas;
	
	public YBT_BasePhotoLisResult(int method, Object tag, int statusCode,
			String result) {
		
		super(method, tag, statusCode, result);
		
		
		try {
			datas = new Gson().fromJson(result, YBT_BasePhotoListDatas.class);
		} catch (Exception e) {
			
			// On failure the fallback envelope keeps its freshly created empty list, so callers
			// get no photos rather than a null list.
			datas = new YBT_BasePhotoListDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
    public class YBT_BasePhotoListDatas implements Serializable{
        public int resultCode;
        public String resultMsg;
        /**
         * Holds one entry for each photo the server returned.
         */
        public List<BasePicNetEntity> data = new ArrayList<BasePicNetEntity>();
    }
	
}
