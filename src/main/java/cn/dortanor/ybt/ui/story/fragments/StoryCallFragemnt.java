/*
 * Shows a chosen sleep-time entry as a header row followed by a list of stories, and lets the user
 * play, download or switch entries while keeping the rows in step with broadcasts. newInstance
 * packs the id, the entry list and the story list into arguments. onCreateView unpacks them and
 * registers the receiver, then onViewCreated finds the views, builds the rows and wires the
 * clicks. The header and story rows share the data list that the adapter renders, so every rebuild
 * clears or appends to that list and then notifies the adapter. Week changes go out through the
 * attaching activity's StoryJournalHeadClick, and new lists come in through a
 * STORY_CALL_SLEEP_CHANGE broadcast, which ends in onChangeStoryListener.
 */
package cn.dortanor.ybt.ui.story.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.ui.story.adapter.StoryCallAdapter;
import cn.dortanor.ybt.ui.story.adapter.StoryJournalHeadClick;
import cn.dortanor.ybt.ui.story.adapter.StoryJournalPopupAdapter;
import cn.dortanor.ybt.ui.story.entity.AllStory;
import cn.dortanor.ybt.ui.story.entity.CallSleepTime;
import cn.dortanor.ybt.ui.story.entity.StoryCallSleepHeard;
import cn.dortanor.ybt.ui.story.entity.StoryEntity;
import cn.dortanor.ybt.ui.story.service.DownloadCommon;
import cn.dortanor.ybt.ui.story.util.StoryUtil;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.dialog.GllStoreDownloadDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class StoryCallFragemnt extends BaseFragment {

    Unbinder unbinder;

    NestedScrollView scrollView;
    RecyclerView recyclerView;
    LoadImageView headImage;
    private EmptyLayout emptyLayout;

    private StoryJournalHeadClick listener;
    private StoryCallAdapter adapter;

    /**
     * Id of the chosen entry. When it is null or empty, the first entry of journalList is used
     * instead.
     */
    private String id = null;
    /**
     * Entry shown in the header row. When id matches no entry, it keeps its earlier value, which
     * is null at first, and the header is built from that.
     */
    private CallSleepTime item = null;
    private ArrayList<CallSleepTime> journalList = new ArrayList<CallSleepTime>();
    /**
     * Stories shown below the header. The same list is also the play queue handed to
     * StoryUtil.playStroy.
     */
    ArrayList<AllStory> list = new ArrayList<AllStory>();
    /**
     * Rows rendered by adapter: at most one StoryCallSleepHeard first, then one StoryEntity per
     * story.
     */
    private ArrayList<MultiItemEntity> data = new ArrayList<MultiItemEntity>();

    public StoryCallFragemnt() {
    }

    /**
     * Stores the arguments under the keys id, head and data, which onCreateView reads back. Both
     * lists travel as Serializable values.
     */
    public static StoryCallFragemnt newInstance(String id, ArrayList<CallSleepTime> journalList, ArrayList<AllStory> list) {
        StoryCallFragemnt fragment = new StoryCallFragemnt();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putSerializable("head", journalList);
        args.putSerializable("data", list);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_story_call_layout, null);
        // Registered each time the view is created and paired with the unregister call in
        // onDestroyView.
        registerReceiver();
        Bundle args = getArguments();
        id = args.getString("id");
        // The receiver later clears and refills these same list objects in place rather than
        // replacing them.
        journalList = (ArrayList<CallSleepTime>) args.getSerializable("head");
        list = (ArrayList<AllStory>) args.getSerializable("data");
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initData uses the views found by initView, and initEvent attaches
        // listeners to the adapter created in initData.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        scrollView = (NestedScrollView) getView().findViewById(R.id.story_call_sleep_scroll);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
        headImage = (LoadImageView) getView().findViewById(R.id.story_call_sleep_loadimage);
        emptyLayout = (EmptyLayout) getView().findViewById(R.id.story_call_sleep_empty);
    }

    private void initData() {
        emptyLayout.bindView(recyclerView);
        headImage.setImageUrl(R.drawable.story_call_head_image);
        scrollView.setBackgroundColor(Color.parseColor("#ffffff"));
        adapter = new StoryCallAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Rows are built only when a network is reachable. Otherwise data stays empty and the
        // network-error layout shows, and tapping it calls onChangeWeekListener.
        if (NetworkProber.isNetworkAvailable(getActivity())) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            if (journalList != null && journalList.size() > 0) {
                //如果没有选择
                if (TextUtils.isEmpty(id)) {
                    item = journalList.get(0);
                } else {
                    // The scan has no break, so if several entries share the id the last one wins.
                    // For example, ids [a, b, a] with id a pick index 2.
                    for (int i = 0; i < journalList.size(); i++) {
                        //判断选择了哪一个
                        if (id.equals(journalList.get(i).id)) {
                            item = journalList.get(i);
                        }
                    }
                }
                StoryCallSleepHeard storyCallSleepHeard = new StoryCallSleepHeard(item);
                data.add(storyCallSleepHeard);
            }

            if (list != null && list.size() > 0) {
                //取出故事的列表
                for (int j = 0; j < list.size(); j++) {
                    AllStory allStory = list.get(j);
                    StoryEntity storyEntity = new StoryEntity(allStory);
                    data.add(storyEntity);
                }
            }

            // One full refresh after both the header and the story rows are in place.
            adapter.notifyDataSetChanged();

        } else {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    private void initEvent() {
        // Tapping a story row plays the whole list starting at that story. Only view type 2, the
        // type cast to StoryEntity, reacts; tapping the header row does nothing here.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int viewType = adapter.getItemViewType(position);
                if (viewType == 2) {
                    StoryEntity entity = (StoryEntity) adapter.getItem(position);
                    if (entity != null) {
                        AllStory story = entity.getStory();
                        initStoryQueue(story);
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.story_call_sleep_play:
                        // The header's play button starts the queue from the first story.
                        initStoryQueue(null);
                        break;
                    case R.id.story_call_sleep_time:
                        // The arrow switches to the open image here, and every way of closing the
                        // popup switches it back to the closed image.
                        ImageView arrowImage = view.findViewById(R.id.story_call_sleep_arrow);
                        arrowImage.setImageResource(R.drawable.arrow_open);
                        showStoryWeekPopup(arrowImage);
                        break;
                    case R.id.down_btn: {
                        StoryEntity entity = (StoryEntity) adapter.getItem(position);
                        AllStory allStory = entity.getStory();
                        if (view.getId() == R.id.down_btn) {
                            AllStory story = allStory;
                            // A download starts only for stories whose download flag is 0. The
                            // receiver sets the flag to 1 when the matching task succeeds.
                            if (story.getDownloadFlag() == 0) {
                                boolean flag = SharePrefUtil.getStoreDownloadSwitch(getActivity());
                                // Downloads start at once on Wi-Fi or after the user has allowed
                                // non-Wi-Fi downloads. Otherwise the confirmation dialog decides.
                                if (NetworkProber.isWifi(getActivity()) || flag) {
                                    StoryUtil.addDownload(getActivity(), story);
                                } else {
                                    showPlayNetworkDownloadDialog(story);
                                }
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        //点击空布局重新加载
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry is handed to the attaching activity with the current id. This fragment
                // does not reload its own lists here.
                listener.onChangeWeekListener(id);
            }
        });
    }


    /**
     * Bottom dialog that lists journalList with the current id passed to the popup adapter. Its
     * width is set to the display width after show(), so the sheet spans the screen.
     */
    private void showStoryWeekPopup(ImageView arrow) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialog2);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle3);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_story_call_sleep, null);
        ListView listView = (ListView) view.findViewById(R.id.popup_story_call_sleep_list);
        TextView textView = (TextView) view.findViewById(R.id.popup_story_call_sleep_cancle);
        StoryJournalPopupAdapter adapter = new StoryJournalPopupAdapter(getActivity(), journalList);
        adapter.setId(id);
        listView.setAdapter(adapter);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        dialog.getWindow().setAttributes(lp);


        //ListView的item选择点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked id is stored before the activity is told, so later retries and
                // rebuilds use it. The parameter named id shadows the field, hence the qualified
                // name.
                StoryCallFragemnt.this.id = journalList.get(position).id; //重新赋值
                //开始刷新页面
                listener.onChangeWeekListener(StoryCallFragemnt.this.id);
                arrow.setImageResource(R.drawable.arrow_close);
                dialog.dismiss();
            }
        });

        //取消选择
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrow.setImageResource(R.drawable.arrow_close);
                dialog.dismiss();
            }
        });

        // Tapping the sheet's root view also closes it, since touches outside the dialog do not
        // cancel it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrow.setImageResource(R.drawable.arrow_close);
                dialog.dismiss();
            }
        });
    }

    /**
     * Plays list from the given story, or from the first story when null is passed. Does nothing
     * when list is null or empty.
     */
    private void initStoryQueue(AllStory allStory) {
        if (list != null && list.size() > 0) {
            if (allStory == null) {
                allStory = list.get(0);
            }
            StoryUtil.playStroy(getActivity(), list, allStory);
        }
    }


    /**
     * 非WiFi网络下载时的提示对话框
     */
    private void showPlayNetworkDownloadDialog(final AllStory story) {
        final GllStoreDownloadDialog dialog = new GllStoreDownloadDialog(getActivity(), R.style.popup_dialog_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowManager((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE), null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // normal_dialog_cancel remembers the choice and downloads, normal_dialog_done downloads
        // once, and close_btn only closes. Every click ends by dismissing the dialog.
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.normal_dialog_cancel:
                        // Saving true makes the check at the download button skip this dialog from
                        // then on.
                        SharePrefUtil.saveStoreDownloadSwitch(getActivity(), true);
                        StoryUtil.addDownload(getActivity(), story);
                        break;
                    case R.id.close_btn:

                        break;
                    case R.id.normal_dialog_done: // 下载
                        StoryUtil.addDownload(getActivity(), story);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        // Listens for finished downloads and for pushed changes to the entry and story lists.
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions.
        filter.addAction(DownloadCommon.Receiver.SUCCESS);
        filter.addAction("STORY_CALL_SLEEP_CHANGE");
        ContextCompat.registerReceiver(getActivity(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Finds the story row whose data id equals the taskId extra, marks it downloaded and
            // refreshes only that row. It stops at the first match.
            if (action.equals(DownloadCommon.Receiver.SUCCESS)) {
                String dataId = intent.getStringExtra("taskId");
                for (int i = 0; i < data.size(); i++) {
                    MultiItemEntity entity = data.get(i);
                    if (entity.getItemType() == 2) {
                        StoryEntity storyEntity = (StoryEntity) data.get(i);
                        if (storyEntity != null) {
                            AllStory story = storyEntity.getStory();
                            if (dataId.equals(story.getDataId())) {
                                story.setDownloadFlag(1);
                                adapter.notifyItemChanged(i);
                                return;
                            }
                        }
                    }
                }
            } else if (action.equals("STORY_CALL_SLEEP_CHANGE")) {
                // The change payload is a Bundle under the key value, carrying id, journalList and
                // storyList.
                Bundle bundle = intent.getBundleExtra("value");
                id = bundle.getString("id");
                ArrayList<CallSleepTime> newJournalList = (ArrayList<CallSleepTime>) bundle.getSerializable("journalList");
                ArrayList<AllStory> newStoryList = (ArrayList<AllStory>) bundle.getSerializable("storyList");
                // A missing or empty entry list keeps the current entries. When no id was sent,
                // the first new entry's id is used.
                if (newJournalList != null && newJournalList.size() > 0) {
                    journalList.clear();
                    journalList.addAll(newJournalList);
                    //没有选择时默认取第一个
                    if (TextUtils.isEmpty(id)) {
                        id = newJournalList.get(0).id;
                    }
                }

                //更新故事列表
                if (newStoryList != null && newStoryList.size() > 0) {
                    list.clear();
                    for (int i = 0; i < newStoryList.size(); i++) {
                        AllStory story = newStoryList.get(i);
                        if (story.getType() == 1) {
                            list.add(story);
                        }
                    }
                }

                // Rebuilds the rows from the fields just updated.
                onChangeStoryListener(id, journalList, list);
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The attaching activity must implement StoryJournalHeadClick. Otherwise attaching
            // fails with a ClassCastException that names the activity.
            listener = (StoryJournalHeadClick) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnArticleSelectedListener");
        }
    }

    /**
     * This fragment sends no requests, so these network callbacks are left empty.
     */
    @Override
    public void onSuccessResult(HttpResultBase result) {

    }

    @Override
    public void onFailResult(HttpResultBase result) {

    }

    @Override
    public void onStartResult(int callid, Object target_tag) {

    }

    @Override
    public void onStopResult(int callid, Object target_tag) {

    }

    /**
     * 刷新页面
     */
    public void onChangeStoryListener(String id, ArrayList<CallSleepTime> journalList, ArrayList<AllStory> list) {
        // Same row building as initData, but with no network check, and it reads its arguments
        // rather than the fields.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        data.clear();
        // Builds and attaches the adapter here when it does not exist yet.
        if (adapter == null) {
            adapter = new StoryCallAdapter(data);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }

        if (journalList != null && journalList.size() > 0) {
            //如果没有选择
            if (TextUtils.isEmpty(id)) {
                item = journalList.get(0);
            } else {
                // As in initData, the last entry with a matching id becomes the header.
                for (int i = 0; i < journalList.size(); i++) {
                    //判断选择了哪一个
                    if (id.equals(journalList.get(i).id)) {
                        item = journalList.get(i);
                    }
                }
            }
            StoryCallSleepHeard storyCallSleepHeard = new StoryCallSleepHeard(item);
            data.add(storyCallSleepHeard);
        }

        if (list != null && list.size() > 0) {
            //取出故事的列表
            for (int j = 0; j < list.size(); j++) {
                AllStory allStory = list.get(j);
                StoryEntity storyEntity = new StoryEntity(allStory);
                data.add(storyEntity);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
