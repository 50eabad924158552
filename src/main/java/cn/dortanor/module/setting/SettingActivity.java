/*
 * Settings screen that wires each row of the bound layout to a route, a web page or a dialog,
 * shows the installed version name, and marks whether a newer version is known. Version checks go
 * through the presenter, which answers in resultVersionUpdate. That callback either opens the
 * update screen for a higher version code or shows a toast, then refreshes the new-version marker.
 * The marker compares the code cached in SharePrefUtil under "appVersionCode_" with the installed
 * code, so it reflects whatever last wrote that key. Confirming logout calls the presenter, then
 * LogoutTask, then closes the dialog.
 */
package cn.dortanor.module.setting;

import android.os.Bundle;
import android.view.View;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.AppUtils;
import cn.dortanor.common.service.setting.Version;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.handle.LogoutTask;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.setting.databinding.SettingActivityBinding;
import cn.dortanor.module.setting.mvp.ISettingView;
import cn.dortanor.module.setting.mvp.SettingPresenter;

import com.alibaba.android.arouter.launcher.ARouter;

@CreatePresenter(presenter = SettingPresenter.class)
public class SettingActivity extends BaseBindingActivity<SettingActivityBinding> implements ISettingView {

    /**
     * This class never assigns the presenter; it relies on the two framework annotations to supply
     * the instance used by the click handlers and the update check.
     */
    @PresenterVariable
    private SettingPresenter presenter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {

        initEvent();

        initData();

    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBinding.newMessageNotice.setOnClickListener(v -> {
            gotoRouter("/setting/NewMessageActivity");
        });

        mBinding.common.setOnClickListener(v -> {
            gotoRouter("/setting/setCurrency");
        });

        mBinding.modifyPassword.setOnClickListener(v -> {
            gotoPassword();
        });
        mBinding.help.setOnClickListener(v -> {
            gotoNormalWeb("软件帮助", "https://m.parentapp.example/help/list.do?appType=2");
        });
        mBinding.contactUs.setOnClickListener(v -> {
            gotoNormalWeb("联系我们", "http://contact.parentapp.example/intro/aboutus.html");
        });
        mBinding.privacyLayout.setOnClickListener(v -> {
            gotoNormalWeb("隐私政策", "https://m.parentapp.example/help/agreement.do?appType=2");
        });
        mBinding.privacyManagerLayout.setOnClickListener(v -> {
            gotoRouter("/main/PrivacyManagerActivity");
        });

        mBinding.checkUpdate.setOnClickListener(v -> {
            // The presenter's answer comes back through resultVersionUpdate; the meaning of the
            // true flag is defined inside SettingPresenter.
            presenter.versionUpdate(true);
        });
        mBinding.exit.setOnClickListener(v -> {
            showLogoutDialog();
        });

        mBinding.logout.setOnClickListener(v -> {
            gotoRouter("/setting/LogoutActivity");
        });

    }

    private void initData() {
        // Shows the version name, while showVersionRemind works on version codes.
        mBinding.versionCodeTv.setText(String.format("当前版本号：%s", AppUtils.getAppVersionName()));
        showVersionRemind();
    }

    /**
     * 打开网页
     *
     * @param title 标题
     * @param url   地址
     */
    private void gotoNormalWeb(String title, String url) {
        // Packs the page title and address under the keys "title" and "url" for the
        // "/main/normalWeb" route.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        gotoRouter("/main/normalWeb", bundle);
    }

    /**
     * 跳转输入密码页面
     */
    private void gotoPassword() {
        Bundle bundle = new Bundle();
        // The value 2 is passed unchanged to the password route, and that screen decides what it
        // means.
        bundle.putInt("type", 2);
        gotoRouter("/login/LoginPasswordActivity", bundle);
    }

    /**
     * 退出登录dialog
     */
    private void showLogoutDialog() {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定要退出登录吗?");
        dialog.setLeftText("取消");
        dialog.setRightText("确定");
        // The listener runs presenter.logout first and LogoutTask second, so the presenter call is
        // made while the local user data still exists; only then is the dialog dismissed.
        dialog.setOnClickListener(view -> {
            //loginout
            presenter.logout();
            //清除用户数据
            LogoutTask.getInstance().execute();
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "show_logout_msg");
    }

    /**
     * 若 appVersionCode_ 大于当前版本号，显示有新版本
     */
    private void showVersionRemind() {
        // With nothing stored, the default is the installed code, so both codes are equal and the
        // logo stays hidden. Example: cached 120 and installed 118 shows the logo and hides the
        // newVersion text; cached 118 hides the logo and shows the text.
        int localVersion = SharePrefUtil.getInstance().get("appVersionCode_", AppUtils.getAppVersioCode());
        int currentVersion = AppUtils.getAppVersioCode();
        mBinding.newVersionLogo.setVisibility(localVersion > currentVersion ? View.VISIBLE : View.GONE);
        mBinding.newVersion.setVisibility(localVersion > currentVersion ? View.GONE : View.VISIBLE);
    }

    @Override
    public void resultVersionUpdate(Version version) {
        // A null version means the presenter had nothing to offer, and the else branch reports
        // that in a toast.
        if (version != null) {
            int currentVersionCode = AppUtils.getAppVersioCode();
            String currentVersionName = AppUtils.getAppVersionName();
            // Only a strictly higher version code opens the update screen; an equal code counts as
            // up to date.
            if (version.getVersionCode() > currentVersionCode) {//此处才弹
                showVersionUpdate(version);
            } else {
                showToastMsg("当前版本号" + currentVersionName + ", 没有需要更新的版本!");
            }
        } else {
            showToastMsg("没有可更新内容");
        }
        // Runs in every branch, so a code cached during the check shows up at once.
        showVersionRemind();
    }

    private void showVersionUpdate(Version version) {
        // Sends the whole Version as a Serializable under "version", the key VersionUpdateActivity
        // reads in initData.
        ARouter.getInstance()
            .build("/setting/versionUpdate")
            .withSerializable("version", version)
            .navigation();
    }

}
