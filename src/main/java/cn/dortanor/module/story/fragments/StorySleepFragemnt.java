/*
 * Shows a bedtime-story list whose stories and journals are filled only by the change broadcast
 * handled in the receiver, which also picks the current journal and refreshes the header and
 * adapter. Tapping the play area or a row hands the whole list to StoryUtil.playStroy, starting
 * from the first or the tapped story. The time area opens a journal picker, and the picked journal
 * id is passed to the host activity through IStorySleepListener. Download buttons either start a
 * download at once or first ask through a network dialog, and a download-success broadcast marks
 * the matching row as downloaded.
 */
package cn.dortanor.module.story.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.util.NetworkUtils;
import cn.priraren.framework.util.UiUtils;
import cn.dortanor.commonlib.base.BaseFragment;
import cn.dortanor.commonlib.file.common.DownloadCommon;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.dialog.NetworkDialog;
import cn.dortanor.commonlib.view.dialog.NormalDataDialog;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.adapter.StoryJournalAdapter;
import cn.dortanor.module.story.adapter.StorySleepAdapter;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StoryJournal;
import cn.dortanor.module.story.bean.StorySleepData;
import cn.dortanor.module.story.databinding.StoryFragmentCallSleepBinding;
import cn.dortanor.module.story.interfaces.IStorySleepListener;
import cn.dortanor.module.story.util.StoryUtil;

import java.util.ArrayList;
import java.util.List;

/**
* @Description: 睡前故事
 */
public class StorySleepFragemnt extends BaseFragment {

    private StoryFragmentCallSleepBinding mBinding;
    private StorySleepAdapter adapter;
    /**
     * Backs StorySleepAdapter directly, so the receiver changes it in place and then calls a
     * notify method for the adapter to redraw.
     */
    private ArrayList<StoryData> list = new ArrayList<>();
    /**
     * Handed to each journal dialog's adapter and refilled from every change broadcast.
     */
    private ArrayList<StoryJournal> journalList = new ArrayList<>();
    /**
     * Currently selected journal, null until a change broadcast selects one or the user picks one
     * in the dialog; its id marks the selected row in the dialog.
     */
    private StoryJournal storyJournal;
    /**
     * Set in onAttach only when the activity implements IStorySleepListener; otherwise it stays
     * null and journal picks are not reported.
     */
    private IStorySleepListener storySleepListener;

    public static StorySleepFragemnt newInstance() {
        return new StorySleepFragemnt();
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        mBinding = StoryFragmentCallSleepBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initView must run first because it creates the adapter that initEvent attaches listeners
        // to and that the receiver notifies.
        initView();
        initEvent();
        registerReceiver();
    }

    private void initView(){
        mBinding.headIv.setImageUrl(R.mipmap.story_sleep_head_image);
        mBinding.sleepScroll.setBackgroundColor(UiUtils.getColor(R.color.green_184f43));

        adapter = new StorySleepAdapter(list);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent(){
        // Passing null makes initStoryQueue start from the first story.
        mBinding.playLayout.setOnClickListener(v -> initStoryQueue(null));
        mBinding.timeLayout.setOnClickListener(v -> showStoryWeekDialog());
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            StoryData bean = (StoryData) adapter1.getItem(i);
            if(bean != null){
                initStoryQueue(bean);
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, i) -> {
            StoryData data = (StoryData) adapter1.getItem(i);
            if(data == null){
                return;
            }
            if(view.getId() == R.id.down_btn){
                // Only items with flag 0 start a download; the success broadcast sets the flag to
                // 1, so later taps on that row do nothing.
                if(data.getDownloadFlag() == 0){
                    // A stored true switch skips the mobile-data prompt; it is saved by the
                    // dialog's cancel button.
                    boolean isDialog = SharePrefUtil.getInstance().getStoreDownloadSwitch(getActivity());
                    if(NetworkUtils.isWifi(getActivity()) || isDialog){
                        StoryUtil.addDownload(getActivity(), data);
                    } else {
                        showPlayNetworkDownloadDialog(data);
                    }
                }
            }
        });
    }

    /**
     * Builds a new dialog adapter over journalList each time; the current journal id, or "" when
     * none is selected, marks the selected row.
     */
    private void showStoryWeekDialog(){
        NormalDataDialog dialog = new NormalDataDialog();
        StoryJournalAdapter adapter = new StoryJournalAdapter(journalList);
        adapter.setId(storyJournal != null ? storyJournal.getId() : "");
        dialog.setAdapterData(adapter);
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            StoryJournal bean = (StoryJournal) adapter1.getItem(i);
            if(bean != null){
                storyJournal = bean;
                mBinding.sleepArrow.setImageResource(R.mipmap.story_arrow_green_open);
                showDateTitle(bean);
                if(storySleepListener != null){
                    storySleepListener.onRefreshCallback(storyJournal.getId());
                }
            }
            // Runs for every row tap, so the dialog closes even when the tapped item is null.
            dialog.dismiss();
        });
        // Resets the arrow however the dialog is dismissed, not only after a row tap.
        dialog.setDismissListener(() -> mBinding.sleepArrow.setImageResource(R.mipmap.story_arrow_green_close));
        dialog.show(getFragmentManager(), "show_story_sleep_dialog");
    }

    private void showDateTitle(StoryJournal bean){
        mBinding.playTv.setTextColor(UiUtils.getColor(R.color.green_a1ddd0));
        mBinding.sleepName.setTextColor(UiUtils.getColor(R.color.green_a1ddd0));
        // Header text is the publication date in TimeUtil.YYYYMMDD_FORMAT1, then "更新至", then the
        // journal name.
        mBinding.sleepName.setText(TimeUtil.getTimeFormt(bean.getPubdate(), TimeUtil.YYYYMMDD_FORMAT1) + "更新至" + bean.getName());
        mBinding.sleepArrow.setImageResource(R.mipmap.story_arrow_green_close);
        mBinding.sleepPadding.setBackgroundColor(UiUtils.getColor(R.color.green_144036));
    }

    /**
     * Does nothing on an empty list; with a null bean and three stories, playback starts at
     * list.get(0) but still receives all three.
     */
    private void initStoryQueue(StoryData bean) {
        if(list != null && list.size() > 0) {
            StoryData startStory = null;
            if (bean == null) {
                startStory = list.get(0);
            }else{
                startStory = bean;
            }

            StoryUtil.playStroy(getActivity(), list, startStory);
        }
    }

    /**
     * Both buttons start the download; only cancel also saves the switch as true, so later
     * downloads off Wi‑Fi skip this dialog.
     */
    private void showPlayNetworkDownloadDialog(StoryData data){
        NetworkDialog dialog = new NetworkDialog();
        dialog.setContentText(getString(R.string.network_play_text));
        dialog.show(getFragmentManager(), "story_play_network_download");
        dialog.setOnClickListener(new NetworkDialog.IDialogBtnListener() {
            @Override
            public void onCancelCallback(View view) {
                SharePrefUtil.getInstance().saveStoreDownloadSwitch(true);
                StoryUtil.addDownload(getActivity(), data);
            }

            @Override
            public void onDoneCallback(View view) {
                StoryUtil.addDownload(getActivity(), data);
            }
        });
    }

    /**
     * Registered on mContext and unregistered from the same context in onDestroyView.
     */
    private void registerReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadCommon.Receiver.SUCCESS);
        filter.addAction(ReceiverCommon.GLL_STORY_CALL_SLEEP_CHANGE);
        BroadcastUtils.registerReceiver(mContext, receiver, filter);
    }

    /**
     * A final field initialised with the fragment, so it exists before registerReceiver passes it
     * on.
     */
    final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals(DownloadCommon.Receiver.SUCCESS)){
                // Scans for the first story whose data id equals taskId, sets its flag and redraws
                // only that row.
                String taskId = intent.getStringExtra("taskId");
                for (int i = 0 ; i < list.size() ; i++){
                    StoryData bean = list.get(i);
                    if(bean != null){
                        if(taskId.equals(bean.getDataId())) {
                            bean.setDownloadFlag(1);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }else if(action.equals(ReceiverCommon.GLL_STORY_CALL_SLEEP_CHANGE)){
                // The extras carry a "value" bundle holding the selected journal "id" and a
                // serialised StorySleepData under "sleepData".
                Bundle bundle = intent.getBundleExtra("value");
                String id = bundle.getString("id");
                StorySleepData data = (StorySleepData) bundle.getSerializable("sleepData");
                journalList.clear();
                journalList.addAll(data.getJournalList());
                if(journalList.size() > 0) {
                    // An empty id selects the first journal; otherwise the last journal with an
                    // equal id wins, and if none matches storyJournal keeps its previous value.
                    if(TextUtils.isEmpty(id)){
                        storyJournal = journalList.get(0);
                    }else{
                        for(StoryJournal journal : journalList){
                            String id1 = journal.getId();
                            if(id1.equals(id)){
                                storyJournal = journal;
                            }
                        }
                    }
                }

                List<StoryData> storyList = data.getStoryList();
                // The story list is replaced only when the incoming list is non-empty, otherwise
                // the old stories stay. Only type-2 stories are kept and each is retagged as type
                // 1; incoming types [1, 2, 2] leave two stories, both now type 1.
                if(storyList != null && storyList.size() > 0){
                    list.clear();
                    for(int i = 0 ; i < storyList.size() ; i++) {
                        StoryData story = storyList.get(i);
                        if(story.getType() == 2){
                            story.setType(1);
                            list.add(story);
                        }
                    }
                }

                // Refreshes the header and the whole list after every change broadcast, even when
                // the story list was left unchanged.
                onChangeStoryListener();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BroadcastUtils.unregisterReceiver(mContext, receiver);
    }

    @Override
    public void onAttach(Activity activity) {
        // Uses the Activity overload of onAttach to pick up the host listener.
        super.onAttach(activity);
        try {
            if(activity instanceof IStorySleepListener){
                storySleepListener = (IStorySleepListener) activity;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnArticleSelectedListener");
        }
    }

    /**
     * Public, so callers outside the receiver can redraw; the header is rewritten only when a
     * journal is selected, and the adapter is always refreshed.
     */
    public void onChangeStoryListener(){
        if(storyJournal != null){
            showDateTitle(storyJournal);
        }
        adapter.notifyDataSetChanged();
    }
}
