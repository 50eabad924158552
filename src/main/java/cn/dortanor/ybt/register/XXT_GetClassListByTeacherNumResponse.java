/*
 * Turns the server's JSON reply for the class-list lookup into plain fields. The constructor hands
 * the raw content to the HttpResult base, then parses it with Gson into datas. If parsing throws,
 * datas is replaced by a struct whose resultCode is -1 and whose resultMsg names the failure, so
 * callers read one place for both outcomes.
 */
package cn.dortanor.ybt.register;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 校讯通获取班级班主任列表(http)接口
 */
public class XXT_GetClassListByTeacherNumResponse extends HttpResult {
    
    
    public XXT_GetClassListByTeacherNumResponse(int callid, Object tag,
        int statusCode, String content)
    {
        super(callid, tag, statusCode, content);
        
        try
        {
            Gson gson = new Gson();
            // Gson returns null rather than throwing for null or empty content, so datas can still
            // be null after this line.
            datas = gson.fromJson(content, XXT_GetClassListByTeacherNumResponse_struct.class);
        }
        catch (Exception e)
        {
            datas = new XXT_GetClassListByTeacherNumResponse_struct();
            datas.resultCode = -1; //JSON解析失败
            datas.resultMsg = "JSON解析失败";
        }
    }
    
    public static class XXT_GetClassListByTeacherNumResponse_struct implements Serializable
    {
        private static final long serialVersionUID = 6158937365101410271L;
        
        public String _rc;
        public ArrayList<HeadmasterList> headmasterList;
        public String content;
        public String resultMsg;
        /**
         * An int, so a reply without resultCode parses as 0, while the catch block sets -1.
         */
        public int resultCode;
        
    }

    public XXT_GetClassListByTeacherNumResponse_struct datas;
    
    
    public static class HeadmasterList implements Serializable
    {
        private static final long serialVersionUID = -6184077417975932799L;
        
        public String orgid;     // 班级的id
        public String orgname;   // 班级名称
        public String teaname; // 教师帐号
        public String mobile; // 教师电话
        
        public String area;           // 学校所在地区码
        public String sub_area;       // 学校所在县码
        public String unitname;       // 学校名称
        public String unitid;         // 学校编号
        public boolean isChecked = false;       // 这个字段是本地用的 主要用于点击ITEM的时候装点用的

    }

}
