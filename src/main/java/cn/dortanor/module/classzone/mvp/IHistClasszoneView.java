/*
 * View callbacks for history data: a list of history units, and a batch of history class-circle
 * records flagged as a refresh or not.
 */
package cn.dortanor.module.classzone.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.classzone.bean.HistoryClasszone;
import cn.dortanor.common.service.classzone.bean.HistoryUnit;

import java.util.List;

public interface IHistClasszoneView extends BaseMvpView {

    public void resultHistoryMsgList(List<HistoryUnit> units);

    public void resultGetHistoryClasszone(boolean isRefresh, List<HistoryClasszone> historyClasszones);

}
