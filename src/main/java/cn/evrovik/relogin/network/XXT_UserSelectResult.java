/*
 * Result holding TICKET_ID and XXT_ID; its constructor only passes data to the base class, leaving
 * both fields null.
 */
package cn.evrovik.relogin.network;

import cn.evrovik.framework.net.HttpResult;

/**
 * 小学堂－获取某用户的门票号
 *
 */
public class XXT_UserSelectResult extends HttpResult {

    public String TICKET_ID;
    public String XXT_ID;

	public XXT_UserSelectResult(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);
	}
}
