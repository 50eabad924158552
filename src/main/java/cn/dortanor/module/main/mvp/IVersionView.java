/*
 * Callback through which VersionPresenter delivers the latest Version returned by the server.
 */
package cn.dortanor.module.main.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.setting.Version;

public interface IVersionView extends BaseMvpView {
    void resultVersionUpdate(Version versionLiveData);
}
