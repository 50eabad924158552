/*
 * Callbacks for one-to-one chat: reversed local history, remote history tagged with isRefresh, a
 * no-argument error signal and a refresh stop. groupChatMsgList takes a list of group messages.
 */
package cn.dortanor.module.chat.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.im.bean.ChatGroupMsg;
import cn.dortanor.common.service.im.bean.ChatHttpMsg;
import cn.dortanor.common.service.im.bean.ChatMsg;

import java.util.List;

/**
 * 聊天消息数据处理
 */
public interface IChatView extends BaseMvpView {

    void chatMsgList(List<ChatMsg> msgList);

    void groupChatMsgList(List<ChatGroupMsg> msgList);

    /**
     * 返回网络请求消息结果
     * @param data
     */
    void resultHttpMsgList(List<ChatHttpMsg> data, boolean isRefresh);

    /**
     * 返回网络请求消息失败
     */
    void resultHttpMsgListError();
    
    /**
     * 刷新数据网络请求结果
     */
    void stopRefresh();
}
