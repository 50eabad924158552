/*
 * Lists the stories returned by StoryDbUtil.queryTiningStoryList and reloads them each time the
 * page resumes. The user can play an item, download it, or enter an edit mode to select and delete
 * entries. Edit mode is a flag toggled by the title bar's right text; it changes what an item tap
 * does and is passed to the adapter. Each StoryData carries a check mark used as its selection
 * state: 0 unselected, 1 selected, and 2 left alone by select-all. A receiver registered at
 * creation marks a row as downloaded when a matching download-success broadcast arrives, and it is
 * unregistered in onDestroy.
 */
package cn.dortanor.module.story;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.util.NetworkUtils;
import cn.dortanor.commonlib.file.common.DownloadCommon;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.NetworkDialog;
import cn.dortanor.module.story.adapter.StoryTiningAdapter;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.databinding.StoryActivityTiningBinding;
import cn.dortanor.module.story.db.StoryDbUtil;
import cn.dortanor.module.story.util.StoryUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StoryTiningActivity extends StoryBaseActivity<StoryActivityTiningBinding> {

    private StoryTiningAdapter adapter;
    /**
     * List handed to StoryTiningAdapter. The receiver, the selection methods and the deletion code
     * all walk or change it in place.
     */
    private List<StoryData> storyList = new ArrayList<>();

    /**
     * Edit-mode flag. The adapter gets its value through setEdit, so change it only through
     * openDelete and closeDelete, which pass the new value on.
     */
    boolean isEdit = false;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {

        // Registered before the views are built and kept until onDestroy, so download results are
        // still caught while the page is paused.
        registerReceiver();
        initView();
        initEvent();
    }

    public void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));

        adapter = new StoryTiningAdapter(activity, storyList);
        adapter.setEdit(isEdit);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(adapter);

    }

    public void initEvent() {

        mBinding.titleView.setLeftClick(view -> onBackPressed());

        mBinding.titleView.setRightClick(view -> {

            // With no stories listed, edit mode cannot be entered.
            if (storyList.size() == 0) {
                showToastMsg("没有收听故事");
                return;
            }

            // The button's current text holds the mode. "编辑" means not editing, so a tap enters
            // edit mode and changes the label to "取消".
            if ("编辑".equals(mBinding.titleView.getRightTextString())) {
                mBinding.titleView.setRightText("取消");
                openDelete();
            } else {
                mBinding.titleView.setRightText("编辑");
                closeDelete();
            }
        });

        mBinding.checkbox.setOnClickListener(view -> {

            CheckBox checkBox = (CheckBox) view;
            // The checked state after the click picks the mark: checked selects all rows (1),
            // unchecked clears them (0).
            allSelectStory(checkBox.isChecked() ? 1 : 0);
        });

        mBinding.downBtn.setOnClickListener(view -> allDelete());

        adapter.setOnItemClickListener((adapter, view, position) -> {

            StoryData data = (StoryData) adapter.getItem(position);

            // In edit mode a tap toggles the mark between 0 and 1, and a row with any other mark
            // is left as it is. Outside edit mode the tap starts playback, passing the whole list
            // along with the tapped story.
            if (isEdit) {

                if (data.getCheckMark() == 0) {
                    selectStory(data.getDataId());
                } else if (data.getCheckMark() == 1) {
                    unSelectStory(data.getDataId());
                }

            } else {

                StoryUtil.playStroy(activity, storyList, data);
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {

            StoryData data = (StoryData) adapter.getItem(position);
            int vId = view.getId();

            // Only the row's download button reacts, and only for a story whose download flag is
            // 0.
            if (vId == R.id.down_btn) {

                if (data.getDownloadFlag() == 0) {

                    // On Wi-Fi the download starts directly. Off Wi-Fi it also starts directly if
                    // the stored switch is on; otherwise the dialog asks first.
                    boolean saveSwitch = SharePrefUtil.getInstance().getStoreDownloadSwitch(activity);

                    //wifi默认下载
                    if (NetworkUtils.isWifi(activity) || saveSwitch) {

                        StoryUtil.addDownload(activity, data);
                    } else {
                        showPlayNetworkDownloadDialog(data);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading here refreshes the list from the database every time the page comes back to
        // the front.
        initData();
    }

    private void initData() {

        List<StoryData> dataList = StoryDbUtil.getInstance().queryTiningStoryList();

        initAdapterData(dataList);
    }

    private void initAdapterData(List<StoryData> dataList) {

        // Refilled in place, so the list object given to the adapter stays the same.
        storyList.clear();
        storyList.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    private void showPlayNetworkDownloadDialog(StoryData story) {

        NetworkDialog networkDialog = new NetworkDialog();
        networkDialog.setContentText(getString(R.string.network_download_text));
        networkDialog.show(getSupportFragmentManager(), "show_download_dialog");
        // Both buttons start the download. The cancel button also stores the switch, so later
        // downloads off Wi-Fi skip this dialog.
        networkDialog.setOnClickListener(new NetworkDialog.IDialogBtnListener() {
            @Override
            public void onCancelCallback(View view) {

                //取消不再提示
                SharePrefUtil.getInstance().saveStoreDownloadSwitch(true);

                StoryUtil.addDownload(activity, story);
            }

            @Override
            public void onDoneCallback(View view) {

                StoryUtil.addDownload(activity, story);
            }
        });
    }

    /***
     * 下载回调
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(DownloadCommon.Receiver.SUCCESS)) {

                // taskId is compared with each story's data id. The first match is marked as
                // downloaded, and only that row is redrawn.
                String taskId = intent.getStringExtra("taskId");

                for (int i = 0; i < storyList.size(); i++) {

                    StoryData model = storyList.get(i);

                    if (taskId.equals(model.getDataId())) {
                        model.setDownloadFlag(1);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    };

    private void registerReceiver() {

        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadCommon.Receiver.SUCCESS);
        registerReceiver(receiver, filter);
    }

    private void unRegReceiver() {
        unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unRegReceiver();
    }

    private void openDelete() {

        isEdit = true;

        mBinding.bottomLayout.setVisibility(View.VISIBLE);
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
    }

    private void closeDelete() {

        isEdit = false;

        mBinding.bottomLayout.setVisibility(View.GONE);
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
    }

    private void selectStory(String id) {

        // Tracks whether every row is selected after marking the tapped one, so the select-all box
        // follows. For example, with three rows of which two are already marked, selecting the
        // third checks the box. Rows marked 2 do not clear the flag.
        boolean allSelect = true;

        for (StoryData model : storyList) {

            // Unlike unSelectStory, this loop does not stop at the match, because every row must
            // be checked for mark 0.
            if (id.equals(model.getDataId())) {
                model.setCheckMark(1);
            }

            if (model.getCheckMark() == 0) {
                allSelect = false;
            }
        }

        adapter.notifyDataSetChanged();
        mBinding.checkbox.setChecked(allSelect);
    }

    private void unSelectStory(String id) {

        for (StoryData model : storyList) {

            if (id.equals(model.getDataId())) {
                model.setCheckMark(0);
                break;
            }
        }

        adapter.notifyDataSetChanged();

        // Any deselection means not all rows are selected, so the select-all box is cleared.
        mBinding.checkbox.setChecked(false);
    }

    private void allSelectStory(int mark) {

        for (StoryData model : storyList) {
            // Rows marked 2 keep their mark, so select-all neither selects nor clears them.
            if (model.getCheckMark() != 2) {
                model.setCheckMark(mark);
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void allDelete() {

        if (storyList.size() == 0) {

            showToastMsg("没有可删除音频资源");
            return;
        }

        // Removing through the iterator allows rows to be dropped during the walk. Each row marked
        // 1 is deleted from the database and then removed; all other rows stay.
        Iterator<StoryData> iterator = storyList.iterator();

        while (iterator.hasNext()) {

            StoryData data = iterator.next();

            if (data.getCheckMark() == 1) {

                StoryDbUtil.getInstance().deleteTiningStory(data.getDataId());
                iterator.remove();
            }
        }

        // After a delete, edit mode always ends and the title text goes back to "编辑", even when
        // nothing was selected.
        mBinding.titleView.setRightText("编辑");
        closeDelete();
        adapter.notifyDataSetChanged();
    }
}
