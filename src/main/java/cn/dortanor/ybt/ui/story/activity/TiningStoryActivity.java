/*
 * Lists the stories already listened to, reading them from the local story database on every
 * resume. In normal mode, tapping a row plays it with the whole list as the queue. An Edit toggle
 * switches to selection mode, where taps set check marks and the bottom bar can select all or
 * delete the checked entries from the database. The row download button queues a story, asking
 * first on non-Wi-Fi connections. A broadcast receiver marks a row as downloaded when a
 * finished-download broadcast arrives.
 */
package cn.dortanor.ybt.ui.story.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.widget.view.ItemEmptyView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.module.story.adapter.StoryTiningAdapter;
import cn.dortanor.module.story.db.StoryDbUtil;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.ybt.ui.story.service.DownloadCommon;
import cn.dortanor.module.story.util.StoryUtil;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.dialog.GllStoreDownloadDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 已收听的故事列表
 */
public class TiningStoryActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.down_btn)
    Button downBtn;

    /**
     * Backing list handed to the adapter. initAdapterData refills it in place so the adapter keeps
     * the same reference.
     */
    List<StoryData> storyList = new ArrayList<>();
    StoryTiningAdapter adapter;

    /**
     * Decides whether a row tap toggles its check mark or starts playback. It is pushed into the
     * adapter through setEdit.
     */
    boolean isEdit = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_tining_story);
    }

    @Override
    public void bindController() {
        // Registration here pairs with unregistration in onDestroy.
        registerReceiver();
    }

    @Override
    public void setListener() {

        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty list the edit toggle is refused.
                if(storyList.size()==0){
                    alertCommonText("没有收听故事");
                    return;
                }
                String text = titleView.getRightTextString();
                // The right-hand label itself records the mode: "编辑" enters edit mode and changes
                // the label to "取消", and any other text leaves edit mode.
                if("编辑".equals(text)){
                    titleView.setRightText("取消");
                    openDelete();
                }else{
                    titleView.setRightText("编辑");
                    closeDelete();
                }
            }
        });

        // Uses the adapter created in initDatas, so that must run before this method.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoryData story = (StoryData) adapter.getItem(position);
                if(isEdit){
                    // Mark 0 becomes selected and mark 1 becomes unselected. Any other mark, such
                    // as 2, is not toggled.
                    if(story.getCheckMark() == 0){
                        selectStory(story.getDataId());
                    }else if(story.getCheckMark() == 1){
                        unSelectStory(story.getDataId());
                    }
                }else{
                    // The full storyList is passed as the play queue, with the tapped story as the
                    // one to start.
                    StoryUtil.playStroy(activity, storyList, story);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StoryData allStory = (StoryData) adapter.getItem(position);

                if (view.getId() == R.id.down_btn) {
                    // Only rows whose download flag is 0 can be queued. The receiver below sets
                    // the flag to 1 when a download finishes.
                    if (allStory.getDownloadFlag() == 0) {
                        //下载
                        boolean isMobileDownload = SharePrefUtil.getStoreDownloadSwitch(activity);
                        // A true switch skips the mobile-data prompt. The dialog's
                        // normal_dialog_cancel button sets it.
                        if(NetworkProber.isWifi(activity) || isMobileDownload){
                            //wifi直接下载
                            StoryUtil.addDownload(activity, allStory);
                        }else {
                            //弹窗流量提示
                            showPlayNetworkDownloadDialog(allStory);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initDatas() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, 1));

        adapter = new StoryTiningAdapter(activity, storyList);
        // The adapter starts in non-edit mode, matching the initial value of isEdit.
        adapter.setEdit(isEdit);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setDatas() {

    }

    /**
     * The bottom bar's down_btn deletes checked entries. The same id inside list rows is handled
     * by the child-click listener above, where it downloads.
     */
    @OnClick({R.id.checkbox, R.id.down_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkbox:
                boolean isCheck = ((CheckBox)view).isChecked();
                // Checked maps to mark 1 and unchecked to mark 0 for every entry.
                allSelectStory(isCheck?1:0);
                break;
            case R.id.down_btn:
                allDelete();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up listening records written while this screen was in
        // the background.
        initData();
    }

    private void initData(){
        List<StoryData> list = StoryDbUtil.getInstance().queryTiningStoryList();
        initAdapterData(list);
    }

    private void initAdapterData(List<StoryData> list){
        storyList.clear();
        storyList.addAll(list);
        adapter.notifyDataSetChanged();
        if(storyList == null || storyList.size() <=0 ){
            //显示空数据背景
            initEmptyView(R.drawable.story_no_listen);
        }
    }

    private void initEmptyView(int res){
        ItemEmptyView emptyView = new ItemEmptyView(getApplicationContext());
        emptyView.initData(res);
        adapter.setEmptyView(emptyView);
    }

    //非wifi下载提示弹窗
    private void showPlayNetworkDownloadDialog(final StoryData data){

        final GllStoreDownloadDialog dialog = new GllStoreDownloadDialog(activity, R.style.popup_dialog_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager winManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        window.setWindowManager(winManager,null, null);
        dialog.setCanceledOnTouchOutside(true);

        // The listener is attached after show(); each branch below ends with a shared dismiss.
        dialog.show();
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.normal_dialog_cancel:
                        SharePrefUtil.saveStoreDownloadSwitch(activity, true);
                        StoryUtil.addDownload(activity,data);
                        break;
                    // Done downloads this one item without saving the switch, so the prompt
                    // appears again next time. Close only dismisses.
                    case R.id.normal_dialog_done:
                        StoryUtil.addDownload(activity,data);
                        break;
                    case R.id.close_btn:
                        break;
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * Listens only for the download-success action that the receiver field handles.
     */
    private void registerReceiver(){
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

    /**
     * Shows the bottom bar and redraws every row so the adapter can render its edit state.
     */
    private void openDelete(){
        isEdit = true;
        bottomLayout.setVisibility(View.VISIBLE);
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
    }

    private void closeDelete(){
        isEdit = false;
        bottomLayout.setVisibility(View.GONE);
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets mark 1 on the matching entry, then checks the header checkbox only if no entry is left
     * at mark 0. Example: marks [0, 1, 2]; selecting the first gives [1, 1, 2], so isAll stays
     * true and the checkbox is checked.
     */
    private void selectStory(String taskId){
        boolean isAll = true;
        for (StoryData story: storyList) {
            if(taskId.equals(story.getDataId())){
                story.setCheckMark(1);
            }
            if(story.getCheckMark() == 0){
                isAll = false;
            }
        }
        adapter.notifyDataSetChanged();
        checkbox.setChecked(isAll);
    }

    /**
     * Clears only the first matching entry. The header checkbox is always unchecked because at
     * least one entry is now unselected.
     */
    private void unSelectStory(String taskId){
        for (StoryData story: storyList) {
            if(taskId.equals(story.getDataId())){
                story.setCheckMark(0);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        checkbox.setChecked(false);
    }

    private void allSelectStory(int type){
        for (StoryData story: storyList) {
            // Entries with mark 2 keep their mark during select all and unselect all.
            if(story.getCheckMark() != 2){
                story.setCheckMark(type);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void allDelete(){
        if(storyList.size() == 0){
            alertCommonText("没有可删除音频资源");
            return;
        }
        // Removing through the iterator lets checked entries be dropped during the traversal
        // without a ConcurrentModificationException. Each removed entry is also deleted from the
        // database.
        Iterator<StoryData> iterator = storyList.iterator();
        while (iterator.hasNext()){
            StoryData story = iterator.next();
            if(story.getCheckMark() == 1){
                StoryDbUtil.getInstance().deleteTiningStory(story.getDataId());
                iterator.remove();
            }
        }
        // After deleting, the label is reset and edit mode is closed, whether or not anything was
        // checked.
        titleView.setRightText("编辑");
        closeDelete();
        if(storyList == null || storyList.size() <=0 ){
            //显示空数据背景
            initEmptyView(R.drawable.story_no_listen);
        }
    }


    /**
     * Finds the first row whose dataId equals the broadcast's taskId, sets its download flag to 1,
     * and redraws only that row.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ((DownloadCommon.Receiver.SUCCESS).equals(action)) {
                String vid = intent.getStringExtra("taskId");
                for (int i = 0; i < storyList.size(); i++){
                    StoryData story = storyList.get(i);
                    if (vid.equals(story.getDataId())){
                        story.setDownloadFlag(1);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    };
}
