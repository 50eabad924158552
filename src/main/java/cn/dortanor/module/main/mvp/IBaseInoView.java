/*
 * Callback through which a view receives a BasicData result.
 */
package cn.dortanor.module.main.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.commonlib.bean.BasicData;

public interface IBaseInoView extends BaseMvpView {

    void resultBaseInfo(BasicData basicData);
}
