/*
 * Requests the user's basic profile from API_GETMYBASEINFO with no parameters;
 * YBT_GetMyInfoResultFactory turns the reply into a YBT_GetMyInfoResult or an HttpFailResult.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_GetMyInfoRequest extends HttpRequest {
    public YBT_GetMyInfoRequest(int callid) {
        super(callid, Constansss.API_GETMYBASEINFO, "utf-8");
        resultMacker=new YBT_GetMyInfoResultFactory();
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_GETMYBASEINFO);
    }

    @Override
    public void addParams() {

    }
}
