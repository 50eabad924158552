/*
 * View notified once a complaint submission succeeds.
 */
package cn.dortanor.module.classzone.mvp;

import cn.priraren.framework.mvp.BaseMvpView;

/**
 * 描述：家长圈--投诉
 *
 */
public interface IClasszoneComplainView extends BaseMvpView {

    void resultSubmitComplain();
}
