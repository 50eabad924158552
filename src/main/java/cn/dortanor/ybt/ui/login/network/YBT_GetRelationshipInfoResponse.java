/*
 * Parses the relationship-info body with Gson into datas, a list of entries that each have an id,
 * a name and a relationship string. If parsing throws, datas becomes an empty struct with
 * resultCode -1 and a fixed failure message, so the field is set whenever an exception occurs.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 关系信息
 */
public class YBT_GetRelationshipInfoResponse extends HttpResult {
	public YBT_GetRelationshipInfoResponse_struct datas;
	public YBT_GetRelationshipInfoResponse(int flag, Object requestj, int type, String body) {
		super(flag, requestj, type, body);
		try {
			datas = new Gson().fromJson(body, YBT_GetRelationshipInfoResponse_struct.class);
		}catch (Exception e){
			datas = new YBT_GetRelationshipInfoResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public static class RelationshipBean implements Serializable {
        public String id;
        public String name;
        public String relationship;
        public boolean selected=false;
    }
	public static class YBT_GetRelationshipInfoResponse_struct extends BaseEntity {
        /**
         * Starts empty, so a body with no data key gives an empty list instead of null.
         */
        public List<RelationshipBean> data=new ArrayList<>();
    }
}
