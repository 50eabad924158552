/*
 * Receives the version data SettingPresenter fetched, which may be null.
 */
package cn.dortanor.module.setting.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.setting.Version;

public interface ISettingView extends BaseMvpView {

    void resultVersionUpdate(Version version);

}
