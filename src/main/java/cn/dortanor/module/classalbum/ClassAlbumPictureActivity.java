/*
 * Shows the pictures of one album, grouped by creation day, with pull-to-refresh and paged
 * loading. The album arrives as the "album" intent extra from the album list screen. onRefresh
 * asks for the first page, and load-more asks for pictures after the last one shown. Each result
 * page is added to the raw pics list, and showPicGroup then rebuilds the date groups the adapter
 * displays from all of pics.
 */
package cn.dortanor.module.classalbum;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.classAlbum.AlbumPicture;
import cn.dortanor.common.service.classAlbum.ClassAlbum;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumListGetResponse;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumPicListGetResponse;
import cn.dortanor.common.service.classAlbum.ClasszonePic;
import cn.dortanor.common.service.classAlbum.ClasszonePicGroup;
import cn.dortanor.commonlib.view.CustomLoadMoreView;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.classalbum.adapter.ClassAlbumPicGroupAdapter;
import cn.dortanor.module.classalbum.databinding.AlbumPictureActivityBinding;
import cn.dortanor.module.classalbum.mvp.ClassAlbumPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {ClassAlbumPresenter.class})
public class ClassAlbumPictureActivity extends AlbumBaseActivity<AlbumPictureActivityBinding> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @PresenterVariable
    private ClassAlbumPresenter presenter;

    // The adapter shares this list, and showPicGroup clears and refills it on every result.
    private List<ClasszonePicGroup> picGroupList = new ArrayList<>();
    // Every picture loaded so far, kept in arrival order. It is the only input showPicGroup groups
    // from.
    private List<ClasszonePic> pics = new ArrayList<>();

    private ClassAlbumPicGroupAdapter adapter;
    // Without an album, onRefresh sends no request.
    private ClassAlbum album;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    // Given an empty body, so this screen replaces the inherited loading display with nothing and
    // relies on the refresh spinner.
    @Override
    public void showLoading() {
    }

    private void initView() {

        adapter = new ClassAlbumPicGroupAdapter(picGroupList);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.setAdapter(adapter);

        initEmptyView(R.mipmap.class_album_no_data_icon);
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());

    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> finish());
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        mBinding.refresh.setOnRefreshListener(this);
    }

    private void initData() {

        // Reads the ClassAlbum that ClassAlbumActivity puts under the same key.
        album = (ClassAlbum) getIntent().getSerializableExtra("album");
        if (album != null) {
            mBinding.titleView.setTitleText(album.getName());
        }
        // Runs the first load through the same path as a pull-to-refresh.
        onRefresh();
    }

    private void initEmptyView(int resId) {
        ItemEmptyView itemEmptyView = new ItemEmptyView(this);
        itemEmptyView.initData(resId);
        adapter.setEmptyView(itemEmptyView);
    }

    @Override
    public void onRefresh() {

        // With no album there is no album id to send, so the spinner is stopped and nothing is
        // requested.
        if (album == null) {
            mBinding.refresh.setRefreshing(false);
            return;
        }

        presenter.setDirection(1);
        presenter.setRefPicId("0");
        presenter.setRefAlbumId(album.getAlbum_id());

        presenter.albumPicListRequest();

    }

    @Override
    public void onLoadMoreRequested() {
        presenter.setRefAlbumId(album.getAlbum_id());
        presenter.setDirection(-1);


        // Groups follow the order of pics, so the last picture of the last group is the newest one
        // loaded and becomes the paging reference. A last group with no pictures sends "0".
        ClasszonePicGroup group = picGroupList.get(picGroupList.size() - 1);

        String refPicId = "0";
        if (group != null && group.getPics().size() > 0) {
            refPicId = group.getPics().get(group.getPics().size() - 1).getId();
        }
        presenter.setRefPicId(refPicId);

        presenter.albumPicListRequestLoadMore();
    }


    @Override
    public void resultAlbumList(boolean isRefresh, ClasszoneAlbumListGetResponse response) {
    }

    @Override
    public void resultAlbumPicList(boolean isRefresh, ClasszoneAlbumPicListGetResponse response) {
        // The spinner stops whenever a page comes back, even an empty one.
        mBinding.refresh.setRefreshing(false);
        // Clearing first makes a refresh replace the loaded pictures, while a load-more appends to
        // them.
        if (isRefresh) {
            pics.clear();
        }
        if (response.getResultList() != null && response.getResultList().size() > 0) {
            pics.addAll(response.getResultList());

            showPicGroup();

            // A page of 20 or more pictures counts as full and keeps load-more open. A shorter
            // page ends paging.
            if (response.getResultList().size() >= 20) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            // Regrouping an emptied list is what clears the display when a refresh returns
            // nothing.
            showPicGroup();
            adapter.loadMoreEnd();
        }
    }

    // Builds a group for each run of adjacent pictures that share the first 10 characters of
    // createdate. For example, pictures with prefixes P, P, Q give two groups, of 2 and 1.
    // Prefixes P, Q, P give three groups, since only neighbours are merged.
    private void showPicGroup() {
        picGroupList.clear();
        ClasszonePicGroup classzonePicGroup = null;

        String dateTime = "";

        for (ClasszonePic classzonePic : pics) {
            if (!classzonePic.getCreatedate().substring(0, 10).equals(dateTime)) {
                // When a new prefix starts, the finished group is stored before a new one begins.
                // For the first picture there is no group yet to store.
                if (classzonePicGroup != null) {
                    picGroupList.add(classzonePicGroup);
                }

                classzonePicGroup = new ClasszonePicGroup();
                classzonePicGroup.setDateLabel(classzonePic.getCreatedate().substring(0, 10));

                dateTime = classzonePic.getCreatedate().substring(0, 10);
            }

            classzonePicGroup.addClasszonePic(classzonePic);
        }

        // The loop stores a group only when the next one starts, so the last group is added here.
        if (classzonePicGroup != null) {
            picGroupList.add(classzonePicGroup);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultMyAlbumPicList(boolean isRefresh, List<AlbumPicture> classAlbumList) {

    }

    @Override
    public void resultUserPhotoDelete() {

    }

}
