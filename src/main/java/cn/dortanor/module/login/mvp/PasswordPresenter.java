/*
 * Drives the password-reset and registration screens: two methods request an SMS code and two
 * submit it, each calling PasswordApi and reporting through IPasswordView. Inputs arrive as
 * arguments and are sent without empty or length checks. Every request is composed with the view's
 * bindLifecycle, and every onError shows the returned message as a toast.
 */
package cn.dortanor.module.login.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.priraren.framework.util.AppUtils;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.util.Md5;
import cn.dortanor.commonlib.util.SignUtil;
import cn.dortanor.commonlib.util.SystemUtils;
import cn.dortanor.module.login.bean.Login;
import cn.dortanor.module.login.http.PasswordApi;

public class PasswordPresenter extends BasePresenter<IPasswordView> {


    /**
     * 获取修改密码的验证码
     *
     * @param mobile
     */
    public void getCodeByPasswordEdit(final String mobile) {

        // Same signing scheme as LoginPresenter.loginGetCode: the millisecond time as text is
        // signed together with the mobile by SignUtil.encode, and both are sent.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String code = SignUtil.encode(mobile, timestamp);

        PasswordApi.getInstance().getCodeByEditPassword(mobile, code, timestamp)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        // mobile is final so this anonymous observer can capture it; the view gets
                        // back the number the code was sent to, then the server's resultMsg as a
                        // toast.
                        getMView().resultCode(mobile);
                        getMView().showToastMsg(data.getResultMsg());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 修改密码
     *
     * @param mobile
     * @param smscode
     * @param pwd
     */
    public void userPasswordEdit(String mobile, String smscode, String pwd) {

        int versionCode = SystemUtils.getVersion(BaseApplication.getInstance());

        // The raw pwd goes through Md5.getMD5 here, so callers supply plain text; clientVersion is
        // SystemUtils.getVersion of the application, patchVersion is AppUtils.getAppVersioCode as
        // text, and entry is a fixed tag.
        PasswordApi.getInstance().userPasswordEdit(mobile, smscode, Md5.getMD5(pwd), "android_ybt", SystemUtils.getVersion(BaseApplication.getInstance()), String.valueOf(AppUtils.getAppVersioCode()))
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        getMView().resultEditPasword();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 获取注册的验证码
     *
     * @param mobile
     */
    public void getCodeByReg(final String mobile) {

        String timestamp = String.valueOf(System.currentTimeMillis());
        String code = SignUtil.encode(mobile, timestamp);

        // Same flow as getCodeByPasswordEdit but against the registration endpoint; both report
        // through resultCode, so the view cannot tell them apart by callback.
        PasswordApi.getInstance().getCodeByReg(mobile, code, timestamp)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        getMView().resultCode(mobile);
                        getMView().showToastMsg(data.getResultMsg());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }


    /**
     * 完成注册
     *
     * @param mobile
     * @param smscode
     * @param pwd
     */
    public void userAccountReg(String mobile, String smscode, String pwd) {
        int versionCode = SystemUtils.getVersion(BaseApplication.getInstance());

        // Sends the same version fields as userPasswordEdit, reusing versionCode for
        // clientVersion; the password is again hashed with Md5.getMD5.
        PasswordApi.getInstance().userAccountReg(mobile, smscode, Md5.getMD5(pwd), "android_ybt", versionCode, String.valueOf(AppUtils.getAppVersioCode()))
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<Login>>(getMView()) {
                    @Override
                    public void onSuccess(Data<Login> data) {
                        // Passes on the Login from the registration response, so the view gets a
                        // login result directly after sign-up.
                        getMView().resultAccountReg(data.getData());

                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }
}
