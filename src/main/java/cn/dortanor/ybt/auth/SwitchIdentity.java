/*
 * Runs an account re-login on its own thread as a chain of HTTP requests driven by callbacks. It
 * loads the stored mobile and password, requests a pre-login key, logs in with it, and asks the
 * user to pick an identity when several come back, before the final login. Each request carries
 * one of the four call ids, and onSuccessResult routes each response by that id to the next step.
 * Ticket, web id and identity type gather in fields and are written to storage by setUser only
 * after the final login returns result code 1; every outcome reaches the listener through
 * onSwitchChange.
 */
package cn.dortanor.ybt.auth;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.activity.network.XXT_UserSelectRequest;
import cn.dortanor.ybt.activity.network.XXT_UserSelectResult;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.db.UserInfo_table;
import cn.dortanor.ybt.view.dialog.AlertDialogForItems;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.login.network.XXT_LoginRequest;
import cn.dortanor.ybt.login.network.XXT_LoginResult;
import cn.dortanor.ybt.login.network.XXT_PreLoginRequest;
import cn.dortanor.ybt.login.network.XXT_PreLoginResult;
import cn.dortanor.ybt.login.network.YBT_LoginRequest;
import cn.dortanor.ybt.login.network.YBT_LoginResult;
import cn.evrovik.framework.util.SharePrefUtil;

import java.util.HashMap;
import java.util.Map;

public class SwitchIdentity extends Thread implements ResultInterface{
	
	private Activity ctx;
	/**
	 * Web id from the login response, replaced by the identity-selection response when the user
	 * picks among several identities; it is passed to the listener on success.
	 */
	private String XXT_ID;
	private String XXT_TICKET;
	private String account_id;
	public final int PRELoginId = 1;
	public final int LoginId = 2;
	public final int ChooseId = 3;
	public final int YBTLoginId = 4;
	private String account = "";
	private String password = "";
	private SwitchListener listener = null;
	private String xxt_info;
	/**
	 * Multi-identity login result kept by ShowAccountChoice so that alertHandler can map the
	 * picked position back to its entry.
	 */
	XXT_LoginResult result;
	/**
	 * jxlxUserType of the identity picked in the dialog; it stays 0 when only one identity came
	 * back.
	 */
	private int LoginType;
	/**
	 * Derived in ShowAccountChoice and saved as login_type.
	 */
	private int usertype;
	
	public SwitchIdentity(Activity ctx,SwitchListener listener) {
		this.ctx = ctx;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// A Looper is prepared so that handlers created on this thread can receive messages;
		// loop() then blocks, keeping the thread alive for the rest of the request chain.
		Looper.prepare();
		// On this failure the listener gets an empty web id, while the other failure paths pass
		// null.
		if(!loadAccount()) {
			if(listener != null) {
				listener.onSwitchChange("", false, "帐号获取失败");
			}
		}else {
			preLogin();
		}
		Looper.loop();
	}
	
	/**
	 * Prefers the user returned by UserMethod.getLoginUser and otherwise falls back to the first
	 * row of UserInfo_table. Returns false when neither yields a row; a null or empty cursor
	 * leaves account and password at their previous values.
	 */
	public boolean loadAccount() {
		boolean ret = false;
		UserBean loginUser = UserMethod.getLoginUser(ctx);
		if (loginUser != null) 
		{
			account = loginUser.mobile;
			password = loginUser.password;
			ret = true;
		}else {
			UserInfo_table tb = new UserInfo_table(ctx);
			Cursor c = tb.Query();
			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					account = c.getString(c
							.getColumnIndex(UserInfo_table.MOBILE));
					password = c.getString(c.getColumnIndex(UserInfo_table.PWD));	
					ret = true;
				}
				c.close();
			}
		}
		return ret;
	}
	
	public void preLogin() {
		XXT_PreLoginRequest request = new XXT_PreLoginRequest(ctx, PRELoginId,account, password);
		request.setIcallback(this);
		request.sendRequest("get",false);
	}
	
	public void Login(XXT_PreLoginResult result) {
		// Without a key the chain stops here and no login request is sent.
		if (result.msgcontent.key == null) {
			if(listener != null) {
				listener.onSwitchChange(null, false, "获取登录密钥失败");
			}
			return;
		}
		XXT_LoginRequest request = new XXT_LoginRequest(ctx,LoginId,account, password,result);
		request.setIcallback(this);
		request.sendRequest("post",false);
	}
	
	public void Choose(XXT_LoginResult result)
	{
		// LOGIN_ONE logs straight into the single identity; any other non-fail code goes through
		// the identity dialog.
		if(result.logincode == XXT_LoginResult.LoginCode.LOGIN_FAIL) {
			if(listener != null) {
				listener.onSwitchChange(null, false, "登录失败");
			}
			return;
		}
		if (result.logincode == XXT_LoginResult.LoginCode.LOGIN_ONE) {
			xxt_info = result.userstatus.get(0).info;
			// The ticket and id come from the login response itself, because one identity needs no
			// selection request.
			YBT_Login(account, password, result.XXT_TICKET,
					result.XXT_ID);
			
			if(!TextUtils.isEmpty(xxt_info))
				SharePrefUtil.saveString(ctx, "XXT_INFO", xxt_info);
			SharePrefUtil.saveString(ctx, "login_name", account);
		} else {
			ShowAccountChoice(result);
		}
	}
	
	/**
	 * Display texts, index-aligned with result.userstatus, so one dialog position picks both the
	 * text and the entry.
	 */
	String[] infosArray;
	/**
	 * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that constructs this object. It reads the position the dialog stores under "pos", records
	 * that identity's type and text, then asks the server to select its web id; the reply arrives
	 * as ChooseId.
	 */
	private Handler alertHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			int pos = msg.getData().getInt("pos");
			int webid = result.userstatus.get(pos).webId;
			int type = result.userstatus.get(pos).jxlxUserType;
			SwitchIdentity.this.LoginType = type;
			xxt_info = infosArray[pos];
			XXT_UserSelectRequest request = new XXT_UserSelectRequest(ctx, ChooseId, webid,YBTAppliction.JESSIONID);
			request.setIcallback(SwitchIdentity.this);
			request.sendRequest("post",false);
		}
	};
	
	public void ShowAccountChoice(XXT_LoginResult result) {
		this.result = result;
		int accountnum = result.userstatus.size();
		infosArray = new String[accountnum];

		// The map keys act as a set of the types 0 and 2 seen; other types are ignored. Example:
		// types 0, 2, 2 give keys {0, 2}, so usertype becomes 9. Types 2 and 5 give {2}, so
		// usertype is 2. Type 5 alone leaves the map empty and usertype unchanged.
		Map<Integer, Integer> m = new HashMap<Integer, Integer>();
		for (int i = 0; i < accountnum; i++) {
			infosArray[i] = result.userstatus.get(i).info;
			if((result.userstatus.get(i).jxlxUserType==0) || 
					result.userstatus.get(i).jxlxUserType==2){
				m.put(result.userstatus.get(i).jxlxUserType, 1);
			}
		}
		
		
		if(m.size() == 2){
			usertype=9;
		}else {
			for(Integer key : m.keySet()){
				usertype=key;
			}
		}
		// Only a thread without its own Looper prepares and runs one here; Looper.loop() then
		// blocks this call while the dialog is open.
		boolean needLoop = Looper.myLooper() == null;
		if (needLoop)
			Looper.prepare();
		AlertDialogForItems adfi = new AlertDialogForItems(alertHandler,
				infosArray, "请选择身份");
		adfi.showDialog(ctx);
		if (needLoop)
			Looper.loop();
	}
	
	public void YBT_Login(String mobile, String password,String ticket,String webid) {
		YBT_LoginRequest request = new YBT_LoginRequest(ctx, YBTLoginId,mobile, password,webid,ticket);
		request.setIcallback(this);
		request.sendRequest("post",false);
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		// Call ids map one to one to the chain steps: 1 pre-login, 2 login, 3 identity selection,
		// 4 final login.
		if(result.getCallid() == PRELoginId) {
			XXT_PreLoginResult pr = (XXT_PreLoginResult)result;
			YBTLog.d("result", pr.msgcontent._rc);
			Login(pr);
		}else if(result.getCallid() == LoginId) {
			XXT_LoginResult lr = (XXT_LoginResult)result;
			XXT_TICKET = lr.XXT_TICKET;
			XXT_ID = lr.XXT_ID;
			Choose(lr);
		}else if(result.getCallid()==ChooseId){
			XXT_UserSelectResult re=(XXT_UserSelectResult)result;
			XXT_ID = re.XXT_ID;
			XXT_TICKET = re.TICKET_ID;
			YBT_Login(account, password, re.TICKET_ID,
					re.XXT_ID);
		}else if(result.getCallid() == YBTLoginId){
			YBT_LoginResult re = (YBT_LoginResult)result;
			account_id = re.msgbody.accountId;
			// Only result code 1 counts as success; storage is written and the client id sent
			// before the listener is told.
			if(re.msgbody.resultCode==1){
				setUser();
				sendClientId();
				if(listener != null) {
					listener.onSwitchChange(XXT_ID, true, "");
				}
			}else{
				if(listener != null) {
					listener.onSwitchChange(null, false, re.msgbody.resultMsg);
				}
			}
		}
	}
	
	/**
	 * Keeps the is_check value of a user already in the database, or 0 for a new one. It writes
	 * the collected account, ids, type and display text to both the user store and shared
	 * preferences.
	 */
	public void setUser() {
		UserBean userbean = new UserBean();
		UserMethod.setUsername(null, account);
		UserBean user = UserMethod.getUserInfoFromDb(ctx);
		if (user == null) {
			userbean.mobile = account;
			userbean.password = password;
			userbean.is_check = 0;
		} else {
			userbean.mobile = account;
			userbean.password = password;
			userbean.is_check = user.is_check;
		}
		userbean.account_id = account_id;
		userbean.Web_id = XXT_ID;
		userbean.UserType = usertype;
		// Static field, so other code can read the ticket through UserMethod.
		UserMethod.XXT_TICKET = XXT_TICKET;
		UserMethod.setUserInfo(ctx, userbean);
		SharePrefUtil.saveString(ctx, "login_name", account);
		SharePrefUtil.saveString(ctx, "login_pwd", password);
		SharePrefUtil.saveString(ctx, "login_webid", XXT_ID);
		SharePrefUtil.saveInt(ctx, "login_type", usertype);
		if(!TextUtils.isEmpty(xxt_info))
			SharePrefUtil.saveString(ctx, "XXT_INFO", xxt_info);

		SharePrefUtil.saveInt(ctx, "LoginType", LoginType);
		
	}
	
	public void sendClientId() {
		YBTAppliction.SendClientId(ctx);
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		// Treats every failed result as an HttpFailResult; its error text goes to the listener.
		HttpFailResult re = (HttpFailResult)result;
		if(listener != null) {
			listener.onSwitchChange(null, false, re.getError());
		}
	}
	
	
	
}
