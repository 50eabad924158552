/*
 * Holds the user-select result; its two fields stay null unless its factory fills them from
 * Set-Cookie values.
 */
package cn.dortanor.ybt.activity.network;

import cn.evrovik.framework.net.HttpResult;

public class XXT_UserSelectResult extends HttpResult {
	
	public String XXT_ID;
	public String TICKET_ID;
	

	public XXT_UserSelectResult(int callid, Object tag, int statusCode,String content) {
		super(callid, tag,statusCode, content);
	}

}
