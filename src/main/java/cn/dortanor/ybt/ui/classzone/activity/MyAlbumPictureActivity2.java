/*
 * Shows one category of the user's album files, chosen by the integer "type" extra, as a list of
 * groups keyed by the first seven characters of each file's creation date. Files arrive ten at a
 * time: the first page replaces everything, load-more appends after the last file, and
 * pull-to-refresh puts files in front of the first. Every page goes through pictureListToGroup,
 * which fills list (shared with the adapter) and uses skuIdMap as an index. The adapter posts to
 * handler to open a preview, and the delete dialog posts to it to confirm. A successful delete or
 * a preview returning RESULT_OK reloads the first page and makes back navigation report RESULT_OK.
 */
package cn.dortanor.ybt.ui.classzone.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.ui.classzone.adapter.PhotoAlbumPicGroupAdapter;
import cn.dortanor.ybt.ui.classzone.entity.AlbumPicGroup;
import cn.dortanor.ybt.ui.classzone.entity.AlbumPicture;
import cn.dortanor.ybt.ui.classzone.network.YBT_MyAlbumPicListGetRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_MyAlbumPicListResult;
import cn.dortanor.ybt.ui.classzone.network.YBT_PhotoAlbumDeletRequest;
import cn.dortanor.ybt.ui.main.activity.AlbumVideoPlayActivity;
import cn.dortanor.ybt.ui.main.network.YBT_NetBaseEntityResult;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.listViews.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//我的相册页面
public class MyAlbumPictureActivity2 extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    /**
     * Call ids route each reply in onSuccessResult: LIST replaces the data, REFRESH puts files in
     * front and MORE appends them.
     */
    public static final int CALLID_ALBUM_PICLIST_List = 1;
    public static final int CALLID_ALBUM_PICLIST_REFRESH = 2;
    public static final int CALLID_ALBUM_PICLIST_MORE = 3;
    public static final int CALLID_ALBUM_PICTURE_DELETE = 4;
    private TitleBarView titleView;
    /**
     * Set true in onStartResult and false in onStopResult; while it is true, onRefresh and
     * onLoadMore send nothing. If onStartResult finds no network it returns before setting this
     * flag.
     */
    private boolean moreLoading = false;//是否正在分页加载
    private XListView listview;
    private LinearLayout nullLayout, nullRecommand;
    private LinearLayout deletePicLayout;
    private TextView nullText;

    /**
     * Used for both the video player and the image preview; either one returning RESULT_OK
     * triggers a reload in onActivityResult.
     */
    public static final int REQUEST_CODE_IMAGE_PREVIEW = 4;

    int screenWidth;
    private int type;
    /**
     * Backing list of the adapter: groups are changed in place and then notifyDataSetChanged is
     * called, so replacing this reference would detach it from the adapter.
     */
    private List<AlbumPicGroup> list = new ArrayList<>();
    /**
     * Flat list of loaded files; its first and last entries supply the reference file id for
     * refresh and load-more.
     */
    private List<AlbumPicture> pictures = new ArrayList<>();
    /**
     * Maps each seven-character date key to the files seen for it, so pictureListToGroup can tell
     * whether a group already exists; cleared together with list and pictures on a full reload.
     */
    Map<String, List<AlbumPicture>> skuIdMap = new HashMap<>();
    PhotoAlbumPicGroupAdapter albumAdapter;
    /**
     * Comma-joined selected ids built by getIds, with a trailing comma when not empty; for
     * example, ids a and b give "a,b,".
     */
    private String ids = null;
    /**
     * Once true, onBackPressed returns RESULT_OK so the caller can reload its album list.
     */
    private boolean isRefresh = false;//是否刷新


    /**
     * Handed to the adapter in initDatas; what 0 carries a tapped file, and what 1 comes from the
     * delete dialog's confirm button.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //点击查看大图
                case 0:
                    // obj holds a file list and arg1 is the index of the tapped entry in it.
                    List<AlbumPicture> ips = (List<AlbumPicture>) msg.obj;
                    AlbumPicture ip = ips.get(msg.arg1);
                    // File type 1 opens the video player with a FileBean built from the tapped
                    // entry; every other type goes to the image preview.
                    if (ip.getFileType() == 1) {
                        Intent intent = new Intent(activity, AlbumVideoPlayActivity.class);
                        FileBean fb = new FileBean();
                        fb.setFileId(ip.getFileId() + "");
                        fb.setFileUrl(ip.getFileUrl());
                        fb.setVideoThumbUrl(ip.getFileCoverUrl());
                        fb.setSourceType(ip.getSourceType());
                        intent.putExtra("filebean", fb);
                        startActivityForResult(intent, REQUEST_CODE_IMAGE_PREVIEW);
                    } else {
                        // The preview only receives type 2 files, so the tapped position is
                        // recomputed within that filtered list. For example, [video, image A,
                        // image B] with arg1 = 2 gives list [A, B] and hit = 1. If no entry
                        // matches the tapped file id, hit stays 0.
                        List<AlbumPicture> list = new ArrayList<>();
                        int index = -1;
                        int hit = 0;
                        for (AlbumPicture item : ips) {
                            if (item.getFileType() == 2) {
                                list.add(item);
                                index++;
                                if (item.getFileId() == ip.getFileId()) {
                                    hit = index;
                                }
                            }
                        }
                        // With no type 2 files in the list, the tap does nothing.
                        if (list.size() > 0) {
                            Intent intent = new Intent(activity, PhoneAlbumPreviewActivity.class);
                            intent.putExtra(PhoneAlbumPreviewActivity.POSITION, hit);
                            intent.putExtra(PhoneAlbumPreviewActivity.IMAGE_LIST, (Serializable) list);
                            startActivityForResult(intent, REQUEST_CODE_IMAGE_PREVIEW);
                        }
                    }
                    break;
                case 1:// 点击确定，批量删除
                    doBatchDel();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_album_picture);
        WindowManager manager = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        listview = (XListView) findViewById(R.id.picsList);
        listview.removeFootView();
        listview.removeHeaderView();
        nullLayout = (LinearLayout) findViewById(R.id.null_album_ll);
        nullRecommand = (LinearLayout) findViewById(R.id.null_album_recommend);
        nullText = (TextView) findViewById(R.id.null_album_tv);
        deletePicLayout = (LinearLayout) findViewById(R.id.picture_delete);

    }

    @Override
    public void setListener() {
        // Load-more starts disabled; onSuccessResult turns it on only after a full page of ten
        // arrives.
        listview.setPullLoadEnable(false);
        listview.setXListViewListener(this);
        deletePicLayout.setOnClickListener(this);
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        titleView.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //如果已经编辑，就取消编辑
                if (albumAdapter != null && albumAdapter.isBatchOpMode() == false) {
                    doBactchPicsOp();
                } else {
                    hiddenBactchPicsOpMenu();
                }

            }
        });
    }

    @Override
    public void initDatas() {
        // A missing extra gives 0, which setDatas titles as all files; type must be set before
        // requestPictureData because the request carries it.
        type = getIntent().getIntExtra("type", 0);
        // Needs listview from bindController; the adapter shares list and posts taps to handler.
        albumAdapter = new PhotoAlbumPicGroupAdapter(list, this, handler);
        listview.setAdapter(albumAdapter);
        requestPictureData();
    }

    /**
     * 获取图片数据
     */
    private void requestPictureData() {
        // First page of ten with direction 1 and an empty reference id, the same values onLoadMore
        // uses when nothing is loaded yet.
        YBT_MyAlbumPicListGetRequest request = new YBT_MyAlbumPicListGetRequest(MyAlbumPictureActivity2.CALLID_ALBUM_PICLIST_List, 10, type);
        request.setDirection(1);
        request.setRefFileId("");
        SendRequets(request, "post", false);
    }

    /**
     * 批量删除数据
     */
    private void doBatchDel() {
        // The literal 4 equals CALLID_ALBUM_PICTURE_DELETE, which is how onSuccessResult
        // recognizes this reply; ids must already be filled by getIds.
        YBT_PhotoAlbumDeletRequest request = new YBT_PhotoAlbumDeletRequest(4, ids);
        SendRequets(request, "post", false);
    }

    @Override
    public void setDatas() {
        String text;
        // Type codes 1, 2 and 3 map to photos, videos and recommended; any other value shows all.
        if (type == 1) {
            text = "我的照片";
        } else if (type == 2) {
            text = "我的视频";
        } else if (type == 3) {
            text = "推荐";
        } else {
            text = "全部";
        }
        titleView.setTitleText(text);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            //点击删除按钮
            case R.id.picture_delete:
                // getIds rebuilds ids from the adapter's current selection, so an empty selection
                // gives an empty string and shows the hint instead of the dialog.
                getIds();
                if (this.ids == null || this.ids.equals("")) {
                    ShowMsg.alertFailText(MyAlbumPictureActivity2.this, "没有选择图片");
                } else {
                    showDeletePicDialog();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The title back button also comes here, so both ways out report RESULT_OK after a delete
        // or a reload triggered by a preview.
        if (isRefresh) {
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }

    /**
     * 批量操作
     */
    private void doBactchPicsOp() {
        // Batch mode shows the delete bar and redraws the rows with the new mode;
        // hiddenBactchPicsOpMenu reverses each step.
        albumAdapter.setBatchOpMode(true);
        titleView.setRightText("取消");
        deletePicLayout.setVisibility(View.VISIBLE);
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * 取消批量操作
     */
    private void hiddenBactchPicsOpMenu() {
        albumAdapter.setBatchOpMode(false);
        titleView.setRightText("编辑");
        deletePicLayout.setVisibility(View.GONE);
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * 获取已经选中的图片ID
     */
    public void getIds() {
        // Reset first so an earlier selection is not carried over; each id is then appended with a
        // trailing comma.
        this.ids = "";
        List<String> ids = albumAdapter.getIds();
        Iterator<String> iterIp = ids.iterator();
        while (iterIp.hasNext()) {
            String skuId = iterIp.next();
            this.ids += skuId + ",";
        }
    }

    /**
     * 弹出删除提示框
     */
    private void showDeletePicDialog() {
        final NewNormalDialog dialog = new NewNormalDialog(MyAlbumPictureActivity2.this, R.style.popup_dialog_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowManager(
                (WindowManager) getSystemService(Context.WINDOW_SERVICE),
                null, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setTitleText("提示");
        dialog.setTitleLayoutGoneOrText();
        // The count is the adapter's selection size; for example, three selected ids read
        // 确定删除3张照片/视频吗？ followed by the warning.
        dialog.setContentText("确定删除" + albumAdapter.getIds().size() + "张照片/视频吗？删除后，将无法恢复。");
        dialog.setConfirmButtonText("确定");
        dialog.setCancelButtonText("取消");

        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        dialog.dismiss();
                        break;

                    case R.id.widget_normal_dialog_new_confirm_layout:
                        // Confirm posts what 1, and the handler then calls doBatchDel with the ids
                        // gathered before the dialog opened.
                        handler.sendEmptyMessage(1);
                        dialog.dismiss();
                        break;
                }
            }
        });

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        if (moreLoading) {
            return;
        }
        YBT_MyAlbumPicListGetRequest request = new YBT_MyAlbumPicListGetRequest(CALLID_ALBUM_PICLIST_REFRESH, 10, type);
        // Direction -1 with the first loaded file as reference, the mirror of onLoadMore, which
        // uses direction 1 and the last file; with nothing loaded, the reference is empty.
        request.setDirection(-1);
        if (pictures != null && pictures.size() > 0) {
            request.setRefFileId(pictures.get(0).getFileId());
        } else {
            request.setRefFileId("");
        }
        SendRequets(request, "post", false);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        if (moreLoading) {
            return;
        }
        YBT_MyAlbumPicListGetRequest request = new YBT_MyAlbumPicListGetRequest(CALLID_ALBUM_PICLIST_MORE, 10, type);
        request.setDirection(1);
        if (pictures != null && pictures.size() > 0) {
            request.setRefFileId(pictures.get(pictures.size() - 1).getFileId());
        } else {
            request.setRefFileId("");
        }
        SendRequets(request, "post", false);
    }

    @Override
    public void onStartResult(int callid, Object obj) {
        super.onStartResult(callid, obj);
        // Without a network, this shows an alert and returns before the loading dialog,
        // moreLoading and the progress bar are set.
        if (!NetworkProber.isNetworkAvailable(this)) {
            alertCommonText("无法连接到网络，请检查网络连接后重试");
            return;
        }
        showLoadDialog("请稍候");
        moreLoading = true;
        titleView.setProgressBarVisiaility(View.VISIBLE);
    }

    @Override
    public void onSuccessResult(HttpResultBase base) {
        super.onSuccessResult(base);
        if (base.getCallid() == CALLID_ALBUM_PICLIST_List) {
            YBT_MyAlbumPicListResult data = (YBT_MyAlbumPicListResult) base;
            if (data.datas.getResultCode() == 1) {
                // A full load clears pictures, groups and the date index before regrouping, so a
                // reload after a delete or a preview starts fresh.
                pictures.clear();
                list.clear();
                skuIdMap.clear();
                if (data.datas.data != null && data.datas.data.size() > 0) {
                    pictures.addAll(data.datas.data);
                    pictureListToGroup(pictures);
                    // Fewer than ten files marks the last page: for example, seven files disable
                    // load-more, while exactly ten enable it.
                    if (data.datas.data.size() < 10) {
                        listview.setPullLoadEnable(false);
                    } else {
                        listview.setPullLoadEnable(true);
                    }
                } else {
                    listview.setPullLoadEnable(false);
                    // Only an empty first page calls isEmptyGroupList, so the empty-state layout
                    // is chosen here alone.
                    isEmptyGroupList();
                }
                albumAdapter.notifyDataSetChanged();
            }
        } else if (base.getCallid() == CALLID_ALBUM_PICLIST_MORE) {
            YBT_MyAlbumPicListResult data = (YBT_MyAlbumPicListResult) base;
            if (data.datas.getResultCode() == 1) {
                if (data.datas.data != null && data.datas.data.size() > 0) {
                    pictures.addAll(data.datas.data);
                    // Only the new files are grouped: files for an existing date key are appended
                    // to that group, and new keys create new groups.
                    pictureListToGroup(data.datas.data);
                    if (data.datas.data.size() < 10) {
                        listview.setPullLoadEnable(false);
                    } else {
                        listview.setPullLoadEnable(true);
                    }
                } else {
                    listview.setPullLoadEnable(false);
                }
                albumAdapter.notifyDataSetChanged();
            }
        } else if (base.getCallid() == CALLID_ALBUM_PICLIST_REFRESH) {
            YBT_MyAlbumPicListResult data = (YBT_MyAlbumPicListResult) base;
            if (data.datas.getResultCode() == 1) {
                if (data.datas.data != null && data.datas.data.size() > 0) {
                    // Refresh results are put in front of the loaded files and regrouped the same
                    // way, but this toggles pull-to-refresh, not load-more.
                    pictures.addAll(0, data.datas.data);
                    pictureListToGroup(data.datas.data);
                    if (data.datas.data.size() < 10) {
                        listview.setPullRefreshEnable(false);
                    } else {
                        listview.setPullRefreshEnable(true);
                    }
                    albumAdapter.notifyDataSetChanged();
                } else {
                    listview.setPullRefreshEnable(false);
                }
            }
        } else if (base.getCallid() == CALLID_ALBUM_PICTURE_DELETE) {
            YBT_NetBaseEntityResult result = ((YBT_NetBaseEntityResult) base);
            DismissLoadDialog();
            // Batch mode is left whether or not the server accepted the delete.
            hiddenBactchPicsOpMenu();
            int returnCode = result.datas.resultCode;
            if (returnCode == 1) {
                isRefresh = true;
                ShowMsg.alertSucccessText(MyAlbumPictureActivity2.this, "删除成功");
                // Reload from the first page so the deleted files disappear.
                requestPictureData();
            } else {
                //fail
                ShowMsg.alertFailText(MyAlbumPictureActivity2.this, result.datas.resultMsg);
            }
        }
    }

    /**
     * 根据群组图片,判断显示哪一个界面
     */
    private void isEmptyGroupList() {
        if (pictures != null && pictures.size() > 0) {
            listview.setVisibility(View.VISIBLE);
            nullLayout.setVisibility(View.GONE);
        } else {
            listview.setVisibility(View.GONE);
            nullLayout.setVisibility(View.VISIBLE);
            // The empty state differs by type: videos get their own text, and recommended shows
            // the extra recommend layout with darker text.
            if (type == 2) {
                nullText.setText("暂时还没有视频哦");
                nullText.setTextColor(Color.parseColor("#aaaaaa"));
                nullRecommand.setVisibility(View.GONE);
            } else if (type == 3) {
                nullRecommand.setVisibility(View.VISIBLE);
                nullText.setText("暂时还没有照片哦");
                nullText.setTextColor(Color.parseColor("#333333"));
            } else {
                nullText.setText("暂时还没有照片哦");
                nullText.setTextColor(Color.parseColor("#aaaaaa"));
                nullRecommand.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 把图片列表按月份分组显示
     */
    private Collection<? extends AlbumPicGroup> pictureListToGroup(List<AlbumPicture> result) {
        for (AlbumPicture o : result) {
            // The group key is the first seven characters of the creation date, and a shorter
            // string throws from substring. For example, two files whose dates share that prefix
            // end up in one group: the first creates the map entry and the group, and the second
            // is added to both.
            String skuId = o.getCreatedate().substring(0, 7);
            List<AlbumPicture> skuidList = skuIdMap.get(skuId);
            if (skuidList == null) {
                skuidList = new ArrayList<>();
                skuidList.add(o);
                skuIdMap.put(skuId, skuidList);

                AlbumPicGroup ipg = new AlbumPicGroup();
                ipg.setDateLabel(skuId);
                ipg.getPics().addAll(skuidList);
                list.add(ipg);
            } else {
                skuidList.add(o);
                // Linear search for the group with the same label; the matched group receives o at
                // its end.
                for (int i = 0; i < list.size(); i++) {

                    if (skuId.equals(list.get(i).getDateLabel())) {
                        list.get(i).getPics().add(o);
                        break;
                    }
                }
            }
        }
        // Sorts with AlbumPicGroup's own ordering after every batch, so groups added by refresh or
        // load-more are placed among the existing ones.
        Collections.sort(list);
        return list;
    }

    @Override
    public void onFailResult(HttpResultBase base) {
        super.onFailResult(base);
    }

    @Override
    public void onStopResult(int callid, Object obj) {
        // Runs after every request ends, undoing what onStartResult set and stopping both list
        // animations, whichever request it was.
        super.onStopResult(callid, obj);
        DismissLoadDialog();
        moreLoading = false;
        titleView.setProgressBarVisiaility(View.GONE);
        listview.stopRefresh();
        listview.stopLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_IMAGE_PREVIEW && resultCode == RESULT_OK) {
            isRefresh = true;
            requestPictureData();
        }
    }
}
