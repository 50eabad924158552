/*
 * Builds the HTTP call that dismisses a group, given its id. Its responses are parsed by
 * YBT_DismissQunResultFactory.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_DismissQunRequest extends HttpRequest {
    public String qunId;

    public YBT_DismissQunRequest(int requestId, String qunId) {
        super(requestId, "dismissQun", "utf-8");
        // The result factory is assigned before qunId here. Either order works, because both are
        // plain field writes.
        this.resultMacker = new YBT_DismissQunResultFactory();
        this.qunId = qunId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_DISMISSQUN);
    }

    @Override
    public void addParams() {
        params.add("qunId", qunId);
    }
}
