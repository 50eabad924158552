/*
 * View callback for crash reports, while LogReportPresenter itself reports only through toasts.
 */
package cn.dortanor.module.main.mvp;

import cn.priraren.framework.mvp.BaseMvpView;

public interface ILogReportView extends BaseMvpView {
    void resultCrashError();
}
