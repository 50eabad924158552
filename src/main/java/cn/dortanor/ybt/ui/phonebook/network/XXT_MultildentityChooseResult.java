/*
 * Parses the identity-choice reply into ResultBody, whose json part holds a code and an account
 * with its units and permission flags. On malformed JSON, data gets _rc "error" and a json part
 * whose code is "0", so data.json is not null on that path.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.List;

public class XXT_MultildentityChooseResult extends HttpResult{
    public XXT_MultildentityChooseResult(int type,Object tag,int status,String content) {
        super(type, tag, status, content);
        Gson gson = new Gson();
        try {
            data=gson.fromJson(content, ResultBody.class);
        } catch (JsonSyntaxException e) {
            data=new ResultBody();
            data._rc="error";
            data.json=new json_struct();
            data.json.code="0";
        }
    }
    public static class json_struct implements Serializable{
        private static final long serialVersionUID = 1L;
        public String code;
        public account_struct account;
    }
    public static class account_struct implements Serializable{
        private static final long serialVersionUID = 1L;
        public String nickname;
        public String userid;
        public String usertype;
        public String account_id;

        /**
         * Units listed for the account; null when the JSON has no masterUnits.
         */
        public List<masterUnits_struct> masterUnits;
        public boolean sendToParentsPower;
        public boolean sendToColleaguesPower;
        public boolean unitDataManagePower;
        public String province;
        public String orgId;
    }
    public static class masterUnits_struct implements Serializable{
        private static final long serialVersionUID = 1L;
        public String unitname;
        public String unitid;
    }
    /**
     * Serializable like its nested types, so the parsed result can go where Java serialization is
     * required; each class keeps serialVersionUID 1.
     */
    public static class ResultBody implements Serializable{
        private static final long serialVersionUID = 1L;
        public json_struct json;
        public String _rc;
    }
    public ResultBody data;
}
