/*
 * Request that updates a group's manager, name, image or description by qunId. The constructor
 * takes all five values. addParams always sends qunId but adds each other field only when it is
 * non-null, so one class serves partial updates. Replies are parsed by YBT_UpdateQunResultFactory
 * into YBT_UpdateQunResult.
 */
package cn.dortanor.ybt.activity.qunchat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_UpdateQunRequest extends HttpRequest {

    private String qunId;
    private String qunManagerAccountId;
    private String qunName;
    private String qunImage;
    private String qunDescribe;

    public YBT_UpdateQunRequest(int callid, String qunId, String qunManagerAccountId, String qunName, String qunImage, String qunDescribe) {
        super(callid, "updateQun", "utf-8");
        this.qunId = qunId;
        this.qunManagerAccountId = qunManagerAccountId;
        this.qunName = qunName;
        this.qunImage = qunImage;
        this.qunDescribe = qunDescribe;
        resultMacker = new YBT_UpdateQunResultFactory();
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_UPDATEQUN);
    }

    @Override
    public void addParams() {
        // qunId is sent unconditionally, even when null.
        params.add("qunId", qunId);
        // A null argument omits that parameter entirely, while an empty string is still sent. For
        // example, passing only a new name sends qunId and qunName and nothing else.
        if (qunManagerAccountId != null) {
            params.add("qunManagerAccountId", qunManagerAccountId);
        }
        if (qunName != null) {
            params.add("qunName", qunName);
        }
        if (qunImage != null) {
            params.add("qunImage", qunImage);
        }
        if (qunDescribe != null) {
            params.add("qunDescribe", qunDescribe);
        }
    }

}
