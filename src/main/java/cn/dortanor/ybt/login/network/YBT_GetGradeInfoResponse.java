/*
 * Parses the grade-list reply into a BaseEntity subclass whose data list holds grade beans. If
 * Gson throws, a new struct with resultCode -1 and an empty list takes its place.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_GetGradeInfoResponse extends HttpResult {

    public YBT_GetGradeInfoResponse_struct datas;

    public YBT_GetGradeInfoResponse(int requestId, Object tag, int httpCode, String content) {
        super(requestId, tag, httpCode, content);
        try {
            Gson g = new Gson();
            datas = g.fromJson(content, YBT_GetGradeInfoResponse_struct.class);
        } catch (Exception e) {
            datas = new YBT_GetGradeInfoResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public static class YBT_GetGradeInfoResponse_struct extends BaseEntity {

        /**
         * The initializer gives the fallback struct an empty list; a JSON null for data can still
         * overwrite it.
         */
        public List<GradeBean> data = new ArrayList<GradeBean>();

    }

    public static class GradeBean implements Serializable {
		public String gradename;
        /**
         * The selected flag defaults to false and is meant to mark a grade as chosen.
         */
        public boolean selected = false;
        public String id;
        public String name;
    }

}
