/*
 * Callbacks the consult presenter uses to deliver consult pages, creation results and load-more
 * failures to its view.
 */
package cn.dortanor.module.quwan.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.quwan.bean.QwConsult;

import java.util.List;

public interface IQuwanConsultView extends BaseMvpView {
    void loadMoreFail();

    void resultConsultList(boolean isFirstPage, List<QwConsult> consultList);

    void resultConsultCreate(Data data);
}
