/*
 * Lists the albums of one class unit, with pull-to-refresh and paged loading. The starting unit
 * comes from the local unit table, or from unitPresenter when that table is empty. The unit's qid
 * is saved to shared preferences before albums are requested. Refresh and unit changes ask
 * classAlbumPresenter for the first page, and load-more asks for the page after the last album
 * shown. Pages come back through resultAlbumList into classAlbumList, which the adapter shares.
 * Tapping an album opens the picture screen with that album as an extra.
 */
package cn.dortanor.module.classalbum;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.NetworkUtils;
import cn.dortanor.common.service.classAlbum.AlbumPicture;
import cn.dortanor.common.service.classAlbum.ClassAlbum;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumListGetResponse;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumPicListGetResponse;
import cn.dortanor.common.service.classAlbum.db.util.ClassAlbumDbUtil;
import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;
import cn.dortanor.common.service.classzone.db.ClasszoneUnitDbUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.CustomLoadMoreView;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.NormalDataDialog;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.classalbum.adapter.ClassAlbumAdapter;
import cn.dortanor.module.classalbum.adapter.ClassChooseAdapter;
import cn.dortanor.module.classalbum.databinding.ClassAlbumActivityBinding;
import cn.dortanor.module.classalbum.mvp.ClassAlbumPresenter;
import cn.dortanor.module.classalbum.mvp.IUnitView;
import cn.dortanor.module.classalbum.mvp.UnitPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing the refresh, unit, empty-view and load-more interfaces lets initEvent and
 * initEmptyView pass the activity itself as each listener.
 */
@CreatePresenter(presenter = {ClassAlbumPresenter.class, UnitPresenter.class})
public class ClassAlbumActivity extends AlbumBaseActivity<ClassAlbumActivityBinding> implements SwipeRefreshLayout.OnRefreshListener, IUnitView, ItemEmptyView.OnEmptyClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @PresenterVariable
    private ClassAlbumPresenter classAlbumPresenter;

    @PresenterVariable
    private UnitPresenter unitPresenter;
    // The adapter keeps this same list, so it is only changed in place and then followed by a
    // notify call. Row click positions index straight into it.
    private List<ClassAlbum> classAlbumList = new ArrayList<>();
    // Filled from the local unit table in initData. The positions in the unit chooser dialog index
    // into this list.
    private List<ClasszoneUnit> unitList = new ArrayList<>();

    private ClassAlbumAdapter adapter;
    private ClasszoneUnit unit;
    // Qid of the unit now shown. It is saved to shared preferences each time it changes and is
    // handed to the chooser adapter.
    private String selectedId;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView must come first, because initEvent attaches listeners to the adapter it
        // creates. initData comes last, since it may already start a request.
        initView();
        initEvent();
        initData();
    }

    private void initView() {

        adapter = new ClassAlbumAdapter(classAlbumList);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.setAdapter(adapter);

        // Registers this activity as the empty view's click target, so tapping the placeholder
        // retries through onEmptyClickListener.
        initEmptyView(R.mipmap.class_album_no_data_icon);
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());

    }

    private void initEvent() {

        mBinding.refresh.setOnRefreshListener(this);

        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);

        // Sends the tapped album as a Serializable under the key "album", which
        // ClassAlbumPictureActivity reads back.
        adapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance().build("/classAlbum/classAlbumPicture")
                .withSerializable("album", classAlbumList.get(position)).navigation());

        // Tapping the title opens the unit chooser built in showUnitList.
        mBinding.titleView.setTitleClick(view -> showUnitList());

        mBinding.titleView.setLeftClick(view -> finish());

    }

    private void initData() {


        // The local unit table is tried first. The network is asked only when it holds no units.
        List<ClasszoneUnit> list = ClasszoneUnitDbUtil.getInstance().queryAllUnit();

        if (list != null && list.size() > 0) {

            unitList.clear();
            unitList.addAll(list);

            // The first stored unit becomes the default selection, and its name becomes the title.
            unit = list.get(0);
            selectedId = unit.getQid();
            SharePrefUtil.getInstance().saveClasszoneQid(selectedId);

            mBinding.titleView.setTitleText(unit.getUnit_name());

            getClassAlbumList();
            mBinding.titleView.setTitleTextVisiaility(View.VISIBLE);

        } else {
            mBinding.titleView.setTitleTextVisiaility(View.GONE);
            // The flow continues in resultUnitList once the presenter answers. Until then the
            // title stays hidden.
            unitPresenter.unitList();
        }

    }

    @Override
    public void onRefresh() {
        getClassAlbumList();
    }

    // Stops the pull-to-refresh spinner after the inherited load-state handling.
    @Override
    public void onLoadState() {
        super.onLoadState();
        mBinding.refresh.setRefreshing(false);
    }

    private void initEmptyView(int resId) {
        ItemEmptyView itemEmptyView = new ItemEmptyView(this);
        itemEmptyView.initData(resId);
        itemEmptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(itemEmptyView);
    }

    /**
     * 显示班级信息
     */
    private void showUnitList() {
        NormalDataDialog dialog = new NormalDataDialog();
        ClassChooseAdapter adapter = new ClassChooseAdapter(unitList);
        adapter.setQid(selectedId);
        // Choosing a unit updates the selection, the saved qid and the title. It then reloads the
        // first album page and closes the dialog.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ClasszoneUnit chosenUnit = unitList.get(position);
            selectedId = chosenUnit.getQid();
            SharePrefUtil.getInstance().saveClasszoneQid(selectedId);

            mBinding.titleView.setTitleText(unitList.get(position).getUnit_name());

            getClassAlbumList();

            dialog.dismiss();

        });

        dialog.setAdapterData(adapter);
        dialog.show(getSupportFragmentManager(), "show_unit");
    }

    // A page of 10 or more albums counts as full and leaves paging open. For example, a refresh
    // that returns 10 albums replaces the list and calls loadMoreComplete. A load-more that
    // returns 4 appends them and calls loadMoreEnd, so no further page is asked for.
    @Override
    public void resultAlbumList(boolean isRefresh, ClasszoneAlbumListGetResponse response) {
        // An empty or null result clears the list on refresh, and ends load-more after a
        // load-more page.
        if (response.getResultList() != null && response.getResultList().size() > 0) {
            if (isRefresh) {
                classAlbumList.clear();
            }
            addClassAlbums(response.getResultList());
            adapter.notifyDataSetChanged();

            if (response.getResultList().size() >= 10) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else if (isRefresh) {
            classAlbumList.clear();
            adapter.notifyDataSetChanged();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void resultUnitList(List<ClasszoneUnit> units) {
        // Does the same work as the local branch of initData, but for units fetched from the
        // network. Albums are requested only when the network is reachable.
        if (units != null && units.size() > 0) {
            unit = units.get(0);
            selectedId = unit.getQid();
            SharePrefUtil.getInstance().saveClasszoneQid(selectedId);
            mBinding.titleView.setTitleText(unit.getUnit_name());

            if (NetworkUtils.isNetworkAvailable(activity)) {
                getClassAlbumList();
            }
            mBinding.titleView.setTitleTextVisiaility(View.VISIBLE);
        } else {
            mBinding.titleView.setTitleTextVisiaility(View.GONE);
        }
    }

    @Override
    public void noUnitPower() {

    }


    // Direction 1 with reference id "0" asks for the first page, and that page replaces the list
    // in resultAlbumList.
    private void getClassAlbumList() {
        classAlbumPresenter.setDirection(1);
        classAlbumPresenter.setRefAlbumId("0");
        classAlbumPresenter.albumListRequest();
    }


    // Replaces the shown albums with those stored locally for unitId.
    private void initLocalData(String unitId) {
        Log.i(getClass().toString(), "loadLocalData start ");
        classAlbumList.clear();
        List<ClassAlbum> classAlbums = ClassAlbumDbUtil.getInstance().queryClassAlbums(unitId);
        classAlbumList.addAll(classAlbums);

        adapter.notifyDataSetChanged();
    }

    private void addClassAlbums(List<ClassAlbum> classAlbums) {
        classAlbumList.addAll(classAlbums);
    }

    private void insertClassAlbums(List<ClassAlbum> classAlbums) {
        ClassAlbumDbUtil.getInstance().insertAll(classAlbums);
    }

    private void deleteClassAlbums(String unitId) {
        ClassAlbumDbUtil.getInstance().deleteClassAlbums(unitId);
    }


    @Override
    public void resultAlbumPicList(boolean isRefresh, ClasszoneAlbumPicListGetResponse response) {

    }

    @Override
    public void resultMyAlbumPicList(boolean isRefresh, List<AlbumPicture> classAlbumList) {

    }

    // Tapping the empty placeholder runs the whole initData sequence again, reloading units and
    // then albums.
    @Override
    public void onEmptyClickListener() {
        initData();
    }


    // Direction -1 asks for albums after a reference id, which is the last album shown. For
    // example, if the list ends with album "A", the request uses "A". An empty list sends "" as
    // the reference.
    @Override
    public void onLoadMoreRequested() {
        classAlbumPresenter.setDirection(-1);

        String refAlblumId = "";
        if (classAlbumList.size() > 0) {
            refAlblumId = classAlbumList.get(classAlbumList.size() - 1).getAlbum_id();
        }
        classAlbumPresenter.setRefAlbumId(refAlblumId);
        classAlbumPresenter.albumListRequestLoadMore();

    }

    @Override
    public void resultUserPhotoDelete() {

    }
}
