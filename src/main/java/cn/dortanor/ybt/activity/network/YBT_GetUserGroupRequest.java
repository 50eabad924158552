/*
 * Builds a request for the groups an account belongs to. It sends only the account id, and
 * YBT_GetUserGroupResultFactory builds the result.
 */
package cn.dortanor.ybt.activity.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_GetUserGroupRequest extends HttpRequest {

    private String accountId; ////：用户的ID
    public YBT_GetUserGroupRequest(int callid, String accountId) {
        super(callid, "getUserGroup","utf-8");
        this.accountId=accountId;
        this.resultMacker = new YBT_GetUserGroupResultFactory();
    }

    @Override
    public void geturlByMethod() {
        this.setUrl(Constansss.API_GETUSERGROUP);
    }

    @Override
    public void addParams() {
        params.add("accountId",accountId);
    }
}
