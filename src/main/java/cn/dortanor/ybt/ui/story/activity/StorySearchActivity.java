package cn.dortanor.ybt.ui.story.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.FlowView.FlowLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.common.service.keyword.bean.Keywords;
import cn.dortanor.ybt.db.SearchKeywordsDbUtils;
import cn.dortanor.ybt.ui.story.adapter.SearchResultAdapter;
import cn.dortanor.ybt.ui.story.entity.AllStory;
import cn.dortanor.ybt.ui.story.entity.ItemTitleEntity;
import cn.dortanor.ybt.ui.story.entity.RecommendSeriesEntity;
import cn.dortanor.ybt.ui.story.network.YBT_GetStorySearchListRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStorySearchListResult;
import cn.dortanor.ybt.ui.story.network.YBT_GetStorySearchRecommendRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStorySearchRecommendResult;
import cn.dortanor.ybt.ui.story.network.YBT_GetStorySearchWordRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStorySearchWordResult;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.util.log.ShowMsg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Story search screen. It shows stored keyword history (category "1"), prefills a default word
 * from the server and lists recommended series. A search opens the result screen when anything
 * matches, or shows a not-found line when nothing does.
 */
public class StorySearchActivity extends BaseActivity {

    List<MultiItemEntity> list = new ArrayList<>();
    SearchResultAdapter adapter;

    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.search_edit_del)
    ImageButton searchEditDel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_back_btn)
    Button searchBackBtn;
    @BindView(R.id.story_search_history_del)
    TextView historyDel;
    @BindView(R.id.flowlayout_story_search_history)
    FlowLayout flowHistory;
    @BindView(R.id.story_search_history_layout)
    LinearLayout historyLayout;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.top_tv)
    TextView topTv;

    private String keyword = null;

    /**
     * Call ids 1–3 route responses in onSuccessResult and onStopResult. 4 is the activity request
     * code for the result screen, a separate numbering.
     */
    private static int REQUEST_STORY_SEARCH_WORD = 1;
    private static int REQUEST_STORY_SEARCH_RECOMMEND = 2;
    private static int REQUEST_STORY_SEARCH_LIST = 3;
    private final int REQUEST_CODE_SEARCH_LIST = 4;

    List<Keywords> keywordsList = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_story_search_new);
    }

    @Override
    public void bindController() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or whitespace-only text shows only the back button. Any other text shows
                // the clear and search buttons instead.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    searchEditDel.setVisibility(View.GONE);
                    searchBtn.setVisibility(View.GONE);
                    searchBackBtn.setVisibility(View.VISIBLE);
                } else {
                    searchEditDel.setVisibility(View.VISIBLE);
                    searchBtn.setVisibility(View.VISIBLE);
                    searchBackBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP searches once per Enter press, not on both down and
                // up. Returning false lets the EditText still receive the key.
                if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus() must be non-null here, or this line throws.
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String txt = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(txt)) {
                        alertCommonText("请输入搜索关键字");
                    } else {
                        keyword = txt;
                        MobclickAgent.onEvent(activity, "storySearchInput");
                        initRequestSearchStory();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows of view type 24 react to clicks; they are cast to
                // RecommendSeriesEntity. The title row is ignored.
                if (adapter.getItemViewType(position) == 24) {
                    MobclickAgent.onEvent(StorySearchActivity.this.activity, "storySearchReferral");
                    RecommendSeriesEntity mEntity = (RecommendSeriesEntity) adapter.getItem(position);
                    AllStory mSeries = mEntity.getStory();
                    Intent mIntent = new Intent(activity, StorySeriesInfoActivity.class);
                    mIntent.putExtra("id", mSeries.getDataId());
                    startActivity(mIntent);
                }
            }
        });
    }

    @Override
    public void initDatas() {
        initData();
        initSearchKeyword();
        // Both responses are routed by call id, so they can be handled in any order.
        SendRequets(new YBT_GetStorySearchWordRequest(REQUEST_STORY_SEARCH_WORD), "post", false);
        SendRequets(new YBT_GetStorySearchRecommendRequest(REQUEST_STORY_SEARCH_RECOMMEND), "post", false);
    }

    @Override
    public void setDatas() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity,
                1));
        // setListener dereferences adapter, so this must have run before it.
        adapter = new SearchResultAdapter(activity, list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {

    }

    @OnClick({R.id.story_search_history_del, R.id.search_btn, R.id.search_edit_del, R.id.search_back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back_btn:
                finish();
                break;
            case R.id.story_search_history_del:
                historyLayout.setVisibility(View.GONE);
                flowHistory.removeAllViews();
                keywordsList.clear();
                // "1" is the history category used for every read and write on this screen. It
                // must match initSearchKeyword and initRequestSearchStory.
                SearchKeywordsDbUtils.deleteKeywords(this, "1");
                break;
            case R.id.search_btn:
                // An empty keyword is rejected in initRequestSearchStory with a message.
                keyword = searchEdit.getText().toString().trim();
                MobclickAgent.onEvent(activity, "storySearchInput");
                initRequestSearchStory();
                break;
            case R.id.search_edit_del:
                // Setting empty text fires the TextWatcher, which hides the clear and search
                // buttons and shows back.
                initSearchInput("");
                break;
        }
    }

    private void initRequestSearchStory() {
        if (!TextUtils.isEmpty(keyword)) {
            // The keyword is saved to history before the response arrives. onStopResult then
            // reloads the history row, so it appears even if the search fails.
            SearchKeywordsDbUtils.installKeywords(activity, keyword, "1");
            SendRequets(new YBT_GetStorySearchListRequest(REQUEST_STORY_SEARCH_LIST, keyword, 0, 1), "post", false);
        }else {
            ShowMsg.alertCommonText(this,"搜索关键字不能为空");
        }
    }

    private void initSearchInput(String searchWord) {
        searchEdit.setText(searchWord);
    }

    private void initSearchKeyword(){
        keywordsList.clear();
        keywordsList.addAll(SearchKeywordsDbUtils.queryAllKeywords(this, "1"));
        if (keywordsList != null && keywordsList.size() > 0) {
            addSearchKeyView();
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    private void addSearchKeyView() {
        flowHistory.removeAllViews();
        // final so each chip's click listener captures its own keyword.
        for (final Keywords wordName : keywordsList) {
            View itemView = getLayoutInflater().inflate(R.layout.item_gll_story_classify_content, null);
            TextView name = (TextView) itemView.findViewById(R.id.name);
            name.setText(wordName.getKeyName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(StorySearchActivity.this, "storySearchHistory");
                    keyword = wordName.getKeyName();
                    initRequestSearchStory();
                }
            });
            flowHistory.addView(itemView);
        }
    }

    private void initNotSearchData() {
        topLayout.setVisibility(View.VISIBLE);
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        mSpannableStringBuilder.append("暂时没有找到 ");
        // Example: for keyword abc the line reads 暂时没有找到 #"abc"# 相关的故事..., with only #"abc"#
        // styled.
        SpannableString mSpannableString = new SpannableString("#" + "\"" + keyword + "\"" + "# ");
        mSpannableString.setSpan(new TextAppearanceSpan(activity, R.style.search_not_title_text_green), 0, mSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableStringBuilder.append(mSpannableString);
        mSpannableStringBuilder.append("相关的故事...");
        topTv.setText(mSpannableStringBuilder);
    }

    @Override
    public void onStartResult(int callid, Object obj) {
        super.onStartResult(callid, obj);
        if (!NetworkProber.isNetworkAvailable(activity)) {
            ShowMsg.alertCommonText(this, "无法连接到网络，请检查网络连接后重试");
        }
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        if (result.getCallid() == REQUEST_STORY_SEARCH_WORD) {
            YBT_GetStorySearchWordResult mResult = (YBT_GetStorySearchWordResult) result;
            if (mResult.datas.getResultCode() == 1) {
                // Prefilling the field fires the TextWatcher, so the search and clear buttons
                // appear.
                initSearchInput(mResult.datas.getData());
            } else {
                alertCommonText(mResult.datas.getResultMsg());
            }
        } else if (result.getCallid() == REQUEST_STORY_SEARCH_RECOMMEND) {
            YBT_GetStorySearchRecommendResult mResult = (YBT_GetStorySearchRecommendResult) result;
            if (mResult.datas.getResultCode() == 1) {
                //成功
                if (mResult.datas.getData() != null && mResult.datas.getData().size() > 0) {
                    // Rebuilt from scratch: one title row, then one RecommendSeriesEntity per
                    // item, carrying its index.
                    list.clear();
                    list.add(new ItemTitleEntity("热播系列故事"));
                    for (int i = 0; i < mResult.datas.getData().size(); i++) {
                        RecommendSeriesEntity mEntity = new RecommendSeriesEntity(i, (AllStory) mResult.datas.getData().get(i));
                        list.add(mEntity);
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                alertCommonText(mResult.datas.getResultMsg());
            }
        } else if (result.getCallid() == REQUEST_STORY_SEARCH_LIST) {
            YBT_GetStorySearchListResult mResult = (YBT_GetStorySearchListResult) result;
            if (mResult.datas.getResultCode() == 1) {
                // data is assumed non-null when the result code is 1.
                YBT_GetStorySearchListResult.StorySearchListData data = mResult.datas.getData();
                // A non-empty series list or story list is enough to open the result screen. Only
                // when both are empty or null is the not-found line shown.
                if ((data.getSerialList() != null && data.getSerialList().size() > 0)
                        || (data.getStoryList() != null && data.getStoryList().size() > 0)) {
                    topLayout.setVisibility(View.GONE);
                    Intent gotoSearchResult = new Intent(activity, StorySearchResultActivity.class);
                    gotoSearchResult.putExtra("keyword", keyword);
                    gotoSearchResult.putExtra("series", data.getSerialList());
                    gotoSearchResult.putExtra("sign", data.getStoryList());
                    startActivityForResult(gotoSearchResult, REQUEST_CODE_SEARCH_LIST);
                } else {
                    initNotSearchData();
                }
            } else {
                alertCommonText(mResult.datas.getResultMsg());
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
    }

    @Override
    public void onStopResult(int callid, Object obj) {
        super.onStopResult(callid, obj);
        if(callid == REQUEST_STORY_SEARCH_LIST){
            // Reloads history so the keyword just saved is visible.
            initSearchKeyword();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SEARCH_LIST) {
            if (resultCode == RESULT_OK) {
                // RESULT_OK from the result screen is handled as "nothing found" and shows the
                // not-found line.
                initNotSearchData();
            }
            // History is reloaded whatever result code came back.
            initSearchKeyword();
        }
    }
}
