/*
 * Parses the agency activity-list reply with Gson into a holder with status fields, a list of
 * ActivityListBean entries, the page count and the agency's id and name.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.quxue.bean.ActivityListBean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_AgencyProgramListResponse extends HttpResult{
    public YBT_QuXueProgramListResponse_struct datas;

    public YBT_AgencyProgramListResponse(int type, Object tag, int statusCode, String jsonString) {
        super(type, tag, statusCode, jsonString);

        // A parse exception gives a holder with resultCode -1, a parse-failure message and
        // resultList left null, so code reading the list must handle null.
        try{
            Gson gson = new Gson();
            this.datas = gson.fromJson(jsonString, YBT_QuXueProgramListResponse_struct.class);
        }catch (Exception e){
            this.datas = new YBT_QuXueProgramListResponse_struct();
            this.datas.resultCode = -1;
            this.datas.resultMsg = "JSON解析失败";
        }
    }

    /**
     * The nested type name differs from the outer class name; Gson only needs the field names to
     * match the JSON keys.
     */
    public static class YBT_QuXueProgramListResponse_struct implements Serializable {

        public String _rc;
        public int resultCode;
        public String resultMsg;
        public List<ActivityListBean> resultList;
        /**
         * Defaults to 0 when the reply has no totalPage key.
         */
        public int totalPage;

        public String agencyId;
        public String agencyName;


    }
}
