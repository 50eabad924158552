/*
 * View contract notified once a complaint submission succeeds.
 */
package cn.dortanor.module.chat.mvp;

import cn.priraren.framework.mvp.BaseMvpView;

/**
 * 聊天消息举报
 */
public interface IChatComplainView extends BaseMvpView {

    void resultSubmitComplain();
}
