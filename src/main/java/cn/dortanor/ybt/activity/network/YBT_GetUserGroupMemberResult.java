/*
 * Wraps the group-member response without parsing it, so callers read the raw content themselves.
 */
package cn.dortanor.ybt.activity.network;

import cn.evrovik.framework.net.HttpResult;

public class YBT_GetUserGroupMemberResult extends HttpResult {
    public YBT_GetUserGroupMemberResult(int callid, Object tag, int statusCode, String content) {
        super(callid, tag, statusCode, content);
    }
}
