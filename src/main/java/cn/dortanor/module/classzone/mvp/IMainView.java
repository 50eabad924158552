/*
 * View callback that receives the video access token fetched by MainPresenter.
 */
package cn.dortanor.module.classzone.mvp;

import cn.priraren.framework.mvp.BaseMvpView;

public interface IMainView extends BaseMvpView {

    public void resultGetVideoAccessToken(String accessToken);

}
