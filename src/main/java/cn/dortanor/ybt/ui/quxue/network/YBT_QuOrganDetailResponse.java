/*
 * Parses the agency detail reply with Gson into a struct holding dataInfo, the agency's basic
 * fields, and evaluates, its evaluation list. If parsing throws, datas is replaced by an empty
 * struct with resultCode -1 and a parse-failure message, which leaves dataInfo null.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.quxue.bean.Evaluates;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 机构解析：机构基本信息(dataInfo)及评价列表(evaluates) */
public class YBT_QuOrganDetailResponse extends HttpResult {

    public static class YBT_QuOrganDetailResponse_struct implements Serializable {
        public String _rc;
        public int resultCode;
        public String resultMsg;
        /**
         * This stays null when the reply has no dataInfo object or when parsing failed, so callers
         * should check it before reading its fields.
         */
        public OrganInfo dataInfo;
        /**
         * Starts empty, so a reply without evaluates gives an empty list rather than null.
         */
        public List<Evaluates> evaluates=new ArrayList<>();
    }

    /**
     * Every agency field, including score, is kept as a string exactly as sent.
     */
    public static class OrganInfo implements Serializable {
        public String agencyId;
        public String agencyName;
        public String coverImg;
        public String address;
        public String mobile;
        public String description;
        public String score;
    }



    public YBT_QuOrganDetailResponse_struct datas;

    public YBT_QuOrganDetailResponse(int request_code, Object obj,
                             int responseCode, String json_result) {
        super(request_code, obj, responseCode, json_result);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(json_result, YBT_QuOrganDetailResponse_struct.class);
        } catch (Exception e) {
            datas = new YBT_QuOrganDetailResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
