/*
 * Lets the user find a template by typing, by tapping a suggested title or by tapping a hot word,
 * and returns the result they tap to the calling screen. Three request kinds share the callid
 * constants, and onSuccessResult and onFailResult dispatch on them. Each non-blank text change
 * asks for title suggestions. A suggestion, a hot word or the search button sets either keywords
 * or hotwords, clears the other and starts a first-page search. isRefresh and isLoadMore drive
 * paging in the XListView, and the result handlers switch which of the suggestion list, result
 * list, empty hint and hot-word panel is visible.
 */
package cn.dortanor.ybt.activity.notice.template;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.bean.TemplateHotwords;
import cn.dortanor.ybt.bean.TemplateKeywords;
import cn.dortanor.ybt.bean.TemplateNewBean;
import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息模板 搜索模板
 */
public class TemplateSearchActivity extends BaseActivity implements
        View.OnClickListener, ButtonPressonListener, XListView.IXListViewListener {

    /**
     * An alias of this, passed as the Context to every request and adapter built here.
     */
    TemplateSearchActivity activity = this;
    // 搜索框
    EditText inputEd;
    // 右边搜索按钮
    TextView rightSbtn;
    // 返回按钮
    ImageButton backBtn;
    // 关键字显示列表
    ListView keywordsLv;
    // 搜索结果列表
    XListView searchLv;
    // 搜索内容为空的提示layout
    LinearLayout errorLayout;
    // 热搜展示
    ImageButton hotBtn;
    GridView hotGv;
    LinearLayout hotLayout;

    // 热搜模板,搜索关键字,搜索结果
    public static final int NORMAL_HOT_WORDS = 0;
    /**
     * These values double as request callids, which lets the result callbacks tell the three
     * responses apart.
     */
    public static final int SEARCH_KEY_WORDS = 1;
    public static final int SEARCH_RESULT = 2;

    /**
     * The lists are created once in setContentView and handed to the adapters by reference, so the
     * result handlers refill them in place.
     */
    List<TemplateHotwords> hotwordsList;
    List<TemplateKeywords> keywordsList;
    List<TemplateNewBean> templateList;

    TemplateHotwordsAdapter hotwordsAdapter;
    TemplateNewAdapter templateAdapter;

    /**
     * Every search trigger sets one of these two fields and sets the other to null before it calls
     * doTemplateSearchContent.
     */
    String keywords;
    String hotwords;

    /**
     * Page size for both hot-word and search requests. A search page shorter than this marks the
     * last page.
     */
    int pageSize = 20;
    /**
     * Page number sent with hot-word requests. It goes up after each hot-word response that
     * reaches onSuccessResult, so each tap of the hot button asks for the next page.
     */
    int hotwordsCount = 1;

    /**
     * When isLoadMore is false the last page has already arrived, and doTemplateSearchContent only
     * stops the spinners. When isRefresh is true the next response replaces the list instead of
     * adding to it.
     */
    private boolean isLoadMore = true;
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the BaseActivity hook, which also creates the lists that initDatas hands to the
        // adapters, so it has to run before initDatas.
        setContentView();
        bindController();
        setListener();
        initDatas();

        // Hot words are requested at start so the hot-word panel has content before any input.
        doTemplateHotwords();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_template_search);
        hotwordsList = new ArrayList<TemplateHotwords>();
        keywordsList = new ArrayList<TemplateKeywords>();
        templateList = new ArrayList<TemplateNewBean>();
    }

    @Override
    public void bindController() {
        backBtn = (ImageButton) findViewById(R.id.template_search_back);
        rightSbtn = (TextView) findViewById(R.id.template_search_sbtn);
        keywordsLv = (ListView) findViewById(R.id.template_search_keyword_lv);
        inputEd = (EditText) findViewById(R.id.template_search_input);
        searchLv = (XListView) findViewById(R.id.template_search_lv);
        errorLayout = (LinearLayout) findViewById(R.id.template_search_error_layout);
        hotBtn = (ImageButton) findViewById(R.id.template_search_hot_btn);
        hotGv = (GridView) findViewById(R.id.template_search_hot_gv);
        hotLayout = (LinearLayout) findViewById(R.id.template_search_hot_layout);
    }

    @Override
    public void setListener() {
        backBtn.setOnClickListener(this);
        rightSbtn.setOnClickListener(this);
        hotBtn.setOnClickListener(this);
        searchLv.setPullRefreshEnable(true);
        // Both pull gestures start enabled, and initSearchResult turns load-more off once a short
        // page arrives.
        searchLv.setPullLoadEnable(true);
        searchLv.setXListViewListener(this);
        inputEd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String text = s.toString();
                // Blank or whitespace-only text sends no suggestion request, so the suggestions
                // already shown stay as they are.
                if (!"".equals(text.trim())) {
                    doTemplateKeywords(text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        keywordsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ListView lv = (ListView) parent;
                TemplateKeywords text = (TemplateKeywords) lv
                        .getItemAtPosition(position);
                // Suggestions with an empty title are ignored.
                if (!TextUtils.isEmpty(text.title)) {
                    keywords = text.title;
                    hotwords = null;
                    // Resetting both flags makes this a fresh first-page search, even after the
                    // previous search reached its last page.
                    isRefresh = true;
                    isLoadMore = true;
                    doTemplateSearchContent();
                }
            }
        });

        hotGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                GridView gridView = (GridView) parent;
                TemplateHotwords item = (TemplateHotwords) gridView
                        .getItemAtPosition(position);
                if (item != null) {
                    keywords = null;
                    hotwords = item.hotWordId;
                    isRefresh = true;
                    isLoadMore = true;
                    doTemplateSearchContent();
                }
            }
        });

        searchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                XListView lv = (XListView) parent;
                TemplateNewBean bean = (TemplateNewBean) lv
                        .getItemAtPosition(position);
                // Tapping a result ends the screen at once through onPress.
                onPress(bean.msgContent, bean.templateId);
            }
        });
    }

    private void doTemplateHotwords() {
        YBT_Template_Search_Hotwords_Request request = new YBT_Template_Search_Hotwords_Request(
                activity, NORMAL_HOT_WORDS, hotwordsCount, pageSize);
        SendRequets(request, "post", false);
    }

    private void doTemplateKeywords(String keywords) {
        YBT_Template_Search_Keywords_Request request = new YBT_Template_Search_Keywords_Request(
                activity, SEARCH_KEY_WORDS, keywords);
        SendRequets(request, "post", false);
    }

    private void doTemplateSearchContent() {
        // Once the last page is loaded no request is sent, and onLoad only ends the pull
        // animations.
        if (!isLoadMore) {
            onLoad();
        } else {
            YBT_Template_Search_Content_Request request = new YBT_Template_Search_Content_Request(
                    activity,
                    SEARCH_RESULT,
                    keywords,
                    hotwords,
                    isRefresh ? 1 : (templateList.size() / pageSize + 1),
                    pageSize);
            SendRequets(request, "post", false);
        }
    }

    @Override
    public void initDatas() {
        // The adapters hold the live lists, so later notifyDataSetChanged calls show whatever the
        // handlers put into them.
        hotwordsAdapter = new TemplateHotwordsAdapter(activity, hotwordsList);
        hotGv.setAdapter(hotwordsAdapter);

        templateAdapter = new TemplateNewAdapter(activity, templateList);
        searchLv.setAdapter(templateAdapter);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.template_search_back:
                finish();
                break;
            case R.id.template_search_sbtn:
                String text = inputEd.getText().toString();
                // Blank input shows a prompt and sends no request.
                if (TextUtils.isEmpty(text.trim())) {
                    alertCommonText("请输入搜索关键字");
                    return;
                }
                keywords = text;
                hotwords = null;
                isRefresh = true;
                isLoadMore = true;
                doTemplateSearchContent();
                break;
            case R.id.template_search_hot_btn:
                doTemplateHotwords();
                break;
        }
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        // The cast in each branch assumes the response came from the request built with that
        // callid.
        if (result.getCallid() == NORMAL_HOT_WORDS) {
            YBT_Template_Search_Hotwords_Result re = (YBT_Template_Search_Hotwords_Result) result;
            initHotwords(re);
            // The counter also goes up when the body's _rc is not "success".
            hotwordsCount++;
        } else if (result.getCallid() == SEARCH_KEY_WORDS) {
            YBT_Template_Search_Keywords_Result re = (YBT_Template_Search_Keywords_Result) result;
            initKeywords(re);
        } else if (result.getCallid() == SEARCH_RESULT) {
            YBT_Template_Search_Content_Result re = (YBT_Template_Search_Content_Result) result;
            initSearchResult(re);
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        if (result.getCallid() == NORMAL_HOT_WORDS) {
            alertCommonText("加载失败");
        } else if (result.getCallid() == SEARCH_RESULT) {
            showLoadDialog("加载失败");
        }
    }

    @Override
    public void onStartResult(int callid, Object tag) {

    }

    @Override
    public void onStopResult(int callid, Object tag) {
        // Hides the loading dialog and stops the list's refresh and load-more indicators,
        // whichever request has just stopped.
        DismissLoadDialog();
        onLoad();
    }

    private void initHotwords(YBT_Template_Search_Hotwords_Result re) {
        // On success the hot words are replaced as a whole with clones of the response items.
        if ("success".equals(re.data._rc)) {
            hotwordsList.clear();
            for (TemplateHotwords bean : re.data.hotWordList) {
                hotwordsList.add(bean.clone());
            }
            hotwordsAdapter.notifyDataSetChanged();
        } else {
            alertFailText(re.data.resultMsg);
        }
    }

    private void initKeywords(YBT_Template_Search_Keywords_Result result) {
        if ("success".equals(result.data._rc)) {
            keywordsList.clear();
            for (TemplateKeywords bean : result.data.titleList) {
                keywordsList.add(bean.clone());
            }
            // Each suggestion response sets a new adapter over the same keywordsList, instead of
            // notifying the old one.
            TemplateKeywordsAdapter adapter = new TemplateKeywordsAdapter(
                    activity, keywordsList);
            keywordsLv.setAdapter(adapter);
        } else {
            alertFailText(result.data.resultMsg);
        }

        // With no suggestions only the hot-word panel is shown; otherwise only the suggestion list
        // is shown.
        if (keywordsList == null || keywordsList.size() <= 0) {
            keywordsLv.setVisibility(View.GONE);
            searchLv.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            hotLayout.setVisibility(View.VISIBLE);
        } else {
            keywordsLv.setVisibility(View.VISIBLE);
            searchLv.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            hotLayout.setVisibility(View.GONE);
        }
    }

    private void initSearchResult(YBT_Template_Search_Content_Result result) {
        if ("success".equals(result.data._rc)) {
            // A page with fewer items than pageSize is the last one. For example, 20 items keep
            // load-more on, while 7 turn it off until a trigger sets isLoadMore again.
            if (result.data.smsTemplateList.size() < pageSize) {
                isLoadMore = false;
                searchLv.setPullLoadEnable(false);
            } else {
                searchLv.setPullLoadEnable(true);
            }
            // A refresh clears the old results before the new page is added.
            if (isRefresh) {
                templateList.clear();
            }
            for (TemplateNewBean bean : result.data.smsTemplateList) {
                templateList.add(bean.clone());
            }
            if (isRefresh) {
                // On refresh a new adapter replaces the old one; when loading more, the existing
                // adapter is notified so the list keeps its scroll position.
                templateAdapter = new TemplateNewAdapter(activity, templateList);
                searchLv.setAdapter(templateAdapter);
            } else {
                templateAdapter.notifyDataSetChanged();
            }
        } else {
            alertFailText(result.data.resultMsg);
        }

        // An empty result shows the empty hint together with the hot-word panel; otherwise only
        // the result list is shown.
        if (templateList == null || templateList.size() <= 0) {
            keywordsLv.setVisibility(View.GONE);
            searchLv.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            hotLayout.setVisibility(View.VISIBLE);
        } else {
            keywordsLv.setVisibility(View.GONE);
            searchLv.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            hotLayout.setVisibility(View.GONE);
        }
    }

    private void onLoad() {
        // Ends both pull animations and sets the refresh-time label.
        searchLv.stopRefresh();
        searchLv.stopLoadMore();
        searchLv.setRefreshTime("刚刚");
    }

    @Override
    public void onRefresh() {
        // A pull-down restarts from page 1 and turns paging back on.
        isLoadMore = true;
        isRefresh = true;
        doTemplateSearchContent();
    }

    @Override
    public void onLoadMore() {
        // isLoadMore is left unchanged, so after the last page a pull-up only stops the spinner.
        isRefresh = false;
        doTemplateSearchContent();
    }

    @Override
    public void onPress(String content, String id) {
        // Uses the same result keys as TemplateNewActivity.onPress, so both screens return
        // templates in the same shape.
        Intent intent = new Intent();
        intent.putExtra("data", content);
        intent.putExtra("t_id", id);
        setResult(RESULT_OK, intent);
        finish();
    }

}
