/*
 * Builds the multi-identity choose request: the constructor fixes the method name and gb2312
 * charset and installs XXT_MultildentityChooseResultFactory, geturlByMethod picks the endpoint,
 * and addParams fills webId, userName and an encoded password.
 */
package cn.dortanor.ybt.activity.notice;

import cn.evrovik.relogin.network.XXT_MultildentityChooseResultFactory;

import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.Base64;
import cn.evrovik.framework.util.SHA1JSCompatible;

public class XXT_MultiIdentityChooseRequest extends HttpRequest {

	/**
	 * webId
	 */
	private String Webid;
	/**
	 * 用户名
	 */
	private String Username;
	/**
	 * 密码
	 */
	private String Password;
	
	
	public XXT_MultiIdentityChooseRequest(	int callid, String Webid, String Username, String password) {
		super(callid, "multiIdentityChoose", "gb2312");
		resultMacker = new XXT_MultildentityChooseResultFactory();
		this.Username = Username;
		this.Webid = Webid;
		this.Password=password;
	
	}
	
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_XXT_MCHOOSE);
	}

	@Override
	public void addParams() {
		params.add("webId", Webid);
		// the password is sent in its encrypted form
		String encPassword;
		// With crypt type "A" the password is hashed with SHA1JSCompatible, UserMethod.key is
		// appended, and the result is hashed again; any other type follows the same two steps with
		// Base64 encoding instead.
		if(UserMethod.getCrypttype().equals("A")){
			encPassword = SHA1JSCompatible.encrypt(SHA1JSCompatible.encrypt(Password)+UserMethod.key);
		
		}else {
			encPassword = Base64.encode(Base64.encode(Password)+UserMethod.key);
		}
		params.put("userName", Username);
		params.add("password", encPassword);
	
	}
}
