/*
 * Updates rows of the add-friend request table, setting either the state or the request id on rows
 * matched by account id or by request id. Each method opens its own AddFriend_Table, makes one
 * updateBy call, closes the table and then returns updateBy's result.
 */
package cn.dortanor.ybt.ui.phonebook.db;

import android.content.Context;

public class AddFriendDbUtil {

    /**
     * 按账号ID修改添加好友请求的状态
     *
     * @param accountId 账号ID
     * @param state     状态
     */
    public static int updateAddFriendState(Context context, String accountId, String state) {
        AddFriend_Table table = new AddFriend_Table(context);
        int result = table.updateBy(AddFriend_Table.STATE, state, AddFriend_Table.ACCOUNTID, accountId);
        table.closeDb();
        return result;
    }

    /**
     * 按请求ID修改添加好友请求的状态
     *
     * @param inviteRequestId 请求ID
     * @param state           状态
     */
    public static int updateAddFriendStateByInviteRequestId(Context context, String inviteRequestId, String state) {
        AddFriend_Table table = new AddFriend_Table(context);
        int result = table.updateBy(AddFriend_Table.STATE, state, AddFriend_Table.inviteRequestId, inviteRequestId);
        table.closeDb();
        return result;
    }

    /**
     * 按账号ID修改添加好友请求的请求ID
     *
     * @param accountId       账号ID
     * @param inviteRequestId 请求ID
     */
    public static int updateAddFriendInviteRequestId(Context context, String accountId, String inviteRequestId) {
        AddFriend_Table table = new AddFriend_Table(context);
        // The id written here is the value that updateAddFriendStateByInviteRequestId matches on.
        int result = table.updateBy(AddFriend_Table.inviteRequestId, inviteRequestId, AddFriend_Table.ACCOUNTID, accountId);
        table.closeDb();
        return result;
    }

}
