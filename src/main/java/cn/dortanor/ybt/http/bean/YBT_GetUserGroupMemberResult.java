/*
 * Wraps the group-member reply with no fields of its own, keeping only the inherited status, raw
 * content and base parse.
 */
package cn.dortanor.ybt.http.bean;

import cn.evrovik.framework.net.HttpResult;

/**
 * 群成员返回结果
 * 
 *
 */
public class YBT_GetUserGroupMemberResult extends HttpResult {


	public YBT_GetUserGroupMemberResult(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);
	}
}
