/*
 * Builds the login request. The constructor stores the login values and installs
 * YBT_LoginResultFactory, so replies become YBT_LoginResult objects whose session value is read
 * from the response headers. geturlByMethod targets Constansss.API_LOGIN and addParams fills the
 * form fields.
 */
package cn.dortanor.ybt.login;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.framework.util.SysUtils;

public class YBT_LoginRequest extends HttpRequest {

	public String mobile;
	public String password;
	public String webid;
	public String ticket;
	public YBT_LoginRequest(Context ctx, int callid,
			String mobile,String password,String webid,String ticket) {
		super(ctx, callid, "app_login", "utf-8");
		this.mobile = mobile;
		this.password = password;
		this.webid = webid;
		this.ticket = ticket;
		this.resultMacker = new YBT_LoginResultFactory();

	}
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_LOGIN);

	}

	@Override
	public void addParams() {
		params.add("ticket", ticket);
		params.add("webId", webid);
		params.add("userMobile", mobile);
		params.add("versionCode", String.valueOf(SysUtils.getVersion(ctx.getApplicationContext())));
		params.add("entry", "0");
		params.add("versionCode", "" + SysUtils.getVersion(ctx));
		params.add("version", SysUtils.getVersionName(ctx));
		
		int appVersionCode = SysUtils.getVersion(ctx);
		// The sent appVersionCode is read from a preference keyed by "appVersionCode" plus the
		// current version code. For example, version 12 reads the key appVersionCode12, and the
		// value defaults to 0 when unset.
		params.add("appVersionCode", String.valueOf(SharePrefUtil.getInt(ctx, "appVersionCode" + appVersionCode, 0)));
	}

	@Override
	public void addHeaders() {

	}

}
