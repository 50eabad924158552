/*
 * Builds the HTTP call that fetches a member's basic info by account id. Its responses are parsed
 * by YBT_GetMemberInfoResultFactory.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_GetMemberInfoRequest extends HttpRequest {

    private String memberAccountId;

    public YBT_GetMemberInfoRequest(int requestid, String memberAccountId) {
        // The address constant is passed both to the superclass and to setUrl in geturlByMethod.
        super(requestid, Constansss.API_GETMEMBERINFO, "utf-8");
        this.memberAccountId = memberAccountId;
        this.resultMacker = new YBT_GetMemberInfoResultFactory();
    }

    @Override
    public void addParams() {
        params.add("memberAccountId", memberAccountId);
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_GETMEMBERINFO);
    }
}
