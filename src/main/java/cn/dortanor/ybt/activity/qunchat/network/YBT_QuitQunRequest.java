/*
 * Request that sends one qunId to the quit-group endpoint. The constructor installs
 * YBT_QuitQunResultFactory, so replies come back as YBT_QuitQunResult.
 */
package cn.dortanor.ybt.activity.qunchat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_QuitQunRequest extends HttpRequest {

    private String qunId;

    public YBT_QuitQunRequest(int callid, String qunId) {
        super(callid, "quitQun", "utf-8");
        this.qunId = qunId;
        resultMacker = new YBT_QuitQunResultFactory();
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_QUITQUN);
    }

    @Override
    public void addParams() {
        params.add("qunId", qunId);
    }

}
