/*
 * Callbacks that PasswordPresenter invokes when a code is sent, a password is changed or an
 * account is registered.
 */
package cn.dortanor.module.login.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.module.login.bean.Login;

public interface IPasswordView extends BaseMvpView {
    void resultEditPasword();

    void resultCode(String mobile);

    //注册通行证账号
    void resultAccountReg(Login login);
}
