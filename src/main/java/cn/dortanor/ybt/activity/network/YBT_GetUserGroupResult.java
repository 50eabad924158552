/*
 * Parses the group-list response with Gson into Group_list_Struct, which holds a result code and
 * message plus one Qun_Struct per group with its id, name, owner, type, member count, image URL
 * and version.
 */
package cn.dortanor.ybt.activity.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.util.List;

public class YBT_GetUserGroupResult extends HttpResult {

    public Group_list_Struct qunlist;
    public YBT_GetUserGroupResult(int callid, Object tag, int statusCode, String content) {
        super(callid, tag, statusCode, content);
        try {
            Gson gson = new Gson();
            qunlist=gson.fromJson(content,Group_list_Struct.class);
        }catch (Exception e){
            qunlist=new Group_list_Struct();
            qunlist.resultCode=-1;
            qunlist.resultMsg="JSON解析失败";
        }
    }

    public class Group_list_Struct{
        /**
         * This list is null if the body has no data field, so callers should check it before
         * iterating.
         */
        public List<Qun_Struct> data;
        public int resultCode;////结果编号
        public String resultMsg;////结果描述

    }
    public class Qun_Struct{
        public String qunId;////群ID
        public String qunName;////群名
        public String qunManagerId;////群主ID
        public int qunType;////群类型
        public String memberCount;////群的成员数量
        public String qunImageUrl;////群头像

        public int version;////版本号
    }
}
