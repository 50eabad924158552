/*
 * Shows a pageable list of class albums so the user can pick one other than the album passed in as
 * "albumId", and returns the pick to the caller. A swipe refresh asks the presenter for the first
 * page with direction 1. Scrolling to the end asks for the next page with direction -1, keyed on
 * the last album's id. Results arrive in resultAlbumList, which fills the shared list the adapter
 * draws from. Tapping a child view of a row either refuses the current album with a toast or ends
 * the activity with RESULT_OK and the album in the "album" extra.
 */
package cn.dortanor.module.classzone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.classAlbum.ClassAlbum;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumListGetResponse;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.view.CustomLoadMoreView;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.classzone.adapter.ClassAlbumAdapter;
import cn.dortanor.module.classzone.databinding.ClasszoneChooseAlbumActivityBinding;
import cn.dortanor.module.classzone.mvp.AlbumPresenter;
import cn.dortanor.module.classzone.mvp.IAlbumView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = AlbumPresenter.class)
public class ClasszoneChooseAlbumActivity extends BaseBindingActivity<ClasszoneChooseAlbumActivityBinding>
        implements IAlbumView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @PresenterVariable
    AlbumPresenter presenter;
    /**
     * Backing list handed to the adapter. resultAlbumList changes it in place, so the adapter has
     * to be notified after each change.
     */
    List<ClassAlbum> list = new ArrayList<>();
    ClassAlbumAdapter adapter;
    /**
     * Id of the album the caller is working from. It is null when the intent has no such extra,
     * and then no row is refused for matching it.
     */
    String albumId = null;

    @Override
    public void onCreateActivity(Bundle bundle) {
        initData();
        initEven();
    }

    private void initData() {
        mBinding.titleView.setTitleText("选择相册");
        albumId = getIntent().getStringExtra("albumId");
        adapter = new ClassAlbumAdapter(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mBinding.chooseAlbumRecycle.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        mBinding.chooseAlbumRecycle.setLayoutManager(linearLayoutManager);
        mBinding.chooseAlbumRecycle.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        onRefresh();
    }

    private void initEven() {
        mBinding.titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClasszoneChooseAlbumActivity.this.finish();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ClassAlbum classAlbum = list.get(position);
                // The row's id is turned into a string before it is compared with the extra, so an
                // id whose text equals "albumId" is refused. A null row is refused too.
                if (classAlbum == null || String.valueOf(classAlbum.getAlbum_id()).equals(albumId)) {
                    showToastMsg("不能选择同一个相册!");
                } else {
                    onResult(classAlbum);
                }
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, mBinding.chooseAlbumRecycle);
    }

    private void onResult(ClassAlbum classAlbum) {
        Intent intent = new Intent();
        intent.putExtra("album", classAlbum);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void resultAlbumList(boolean success, ClasszoneAlbumListGetResponse response) {
        // A null or empty page leaves the current list as it is. Load-more is ended, and the
        // adapter refresh and the spinner stop run.
        if (response.getResultList() != null && response.getResultList().size() > 0) {
            if (success) list.clear();
            list.addAll(response.getResultList());
            // Ten is the page size this check assumes: a page of 10 keeps load-more open, while a
            // page of 7 ends it.
            if (response.getResultList().size() >= 10) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Direction 1 marks a fresh request from the top, and onLoadMoreRequested uses -1.
        presenter.setDirection(1);
        presenter.albumListRequest();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.setDirection(-1);
        // The paging point is the last loaded album's id, or "0" when nothing is loaded yet.
        presenter.setRefAlbumId((list.size() > 0) ? list.get(list.size() - 1).getAlbum_id() : "0");
        presenter.albumListRequestLoadMore();
    }

    @Override
    public void showLoading() {

    }
}
