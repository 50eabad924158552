/*
 * Parses the student lookup into MSP_struct: the student's name and gender plus two guardian
 * records. getNotifyMsg turns a guardian's numeric home-school flag into a display label. On a
 * Gson exception data gets _rc "error" and a fixed message in errMsg, not in resultMsg as the
 * other results here use.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class XXT_ModifyStudentPre_Result extends HttpResult {
    /**
     * One guardian record. xxt_flag stays 0 when the JSON omits it, which getNotifyMsg reports as
     * the disabled label.
     */
    public static class conInfoMap_struct{
        public String id;
        public String name;
        public String mobile;
        public int xxt_flag;
    }
    public static class MSP_struct{
        public String _rc;
        public String errMsg;
        public String stuName;
        public int stuGender;
        public conInfoMap_struct con2InfoMap;
        public conInfoMap_struct conInfoMap;

        /**
         * notifyId 1 reads the first guardian and any other value reads the second; returns null
         * when that guardian's record is absent. Example: notifyId 2 with con2InfoMap.xxt_flag 3
         * returns "二次确认", and flag 7 returns "其他".
         */
        public String getNotifyMsg(int notifyId){
            int flag = 0;
            if(notifyId ==1){
                if(conInfoMap==null){
                    return null;
                }
                flag = conInfoMap.xxt_flag;
            }else{
                if(con2InfoMap==null){
                    return null;
                }
                flag = con2InfoMap.xxt_flag;
            }
            // Codes 0 to 5 follow the status list documented on XXT_ModifyParent2_request; any
            // other number falls through to the catch-all label.
            if(flag==0){
                return "禁用";
            }else if(flag==1){
                return "开通";
            }else if(flag==2){
                return "同步中";
            }else if(flag==3){
                return "二次确认";
            }else if(flag==4){
                return "开通转二次确认";
            }else if(flag==5){
                return "同步中转二次确认";
            }else{
                return "其他";
            }
        }
    }
    public MSP_struct data;

    public XXT_ModifyStudentPre_Result(int type, Object tag, int status, String response) {
        super(type, tag, status, response);

        try {
            data = new Gson().fromJson(response,MSP_struct.class);
        }catch (Exception e){
            data = new MSP_struct();
            data._rc="error";
            data.errMsg="json解析错误";
        }
    }
}
