/*
 * Builds a request to API_UPDATEQUN that always sends the qun id. It sends the manager account,
 * name, image and description only when each is non-null, so a caller can change one attribute at
 * a time. Replies are parsed by YBT_UpdateQunResultFactory into YBT_UpdateQunResult.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_UpdateQunRequest extends HttpRequest {

    private String qunId;
    private String qunManagerAccountId;
    private String qunName;
    private String qunImage;
    private String qunDescribe;

    public YBT_UpdateQunRequest(int requestId, String qunId, String qunManagerAccountId,
                                String qunName, String qunImage, String qunDescribe) {
        super(requestId, "updateQun", "utf-8");
        this.qunId = qunId;
        this.qunManagerAccountId = qunManagerAccountId;
        this.qunName = qunName;
        this.qunImage = qunImage;
        this.qunDescribe = qunDescribe;

        this.resultMacker = new YBT_UpdateQunResultFactory();
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_UPDATEQUN);
    }

    @Override
    public void addParams() {
        params.add("qunId", qunId);
        // For example, new YBT_UpdateQunRequest(id, "q1", null, "Team", null, null) sends only
        // qunId and qunName. An empty string is non-null, so it is still sent.
        if(this.qunManagerAccountId != null) {
            params.add("qunManagerAccountId", qunManagerAccountId);
        }
        if(this.qunName != null) {
            params.add("qunName", qunName);
        }
        if(this.qunImage != null) {
            params.add("qunImage", qunImage);
        }
        if(this.qunDescribe != null) {
            params.add("qunDescribe", qunDescribe);
        }
    }
}
