/*
 * Callbacks through which PunchinPresenter hands check-in results to the screen, one for each
 * request it makes. The list callbacks get a flag that is true for the first page. The delete and
 * like callbacks echo back the message id the request was made for. Failures other than creation
 * are not reported through these methods but through the base view's toast.
 */
package cn.dortanor.module.clock.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.module.clock.bean.Punchin;
import cn.dortanor.module.clock.bean.PunchinHome;
import cn.dortanor.module.clock.bean.PunchinRanking;
import cn.dortanor.module.clock.bean.PunchinTask;
import cn.dortanor.module.clock.bean.PunchinZan;

import java.util.List;

public interface IPunchinView extends BaseMvpView {
    void resultCreatePunchin(boolean isSuccess, String msg);

    void resultPunchinTaskList(boolean isFirst, List<PunchinTask> listBeans);

    void resultPunchinTaskDetail(PunchinTask result);

    void resultPunchinMsgList(boolean isfirst, List<Punchin> resultBeans);

    void resultPunchinMsgDetail(Punchin result);

    void resultPunchinMsgDel(String msgId);

    void resultPunchinMsgZanAdd(String msgId, PunchinZan result);

    void resultPunchinMsgZanDel(String msgId, String zanId);

    void resultPunchinSubmitComplan();

    void resultPunchinRanking(List<PunchinRanking> listBeans);

    void resultPunchinUserHome(PunchinHome result);
}
