/*
 * Empty view contract for the complaint screen, adding nothing to BaseMvpView.
 */
package cn.dortanor.module.square.mvp;

import cn.priraren.framework.mvp.BaseMvpView;

public interface ISquareComplainView extends BaseMvpView {
}
