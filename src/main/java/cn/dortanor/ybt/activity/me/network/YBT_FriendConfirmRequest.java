/*
 * Sends authFlag to API_SETPRIVATEAUTH. Reply parsing goes to a separate
 * YBT_FriendConfirmResultFactory, created fresh for each request, rather than to the request
 * itself.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_FriendConfirmRequest extends HttpRequest {
    private String authFlag;

    public YBT_FriendConfirmRequest(int callid,String authFlag) {
        super(callid, Constansss.API_SETPRIVATEAUTH, "utf-8");
        this.authFlag = authFlag;
        this.resultMacker = new YBT_FriendConfirmResultFactory();
    }

    @Override
    public void addParams(){
        params.add("authFlag", authFlag);
    }
    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_SETPRIVATEAUTH);
    }
}
