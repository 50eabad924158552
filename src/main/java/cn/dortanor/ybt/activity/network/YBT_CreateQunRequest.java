/*
 * Builds a request that creates a group. It sends the manager's account id and the group name, and
 * YBT_CreateQunResultFactory builds the result.
 */
package cn.dortanor.ybt.activity.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_CreateQunRequest extends HttpRequest {
    private String qunManagerAccountId; ////：群管理者
    private String qunName;//：群名
    public YBT_CreateQunRequest(int callid, String qunManagerAccountId,String qunName) {
        super(callid, "CreateQun","utf-8");
        this.qunManagerAccountId=qunManagerAccountId;
        this.qunName=qunName;
        this.resultMacker = new YBT_CreateQunResultFactory();
    }

    @Override
    public void geturlByMethod() {
        this.setUrl(Constansss.API_CREATEQUN);
    }

    @Override
    public void addParams() {
        // Both fields are sent unchanged under keys matching their names.
        params.add("qunManagerAccountId",qunManagerAccountId);
        params.add("qunName",qunName);
    }
}
