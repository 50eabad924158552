/*
 * Parses the XXT login reply into a login code, an optional failure message, the list of usable
 * user identities and the XXT_ID and XXT_TICKET session cookies. initStatus reads the jsonResult
 * object. A usableAccounts array yields LOGIN_MANY or LOGIN_FAIL, a single userInfo yields
 * LOGIN_ONE, LOGIN_NOUSER or LOGIN_FAIL, and neither yields LOGIN_FAIL. Each outcome except a
 * parse failure also sets the shared login-error flag in CommonData.
 */
package cn.evrovik.relogin.network;

import cn.evrovik.framework.net.HttpResult;
import android.util.Log;

import cn.evrovik.relogin.CommonData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

public class XXT_LoginResult extends HttpResult {

	public String XXT_ID;
	public String XXT_TICKET;
	
	public LoginFail failMsg;
	public LoginCode logincode;
	public List<UserStatus> userstatus = new ArrayList<UserStatus>();
	
	public enum LoginCode{
		LOGIN_FAIL,//失败
		LOGIN_ONE,//成功 有一个用户
		LOGIN_MANY,//成功 有多个用户
		LOGIN_NOUSER,//成功 没有用户
	};
	
	public class UserStatus implements Serializable{
		
		private static final long serialVersionUID = 1L;
		
		public int webId;
		public String info;
		public int jxlxUserType;
		public String nickname;
		public boolean ybtFlag;
		public int userType;
	}
	
	public class LoginFail{
		public int code;
		public String remindMsg;
	}
	
	
	public XXT_LoginResult(int callId, Object tag, int statuscode, String content) {
		super(callId, tag, statuscode, content);
	}

	public void initStatus(Headers head){
		
		String json = content;
		Log.d("initStatus",json);
		try {
			JSONObject obj = new JSONObject(json);
			JSONObject result = obj.getJSONObject("jsonResult");
			// These keys literally contain a dot, and org.json does not follow paths. A reply
			// without a "loginResult.code" key therefore throws and ends in the catch as
			// LOGIN_FAIL with message "error". The code value itself is discarded.
			result.getInt("loginResult.code");
			String remind = result.getString("loginResult.remindMsg");
			
			if(result.has("usableAccounts")){
				JSONArray array = result.getJSONArray("usableAccounts");
				for(int i=0;i<array.length();i++){
					JSONObject o = array.getJSONObject(i);
					UserStatus userstatus = new UserStatus();
					userstatus.webId = o.getInt("webId");
					userstatus.info = o.getString("info");
					userstatus.jxlxUserType = o.getInt("jxlxUserType");
					userstatus.nickname = o.getString("nickname");
					userstatus.ybtFlag = o.getBoolean("ybtFlag");
					
					// 只保留类型为 0 或 2 且已开通的账号
					if( (userstatus.jxlxUserType==0 || userstatus.jxlxUserType==2 ) && userstatus.ybtFlag)
						this.userstatus.add(userstatus);
				}
				
				// One or more kept accounts always gives LOGIN_MANY, even when only one is kept.
				// If none are kept, a non-empty array means accounts existed but none was type 0
				// or 2 with ybtFlag set, so the fixed not-a-user message replaces the server's
				// remindMsg.
				if(this.userstatus.size()>=1){
					logincode = LoginCode.LOGIN_MANY;
					CommonData.setLoginError(false);
				}else{
					logincode = LoginCode.LOGIN_FAIL;
					failMsg = new LoginFail();
					failMsg.code = -1;
					failMsg.remindMsg = array.length()>0 ? "您不是小树苗用户":remind;
					CommonData.setLoginError(true);
				}
				
				
			}else if(result.has("userInfo")){
					UserStatus userstatus = new UserStatus();
					JSONObject o = result.getJSONObject("userInfo");
					// ybtFlag is read from jsonResult itself, not from userInfo.
					userstatus.ybtFlag = result.getBoolean("ybtFlag");
					userstatus.webId = o.getInt("webId");
					userstatus.info = o.getString("jxlxInfo");
					userstatus.jxlxUserType = o.getInt("jxlxUserType");
					userstatus.nickname = o.getString("nickName");
				if((userstatus.jxlxUserType==0 || userstatus.jxlxUserType==2 ) ){
					this.userstatus.add(userstatus);
					// Only the Set-Cookie entry is used. The multimap groups every Set-Cookie
					// value under that one key, so a single pass reads all cookies and then
					// breaks. For example, "XXT_ID=abc; Path=/" yields name XXT_ID and value abc.
					for (Map.Entry<String, List<String>> entry : head.toMultimap().entrySet()) {
						System.out.println("Key = " + entry.getKey());
						if(!"Set-Cookie".equalsIgnoreCase(entry.getKey()))
							continue;
						List<String> parents = entry.getValue();

						for(int i = 0;i<parents.size();i++){
							String t = parents.get(i);
							String cookie[] = t.split("=");
							if(cookie.length>1){
									String cookiename = cookie[0];
									String realvalue[] = cookie[1].split(";");
									if("XXT_ID".equals(cookiename))
										this.XXT_ID = realvalue[0];
									else if("XXT_TICKET".equals(cookiename)){
										Log.d("ybt","得到session");
										this.XXT_TICKET = realvalue[0];
									}
							}
						}
						
						break;
					}

					logincode = LoginCode.LOGIN_ONE;
				}
				else
					logincode = LoginCode.LOGIN_NOUSER;
				
				// A false ybtFlag overrides any code set above, including LOGIN_ONE and
				// LOGIN_NOUSER, with LOGIN_FAIL.
				if(!userstatus.ybtFlag){
					logincode = LoginCode.LOGIN_FAIL;
					failMsg = new LoginFail();
					failMsg.code = -1;
					failMsg.remindMsg = "您不是小树苗用户";
					CommonData.setLoginError(true);
				}else
					CommonData.setLoginError(false);
			}
			else{
				failMsg = new LoginFail();
				failMsg.code = -1;
				failMsg.remindMsg = remind;
				logincode = LoginCode.LOGIN_FAIL;
				CommonData.setLoginError(true);
			}
			
		} catch (Exception e) {
			// Any JSON error lands here, and the CommonData flag keeps whatever value it had
			// before.
			failMsg = new LoginFail();
			failMsg.code = -1;
			failMsg.remindMsg = "error";
			
			
			logincode =  LoginCode.LOGIN_FAIL;
		}
		
		
	}
}
