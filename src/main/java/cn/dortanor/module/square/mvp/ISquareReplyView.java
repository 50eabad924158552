/*
 * View callbacks signalling that a reply was added or deleted.
 */
package cn.dortanor.module.square.mvp;

import cn.priraren.framework.mvp.BaseMvpView;

public interface ISquareReplyView extends BaseMvpView {

    void resultMsgReplyAdd();

    void resultMsgReplyDel();
}
