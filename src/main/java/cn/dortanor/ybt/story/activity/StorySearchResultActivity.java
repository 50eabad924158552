/*
 * Shows story search results for a keyword, taken either from a cached list stored under that
 * keyword or from a paged search request, and lets the user search again from the edit box.
 * initDatas fills the shared searchResult list and the adapter. The Enter key sends a new
 * first-page search, and the adapter's load-more callback sends the next page. Replies come back
 * to onSuccessResult, where the call id decides between replacing and appending, and page tracks
 * the next page to ask for. A search that finds nothing returns result code 200 and closes the
 * screen.
 */
package cn.dortanor.ybt.story.activity;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.db.SearchKeywordsDbUtils;
import cn.dortanor.ybt.story.adapter.StoryRecycleViewAdapter;
import cn.dortanor.ybt.story.entity.Story;
import cn.dortanor.ybt.story.entity.StoryLoadMoreListener;
import cn.dortanor.ybt.story.network.YBT_GetCollectStoryResult;
import cn.dortanor.ybt.story.network.YBT_StorySearchListResponse;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.module.story.util.XlogUtils;

import java.util.ArrayList;
import java.util.List;

public class StorySearchResultActivity extends BaseActivity implements View.OnClickListener, StoryLoadMoreListener {

    /**
     * Call id for a first-page search; replies with it replace the list.
     */
    private int SERCHER_ID = 1;
    /**
     * Call id for a next-page search; replies with it are appended.
     */
    private int MORE_SERCHER_ID = 2;
    private Button story_search_back_btn;
    private EditText story_search_edit;
    ImageButton editDel;
    String text;
    int ageStage;
    RecyclerView rv;
    StoryRecycleViewAdapter adapter;
    /**
     * Next page for onStoryLoadMore; it starts at 1 and moves to 2 after a first page holding 10
     * or more results.
     */
    public int page = 1;
    /**
     * Shared with the adapter, which receives this same list in initDatas, so it is changed in
     * place and followed by notifyDataSetChanged.
     */
    private List<Story> searchResult = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_story_search);
        XlogUtils.getInstance().openPage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_SEARCH_RESULT);
    }

    @Override
    public void bindController() {
        story_search_back_btn = (Button) findViewById(R.id.story_search_back_btn);
        story_search_edit = (EditText) findViewById(R.id.story_search_edit);
        editDel = (ImageButton) findViewById(R.id.story_search_edit_del);
        rv = (RecyclerView) findViewById(R.id.search_result_rv);
    }

    @Override
    public void setListener() {
        editDel.setOnClickListener(this);
        story_search_back_btn.setOnClickListener(this);

        story_search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the box holds text.
                String locationName = s.toString();
                if (locationName.length() > 0) {
                    editDel.setVisibility(View.VISIBLE);
                } else {
                    editDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        story_search_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View arg0, int keyCode, KeyEvent keyEvent) {
                // Acts only on the Enter key-up so one press sends one search; returning false
                // leaves the event to other handlers.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    text = story_search_edit.getText().toString();
                    // Whitespace-only input counts as empty and shows a prompt instead of
                    // searching.
                    if (TextUtils.isEmpty(text.trim())) {
                        alertCommonText("请输入搜索关键字");
                    } else {
                        // A search typed here drops the age stage passed in the intent and
                        // searches with 0.
                        ageStage = 0;
                        // Records the keyword before the request is sent.
                        SearchKeywordsDbUtils.installKeywords(StorySearchResultActivity.this, text, "1");

                        // Always asks for page 1 with 10 items, and the reply resets page.
                        YBT_StorySearchListResponse request = new YBT_StorySearchListResponse(SERCHER_ID, text, ageStage, 1, 10);
                        SendRequets(request, "post", false);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        text = intent.getStringExtra("keyword");
        ageStage = intent.getIntExtra("ageStage", 0);
        story_search_edit.setText(text);

        searchResult.clear();
        adapter = new StoryRecycleViewAdapter(StorySearchResultActivity.this, searchResult, this);
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv.setAdapter(adapter);

        // 优先使用按关键字缓存的结果
        List<Story> MyResultList = (List<Story>) SharePrefUtil.getObj(getApplicationContext(), text);
        // A cached list under the keyword key skips the network. For example, 12 cached stories
        // enable loading more and set page to 2, while 5 disable it and keep page at 1.
        if (MyResultList != null && MyResultList.size() > 0) {
            searchResult.addAll(MyResultList);
            if (MyResultList.size() < 10) {
                adapter.setIsLoadMore(false);
            } else {
                adapter.setIsLoadMore(true);
                page += 1;
            }
            adapter.notifyDataSetChanged();
        } else {
            // With no cache, or an empty one, this falls back to a page-1 request of 10.
            YBT_StorySearchListResponse request = new YBT_StorySearchListResponse(SERCHER_ID, text, ageStage, 1, 10);
            SendRequets(request, "post", false);
        }
    }

    /**
     * The first load happens in initDatas, so nothing is fetched here.
     */
    @Override
    public void setDatas() {

    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.story_search_back_btn:
                finish();
                break;
            case R.id.story_search_edit_del:
                story_search_edit.setText("");
                break;
        }
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);

        if (result.getCallid() == SERCHER_ID) {
            YBT_GetCollectStoryResult res = (YBT_GetCollectStoryResult) result;
            if (res.datas.resultCode == 1) {
                if (res.datas.getData() != null && res.datas.getData().size() > 0) {
                    searchResult.clear();
                    // Resets page before the count check, so a new search pages on from 2 or stays
                    // at 1.
                    page = 1;
                    searchResult.addAll(res.datas.getData());
                    if (res.datas.getData().size() < 10) {
                        adapter.setIsLoadMore(false);
                    } else {
                        adapter.setIsLoadMore(true);
                        page += 1;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // No results returns result code 200 to the caller and closes this screen.
                    setResult(200);
                    finish();
                }
            } else {
                alertFailText(res.datas.resultMsg);
            }
        } else if (result.getCallid() == MORE_SERCHER_ID) {
            YBT_GetCollectStoryResult res = (YBT_GetCollectStoryResult) result;
            if (res.datas.resultCode == 1) {
                // On load-more, a null list only stops further loading; an empty one stops it too,
                // through the size check.
                if (res.datas.getData() == null) {
                    adapter.setIsLoadMore(false);
                } else {
                    searchResult.addAll(res.datas.getData());
                    if (res.datas.getData().size() < 10) {
                        adapter.setIsLoadMore(false);
                    } else {
                        adapter.setIsLoadMore(true);
                        page += 1;
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                alertFailText(res.datas.resultMsg);
            }
        }
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        // Every request shows the same loading dialog, which onStopResult or onFailResult
        // dismisses.
        showLoadDialog("搜索中");
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        DismissLoadDialog();
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        // Dismisses the dialog here as well, so a failed request does not leave it on screen.
        DismissLoadDialog();
    }

    @Override
    public void onStoryLoadMore() {
        // Sends the stored keyword and age stage with the current page, which the last full reply
        // advanced.
        YBT_StorySearchListResponse request = new YBT_StorySearchListResponse(MORE_SERCHER_ID, text, ageStage, page, 10);
        SendRequets(request, "post", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the page log opened in setContentView.
        XlogUtils.getInstance().closePage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_SEARCH_RESULT);
    }
}
