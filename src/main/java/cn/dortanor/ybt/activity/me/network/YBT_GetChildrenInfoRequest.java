/*
 * Requests children's information from API_GETCHILDRENINFO without sending any parameters. Reply
 * parsing goes to a new YBT_GetChildrenInfoResultFactory created for each request.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_GetChildrenInfoRequest extends HttpRequest{
    public YBT_GetChildrenInfoRequest(int callid) {
        super(callid, Constansss.API_GETCHILDRENINFO, "utf-8");
        this.resultMacker = new YBT_GetChildrenInfoResultFactory();
    }

    @Override
    public void addParams(){

    }
    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_GETCHILDRENINFO);
    }
}
