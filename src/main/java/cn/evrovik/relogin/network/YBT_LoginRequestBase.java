/*
 * Builds the ticket-verification login request for the app host, posting a ticket, web id, mobile
 * number and version details. Results come from YBT_LoginResultFactory. addHeaders is overridden
 * empty, so this class puts no headers of its own.
 */
package cn.evrovik.relogin.network;

import android.content.Context;

import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.framework.util.SysUtils;
import cn.evrovik.relogin.Constansss;
import cn.evrovik.relogin.request.BaseHttpRequest;

public class YBT_LoginRequestBase extends BaseHttpRequest {
    public String ticket, webid, mobile, password;

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_LOGIN);
    }

    public YBT_LoginRequestBase(Context ctx, int callid, String mobile,
                                String password, String webid, String ticket) {
        super(ctx, callid, null, "utf-8");
        this.mobile = mobile;
        this.password = password;
        this.webid = webid;
        this.ticket = ticket;
        resultMacker = new YBT_LoginResultFactory();
    }

    @Override
    public void addParams() {
        params.add("ticket", ticket);
        params.add("webId", webid);
        params.add("userMobile", mobile);
        params.add("versionCode", String.valueOf(SysUtils.getVersion(ctx.getApplicationContext())));
        params.add("entry","0");
        params.add("versionCode", "" + SysUtils.getVersion(ctx));
        params.add("version", SysUtils.getVersionName(ctx));
        // appVersionCode is the shared-preference integer stored under "appVersionCode" plus the
        // installed version code, or 0 when unset, as in YBT_AppLoginRequestBase.
        int appVersionCode = SysUtils.getVersion(ctx);
        String configKey = "appVersionCode" + appVersionCode;
        int configVersion = SharePrefUtil.getInt(ctx, configKey, 0);
        params.add("appVersionCode",String.valueOf(configVersion));
    }

    @Override
    public void addHeaders() {
    }
}
