/*
 * Success callbacks that LogoutPresenter calls for each request; resultExitGetCode gets back the
 * dialog that was passed to exitGetCode, so the view can update it.
 */
package cn.dortanor.module.setting.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.module.setting.view.LogoutDialog;

import java.util.List;

public interface ILogoutView extends BaseMvpView {

    void resultStuList(List<STU> stuList);
    void resultExitGetCode(LogoutDialog logoutDialog);
    void resultExitIdentity();
    void resultExitAccount();

}
