/*
 * Runs a keyword search over activities and lists the results with paging. The starting keyword
 * comes from the intent and triggers a refresh search. A new search typed into the field is saved
 * to history and refreshes the list again. Load-more requests pass the id of the last listed
 * activity as a cursor. The presenter's resultActSearchList either replaces or extends the shared
 * list and decides whether more pages may follow, and tapping a result opens its activity detail.
 */
package cn.dortanor.module.quwan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.common.service.keyword.SearchKeywordsDbUtils;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.module.quwan.adapter.QuXueProgramListAdapter;
import cn.dortanor.module.quwan.base.QuwanBaseActivity;
import cn.dortanor.module.quwan.bean.ActivityListBean;
import cn.dortanor.module.quwan.databinding.QuwanActivitySearchResultBinding;
import cn.dortanor.module.quwan.mvp.QuwanPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = QuwanPresenter.class)
public class SearchResultActivity extends QuwanBaseActivity<QuwanActivitySearchResultBinding> implements BaseQuickAdapter.RequestLoadMoreListener {
    @PresenterVariable
    private QuwanPresenter mPresenter;
    private QuXueProgramListAdapter adapter;
    private List<ActivityListBean> list = new ArrayList<>();
    /**
     * Holds the current keyword. Load-more reuses it, so it changes only when a new search is
     * accepted.
     */
    String searchText;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView creates the adapter that initEvent attaches listeners to, so initView must come
        // first.
        initView();
        initEvent();
        initData();
    }

    public void initEvent() {
        mBinding.backBtn.setOnClickListener(v -> onBackPressed());
        mBinding.searchEditDel.setOnClickListener(v -> {
            mBinding.searchEdit.setText("");
        });
        mBinding.searchBtn.setOnClickListener(v -> {
            checkInput();
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ActivityListBean activityListBean = (ActivityListBean) adapter.getItem(position);
            if (activityListBean != null) {
                Intent intent = new Intent(activity, QuwanActDetailActivity.class);
                intent.putExtra("activityId", activityListBean.id);
                startActivity(intent);
            }
        });
        mBinding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    mBinding.searchEditDel.setVisibility(View.VISIBLE);
                    mBinding.backBtn.setVisibility(View.GONE);
                    mBinding.searchBtn.setVisibility(View.VISIBLE);
                } else {
                    mBinding.searchEditDel.setVisibility(View.GONE);
                    mBinding.backBtn.setVisibility(View.VISIBLE);
                    mBinding.searchBtn.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void initData() {
        searchText = getIntent().getStringExtra("keywords");
        // Setting the text fires the watcher, which shows the delete and search buttons when the
        // keyword is non-empty.
        mBinding.searchEdit.setText(searchText);
        doSearchKeywordsRefresh(searchText);
    }

    private void checkInput() {
        // The keyboard is hidden even when the input is then rejected.
        KeyboardUtils.hideKeyboard(mBinding.searchEdit);
        String searchText = mBinding.searchEdit.getText().toString();
        if (TextUtils.isEmpty(searchText.trim())) {
            showToastMsg("请输入搜索关键字");
            return;
        }
        // Stored before searching, so later load-more calls page through the new keyword.
        this.searchText = searchText;
        SearchKeywordsDbUtils.installKeywords(this, searchText,"0");
        doSearchKeywordsRefresh(this.searchText);
    }

    private void initView() {
        mBinding.searchRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new QuXueProgramListAdapter(list, activity, null);
        // The empty view shows the empty-search image when a search returns no items.
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity, R.mipmap.quwan_empty_search_bg));
        mBinding.searchRv.setAdapter(adapter);
        // Registered after setAdapter, with the RecyclerView passed alongside the listener.
        adapter.setOnLoadMoreListener(this, mBinding.searchRv);
    }

    @Override
    public void onLoadMoreRequested() {
        doSearchKeywordsLoadmore(searchText);
    }

    private void doSearchKeywordsRefresh(String searchText) {
        // Refresh requests pass no cursor id, unlike load-more requests.
        mPresenter.activitySearch(searchText, null, "1", 1);
    }

    private void doSearchKeywordsLoadmore(String searchText) {
        // The id of the last loaded item is the cursor for the next page.
        String programId = list.get(list.size() - 1).id;
        mPresenter.activitySearch(searchText, programId, "-1", 1);
    }

    @Override
    public void resultActSearchList(boolean isRefresh, List<ActivityListBean> actList) {
        if (isRefresh) {
            list.clear();
        }
        list.addAll(actList);
        adapter.notifyDataSetChanged();
        // 10 or more items keep load-more enabled, while fewer, for example 3, mark the end of the
        // results.
        if (actList.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
