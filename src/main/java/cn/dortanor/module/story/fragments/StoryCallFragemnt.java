/*
 * Shows the call-to-sleep story list for a selected journal and starts playback or downloads from
 * it. Data arrives only through a change broadcast, which replaces the journal list, picks the
 * current journal and refills the story list with type 1 stories. A second broadcast marks a story
 * as downloaded when its download succeeds. Picking a journal in the dialog updates the title and
 * passes the journal id to the host activity when it implements IStorySleepListener. The receiver
 * is registered in init and removed in onDestroyView.
 */
package cn.dortanor.module.story.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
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
import cn.dortanor.module.story.adapter.StoryCallAdapter;
import cn.dortanor.module.story.adapter.StoryJournalAdapter;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StoryJournal;
import cn.dortanor.module.story.bean.StorySleepData;
import cn.dortanor.module.story.databinding.StoryFragmentCallSleepBinding;
import cn.dortanor.module.story.interfaces.IStorySleepListener;
import cn.dortanor.module.story.util.StoryUtil;

import java.util.ArrayList;
import java.util.List;

public class StoryCallFragemnt extends BaseFragment {

    /**
     * Inflated in getLayoutView, which has to run before init, because init reads these views.
     */
    private StoryFragmentCallSleepBinding mBinding;
    private StoryCallAdapter adapter;
    private StoryJournal storyJournal;
    /**
     * Set in onAttach only when the host implements IStorySleepListener; otherwise it stays null,
     * so callers check it first.
     */
    private IStorySleepListener storySleepListener;
    /**
     * Source for the journal dialog; refilled in place by the change broadcast.
     */
    private ArrayList<StoryJournal> journalList = new ArrayList<>();
    /**
     * Story list shared with StoryCallAdapter; it is cleared and refilled in place, and the
     * adapter is notified afterwards.
     */
    private ArrayList<StoryData> list = new ArrayList<>();
    private Handler handler = new Handler();

    public static StoryCallFragemnt newInstance() {
        return new StoryCallFragemnt();
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        mBinding = StoryFragmentCallSleepBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initEvent();

        // No data request is made here; both lists stay empty until the first change broadcast
        // arrives.
        registerReceiver();
    }

    private void initView() {
        mBinding.headIv.setImageUrl(R.mipmap.story_call_head_image);
        mBinding.sleepScroll.setBackgroundColor(UiUtils.getColor(R.color.white));
        adapter = new StoryCallAdapter(list);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.playLayout.setOnClickListener(view -> {
            // A null story tells initStoryQueue to start from the first story in the list.
            initStoryQueue(null);
        });

        mBinding.timeLayout.setOnClickListener(view -> {
            showStoryWeekDialog();
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            StoryData storyData = (StoryData) adapter.getItem(position);
            if (null != storyData) {
                initStoryQueue(storyData);
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            StoryData storyData = (StoryData) adapter.getItem(position);
            if (null != storyData) {
                if (view.getId() == R.id.down_btn) {
                    // Only stories with download flag 0 react; the success broadcast sets the flag
                    // to 1, so later taps on a finished story do nothing.
                    if (storyData.getDownloadFlag() == 0) {
                        boolean flag = SharePrefUtil.getInstance().getStoreDownloadSwitch(getActivity());
                        // The network dialog appears only when the device is off Wi-Fi and the
                        // saved download switch is off; in any other case the download starts at
                        // once.
                        if (!NetworkUtils.isWifi(getActivity()) && !flag) {
                            showPlayNetworkDownloadDialog(storyData);
                        } else {
                            StoryUtil.addDownload(getActivity(), storyData);
                        }
                    }
                }
            }
        });
    }

    private void showDateTitle(StoryJournal storyJournal) {
        mBinding.playTv.setTextColor(UiUtils.getColor(R.color.black_333333));
        mBinding.sleepName.setTextColor(UiUtils.getColor(R.color.black_666666));
        // Builds the title from the journal's publish date, formatted as YYYYMMDD_FORMAT1,
        // followed by "更新至" and the journal name.
        mBinding.sleepName.setText(TimeUtil.getTimeFormt(storyJournal.getPubdate(), TimeUtil.YYYYMMDD_FORMAT1) + "更新至" + storyJournal.getName());
        mBinding.sleepArrow.setImageResource(R.mipmap.story_arrow_close);
        mBinding.sleepPadding.setBackgroundColor(UiUtils.getColor(R.color.gray_f3f3f3));
    }

    private void showStoryWeekDialog() {
        NormalDataDialog dialog = new NormalDataDialog();
        // A new adapter is built over journalList on every opening, so the dialog always shows the
        // latest broadcast data.
        StoryJournalAdapter adapter = new StoryJournalAdapter(journalList);
        // storyJournal is set only by the change broadcast or by a pick in this dialog. Its id,
        // when one is selected, marks the current row.
        if (null != storyJournal) {
            adapter.setId(storyJournal.getId());
        }
        dialog.setAdapterData(adapter);
        dialog.show(getFragmentManager(), "show_story_sleep_dialog");
        adapter.setOnItemClickListener((journalAdapter, view, position) -> {
            StoryJournal item = (StoryJournal) journalAdapter.getItem(position);
            if (null != item) {
                storyJournal = item;
                mBinding.sleepArrow.setImageResource(R.mipmap.story_arrow_green_open);
                showDateTitle(item);
                if (null != storySleepListener) {
                    storySleepListener.onRefreshCallback(storyJournal.getId());
                }
            }
            // Runs whether or not an item was found, so every tap closes the dialog.
            dialog.dismiss();
        });
    }

    private void initStoryQueue(StoryData data) {
        // Does nothing when the list is empty, for example before the first change broadcast has
        // arrived.
        if (null != list && list.size() > 0) {
            StoryData playStory = data == null ? list.get(0) : data;
            StoryUtil.playStroy(getActivity(), list, playStory);
            // The redraw is delayed by 100 ms and runs after playback has been started.
            handler.postDelayed(() -> adapter.notifyDataSetChanged(), 100);
        }
    }

    /**
     * 播放-网络变化-下载蒙版
     */
    private void showPlayNetworkDownloadDialog(StoryData storyData) {
        NetworkDialog dialog = new NetworkDialog();
        dialog.setContentText(getString(R.string.network_play_text));
        dialog.show(getFragmentManager(), "story_play_network_download");
        dialog.setOnClickListener(new NetworkDialog.IDialogBtnListener() {
            @Override
            public void onCancelCallback(View view) {
                // Cancel also turns the saved switch on, so later downloads off Wi-Fi skip this
                // dialog. Both buttons start the download.
                SharePrefUtil.getInstance().saveStoreDownloadSwitch(true);
                StoryUtil.addDownload(getActivity(), storyData);
            }

            @Override
            public void onDoneCallback(View view) {
                StoryUtil.addDownload(getActivity(), storyData);
            }
        });
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadCommon.Receiver.SUCCESS);
        intentFilter.addAction(ReceiverCommon.GLL_STORY_CALL_SLEEP_CHANGE);
        BroadcastUtils.registerReceiver(mContext, receiver, intentFilter);
    }

    final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(DownloadCommon.Receiver.SUCCESS)) {
                // The task id is compared with each story's data id. Only the first match is
                // updated, and only its row is redrawn.
                String taskId = intent.getStringExtra("taskId");
                for (int i = 0; i < list.size(); i++) {
                    StoryData temp = list.get(i);
                    if (temp != null && taskId.equals(temp.getDataId())) {
                        temp.setDownloadFlag(1);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else if (action.equals(ReceiverCommon.GLL_STORY_CALL_SLEEP_CHANGE)) {
                Bundle bundle = intent.getBundleExtra("value");
                String journalId = bundle.getString("id");
                StorySleepData sleepData = (StorySleepData) bundle.getSerializable("sleepData");
                // The journal list is replaced even when the new one is empty. In that case, or
                // when no id matches, storyJournal keeps its previous value.
                journalList.clear();
                journalList.addAll(sleepData.getJournalList());
                if (journalList.size() > 0) {
                    if (TextUtils.isEmpty(journalId)) {
                        storyJournal = journalList.get(0);
                    } else {
                        // There is no break, so if several journals share the id, the last one
                        // wins.
                        for (StoryJournal journal : journalList) {
                            if (journal.getId().equals(journalId)) {
                                storyJournal = journal;
                            }
                        }
                    }
                }

                List<StoryData> stories = sleepData.getStoryList();
                // A null or empty story list leaves the current list untouched; otherwise only
                // type 1 stories are kept.
                if (null != stories && stories.size() > 0) {
                    list.clear();
                    for (int i = 0; i < stories.size(); i++) {
                        StoryData storyData = stories.get(i);
                        if (storyData.getType() == 1) {
                            storyData.setType(1);
                            list.add(storyData);
                        }
                    }
                }
                // The list is redrawn after every change broadcast, the title once a journal is selected.
                onChangeStoryListener();
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface is accepted and simply leaves the
            // listener null.
            if (activity instanceof IStorySleepListener) {
                storySleepListener = (IStorySleepListener) activity;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnArticleSelectedListener");
        }
    }

    /**
     * Public, so the host can also ask for a redraw; the title changes only once a journal has
     * been selected.
     */
    public void onChangeStoryListener() {
        if (null != storyJournal) {
            showDateTitle(storyJournal);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses mContext, the same context used for registration, so the receiver registered in
        // init is the one removed here.
        BroadcastUtils.unregisterReceiver(mContext, receiver);
    }
}
