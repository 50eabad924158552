/*
 * Builds a request to API_MODIFYGROUPNICK carrying a nickname for a qun and the qun id. It uses
 * YBT_UpdateMemberGroupNickNameResultFactory to turn the reply into a parsed result.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_UpdateMemberGroupNickNameRequest extends HttpRequest {

    private String userGroupNickName;
    private String qunId;

    public YBT_UpdateMemberGroupNickNameRequest(int requestId, String userGroupNickName, String qunId) {
        super(requestId, Constansss.API_MODIFYGROUPNICK,"utf-8");
        this.userGroupNickName = userGroupNickName;
        this.qunId = qunId;

        this.resultMacker = new YBT_UpdateMemberGroupNickNameResultFactory();
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_MODIFYGROUPNICK);
    }

    @Override
    public void addParams() {
        // Both values are added every time, even when null. The address comes from geturlByMethod,
        // not from these params.
        params.add("userGroupNickName", userGroupNickName);
        params.add("qunId", qunId);
    }
}
