/*
 * Validates the login form read from ILoginView and calls LoginApi, reporting back through the
 * view. Each action checks its inputs in a fixed order and stops at the first failure with a
 * toast. The request is then composed with the view's bindLifecycle. onSuccess goes to a view
 * callback, and onError shows the returned message as a toast.
 */
package cn.dortanor.module.login.mvp;

import android.text.TextUtils;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.util.Base64;
import cn.dortanor.commonlib.util.Md5;
import cn.dortanor.commonlib.util.SignUtil;
import cn.dortanor.module.login.bean.Login;
import cn.dortanor.module.login.http.LoginApi;

import java.net.URLEncoder;

public class LoginPresenter extends BasePresenter<ILoginView> {

    public void loginGetCode() {
        String mobile = getMView().mobile();
        // TextUtils.isEmpty treats null and "" alike, and it runs before length(), so a null
        // mobile never reaches that call.
        if (TextUtils.isEmpty(mobile)) {
            getMView().showToastMsg("请输入手机号码");
            return;
        }
        // Only a minimum is checked: a 10-digit entry is rejected here, while 11 or more
        // characters pass as typed.
        if (mobile.length() < 11) {
            getMView().showToastMsg("请输入11位手机号码");
            return;
        }
        // Milliseconds since the epoch as decimal text; the same string is both signed with the
        // mobile by SignUtil.encode and sent, so the two values always agree.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String code = SignUtil.encode(mobile, timestamp);

        LoginApi.getInstance().loginGetcode(mobile, timestamp, code)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        getMView().codeSucces();
                        getMView().showToastMsg(data.getResultMsg());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 密码登陆
     */
    public void loginByPwd(String ticket, String randStr) {
        String mobile = getMView().mobile();
        String password = getMView().password();
        if (TextUtils.isEmpty(mobile)) {
            getMView().showToastMsg("请输入手机号码");
            return;
        }
        if (mobile.length() < 11) {
            getMView().showToastMsg("请输入11位手机号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            getMView().showToastMsg("请输入密码");
            return;
        }

        // URL-encodes with the platform default charset and then Base64-encodes; an all-digit
        // number passes URLEncoder unchanged, so only Base64 alters it.
        final String userName = Base64.encode(URLEncoder.encode(mobile));
        // Only the Md5.getMD5 result goes to LoginApi; the plain password is not sent.
        final String md5pwd = Md5.getMD5(password);
        LoginApi.getInstance().loginByPwd(userName, md5pwd, ticket, randStr)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<Login>>(getMView()) {
                    @Override
                    public void onSuccess(Data<Login> data) {
                        // Hands the Login payload of the response to the view; what follows is up
                        // to loginSuccess.
                        getMView().loginSuccess(data.getData());

                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 验证码登陆
     */
    public void loginByCode() {
        String mobile = getMView().mobile();
        String smsCode = getMView().loginCode();
        if (TextUtils.isEmpty(mobile)) {
            getMView().showToastMsg("请输入手机号码");
            return;
        }
        if (mobile.length() < 11) {
            getMView().showToastMsg("请输入11位手机号码");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            getMView().showToastMsg("请输入验证码");
            return;
        }

        // The SMS code goes out as typed; unlike loginGetCode, no timestamp or signature is
        // attached.
        LoginApi.getInstance().loginByCode(mobile, smsCode)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<Login>>(getMView()) {
                    @Override
                    public void onSuccess(Data<Login> data) {
                        getMView().loginSuccess(data.getData());

                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    public void logout() {
        // Not composed with bindLifecycle, and the observer is built without a view; both
        // callbacks are empty, so no outcome reaches the UI.
        LoginApi.getInstance().logout()
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data data) {
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });

    }
}
