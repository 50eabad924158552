/*
 * Lists story categories in a RecyclerView, fetched through the presenter when the screen opens.
 * initEvent builds the adapter before initData sends the request, because resultClassifyList
 * appends to list and notifies that adapter. Tapping the empty view sends the same request again.
 */
package cn.dortanor.module.story;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.module.story.adapter.StoryClassifyAdapter;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.bean.StoryHomeClassify;
import cn.dortanor.module.story.databinding.StoryActivityClassifyBinding;
import cn.dortanor.module.story.mvp.StorySearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
@CreatePresenter(presenter = StorySearchPresenter.class)
public class StoryClassifyActivity extends StoryBaseActivity<StoryActivityClassifyBinding> {
    @PresenterVariable
    private StorySearchPresenter mPresenter;
    private List<StoryHomeClassify> list = new ArrayList<>();
    private StoryClassifyAdapter adapter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        // The adapter is given the same list instance that resultClassifyList fills, so appending
        // and notifying is enough to show new rows.
        adapter = new StoryClassifyAdapter(activity, list);
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity, R.mipmap.empty_normal_null_data, () -> initData()));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mBinding.recyclerView.setAdapter(adapter);
    }

    public void initData() {
        mPresenter.storyHomeClassifyRequest();
    }

    @Override
    public void resultClassifyList(List<StoryHomeClassify> list) {
        // Results are appended after any rows already present rather than replacing them.
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
