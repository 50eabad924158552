/*
 * Callbacks used by the group chat presenter. Local history arrives already reversed, and remote
 * history comes with the caller's isRefresh flag. Member lists, errors and refresh stops are
 * reported separately.
 */
package cn.dortanor.module.chat.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.im.bean.ChatGroupHttpMsg;
import cn.dortanor.common.service.im.bean.ChatGroupMsg;
import cn.dortanor.module.chat.bean.GroupUser;

import java.util.List;

public interface IChatGroupView extends BaseMvpView {

    /**
     * 群历史聊天记录列表
     *
     * @param list
     */
    void resultGroupMsgList(List<ChatGroupMsg> list);

    /**
     * 网络返回群历史消息列表
     *
     * @param list
     */
    void resultHttpGroupMsgList(List<ChatGroupHttpMsg> list, boolean isRefresh);

    /**
     * 请求网络历史记录错误
     */
    void resultHttpGroupMsgListError();

    /**
     * 返回网络请求群成员
     *
     * @param list
     */
    void resultGroupUserList(List<GroupUser> list);

    /**
     * 停止刷新
     */
    void stopRefresh();
}
