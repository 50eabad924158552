/*
 * Parses the grade-info body with Gson into datas, a list of grades that each have an id, a name
 * and a grade name. On any parse exception, datas is replaced by an empty struct with resultCode
 * -1 and a fixed failure message.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 年级信息
 */
public class YBT_GetGradeInfoResponse extends HttpResult {
	public YBT_GetGradeInfoResponse_struct datas;
	public YBT_GetGradeInfoResponse(int flag, Object requestj, int type, String body) {
		super(flag, requestj, type, body);
		try {
			datas = new Gson().fromJson(body, YBT_GetGradeInfoResponse_struct.class);
		}catch (Exception e){
			datas = new YBT_GetGradeInfoResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	public static class GradeBean implements Serializable {
        public String id;
        public String name;
        public boolean selected=false;
        public String gradename;
    }
	public static class YBT_GetGradeInfoResponse_struct extends BaseEntity {
	    /**
	     * Starts as an empty list, so a body with no data key leaves it empty rather than null.
	     */
	    public List<GradeBean> data=new ArrayList<>();
	}
}
