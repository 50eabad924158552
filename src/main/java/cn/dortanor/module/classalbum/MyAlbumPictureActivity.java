/*
 * Lists album pictures and videos grouped by month, with pull-to-refresh, paged load-more and a
 * batch mode for deleting selected items. Refresh and load-more ask the presenter for pages of 20,
 * and each page comes back through resultMyAlbumPicList, which appends it to albumPictures and
 * passes it to showPicGroup. showPicGroup files every picture under a month key in both skuIdMap
 * and the matching AlbumPicGroup in picGroupList, which is the adapter's data, so all three
 * collections are cleared together on refresh. Deleting reads the adapter's selected ids and
 * confirms in a dialog; on success the screen leaves edit mode and reloads from the first page.
 */
package cn.dortanor.module.classalbum;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.classAlbum.AlbumPicGroup;
import cn.dortanor.common.service.classAlbum.AlbumPicture;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumListGetResponse;
import cn.dortanor.common.service.classAlbum.ClasszoneAlbumPicListGetResponse;
import cn.dortanor.commonlib.view.CustomLoadMoreView;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.classalbum.adapter.MyAlbumPicGroupAdapter;
import cn.dortanor.module.classalbum.databinding.AlbumPictureActivityBinding;
import cn.dortanor.module.classalbum.mvp.ClassAlbumPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(presenter = ClassAlbumPresenter.class)
public class MyAlbumPictureActivity extends AlbumBaseActivity<AlbumPictureActivityBinding> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @PresenterVariable
    private ClassAlbumPresenter presenter;

    /**
     * Backing list of the adapter, one group per month, re-sorted by showPicGroup after every
     * page.
     */
    private List<AlbumPicGroup> picGroupList = new ArrayList<>();
    private MyAlbumPicGroupAdapter adapter;
    /**
     * Every picture loaded since the last refresh, in arrival order; its last entry gives the
     * reference id for the next page.
     */
    private List<AlbumPicture> albumPictures = new ArrayList<>();
    private int type = 0;

    /**
     * Month key to that month's pictures; it is used to tell whether a group for the month already
     * exists.
     */
    Map<String, List<AlbumPicture>> skuIdMap = new HashMap<>();

    /**
     * Comma-joined selection captured when delete is tapped and sent by the dialog's confirm
     * button.
     */
    private String ids;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        adapter = new MyAlbumPicGroupAdapter(picGroupList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(adapter);
        initEmptyView(R.mipmap.class_album_no_data_icon);
        mBinding.titleView.setRightTextVisiaility(View.VISIBLE);
        mBinding.titleView.setRightText("编辑");
        // Lets the empty view show even when the adapter has a header.
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> finish());
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        mBinding.refresh.setOnRefreshListener(this);
        mBinding.titleView.setRightClick(v -> editAlbumPicture());
        mBinding.delBtn.setOnClickListener(v -> deleteAlbumPicture());
    }

    private void initData() {
        // Values 1, 2 and 3 pick their own titles, and any other value, including the initial 0,
        // falls back to the all-items title.
        String typeName = type == 1 ? "我的照片" : (type == 2 ? "我的视频" : (type == 3 ? "推荐" : "全部"));
        mBinding.titleView.setTitleText(typeName);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from an empty reference id, so the first page is requested
        // again.
        presenter.setDirection(1);
        presenter.setRefFileId("");
        presenter.myAlbumPicListRequest(20, 0);
    }

    @Override
    public void onLoadMoreRequested() {

        presenter.setDirection(1);
        // Paging is keyed on the file id of the last picture loaded; with nothing loaded yet it
        // falls back to the same empty id a refresh uses.
        if (albumPictures != null && albumPictures.size() > 0) {
            presenter.setRefFileId(albumPictures.get(albumPictures.size() - 1).getFileId());

        } else {
            presenter.setRefFileId("");
        }
        presenter.myAlbumPicListRequestLoadMore(20, 0);

    }


    @Override
    public void showLoading() {
    }

    @Override
    public void resultAlbumList(boolean isRefresh, ClasszoneAlbumListGetResponse albumListGetResponse) {

    }

    @Override
    public void resultAlbumPicList(boolean isRefresh, ClasszoneAlbumPicListGetResponse albumPicListGetResponse) {

    }

    @Override
    public void resultMyAlbumPicList(boolean isRefresh, List<AlbumPicture> picList) {
        // Any page changes state, even an empty one: an empty refresh clears the lists and an
        // empty load-more page ends load-more. A null result leaves the lists, the map and the
        // refresh spinner as they were.
        if (picList != null) {
            if (isRefresh) {
                albumPictures.clear();
                picGroupList.clear();
                skuIdMap.clear();
            }
            albumPictures.addAll(picList);
            mBinding.refresh.setRefreshing(false);
            if (isRefresh) {
                // After the clears and addAll, albumPictures holds exactly this page, so both
                // arguments match; on load-more only the new page is grouped, so earlier pictures
                // are not filed twice.
                showPicGroup(albumPictures, picList);
            } else {
                showPicGroup(picList, picList);
            }
        }
    }

    @Override
    public void resultUserPhotoDelete() {
        cancelEdit();
        showToastMsg("删除成功");
        onRefresh();
    }

    private void editAlbumPicture() {
        // The title button toggles: in batch mode it cancels, otherwise it enters edit mode.
        if (adapter != null && adapter.isBatchOpMode()) {
            cancelEdit();
        } else {
            edit();
        }
    }

    private void cancelEdit() {
        mBinding.bottomLayout.setVisibility(View.GONE);
        mBinding.titleView.setRightText("编辑");
        adapter.setBatchOpMode(false);
        // Rebinds every row so the mode change shows on items already on screen.
        adapter.notifyDataSetChanged();
    }

    private void edit() {
        mBinding.bottomLayout.setVisibility(View.VISIBLE);
        mBinding.titleView.setRightText("取消");
        adapter.setBatchOpMode(true);
        adapter.notifyDataSetChanged();
    }

    private void deleteAlbumPicture() {
        ids = getIds();
        // An empty string means nothing is selected, so no dialog opens.
        if (!TextUtils.isEmpty(ids)) {
            showDeletePicDialog();
        } else {
            showToastMsg("没有选择图片");
        }
    }


    /**
     * Joins the selected ids with a comma after each one, so ids a and b give "a,b,", and no
     * selection gives an empty string.
     */
    private String getIds() {
        List<String> idsList = adapter.getIds();
        String ids = "";
        for (String id : idsList) {
            ids += id + ",";
        }
        return ids;
    }

    private void showDeletePicDialog() {
        NormalDialog dialog = new NormalDialog();
        // The count is read from the adapter again when the dialog is built, not taken from the
        // ids string.
        dialog.setContentText(String.format("确定删除%s张照片/视频吗？删除后，将无法恢复。", adapter.getIds().size()));
        dialog.setOnClickListener((view) -> {
            // Sends the ids captured by deleteAlbumPicture; the result comes back through
            // resultUserPhotoDelete.
            presenter.userPhotoDelete(ids);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "_delete");
    }

    private void showPicGroup(List<AlbumPicture> picList, List<AlbumPicture> itemPicList) {

        for (AlbumPicture picture : picList) {
            String createDate = picture.getCreatedate();
            // The first seven characters of the creation date form the month key; a date string
            // shorter than seven characters makes substring throw.
            String dateMonth = createDate.substring(0, 7);

            List<AlbumPicture> picturList =
                    skuIdMap.get(dateMonth);

            if (picturList == null)  // 不存在此月份分组就新建并添加
            {
                picturList = new ArrayList<>();
                picturList.add(picture);
                skuIdMap.put(dateMonth, picturList);
                AlbumPicGroup pg = new AlbumPicGroup();
                pg.setDateLabel(dateMonth);
                // The group gets its own list filled from the new month list, so later pictures of
                // that month are added to both lists, as the else branch does.
                pg.getPics().addAll(picturList);
                picGroupList.add(pg);
            } else {
                picturList.add(picture); // 存在此月份分组，就直接向分组添加图片即可
                int size = picGroupList.size();
                // Linear scan for the group whose label equals the month key; only the first match
                // receives the picture.
                for (int j = 0; j < size; j++) {
                    AlbumPicGroup pg = picGroupList.get(j);
                    if (dateMonth.equals(pg.getDateLabel())) {
                        pg.getPics().add(picture);
                        break;
                    }
                }
            }
        }

        // Groups are reordered by AlbumPicGroup's own ordering after each page, since a new month
        // is appended at the end of the list.
        Collections.sort(picGroupList);
        adapter.notifyDataSetChanged();
        // A full page of 20 means more may follow; a shorter page, including an empty one, tells
        // the adapter there is nothing more to load.
        if (itemPicList.size() >= 20) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    private void initEmptyView(int drawable) {
        ItemEmptyView emptyView = new ItemEmptyView(this);
        emptyView.initData(drawable);
        adapter.setEmptyView(emptyView);
    }
}
