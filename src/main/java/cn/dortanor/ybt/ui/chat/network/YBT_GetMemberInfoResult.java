/*
 * Parses a member-info response with Gson directly into UserBaseInfo, which carries the resultCode
 * and resultMsg fields alongside the member data.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.ui.chat.bean.UserBaseInfo;

import com.google.gson.Gson;

public class YBT_GetMemberInfoResult extends HttpResult {

    public UserBaseInfo messageresult;
    public YBT_GetMemberInfoResult(int requestid,Object tag,int statuscode,String body) {
        super(requestid, tag, statuscode, body);
        try {
            Gson gson = new Gson();
            messageresult = gson.fromJson(body, UserBaseInfo.class);
        } catch (Exception e) {
            messageresult = new UserBaseInfo();
            messageresult.resultCode = -1;
            messageresult.resultMsg = "数据解析失败";
        }

    }
}
