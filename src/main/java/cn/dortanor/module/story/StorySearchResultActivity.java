/*
 * Shows search results for a keyword, as up to three series rows with a more row, then story rows
 * that load 20 at a time. The first page comes in the launching intent; new searches and later
 * pages come back from the presenter through resultSearchList, which sends them to initSearchData
 * or loadmoreSearchData. Taps open a series, play a story, open the full series list, or start a
 * download, with a network dialog when not on Wi-Fi. A registered receiver marks a story row as
 * downloaded when a download-success broadcast names its id.
 */
package cn.dortanor.module.story;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.priraren.framework.util.NetworkUtils;
import cn.dortanor.common.service.base.ItemMore;
import cn.dortanor.common.service.base.ItemTitle;
import cn.dortanor.common.service.keyword.SearchKeywordsDbUtils;
import cn.dortanor.commonlib.file.common.DownloadCommon;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.NetworkDialog;
import cn.dortanor.module.story.adapter.SearchResultAdapter;
import cn.dortanor.module.story.constans.StoryCommon;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StorySearch;
import cn.dortanor.module.story.databinding.StoryActivitySearchBinding;
import cn.dortanor.module.story.mvp.StorySearchPresenter;
import cn.dortanor.module.story.util.StoryUtil;
import cn.dortanor.module.story.util.XlogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = StorySearchPresenter.class)
public class StorySearchResultActivity extends StoryBaseActivity<StoryActivitySearchBinding> implements BaseQuickAdapter.RequestLoadMoreListener {

    @PresenterVariable
    private StorySearchPresenter mPresenter;
    private SearchResultAdapter adapter;

    /**
     * Holds every series from the current search, including those beyond the three shown, so the
     * more row can pass them all on.
     */
    private ArrayList<StoryData> seriesList = new ArrayList<>();
    /**
     * Holds all story rows loaded so far; its size sets the next page number in
     * onLoadMoreRequested.
     */
    private ArrayList<StoryData> storyList = new ArrayList<>();
    /**
     * The adapter's backing list, changed in place; titles, series, the more row and stories are
     * all in this one list.
     */
    private List<MultiItemEntity> entityList = new ArrayList<>();

    private String text;
    /**
     * Set once any search is sent, so an empty first result triggers only one automatic search.
     */
    private boolean searchRequested;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Paired with closePage in onDestroy.
        XlogUtils.getInstance().openPage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_SEARCH_RESULT);
        initView();
        initEvent();
        initData();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver();

    }

    private void initView() {
        // This page shares the search layout but never shows history.
        mBinding.historyLayout.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        adapter = new SearchResultAdapter(activity,entityList);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        // Scrolling to the end calls onLoadMoreRequested; loadMoreComplete and loadMoreEnd below
        // decide whether that can happen again.
        adapter.setOnLoadMoreListener(this);
        mBinding.recyclerView.setAdapter(adapter);
    }

    public void initEvent() {
        mBinding.backBtn.setOnClickListener(view -> onBackPressed());
        mBinding.searchEditDel.setOnClickListener(view -> initSearchInput(""));
        mBinding.searchBtn.setOnClickListener(view -> {
            String s = mBinding.searchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(s.trim())) {
                showToastMsg("请输入搜索关键字");
            } else {
                text = s;
                onRefresh();
            }
        });
        mBinding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the entry page, any text, even only spaces, shows the delete button; the
                // search button keeps its layout visibility.
                if (s.toString().length() > 0) {
                    mBinding.searchEditDel.setVisibility(View.VISIBLE);
                } else {
                    mBinding.searchEditDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBinding.searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // 隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The Enter path stores the untrimmed text as the keyword, while the search
                    // button stores the trimmed one.
                    String s = mBinding.searchEdit.getText().toString();
                    if (TextUtils.isEmpty(s.trim())) {
                        showToastMsg("请输入搜索关键字");

                    } else {
                        text = s;
                        onRefresh();
                    }

                }
                return false;
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            int viewType = adapter.getItemViewType(position);
            switch (viewType){
                case StoryCommon.STORY_TYPE_SERIES:
                    StoryData series = (StoryData) adapter.getItem(position);
                    Intent intentSeries = new Intent(activity,StorySeriesInfoActivity.class);
                    intentSeries.putExtra("id", series.getDataId());
                    startActivity(intentSeries);
                    break;
                case StoryCommon.STORY_TYPE_SIGN:
                    StoryData story = (StoryData) adapter.getItem(position);
                    // The whole loaded storyList is passed along with the tapped story.
                    StoryUtil.playStroy(activity, storyList, story);
                    break;
                case StoryCommon.STORY_TYPE_ITEM_MORE:
                    Intent intent = new Intent(activity,StorySearchResultSeriesActivity.class);
                    intent.putExtra("title",text);
                    // Passes the full seriesList, not just the three rows shown here.
                    intent.putExtra("SeriesList",seriesList);
                    startActivity(intent);
                    break;
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.down_btn){
                StoryData story = (StoryData) adapter.getItem(position);
                // Only stories not yet downloaded (flag 0) react. Off Wi-Fi with the saved
                // download switch off, the dialog asks first; otherwise the download starts at
                // once.
                if (story.getDownloadFlag() == 0) {
                    boolean net = SharePrefUtil.getInstance().getStoreDownloadSwitch(activity);
                    if (!NetworkUtils.isWifi(activity) && !net) {
                        showPlayNetworkDownloadDialog(story);
                    } else {
                        StoryUtil.addDownload(activity, story);
                    }
                }
            }
        });
    }


    public void initData() {
        Intent intent = getIntent();
        text = intent.getStringExtra("keyword");

        ArrayList<StoryData> series;
        ArrayList<StoryData> story;
        // Both lists may be absent from the intent; initSearchData handles null, and an empty
        // result starts a search for the keyword.
        series = (ArrayList<StoryData>) intent.getSerializableExtra("series");
        story = (ArrayList<StoryData>) intent.getSerializableExtra("sign");

        mBinding.searchEdit.setText(text);
        initSearchData(series, story);
    }

    @Override
    public void showLoading() {
        // The loading view shows only while the list is empty, so load-more and repeat searches
        // don't cover results already shown.
        if (entityList.size() == 0){
            super.showLoading();
        }
    }

    /**
     * Rebuilds every list for a fresh first page. Series get type 2 and stories type 1 before
     * being added as rows.
     */
    private void initSearchData(List<StoryData> series, List<StoryData> story) {
        seriesList.clear();
        storyList.clear();

        entityList.clear();
        if(series!=null && series.size() > 0){
            seriesList.addAll(series);//添加系列故事
            entityList.add(new ItemTitle(StoryCommon.STORY_TYPE_ITEM_TITLE, "系列故事"));

            for (int i = 0; i < seriesList.size(); i++) {
                // Caps shown series at three: with five series, rows 0 to 2 are added, then at i
                // == 3 the more row is added and the loop stops. Exactly three series add no more
                // row.
                if (i ==3){
                    entityList.add(new ItemMore(StoryCommon.STORY_TYPE_ITEM_MORE, "查看更多"));
                    break;
                }
                StoryData storyData = seriesList.get(i);
                storyData.setType(2);
                entityList.add(storyData);
            }
        }

        if (story != null && story.size() > 0) {
            entityList.add(new ItemTitle(StoryCommon.STORY_TYPE_ITEM_TITLE, "故事"));
            for(StoryData storyData: story){
                storyData.setType(1);
                storyList.add(storyData);
                entityList.add(storyData);
            }
        }

        if (entityList != null && entityList.size() > 0){
            mBinding.topLayout.setVisibility(View.GONE);
        }else {
            //无搜索数据
            initNotSearchData();
            // Runs the search once when the first data is empty; if that response is empty too,
            // searchRequested is already true and no further request is made.
            if (!searchRequested) {
                onRefresh();
            }
        }

        adapter.notifyDataSetChanged();
        // A full page is 20 stories, so 20 or more leaves load-more enabled and fewer ends it; an
        // empty or null story list also ends it.
        if (story != null && story.size()>= 20){
            adapter.loadMoreComplete();
        }else{
            adapter.loadMoreEnd();
        }
    }

    private void loadmoreSearchData(List<StoryData> list){
        // Appends under the existing story title; a null page ends load-more without changing the
        // list.
        if(list != null){
            storyList.addAll(list);//添加故事
            for(StoryData storyData:list){
                storyData.setType(1);
                entityList.add(storyData);
            }
            adapter.notifyDataSetChanged();
            if (list.size()>= 20){
                adapter.loadMoreComplete();
            }else{
                adapter.loadMoreEnd();
            }
        }else{
            adapter.loadMoreEnd();
        }
    }

    private void onRefresh() {
        // Marks the search as sent, saves the keyword to history, and requests page 1, which comes
        // back through resultSearchList.
        searchRequested = true;
        SearchKeywordsDbUtils.installKeywords(this, text, "1");
        mPresenter.storySearchListRequest(text, 0, 1);
    }
    private void initSearchInput(String txt) {
        mBinding.searchEdit.setText(txt);
    }

    /**
     * 初始化 指定字体颜色
     */
    private void initNotSearchData(){
        mBinding.topLayout.setVisibility(View.VISIBLE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("暂时没有找到 ");
        // Uses the current text, so after a search from this page it shows the newly typed
        // keyword.
        SpannableString notSpan = new SpannableString("#\"" + text + "\"# ");
        notSpan.setSpan(new TextAppearanceSpan(activity,R.style.search_not_title_text_green), 0, notSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(notSpan);
        spannableStringBuilder.append("相关的故事...");
        mBinding.topTv.setText(spannableStringBuilder);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pages follow from the stories already loaded: 40 stories give 40 / 20 = 2, so page 3 is
        // requested.
        int page = storyList.size()/20;
        mPresenter.storySearchListRequest(text, 0, page+1);
    }

    @Override
    public void resultSearchList(boolean firstPage, StorySearch storySearch) {
        // First pages replace all rows, including series; later pages only append stories.
        if(firstPage){
            initSearchData(storySearch.getSerialList(), storySearch.getStoryList());
        }else{
            loadmoreSearchData(storySearch.getStoryList());
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On a download success, finds the first row with item type 1, the type given to story
            // rows, whose data id equals the broadcast taskId. It sets that row's flag to 1,
            // refreshes just that row, and stops.
            if (intent.getAction().equals(DownloadCommon.Receiver.SUCCESS)) { // 下载完成
                String taskId = intent.getStringExtra("taskId");
                for (int i=0; i<entityList.size() ;i++){
                    int itemType = entityList.get(i).getItemType();
                    if (itemType == 1){
                        StoryData story = (StoryData) entityList.get(i);
                        if (story != null && taskId.equals(story.getDataId())){
                            story.setDownloadFlag(1);
                            adapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegReceiver();
        XlogUtils.getInstance().closePage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_SEARCH_RESULT);
    }


    private void showPlayNetworkDownloadDialog(StoryData data) {
        NetworkDialog networkdialog = new NetworkDialog();
        networkdialog.setContentText(getString(R.string.network_download_text));
        networkdialog.show(getSupportFragmentManager(), "story_play_network_download");
        // Both buttons start the download; the cancel button also saves the download switch as on,
        // so later downloads off Wi-Fi skip the dialog.
        networkdialog.setOnClickListener(new NetworkDialog.IDialogBtnListener() {
            @Override
            public void onCancelCallback(View v) {
                SharePrefUtil.getInstance().saveStoreDownloadSwitch(true);
                StoryUtil.addDownload(activity, data);
            }

            @Override
            public void onDoneCallback(View v) {
                StoryUtil.addDownload(activity, data);
            }
        });
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadCommon.Receiver.SUCCESS);
        registerReceiver(receiver, filter);
    }

    /**
     * 反注册广播
     */
    private void unRegReceiver() {
        unregisterReceiver(receiver);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard after super.onBackPressed(), as the entry page does.
        super.onBackPressed();
        KeyboardUtils.hideKeyboard(mBinding.searchEdit);
    }
}
