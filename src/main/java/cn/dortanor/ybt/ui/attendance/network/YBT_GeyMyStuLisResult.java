/*
 * Parses a student list response into an envelope with an int resultCode, a message and a list of
 * STU. Both student-list requests use this type. A parse exception leaves resultCode -1 and a
 * failure message in place of the parsed body.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.ui.attendance.bean.STU;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类的功能描述：获取自己的学生
 */
public class YBT_GeyMyStuLisResult extends HttpResult {
    public YBT_MyStuListDatas datas;

    public YBT_GeyMyStuLisResult(int method, Object tag, int statusCode, String result) {
        super(method, tag, statusCode, result);
        try {
            datas = new Gson().fromJson(result, YBT_MyStuListDatas.class);
        } catch (Exception e) {

            // The fallback keeps its empty student list, so callers can iterate without a null
            // check.
            datas = new YBT_MyStuListDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_MyStuListDatas implements Serializable{
        public int resultCode;
        public String resultMsg;
        /**
         * Starts empty and is filled with the server's student entries when parsing succeeds.
         */
        public List<STU> data = new ArrayList<STU>();
    }

}
