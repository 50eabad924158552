/*
 * View contract that LoginPresenter reads the mobile, password and SMS code from, and reports
 * code-sent and login results to.
 */
package cn.dortanor.module.login.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.module.login.bean.Login;

public interface ILoginView extends BaseMvpView {

    String mobile();

    String password();

    String loginCode();

    void loginSuccess(Login data);

    void codeSucces();

    /**
     * 跳转首页
     */
    void toMain();
}
