/*
 * Callbacks for a session list screen: the loaded sessions, and a signal to stop refreshing.
 */
package cn.dortanor.module.chat.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.im.bean.ChatSession;

import java.util.List;

public interface ISessionView extends BaseMvpView {
    /**
     * chat session
     *
     * @param sessionList
     */
    void resultSessionList(List<ChatSession> sessionList);

    /**
     * 刷新数据
     */
    void stopRefresh();
}
