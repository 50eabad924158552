/*
 * Builds the HTTP call that creates a group from a manager account id and a group name. Its
 * responses are parsed by YBT_CreateQunResultFactory.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_CreateQunRequest extends HttpRequest {
    private String qunManagerAccountId;
    private String qunName;
    public YBT_CreateQunRequest(int requestid, String qunManagerAccountId, String qunName) {
        super(requestid, "CreateQun", "utf-8");
        this.qunManagerAccountId = qunManagerAccountId;
        this.qunName = qunName;
        this.resultMacker = new YBT_CreateQunResultFactory();
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_CREATEQUN);
    }

    @Override
    public void addParams() {
        // The manager id and the name are the only parameters. Any other group settings are not
        // sent by this request.
        params.add("qunManagerAccountId", qunManagerAccountId);
        params.add("qunName",qunName);
    }
}
