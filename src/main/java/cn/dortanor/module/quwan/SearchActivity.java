/*
 * Search entry screen that combines server-provided recommended words, shown in a three-column
 * grid, with the local keyword history from SearchKeywordsDbUtils. Typing toggles the delete, back
 * and search buttons. Submitting saves the text to history, opens SearchResultActivity with it and
 * closes this screen. Tapping a recommendation or a history entry opens the results the same way.
 * History entries can be removed one at a time or cleared together, in both the database and the
 * in-memory list, and each exit shown here goes through onBackPressed, which hides the keyboard
 * first.
 */
package cn.dortanor.module.quwan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.common.service.keyword.SearchKeywordsDbUtils;
import cn.dortanor.common.service.keyword.bean.Keywords;
import cn.dortanor.module.quwan.adapter.QuSearchKeywordsAdapter;
import cn.dortanor.module.quwan.adapter.QuSearchRecommendAdapter;
import cn.dortanor.module.quwan.base.QuwanBaseActivity;
import cn.dortanor.module.quwan.bean.SearchRecommend;
import cn.dortanor.module.quwan.databinding.QuwanActivitySearchBinding;
import cn.dortanor.module.quwan.mvp.QuwanPresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = QuwanPresenter.class)
public class SearchActivity extends QuwanBaseActivity<QuwanActivitySearchBinding> {
    @PresenterVariable
    private QuwanPresenter mPresenter;
    private QuSearchRecommendAdapter recommendAdapter;
    private QuSearchKeywordsAdapter adapter;
    /**
     * Holds the history entries read from the database; each deletion is applied by hand to both
     * this list and the stored rows.
     */
    private List<Keywords> list = new ArrayList<>();
    /**
     * Filled only by resultSearchRecommendList; the recommend adapter is built on this list.
     */
    private List<SearchRecommend> dataList = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.recommendRv.setLayoutManager(new GridLayoutManager(activity, 3));
        recommendAdapter = new QuSearchRecommendAdapter(dataList);
        mBinding.recommendRv.setAdapter(recommendAdapter);

        mBinding.searchRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new QuSearchKeywordsAdapter(list);
        mBinding.searchRv.setAdapter(adapter);
    }

    public void initEvent() {
        mBinding.backBtn.setOnClickListener(v -> onBackPressed());
        mBinding.searchEditDel.setOnClickListener(v -> {
            mBinding.searchEdit.setText("");
        });
        mBinding.searchBtn.setOnClickListener(v -> {
            checkInput();
        });
        mBinding.footerTv.setOnClickListener(v -> {
            //清除搜索历史
            list.clear();
            // Deletes the stored rows under the same "0" argument that loadDbSearchKeywords reads
            // and checkInput writes.
            SearchKeywordsDbUtils.deleteKeywords(this,"0");
            adapter.notifyDataSetChanged();
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Keywords keywords = (Keywords) adapter.getItem(position);
            if (keywords != null) {
                Intent intent = new Intent(activity, SearchResultActivity.class);
                intent.putExtra("keywords", keywords.getKeyName());
                startActivity(intent);
                // Leaving through onBackPressed also hides the keyboard before this screen closes.
                onBackPressed();
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Keywords keywords = (Keywords) adapter.getItem(position);
            if (keywords != null) {
                // Removes the stored row by its id first and then the same position from the list,
                // so the database and the list stay aligned.
                SearchKeywordsDbUtils.dedeleteKeywordsByKeywordsId(this,list.get(position).getId());
                list.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchRecommend item = (SearchRecommend) adapter.getItem(position);
            Intent intent = new Intent(activity, SearchResultActivity.class);
            intent.putExtra("keywords", item.getWord());
            startActivity(intent);
            onBackPressed();
        });
        mBinding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text swaps the back button for the delete and search buttons; clearing
                // the text brings the back button back.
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
        // Recommendations arrive later through resultSearchRecommendList, while history is read
        // from the database straight away.
        mPresenter.getSearchRecommenend();
        loadDbSearchKeywords();
    }

    private void checkInput() {
        String searchText = mBinding.searchEdit.getText().toString();
        // Whitespace-only input is rejected, but the untrimmed text is what gets saved and
        // searched. For example, "  " shows the toast, while " tea " is stored and sent as " tea
        // ".
        if (TextUtils.isEmpty(searchText.trim())) {
            showToastMsg("请输入搜索关键字");
            return;
        }
        SearchKeywordsDbUtils.installKeywords(this, searchText, "0");
        // Clearing the field also resets the button visibility through the text watcher before the
        // screen leaves.
        mBinding.searchEdit.setText("");
        // 跳转搜索跳转结果 列表
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("keywords", searchText);
        startActivity(intent);
        onBackPressed();
    }

    private void loadDbSearchKeywords() {
        list.clear();
        list.addAll(SearchKeywordsDbUtils.queryAllKeywords(this,"0"));
        adapter.notifyDataSetChanged();
        // The clear-history footer is shown only when history exists at load time.
        mBinding.footerTv.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void resultSearchRecommendList(List<SearchRecommend> dataList) {
        // The list given to the recommend adapter in initView is refilled in place rather than
        // replaced.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard from the search field before the default back handling runs.
        KeyboardUtils.hideKeyboard(mBinding.searchEdit);
        super.onBackPressed();
    }
}
