/*
 * Offers general settings: three story and live switches saved through SharePrefUtil, plus two
 * confirm dialogs for chat history and local cache. Clearing the cache deletes three folders on a
 * new thread while the story tables are emptied on the UI thread at the same time.
 */
package cn.dortanor.module.setting;

import android.os.Bundle;

import cn.dortanor.common.service.db.table.StoryDown_Table;
import cn.dortanor.common.service.db.table.Story_Table;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.setting.databinding.SetCurrencyActivityBinding;

import java.io.File;

public class SetCurrencyActivity extends BaseBindingActivity<SetCurrencyActivityBinding> {

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();

    }

    private void initEvent() {

        mBinding.clearChatMessage.setOnClickListener(v -> {
            clearChatMessage();
        });
        mBinding.clearCache.setOnClickListener(v -> {
            clearCache();
        });
        mBinding.titleView.setLeftClick(v -> finish());
        // Each switch saves its new state immediately; there is no separate save step.
        mBinding.cbStoryPlay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharePrefUtil.getInstance().saveStorePlaySwitch(isChecked);
        });

        mBinding.cbStoryDownload.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharePrefUtil.getInstance().saveStoreDownloadSwitch(isChecked);
        });

        mBinding.cbLivePlay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharePrefUtil.getInstance().saveLivePlaySwitch(isChecked);
        });

    }

    private void initData() {
        // These values are loaded after the listeners are attached, so a stored value that differs
        // from a switch's initial state goes through its listener and is saved again unchanged.
        boolean storyDownloadSwitch = SharePrefUtil.getInstance().getStoreDownloadSwitch(activity);
        boolean storyPlaySwitch = SharePrefUtil.getInstance().getStorePlaySwitch(activity);
        boolean livePlaySwitch = SharePrefUtil.getInstance().getLivePlaySwitch(activity);
        mBinding.cbStoryDownload.setChecked(storyDownloadSwitch);

        mBinding.cbStoryPlay.setChecked(storyPlaySwitch);

        mBinding.cbLivePlay.setChecked(livePlaySwitch);

    }


    private void clearChatMessage() {
        NormalDialog dialog = new NormalDialog();
        dialog.setTitleText("提示");
        dialog.setLeftText("取消");
        dialog.setRightText("确定");
        dialog.setContentText("确定清空所有单聊和群聊记录?");
        dialog.setOnClickListener(v -> {
            showToastMsg("清除聊天记录");
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "setting_clear_chat_message");
    }

    private void clearCache() {
        NormalDialog dialog = new NormalDialog();
        dialog.setTitleText("提示");
        dialog.setLeftText("取消");
        dialog.setRightText("确定");
        dialog.setContentText("清除本地缓存文件?");
        dialog.setOnClickListener(v -> {
            // Folder deletion runs off the main thread; the table clearing and the success toast
            // below do not wait for it to finish.
            new Thread(run).start();
            deleteStoryTable();
            deleteAllStory();
            showToastMsg("清除成功！");
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "setting_clear_cache");
    }


    // 在子线程中删除缓存文件夹
    Runnable run = () -> {

        // Started on a new Thread each time the clear is confirmed; it covers the external cache
        // directory and the two temp paths from FileUtil.
        FileUtil.deleteFolder(getExternalCacheDir());
        FileUtil.deleteFolder(new File(FileUtil.getAppTempPath()));
        FileUtil.deleteFolder(new File(FileUtil.getAppDownloadTempPath()));
    };


    private void deleteStoryTable() {
        Story_Table sql = new Story_Table(activity);
        sql.deleteAll(Story_Table.T_NAME);
    }


    /**
     * Empties the story download table and then closes that table's database handle; the helper is
     * local, so nothing else uses it afterwards.
     */
    public void deleteAllStory() {
        StoryDown_Table sql = new StoryDown_Table(activity);
        sql.deleteAll(StoryDown_Table.T_NAME);
        sql.closeDb();
    }

}
