/*
 * Shows a sleep-story list: a header row for the selected journal entry, then one row per story,
 * built from the fragment arguments and rebuilt when a STORY_CALL_SLEEP_CHANGE broadcast arrives.
 * onCreateView reads the arguments, then onViewCreated finds the views, fills the rows (only when
 * the network is up) and attaches the click handlers, in that order. Tapping a story or the
 * header's play control plays the whole story list, and the download button queues a download,
 * asking first through a dialog when not on Wi-Fi and the saved switch is off. Week selection goes
 * through a bottom popup and the hosting activity's StoryJournalHeadClick callback, while a
 * not-exported receiver, live between onCreateView and onDestroyView, marks finished downloads.
 */
package cn.dortanor.ybt.ui.story.activity;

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
import cn.dortanor.ybt.ui.story.adapter.StoryJournalHeadClick;
import cn.dortanor.ybt.ui.story.adapter.StoryJournalPopupAdapter;
import cn.dortanor.ybt.ui.story.adapter.StorySleepAdapter;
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

public class StorySleepFragemnt extends BaseFragment {

    NestedScrollView scrollView;
    RecyclerView recyclerView;
    LoadImageView headImage;

    Unbinder unbinder;
    private EmptyLayout emptyLayout;
    private StorySleepAdapter adapter;

    /**
     * Journal entries feeding the header row and the week popup; onCreateView replaces it with the
     * argument list, and the change broadcast refills it in place.
     */
    private ArrayList<CallSleepTime> journalList = new ArrayList<>();
    /**
     * Header entry chosen by id in initData and onChangeStoryListener; it becomes the first row of
     * data.
     */
    private CallSleepTime item;
    /**
     * Selected journal id; when null or empty the first journal entry is used. The popup selection
     * and the change broadcast both overwrite it.
     */
    private String id;
    /**
     * Stories that initStoryQueue plays from; the change broadcast refills it, keeping only
     * stories whose getType() is 2.
     */
    ArrayList<AllStory> list = new ArrayList<>();
    /**
     * The hosting activity, cast in onAttach, told whenever a different week is requested.
     */
    private StoryJournalHeadClick listener;

    /**
     * Rows given to the adapter: at most one header row first, then one StoryEntity per story.
     * Code refreshes the adapter after every change to it.
     */
    private ArrayList<MultiItemEntity> data = new ArrayList<>();

    /**
     * Stores the id and both lists under the keys "id", "head" and "data", which onCreateView
     * reads back; ArrayList is Serializable, so putSerializable accepts them.
     */
    public static StorySleepFragemnt newInstance(String id, ArrayList<CallSleepTime> journalList, ArrayList<AllStory> data) {
        StorySleepFragemnt fragment = new StorySleepFragemnt();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putSerializable("head", journalList);
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_story_call_layout, null);
        // Registered before the arguments are read and unregistered in onDestroyView, so
        // broadcasts reach this fragment only while it has a view.
        registerReceiver();

        Bundle args = getArguments();
        id = args.getString("id");
        // These casts hold because newInstance stored ArrayLists under these keys.
        journalList = (ArrayList<CallSleepTime>) args.getSerializable("head");
        list = (ArrayList<AllStory>) args.getSerializable("data");
        unbinder = ButterKnife.bind(this,rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order matters: initData needs the views found by initView, and initEvent attaches
        // listeners to the adapter that initData creates.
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
        headImage.setImageUrl(R.drawable.story_sleep_head_image);

        adapter = new StorySleepAdapter(data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Rows are built only when the network is up. Offline, the list stays empty and the empty
        // layout shows NETWORK_ERROR.
        if (NetworkProber.isNetworkAvailable(getActivity())) {

            scrollView.setBackgroundColor(Color.parseColor("#184f43"));
            // Hiding the empty layout lets the bound RecyclerView show the rows added below.
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

            // With no id the first entry heads the list; otherwise every entry is scanned and the
            // last one whose id equals the field is taken, e.g. id "b" over entries a, b, c picks
            // the second.
            if (journalList != null && journalList.size() > 0) {

                if (TextUtils.isEmpty(id)) {
                    item = journalList.get(0);
                } else {
                    for (int i = 0; i < journalList.size(); i++) {
                        if (id.equals(journalList.get(i).id)) {
                            item = journalList.get(i);
                        }
                    }
                }
                StoryCallSleepHeard itemEntity = new StoryCallSleepHeard(item);
                data.add(itemEntity);
            }

            // Story rows follow the header in the same order as the argument list.
            if (list != null && list.size() > 0){
                for (int i = 0; i < list.size(); i++) {
                    AllStory story = list.get(i);
                    StoryEntity storyEntity = new StoryEntity(story);
                    data.add(storyEntity);
                }
            }

            // One full refresh after all rows are added, since the adapter was attached while data
            // was still empty.
            adapter.notifyDataSetChanged();

        } else {
            scrollView.setBackgroundColor(Color.parseColor("#ffffff"));
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only story rows react to a whole-row tap; the header's time and play controls
                // are handled by the child-click listener below.
                int itemType = adapter.getItemViewType(position);
                // type 2 is a story row
                if (itemType == 2){
                    StoryEntity item = (StoryEntity) adapter.getItem(position);
                    if (item != null){
                        AllStory dataStory = item.getStory();
                        initStoryQueue(dataStory);
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This local id is the clicked view's resource id and hides the journal id field
                // inside this method.
                int id = view.getId();
                switch (id){
                    case R.id.down_btn:
                        StoryEntity item1 = (StoryEntity) adapter.getItem(position);
                        AllStory story = item1.getStory();
                        // Only stories whose download flag is still 0 are queued; the success
                        // broadcast sets it to 1, so a finished story is not queued again.
                        if ((view.getId() == R.id.down_btn) && (story.getDownloadFlag() == 0)) {
                            boolean isNetWorkDownLoadOpen = SharePrefUtil.getStoreDownloadSwitch(getActivity());
                            // On Wi-Fi, or on mobile data with the saved switch on, the download
                            // starts at once; on mobile data with the switch off the dialog asks
                            // first.
                            if (!NetworkProber.isWifi(getActivity()) && (!isNetWorkDownLoadOpen)) {
                                showPlayNetworkDownloadDialog(story);
                            } else {
                                StoryUtil.addDownload(getActivity(), story);
                            }
                        }
                        break;
                    case R.id.story_call_sleep_time:
                        // The arrow shows the open state while the popup is up; each closing path
                        // in showStoryWeekPopup sets it back.
                        ImageView img = (ImageView) view.findViewById(R.id.story_call_sleep_arrow);
                        img.setImageResource(R.drawable.arrow_green_open);
                        showStoryWeekPopup(img);
                        break;
                    case R.id.story_call_sleep_play:
                        // Passing null makes initStoryQueue start from the first story.
                        initStoryQueue(null);
                        break;
                }
            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty layout asks the activity to load the current id again.
                listener.onChangeWeekListener(id);
            }
        });
    }

    /**
     * Bottom dialog listing journalList; picking a row stores the new id and passes it to the
     * activity, and the row, the cancel text and the content view all close it and reset the
     * arrow.
     */
    private void showStoryWeekPopup(ImageView arrowImg) {
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog2);
        android.view.Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle3);
        // 设置布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_story_call_sleep, null);
        // 按钮事件
        ListView list = (ListView) view.findViewById(R.id.popup_story_call_sleep_list);
        TextView cancle = (TextView) view.findViewById(R.id.popup_story_call_sleep_cancle);

        final StoryJournalPopupAdapter popuAdapter = new StoryJournalPopupAdapter(getActivity(), journalList);
        // The adapter receives the current id alongside the entries.
        popuAdapter.setId(id);
        list.setAdapter(popuAdapter);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true); // 设置点击外部可以取消
        dialog.show();

        // 使dialog和屏幕一样宽，写在show()后面
        Display displays = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = displays.getWidth();
        dialog.getWindow().setAttributes(params);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // Storing the id here makes the next popup and the empty-layout retry use the new
                // selection.
                id = journalList.get(position).id;
                listener.onChangeWeekListener(id);
                arrowImg.setImageResource(R.drawable.arrow_green_close);
                dialog.dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrowImg.setImageResource(R.drawable.arrow_green_close);
                dialog.dismiss();
            }
        });

        // A tap on the dialog's content outside the list and cancel text also closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrowImg.setImageResource(R.drawable.arrow_green_close);
                dialog.dismiss();
            }
        });
    }

    /**
     * Plays the full story list starting at the given story, or at the first story when it is
     * null; with no stories nothing happens.
     */
    private void initStoryQueue(AllStory story) {
        if (list != null && list.size() > 0 ){
            if (story == null){
                story = list.get(0);
            }
            StoryUtil.playStroy(getActivity(), list, story);
        }
    }

    /**
     * Centered dialog for mobile-data downloads; each button dismisses it, and only the two
     * confirm buttons queue the story.
     */
    private void showPlayNetworkDownloadDialog(final AllStory story) {
        final GllStoreDownloadDialog dialog = new GllStoreDownloadDialog(getActivity(), R.style.popup_dialog_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowManager(((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)),
                null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.close_btn:
                        dialog.dismiss();
                        break;
                    case R.id.normal_dialog_cancel:
                        // This button also saves the switch as on, so later mobile downloads skip
                        // the dialog; normal_dialog_done downloads just this once.
                        SharePrefUtil.saveStoreDownloadSwitch(getActivity(),true);
                        StoryUtil.addDownload(getActivity(), story);
                        dialog.dismiss();
                        break;
                    case R.id.normal_dialog_done:
                        StoryUtil.addDownload(getActivity(), story);
                        dialog.dismiss();
                        break;
                    // Close and any other tap dismiss without downloading.
                    default:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Handles two actions: a download success, which marks the matching story row, and a
     * STORY_CALL_SLEEP_CHANGE, which replaces the lists and rebuilds all rows.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(DownloadCommon.Receiver.SUCCESS)) {
                String taskid = intent.getStringExtra("taskId");
                for (int i = 0; i < data.size(); i++) {

                    int itemType = data.get(i).getItemType();
                    if (itemType == 2){
                        StoryEntity item = (StoryEntity) data.get(i);
                        if (item != null){
                            AllStory story = item.getStory();
                            // The task id is matched against each story's data id; the first match
                            // gets flag 1, only its row is refreshed and the scan stops.
                            if (taskid.equals(story.getDataId())) {
                                story.setDownloadFlag(1);
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
            } else if (action.equals("STORY_CALL_SLEEP_CHANGE")) {
                // The change broadcast carries a Bundle under "value" holding "id", "journalList"
                // and "storyList".
                Bundle bundle = intent.getBundleExtra("value");
                id = bundle.getString("id");
                ArrayList<CallSleepTime> callJournalList = (ArrayList<CallSleepTime>) bundle.getSerializable("journalList");
                ArrayList<AllStory> callStoryList = (ArrayList<AllStory>) bundle.getSerializable("storyList");

                // A missing or empty journal list keeps the current entries; the id falls back to
                // the first new entry only when a new list arrives with no id.
                if (callJournalList != null && callJournalList.size() > 0) {
                    journalList.clear();
                    journalList.addAll(callJournalList);


                    if(TextUtils.isEmpty(id)){
                        id = callJournalList.get(0).id;
                    }
                }

                // Stories are replaced only when the new list is non-empty, and only those with
                // getType() of 2 are kept, e.g. 5 stories of which 3 have type 2 leave 3 in list.
                if (callStoryList != null && callStoryList.size() > 0){
                    list.clear();
                    for (int i = 0; i < callStoryList.size(); i++) {
                        AllStory allStory = callStoryList.get(i);
                        if (allStory.getType() == 2){
                            list.add(allStory);
                        }
                    }
                }
                // The rows are rebuilt from the updated fields, so the play queue and the visible
                // rows stay the same list.
                onChangeStoryListener(id, journalList, list);
            }
        }
    };

    private void registerReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadCommon.Receiver.SUCCESS);
        filter.addAction("STORY_CALL_SLEEP_CHANGE");
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver.
        ContextCompat.registerReceiver(getActivity(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerReceiver in onCreateView; a view created again registers again.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The hosting activity must implement StoryJournalHeadClick; otherwise a
            // ClassCastException with a descriptive message is thrown.
            listener = (StoryJournalHeadClick) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnArticleSelectedListener");
        }
    }

    /**
     * Rebuilds data the same way initData does: a header picked by id, then one row per story.
     * Unlike initData it does not check the network and always hides the empty layout.
     */
    public void onChangeStoryListener(String id, ArrayList<CallSleepTime> journalList, ArrayList<AllStory> callStoryList) {

        scrollView.setBackgroundColor(Color.parseColor("#184f43"));
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        data.clear();

        // Creates and attaches the adapter when initData has not done so yet.
        if (adapter == null){
            adapter = new StorySleepAdapter(data);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }

        if (journalList != null && journalList.size() > 0) {

            if (TextUtils.isEmpty(id)) {
                item = journalList.get(0);
            } else {
                for (int i = 0; i < journalList.size(); i++) {
                    if (id.equals(journalList.get(i).id)) {
                        item = journalList.get(i);
                    }
                }
            }
            StoryCallSleepHeard itemEntity = new StoryCallSleepHeard(item);
            data.add(itemEntity);
        }

        if (callStoryList != null && callStoryList.size() > 0){
            for (int i = 0; i < callStoryList.size(); i++) {
                AllStory story = callStoryList.get(i);
                StoryEntity storyEntity = new StoryEntity(story);
                data.add(storyEntity);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The four BaseFragment result callbacks below are left empty; this fragment's own code sends
     * no requests.
     */
    @Override
    public void onStartResult(int actionId, Object result) {

    }

    @Override
    public void onStopResult(int actionId, Object result) {

    }

    @Override
    public void onSuccessResult(HttpResultBase result) {

    }

    @Override
    public void onFailResult(HttpResultBase result) {

    }
}
