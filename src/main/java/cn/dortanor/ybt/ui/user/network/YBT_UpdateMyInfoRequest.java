/*
 * Sends the user's sex and nickName to API_UPDATEUSERBASEINFO; the constructor stores both strings
 * and installs YBT_UpdateMyInfoResultFactory, and addParams posts them under the same names that
 * BasicData in YBT_GetMyInfoResult declares.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_UpdateMyInfoRequest extends HttpRequest {
    public YBT_UpdateMyInfoRequest(int callid,String sex,String nickname) {
        super(callid, Constansss.API_UPDATEUSERBASEINFO, "utf-8");
        this.sex=sex;
        this.nickName=nickname;
        resultMacker=new YBT_UpdateMyInfoResultFactory();
    }

    private String sex;
    private String nickName;

    @Override
    public void addParams() {
        params.add("sex",sex);
        params.add("nickName",nickName);
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_UPDATEUSERBASEINFO);
    }

}
