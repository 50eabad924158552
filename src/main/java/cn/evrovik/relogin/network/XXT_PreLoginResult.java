/*
 * Holds a parsed pre-login response. msgcontent carries the crypt type, key and server time that
 * the login request uses to build its password. The session value is stored both on the result and
 * in a static field.
 */
package cn.evrovik.relogin.network;

import cn.evrovik.framework.net.HttpResult;
import cn.evrovik.relogin.CommonData;

import java.io.Serializable;

public class XXT_PreLoginResult extends HttpResult

{

	public msgBody msgcontent;

	private String JSESSIONID;

	public String getJSESSIONID() {
		return JSESSIONID;
	}

	public void setJSESSIONID(String jSESSIONID) {
		JSESSIONID = jSESSIONID;
		// Each call also overwrites the static CommonData.JESSIONID, so the most recently set
		// value is the one held there.
		CommonData.JESSIONID = jSESSIONID;
	}

	public class msgBody implements Serializable {

		private static final long serialVersionUID = 1L;

		public int accountType;
		public String username;
		public String cryptType;
		public String key;
		/**
		 * Kept as a double and passed as such into the login parameters.
		 */
		public double serverTime;
		public Boolean needVcode;
		public String _rc;

	}

	public XXT_PreLoginResult(int what, Object result, int resultCode,
			String content) {
		super(what, result, resultCode, content);

	}

}
