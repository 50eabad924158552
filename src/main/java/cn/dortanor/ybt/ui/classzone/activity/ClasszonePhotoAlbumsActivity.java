/*
 * Shows the photo albums of one selected class (selectQid) in the class zone. The shared albums
 * list is filled first from the local database cache and then from the server through doAlbumsGet.
 * The class comes from the cached unit list, or from a unit-list request whose handler picks the
 * first unit when the cache is empty. The title bar opens a popup for switching class, which
 * rebuilds the adapter, reloads the cache and fetches again. Server callbacks are routed by call
 * id in onSuccessResult, and a receiver registered in setDatas and unregistered in onDestroy sets
 * the uploading icon.
 */
package cn.dortanor.ybt.ui.classzone.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.commonlib.util.permission.PermissionsUtil;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.classzone.adapter.AlbumsUnitPopupAdapter;
import cn.dortanor.ybt.ui.classzone.adapter.ClassAlbumAdapter;
import cn.dortanor.common.service.classAlbum.ClassAlbum;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumListGetResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_UnitListRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_UnitListResponse;
import cn.dortanor.common.service.classzone.db.ClasszoneDbUtil;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.commonlib.view.popupwindow.Solve7PopupWindow;
import cn.dortanor.ybt.view.listViews.XListView;

import com.galtalin.lky.galtalin.main.MediaLibUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 班空间相册
 */
public class ClasszonePhotoAlbumsActivity extends ClasszoneAlbumsBaseActivity {

    private TitleBarView titleView;
    /**
     * Holds this instance so that inner listeners, adapters and intents can use it as their
     * Context.
     */
    ClasszonePhotoAlbumsActivity activity = this;
    ListView chooseLv;
    View chooseView;
    Solve7PopupWindow chooseWindow;
    /**
     * Upper limit on images per pick, passed to MediaLibUtil.multipleImage in onSelectPic.
     */
    private static final int maxImageCount = 9;
    /**
     * Request code 0, used to start the album picture list and matched again in onActivityResult
     * to reload albums.
     */
    private static final int RESULT_NEW_ALBUM = 0;
    /**
     * Path returned by PhotoUtils.takePicture in onCamera and read when request code 1 returns;
     * being static, it is shared by every instance of this activity.
     */
    public static String currentFile;
    private static Context ctx;
    /**
     * Call id of the unit-list request sent by initUnitList; onSuccessResult passes its response
     * to initUnitListRequest.
     */
    private static int REQUEST_UNIT_LIST = 10;
    /**
     * Responses with this call id go to initUnitListRequest12, which only caches the unit list.
     */
    private static int REQUEST_UNIT_LIST_11 = 11;
    /**
     * Container of the placeholder image, shown only while there are no albums to display.
     */
    private RelativeLayout ll_album_main;


    /**
     * Either the network-error image, which is clickable and reruns initUnitList, or the not-auth
     * image, which is not clickable.
     */
    private ImageView noAlbums;

    /**
     * Request code for the multi-image picker; onActivityResult forwards its result to the
     * new-message screen.
     */
    private final int REQUEST_SELECT_LOCAL_PIC = 7;
    private boolean initFlag = false;

    AnimationDrawable aniDraw;
    /**
     * Each broadcast it receives (connectivity change and the offline-send, refresh and cancel
     * actions) only reruns updateUploadingState.
     */
    private NetWorkBroadcastReceiver networkBroadcast = new NetWorkBroadcastReceiver();

    private class NetWorkBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUploadingState();
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_classzone_albums);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        listview = (XListView) findViewById(R.id.albumList);
        // Header and footer are removed and load-more is disabled, so the list gets all albums in
        // one response; the activity receives the list's pull callbacks itself.
        listview.removeFootView();
        listview.removeHeaderView();
        listview.setXListViewListener(this);
        listview.setPullLoadEnable(false);
        ll_album_main = findViewById(R.id.ll_album_main);
        noAlbums = findViewById(R.id.classzone_album_null_iv);

        // The popup view and its ListView are inflated once here because setListener attaches the
        // item listener to chooseLv; each popup shown later reuses them.
        chooseView = LayoutInflater.from(activity).inflate(R.layout.popup_classzone_title_name, null);
        chooseLv = (ListView) chooseView.findViewById(R.id.popup_classzone_classlv);
    }

    private void showChooseClassPopupWindow(List<YBT_UnitListResponse.UnitList_Unit> unitList, int qid) {
        // A new popup is built each time around the shared chooseView, and a new adapter gets the
        // current unit list and the currently selected qid.
        chooseWindow = new Solve7PopupWindow(chooseView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        chooseWindow.setFocusable(true);
        chooseWindow.setBackgroundDrawable(new BitmapDrawable());
        chooseWindow.showAsDropDown(titleView, 0, 0);
        AlbumsUnitPopupAdapter adapter = new AlbumsUnitPopupAdapter(activity, unitList, qid);
        chooseLv.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView.setTitleClick(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The class switcher reads units only from the database cache; with none cached it
                // shows a message and sends no request.
                List<YBT_UnitListResponse.UnitList_Unit> list = ClasszoneDbUtil.getAllClasszoneUnitListFromDb();
                if (list != null && list.size() > 0) {
                    showChooseClassPopupWindow(list, selectQid);
                } else {
                    alertCommonText("没有可浏览班级相册");
                }
            }
        });

        chooseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Order matters: selectQid is set first, albums are cleared and a new adapter is
                // attached, then loadLocalData fills it from the cache for the new class and
                // doAlbumsGet fetches that class's list from the server.
                YBT_UnitListResponse.UnitList_Unit bean = (YBT_UnitListResponse.UnitList_Unit) ((ListView) arg0).getItemAtPosition(position);
                titleView.setTitleText(bean.unit_name);
                selectQid = bean.qid;
                albums.clear();
                // Stores the chosen class id under "classzoneId" so the choice is saved for later
                // use.
                SharePrefUtil.saveClasszone_qun_id(activity, "classzoneId", bean.qid);
                adapter = new ClassAlbumAdapter(albums, activity, handler);
                listview.setAdapter(adapter);
                initFlag = true;
                loadLocalData(selectQid);
                doAlbumsGet();
                chooseWindow.dismiss();
            }
        });

        noAlbums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the error placeholder restarts loading: cached units if any, otherwise
                // a fresh unit-list request.
                initUnitList();
            }
        });
    }

    @Override
    public void initDatas() {
        // initAction marks the first start; onResume clears it on the first resume.
        initAction = true;
        // Registers the album receiver for broadcasts whose action is this class's name.
        initReceiver();
        albums.clear();
        adapter = new ClassAlbumAdapter(albums, activity, handler);
        listview.setAdapter(adapter);
        initFlag = true;
        updateUploadingState();
    }

    /**
     * 获取班级列表
     */
    private void initUnitList() {
        // With cached units, the first one becomes the default class, cached albums show at once
        // and a server fetch follows; with no cached units the title is hidden and a unit-list
        // request is sent, handled by initUnitListRequest.
        List<YBT_UnitListResponse.UnitList_Unit> unitList = ClasszoneDbUtil.getAllClasszoneUnitListFromDb();
        if (unitList != null && unitList.size() > 0) {
            YBT_UnitListResponse.UnitList_Unit bean = unitList.get(0);
            selectQid = bean.qid;
            SharePrefUtil.saveClasszone_qun_id(activity, "classzoneId", bean.qid);
            titleView.setTitleText(bean.unit_name);
            //加载数据库缓存
            loadLocalData(selectQid);
            YBTLog.d("http", "执行doAlbumsGet...");
            doAlbumsGet();
            titleView.setTitleTextVisiaility(View.VISIBLE);
        } else {
            titleView.setTitleTextVisiaility(View.GONE);
            SendRequets(new YBT_UnitListRequest(REQUEST_UNIT_LIST), "post", false);
        }
    }

    @Override
    public void setDatas() {
        // Starts loading and registers the network receiver that onDestroy unregisters.
        initUnitList();
        registerNetworkReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(this.getClass().toString(), "onResume start ");
        if (initAction) initAction = false;
    }

    /**
     * Replaces the contents of albums in place with the cached albums for qid and notifies the
     * current adapter, so adapter must already be set; callers that switch class attach a new
     * adapter first.
     */
    private void loadLocalData(int qid) {
        Log.i(this.getClass().toString(), "loadLocalData start ");
        albums.clear();
        albums.addAll(ClasszoneDbUtil.getClassAlbums(qid));
        adapter.notifyDataSetChanged();
    }

    private void updateUploadingState() {
        // The animated uploading icon is set only when the selected class has at least one offline
        // message pending and the network is available; otherwise the icon is left as it is.
        if (ClasszoneDbUtil.getNewestOfflineClasszoneMessages(0, String.valueOf(selectQid)).size() > 0
                && NetworkProber.isNetworkAvailable(this)) {
            titleView.setRightIcon(R.drawable.animation_classzone_uploading);
        }
    }

    /**
     * Replaces the cached albums of the selected class with the server list and appends that list
     * to the in-memory one; dealRefresh clears albums before calling, so entries are not doubled.
     */
    protected void addAlbums(List<ClassAlbum> albums) {
        ClasszoneDbUtil.clearClassAlbums(selectQid);
        ClasszoneDbUtil.writeAlbums(albums);
        this.albums.addAll(albums);
    }

    private void initReceiver() {
        broadcastReceiver = new ClasszoneAlbumsBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The filter action is this class's fully qualified name, so only broadcasts sent with
        // exactly that action reach the receiver.
        intentFilter.addAction(ClasszonePhotoAlbumsActivity.class.getName());
        if (activity != null && broadcastReceiver != null) {
            activity.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    @Override
    protected void handleAlbumSelected(Message msg) {
        // A missing "position" reads as -1 and is ignored; for example position 2 opens
        // albums.get(2) with the class id and the from value 11004.
        if (msg.getData().getInt("position", -1) > (-1)) {
            int position = msg.getData().getInt("position", -1);
            Intent intent = new Intent(activity, ClasszoneAlbumPicListActivity.class);
            intent.putExtra("from", 11004);
            intent.putExtra("qId", selectQid);
            intent.putExtra("album", albums.get(position));
            // Started for a result with RESULT_NEW_ALBUM, so the return is handled in
            // onActivityResult.
            activity.startActivityForResult(intent, RESULT_NEW_ALBUM);


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case RESULT_NEW_ALBUM:
                // On OK the adapter is rebuilt over an empty list; online it refetches from the
                // server, offline it reloads the cache.
                if (resultCode == RESULT_OK) {
                    albums.clear();
                    adapter = new ClassAlbumAdapter(albums, activity, handler);
                    listview.setAdapter(adapter);
                    initFlag = true;
                    if (NetworkProber.isNetworkAvailable(activity)) {
                        doAlbumsGet();
                    } else {
                        loadLocalData(selectQid);
                    }
                }
                break;
            // Request code 1 is the camera return; the path saved by onCamera is forwarded as
            // "cameraPics" only if it is non-empty.
            case 1:
                if (resultCode == RESULT_OK && !TextUtils.isEmpty(currentFile)) {
                    List<String> datas = new ArrayList<>();
                    datas.add(currentFile);
                    Intent intent1 = new Intent();
                    intent1.setClass(activity, ClasszoneMsgNewActivity.class);
                    intent1.putExtra("qid", selectQid);
                    intent1.putExtra("cameraPics", currentFile);
                    startActivity(intent1);
                }
                break;
            case REQUEST_SELECT_LOCAL_PIC:
                if (resultCode == RESULT_OK && intent != null) {
                    // The picked paths go to the new-message screen with the class id; the cast to
                    // raw ArrayList makes putExtra pick its Serializable overload.
                    List<String> datas = MediaLibUtil.matisseImageByIntent(intent);
                    Intent intent1 = new Intent();
                    intent1.setClass(activity, ClasszoneMsgNewActivity.class);
                    intent1.putExtra("qid", selectQid);
                    intent1.putExtra("pics", (ArrayList) datas);
                    startActivity(intent1);
                }
                break;
        }
    }

    @Override
    public void onFailResult(HttpResultBase base) {
        YBTLog.d("http", "执行加载失败...");
        // The network-error placeholder appears only when no albums are shown, so cached albums
        // already on screen stay visible after a failed request.
        if (albums == null || albums.size() <= 0) {
            ll_album_main.setVisibility(View.VISIBLE);
            noAlbums.setImageResource(R.mipmap.ic_network_error_image);
            noAlbums.setClickable(true);
        }
    }

    @Override
    public void onStartResult(int callid, Object response) {
        // When a request starts and the list is empty, the placeholder is hidden until a result
        // decides what to show.
        if (albums == null || albums.size() <= 0) {
            ll_album_main.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStopResult(int callid, Object response) {
        // Runs at the end of every request, whether it succeeded or failed, so the loading dialog
        // and the refresh and load-more indicators always stop.
        DismissLoadDialog();
        listview.stopLoadMore();
        listview.stopRefresh();
    }

    @Override
    public void onSuccessResult(HttpResultBase base) {
        // Routes by call id; the album list and refresh responses both update the placeholder
        // before the list is changed, and call id 11022 goes to handleAlbumGetOk.
        if (REQUEST_UNIT_LIST == base.getCallid()) {
            initUnitListRequest(base);
        } else if (CALLID_CLASSZONE_ALBUM_LIST_GET == base.getCallid()) {
            noDatasImage(base);
            handleAlbumListGetOk(base);
        } else if (11022 == base.getCallid()) {
            handleAlbumGetOk(base);
        } else if (REQUEST_UNIT_LIST_11 == base.getCallid()) {
            initUnitListRequest12(base);
        } else if (base.getCallid() == CALLID_CLASSZONE_ALBUM_LIST_REFRESH) {
            noDatasImage(base);
            dealRefresh(base);
        }
    }

    private void noDatasImage(HttpResultBase base) {
        YBT_ClasszoneAlbumListGetResponse response = (YBT_ClasszoneAlbumListGetResponse) base;
        // resultCode 1 means success: a non-empty list hides the placeholder and an empty one
        // shows the not-auth image; any other code shows the server's message.
        if (response.datas.resultCode == 1) {
            if (response.datas.data.resultList != null && response.datas.data.resultList.size() > 0) {
                ll_album_main.setVisibility(View.GONE);
            } else {
                initNoDatasImage();
            }
        } else {
            alertCommonText(response.datas.resultMsg);
        }
    }

    private void initNoDatasImage() {
        ll_album_main.setVisibility(View.VISIBLE);
        noAlbums.setImageResource(R.drawable.ic_classzone_album_not_auth);
        noAlbums.setClickable(false);
    }

    /**
     * 获取班级列表返回
     */
    private void initUnitListRequest(HttpResultBase base) {
        // The first unit becomes the selected class and the whole list is written to the database,
        // so the title switcher and later starts can use it; an empty list hides the title and
        // shows the not-auth placeholder.
        YBT_UnitListResponse nalistrs = (YBT_UnitListResponse) base;
        List<YBT_UnitListResponse.UnitList_Unit> list = nalistrs.datas.data;
        if (list != null && list.size() > 0) {
            YBT_UnitListResponse.UnitList_Unit bean = list.get(0);
            ClasszoneDbUtil.writeUnitList2Db(list);
            selectQid = bean.qid;
            titleView.setTitleText(bean.unit_name);

            if (NetworkProber.isNetworkAvailable(activity)) {
                doAlbumsGet();
            } else {
                //加载数据库缓存
                loadLocalData(selectQid);
            }
            titleView.setTitleTextVisiaility(View.VISIBLE);
            ll_album_main.setVisibility(View.GONE);
            // Resource id 0 removes the container's background.
            ll_album_main.setBackgroundResource(0);

        } else {
            titleView.setTitleTextVisiaility(View.GONE);
            initNoDatasImage();
        }
    }

    /**
     * Caches a non-empty unit list without changing the selected class, the title or the albums.
     */
    private void initUnitListRequest12(HttpResultBase base) {
        YBT_UnitListResponse nalistrs = (YBT_UnitListResponse) base;
        List<YBT_UnitListResponse.UnitList_Unit> list = nalistrs.datas.data;
        if (list != null && list.size() > 0) {
            ClasszoneDbUtil.writeUnitList2Db(list);
        }
    }

    /**
     * 刷新
     *
     * @param base
     */
    private void dealRefresh(HttpResultBase base) {
        // Only a successful, non-empty response replaces the albums; an empty success keeps the
        // current list, and noDatasImage has already updated the placeholder.
        YBT_ClasszoneAlbumListGetResponse list = (YBT_ClasszoneAlbumListGetResponse) base;
        if (list.datas.resultCode == 1) {
            if (list.datas.data.resultList != null && list.datas.data.resultList.size() > 0) {
                albums.clear();
                addAlbums(list.datas.data.resultList);
                adapter.notifyDataSetChanged();
            }
        } else {
            alertCommonText(list.datas.resultMsg);
        }
    }

    /**
     * 拍照 相册Dialog
     */
    private void takephotoDialog() {
        // Bottom dialog with camera, library and cancel buttons; each button dismisses the dialog
        // unless the activity is finishing, and the first two then ask for permission and act only
        // when it is granted.
        final Dialog photoDialog = new Dialog(activity,
                R.style.MyDialog2);// 创建自定义样式dialog
        final Window window = photoDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.mystyle3); // 添加动画
        View photoDialogview = activity.getLayoutInflater().inflate(
                R.layout.classzone_event_photo_select_dialog, null);
        Button btn_takePicture = (Button) photoDialogview
                .findViewById(R.id.btn_takePicture);
        Button btn_selectPicture = (Button) photoDialogview
                .findViewById(R.id.btn_selectPicture);
        Button btn_cancel = (Button) photoDialogview
                .findViewById(R.id.btn_cancel);
        btn_takePicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!activity.isFinishing())
                    photoDialog.dismiss();
                PermissionsUtil.openCameraPermissions(activity, granted -> {
                    if (granted) {
                        onCamera();
                    }
                });

            }
        });
        btn_selectPicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!activity.isFinishing())
                    photoDialog.dismiss();
                // The library pick asks through openVideoPermissions before it calls onSelectPic.
                PermissionsUtil.openVideoPermissions(activity,granted -> {
                    if (granted) {
                        onSelectPic();
                    }
                });

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!activity.isFinishing())
                    photoDialog.dismiss();
            }
        });
        photoDialog.setContentView(photoDialogview);
        photoDialog.setCanceledOnTouchOutside(false);
        photoDialog.show();
        // The attributes are applied after show(), setting the dialog width to the display width
        // so it spans the screen.
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = photoDialog.getWindow()
                .getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        photoDialog.getWindow().setAttributes(p); // 设置生效
    }

    // 拍照
    protected void onCamera() {
        // The returned path is kept in static currentFile and read when request code 1 returns.
        currentFile = PhotoUtils.takePicture(activity);
    }

    // 本地选择
    protected void onSelectPic() {
        // Opens the picker for at most maxImageCount (9) images, and its result returns with
        // REQUEST_SELECT_LOCAL_PIC.
        MediaLibUtil.multipleImage(activity, maxImageCount, REQUEST_SELECT_LOCAL_PIC);
    }

    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Custom broadcast actions; like connectivity changes, each one makes the receiver recheck
        // the uploading state.
        intentFilter.addAction("classzone_offline_send_recviver");
        intentFilter.addAction("classzone_refresh_recviver");
        intentFilter.addAction("classzone_offline_cancel_send_recviver");
        registerReceiver(networkBroadcast, intentFilter);
    }

    private void unRegisterNetworkReceiver() {
        // Undoes registerNetworkReceiver; networkBroadcast is assigned when the object is created.
        if (networkBroadcast != null) {
            unregisterReceiver(networkBroadcast);
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy runs.
        unRegisterNetworkReceiver();
        super.onDestroy();
    }
}
