/*
 * Runs the story search entry page: it shows saved search history as tappable chips, fills the box
 * with a default search word, and lists recommended series. When a search runs, from the button,
 * the Enter key or a history chip, the shared keyword field is saved to the keyword store and sent
 * to the presenter. resultSearchList either opens StorySearchResultActivity with the found lists
 * or shows a no-results banner. On returning from that page, history is reloaded, and a RESULT_OK
 * result also shows the banner.
 */
package cn.dortanor.module.story;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.common.service.base.ItemTitle;
import cn.dortanor.common.service.keyword.SearchKeywordsDbUtils;
import cn.dortanor.common.service.keyword.bean.Keywords;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.story.adapter.SearchResultAdapter;
import cn.dortanor.module.story.constans.StoryCommon;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StorySearch;
import cn.dortanor.module.story.databinding.StoryActivitySearchBinding;
import cn.dortanor.module.story.mvp.StorySearchPresenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 故事搜索
 */
@CreatePresenter(presenter = StorySearchPresenter.class)
public class StorySearchActivity extends StoryBaseActivity<StoryActivitySearchBinding> {

    @PresenterVariable
    private StorySearchPresenter mPresenter;
    /**
     * Request code for the result page, checked again in onActivityResult.
     */
    private final int INTENT_SEARCH_RESULT = 0;

    SearchResultAdapter adapter;
    /**
     * Backing list handed to the adapter in initView; it is changed in place and then
     * notifyDataSetChanged is called, so it must not be reassigned.
     */
    List<MultiItemEntity> list = new ArrayList<>();
    /**
     * Current search term, set by the search button, the Enter key or a history chip right before
     * initRequestSearchStory; initNotSearchData and resultSearchList read it later.
     */
    private String keyword = null;

    /**
     * In-memory copy of the history stored under key "1"; addSearchKeyView builds one chip per
     * entry.
     */
    List<Keywords> keywordsList = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView must come first, because initEvent attaches a click listener to the adapter
        // that initView creates.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        adapter = new SearchResultAdapter(activity,list);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mBinding.recyclerView.setAdapter(adapter);
    }
    public void initEvent() {
        mBinding.backBtn.setOnClickListener(view ->onBackPressed());
        // Setting empty text fires the TextWatcher below, which hides the delete and search
        // buttons again.
        mBinding.searchEditDel.setOnClickListener(view -> initSearchInput(""));
        mBinding.searchBtn.setOnClickListener(view -> {
            keyword = mBinding.searchEdit.getText().toString().trim();
            MobclickAgent.onEvent(activity,"storySearchInput");
            initRequestSearchStory();
        });

        mBinding.historyDel.setOnClickListener(view -> {
            mBinding.historyLayout.setVisibility(View.GONE);
            mBinding.flowlayoutHistory.removeAllViews();
            keywordsList.clear();
            SearchKeywordsDbUtils.deleteKeywords(StorySearchActivity.this, "1");
        });
        mBinding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed text decides the state, so whitespace-only input counts as empty: search
                // and delete are hidden and back is shown, and the reverse otherwise.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mBinding.searchEditDel.setVisibility(View.GONE);
                    mBinding.searchBtn.setVisibility(View.GONE);
                    mBinding.backBtn.setVisibility(View.VISIBLE);

                } else {
                    mBinding.searchEditDel.setVisibility(View.VISIBLE);
                    mBinding.searchBtn.setVisibility(View.VISIBLE);
                    mBinding.backBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP runs one search per Enter press; returning false
                // leaves the event unconsumed.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // 隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity
                            .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String s = mBinding.searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        showToastMsg("请输入搜索关键字");

                    } else {
                        keyword = s;
                        MobclickAgent.onEvent(activity,"storySearchInput");
                        initRequestSearchStory();
                    }

                }
                return false;
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            int viewType = adapter.getItemViewType(position);
            // Only STORY_TYPE_RECOMMEND rows open a series. resultSearchRecommend gives that type to
            // recommended series, and titles ignore clicks.
            if(viewType ==StoryCommon.STORY_TYPE_RECOMMEND){
                MobclickAgent.onEvent(activity,"storySearchReferral");
                StoryData story = (StoryData) adapter.getItem(position);
                Intent intent = new Intent(activity,StorySeriesInfoActivity.class);
                intent.putExtra("id", story.getDataId());
                startActivity(intent);
            }
        });
    }


    private void initData() {
        initSearchKeyword();
        // A default word cached by resultSearchWord; only when none is cached is the presenter
        // asked for one, so the request is made at most once per install.
        String text = SharePrefUtil.getInstance().get("story_search_common_","");
        if(TextUtils.isEmpty(text)){
            mPresenter.storySearchWordRequest();
        }else{
            initSearchInput(text);
        }
        // Recommendations are requested on every open, whether or not a default word was cached.
        mPresenter.storySearchRecommendRequest();
    }
    private void initRequestSearchStory() {
        // The keyword is saved to history before the request, so a search appears in history even
        // if it finds nothing.
        if (!TextUtils.isEmpty(keyword)) {
            SearchKeywordsDbUtils.installKeywords(activity, keyword, "1");
            mPresenter.storySearchListRequest(keyword, 0, 1);
        } else {
            showToastMsg("搜索关键字不能为空");
        }
    }

    private void initSearchInput(String txt){
        mBinding.searchEdit.setText(txt);
    }
    private void initSearchKeyword() {
        keywordsList.clear();
        // Cleared first so that calling this again after returning from the result page doesn't
        // duplicate entries.
        keywordsList.addAll(SearchKeywordsDbUtils.queryAllKeywords(this, "1"));
        if (keywordsList != null && keywordsList.size() > 0) {
            addSearchKeyView();
            mBinding.historyLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.historyLayout.setVisibility(View.GONE);
        }
    }

    private void addSearchKeyView() {
        // Old chips are removed so a reload replaces the chip row rather than appending to it.
        mBinding.flowlayoutHistory.removeAllViews();
        for (Keywords keywords : keywordsList) {
            View flowView = getLayoutInflater().inflate(R.layout.story_item_classify_content, null);
            TextView textView = flowView.findViewById(R.id.name);
            textView.setText(keywords.getKeyName());
            // Each chip captures its own Keywords entry and runs the same search path as the
            // search button.
            flowView.setOnClickListener(v -> {
                MobclickAgent.onEvent(activity,"storySearchHistory");
                keyword = keywords.getKeyName();
                initRequestSearchStory();
            });
            mBinding.flowlayoutHistory.addView(flowView);
        }
    }

    private void initNotSearchData(){
        mBinding.topLayout.setVisibility(View.VISIBLE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("暂时没有找到 ");
        // The keyword is wrapped and styled as one span; for keyword cat the styled part is
        // #"cat"# with a trailing space.
        SpannableString notSpan = new SpannableString("#\"" + keyword + "\"# ");
        notSpan.setSpan(new TextAppearanceSpan(activity,R.style.search_not_title_text_green), 0, notSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(notSpan);
        spannableStringBuilder.append("相关的故事...");
        mBinding.topTv.setText(spannableStringBuilder);
    }


    @Override
    public void resultSearchList(boolean firstPage, StorySearch storySearch) {
        // A result counts as found if either the series list or the story list is non-empty; only
        // then is the result page opened.
        if((storySearch.getSerialList()!=null && storySearch.getSerialList().size()>0) ||
                (storySearch.getStoryList()!=null && storySearch.getStoryList().size()>0)){
            mBinding.topLayout.setVisibility(View.GONE);
            Intent intent = new Intent(activity,StorySearchResultActivity.class);
            intent.putExtra("keyword", keyword);
            // Both lists go as Serializable extras; the result page casts them back to ArrayList.
            intent.putExtra("series",(Serializable) storySearch.getSerialList());
            intent.putExtra("sign", (Serializable) storySearch.getStoryList());
            startActivityForResult(intent,INTENT_SEARCH_RESULT);
        }else{
            initNotSearchData();
        }
    }

    @Override
    public void resultSearchRecommend(List<StoryData> seriesList) {
        // The list is rebuilt from scratch, so an empty response leaves only an empty list with no
        // title row.
        list.clear();

        if(seriesList.size()>0){
            list.add(new ItemTitle(StoryCommon.STORY_TYPE_ITEM_TITLE,"热播系列故事"));

            for(StoryData storyData:seriesList){
                storyData.setType(3);
            }
            list.addAll(seriesList);
        }
        // One full refresh covers both the clear and the additions.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultSearchWord(String wordx) {
        // Empty words are ignored, so nothing is cached and the next open asks the presenter
        // again.
        if(!TextUtils.isEmpty(wordx)){
            initSearchInput(wordx);
            SharePrefUtil.getInstance().put("story_search_common_",wordx);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // History is reloaded for any result code, since the result page can save new keywords
        // while the user searches there.
        if(requestCode == INTENT_SEARCH_RESULT){
            if(resultCode == Activity.RESULT_OK){
                initNotSearchData();
            }
            initSearchKeyword();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed(), so the keyboard is hidden while the page is finishing.
        KeyboardUtils.hideKeyboard(mBinding.searchEdit);
    }
}
