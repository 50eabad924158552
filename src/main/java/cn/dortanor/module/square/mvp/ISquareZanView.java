/*
 * View callbacks signalling that a like was added or cancelled.
 */
package cn.dortanor.module.square.mvp;

import cn.priraren.framework.mvp.BaseMvpView;

public interface ISquareZanView extends BaseMvpView {

    void resultZan();

    void resultZanCancel();
}
