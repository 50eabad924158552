/*
 * Parses the paged evaluation reply with Gson into YBT_QuOrganDetailResponse_struct. The struct
 * holds the evaluation list together with pageSize, totalPage and totalRow. If parsing throws,
 * datas becomes an empty struct with resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.quxue.bean.Evaluates;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 机构解析 */
public class YBT_QuGetOrganEvaluatelResponse extends HttpResult {
    /**
     * Shares its name with the struct in YBT_QuOrganDetailResponse but is a separate type with
     * paging fields; totalRow is read as a float.
     */
    public static class YBT_QuOrganDetailResponse_struct implements Serializable {
        public String _rc;
        public int pageSize;
        public int resultCode;
        public String resultMsg;
        /**
         * Starts as an empty list, so a reply without resultList, or the failure path, still gives
         * a non-null list.
         */
        public List<Evaluates> resultList = new ArrayList<Evaluates>();
        public int totalPage;
        public float totalRow;
    }

    public YBT_QuOrganDetailResponse_struct datas;

    public YBT_QuGetOrganEvaluatelResponse(int request_code, Object obj,
                                           int responseCode, String json_result) {
        super(request_code, obj, responseCode, json_result);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(json_result, YBT_QuOrganDetailResponse_struct.class);
        } catch (Exception e) {
            // Here the numeric paging fields stay at 0.
            datas = new YBT_QuOrganDetailResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
