/*
 * Callbacks HomeMenuPresenter fills with the video token, the mainAuthEoc result and a
 * purchase-dialog request.
 */
package cn.dortanor.module.main.mvp;

import cn.priraren.framework.mvp.BaseMvpView;

public interface IHomeMenuView  extends BaseMvpView {
    void resultGetVideoAccessToken(String accessToken);

    void resultMainAutnEOC(String data);

    void showBuyBisDialog(String msg,String moduleCode);

}
