/*
 * Update prompt that receives a Version in the "version" extra and offers either to download it or
 * to install an APK already on disk. On open it checks whether the APK file for that version name
 * exists and matches the version's MD5, and sets the button label to match. The label then decides
 * the action: "更新" starts VersionUpdateService with the version and an auto-install flag, and any
 * other label installs the file directly. The close control is hidden when forceUpdate is 1.
 */
package cn.dortanor.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.priraren.framework.util.SysUtils;
import cn.dortanor.common.service.setting.Version;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.Md5;
import cn.dortanor.module.setting.databinding.VersionUpdateActivityBinding;
import cn.dortanor.module.setting.services.VersionUpdateService;

import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

public class VersionUpdateActivity extends BaseBindingActivity<VersionUpdateActivityBinding> {
    private Version version;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initEvent() {
        mBinding.versionUpdateUpDelete.setOnClickListener(v -> finish());
        mBinding.versionUpdateButton.setOnClickListener(v -> update());
    }

    private void initData() {
        version = (Version) getIntent().getSerializableExtra("version");

        // Any forceUpdate value other than 1 leaves the close control visible.
        mBinding.versionUpdateUpDelete.setVisibility(version.getForceUpdate() == 1 ? View.GONE : View.VISIBLE);

        if(isAutoInstall()) {  //下载好了，提示直接安装
            mBinding.versionUpdateButton.setText("已下载，点击安装");
            mBinding.content.setText(String.format("%s\n 已经在 WIFI 环境下为您下载好了，点击安装吧！", version.getContent()));
        } else {               //未下载成功，提供下载按钮 用于手动下载
            mBinding.versionUpdateButton.setText("更新");
            mBinding.content.setText(version.getContent());
        }
    }

    private void update() {
        // The branch depends on the label set in initData, so any change to that text has to keep
        // "更新" for the download path.
        if("更新".equals(mBinding.versionUpdateButton.getText().toString().trim())) {
            Intent intent = new Intent(this, VersionUpdateService.class);
            intent.putExtra("version", version);
            intent.putExtra("isAutoInstall", true);
            startService(intent);
        } else {
            SysUtils.installApk(activity, apkFile());
        }
        // Finishes in both branches, leaving the rest to the service or to the installer.
        finish();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).transparentNavigationBar().init();
    }

    private boolean isAutoInstall(){
        File file = apkFile();
        if(file != null  && file.exists()) {
            // A file counts as downloaded only if its MD5 matches getMd5code; a partial or stale
            // file at the same path leads to the manual download button.
            return Md5.checkFileMD5(file, version.getMd5code());
        }
        return false;
    }

    private File apkFile(){
        // The path depends only on the version name, so two versions with the same name share one
        // file.
        return new File(FileUtil.createApkPath(version.getVersionName()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns false without reaching the superclass handler, so pressing back
        // does not go through super.onKeyDown here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
