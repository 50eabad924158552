/*
 * View callback that receives one page of received surveys along with the refresh flag the request
 * started with.
 */
package cn.dortanor.module.form.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.form.SurveyReceived;

import java.util.List;

public interface IFormView extends BaseMvpView {

    void resultFormReceivedListGet(boolean isRefresh, List<SurveyReceived> listData);

}
