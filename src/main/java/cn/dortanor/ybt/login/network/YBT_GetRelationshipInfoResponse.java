/*
 * Parses the relationship-list reply into a BaseEntity subclass holding a list of relationship
 * beans. If Gson throws, datas becomes resultCode -1 with the error message and an empty list.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_GetRelationshipInfoResponse extends HttpResult {

    public YBT_GetRelationshipInfoResponse_struct datas;

    public YBT_GetRelationshipInfoResponse(int requestId, Object tag, int httpCode, String content) {
        super(requestId, tag, httpCode, content);
        try {
            Gson g = new Gson();
            datas = g.fromJson(content, YBT_GetRelationshipInfoResponse_struct.class);
        } catch (Exception e) {
            datas = new YBT_GetRelationshipInfoResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public static class YBT_GetRelationshipInfoResponse_struct extends BaseEntity {

        /**
         * Starts as an empty list, so the fallback never exposes a null data field; a JSON null
         * can still replace it.
         */
        public List<RelationshipBean> data = new ArrayList<RelationshipBean>();
    }

    public static class RelationshipBean implements Serializable {
        /**
         * selected starts false and marks which entry is chosen; id, name and relationship come
         * from the JSON.
         */
        public boolean selected = false;
        public String id;
        public String name;
        public String relationship;
    }

}
