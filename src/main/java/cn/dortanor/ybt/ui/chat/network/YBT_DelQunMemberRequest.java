/*
 * Builds the HTTP call that removes members from a group. It sends the same two keys as the
 * add-member request, and its responses are parsed by YBT_DelQunMemberResultFactory.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_DelQunMemberRequest extends HttpRequest {
    private String qunid;
    private String memberIds;

    public YBT_DelQunMemberRequest(int requestid, String qunid, String memberID) {
        super(requestid, "DelQunMember", "utf-8");
        this.qunid = qunid;
        this.memberIds = memberID;
        this.resultMacker = new YBT_DelQunMemberResultFactory();
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_DELQUNMEMBER);
    }

    @Override
    public void addParams() {
        // The field qunid is sent under the camel-case key qunId, and memberIds is sent under
        // memberAccountIds.
        params.add("qunId", qunid);
        params.add("memberAccountIds", memberIds);
    }


}
