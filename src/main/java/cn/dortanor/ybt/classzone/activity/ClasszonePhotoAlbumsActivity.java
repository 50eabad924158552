/*
 * Shows the class photo albums of one chosen class and lets the user switch class, open, add or
 * delete albums, and start photo posts from the camera or the gallery. The class list comes from
 * the local database, or from the server when the database has none; the first class is then
 * selected. Albums load from the database first and are then replaced by a server fetch, whose
 * answers come back through onSuccessResult, keyed by call id. The shared selectQid, albums and
 * adapter tie these steps together. Broadcast receivers keep the upload indicator in step with
 * connectivity and offline-send events.
 */
package cn.dortanor.ybt.classzone.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.permission.PermissionsActivity;
import cn.evrovik.framework.util.permission.PermissionsChecker;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.adapter.AlbumsUnitPopupAdapter;
import cn.dortanor.ybt.classzone.adapter.ClassAlbumAdapter;
import cn.dortanor.ybt.classzone.entity.ClassAlbum;
import cn.dortanor.ybt.classzone.entity.ClasszoneMessage;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneAlbumListGetResponse;
import cn.dortanor.ybt.classzone.network.YBT_UnitListRequest;
import cn.dortanor.ybt.classzone.network.YBT_UnitListResponse;
import cn.dortanor.ybt.classzone.util.ClasszoneDbUtil;
import cn.dortanor.ybt.classzone.util.PowerUtil;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.menu.GridMenuItem;
import cn.dortanor.ybt.menu.YBTOnMenuItemClickListener;
import cn.dortanor.ybt.util.FileUtils;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.album.AlbumMainActivity;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级相册
 */
public class ClasszonePhotoAlbumsActivity extends ClasszoneAlbumsBaseActivity implements YBTOnMenuItemClickListener{

    /**
     * Outer instance kept for use as a Context inside the anonymous listeners below.
     */
    ClasszonePhotoAlbumsActivity activity = this;

    /**
     * Menu ids matched against GridMenuItem.menu_id in onYbtMenuItemClick.
     */
    private final int MENU_ITEMID_PIC_UPLOAD = 2;
    private final int MENU_ITEMID_ALBUM_NEW = 4;
    /**
     * Must equal the literal 7 passed to startActivityForResult in onSelectPic, or gallery results
     * fall through onActivityResult unhandled.
     */
    private final int REQUEST_SELECT_LOCAL_PIC = 7;

    AnimationDrawable aniDraw ;

    /**
     * Request code 0 is shared with the album-opening call in handleAlbumSelected, so an OK result
     * from either screen reloads the list.
     */
    private static final int RESULT_NEW_ALBUM = 0;

    private boolean initFlag = false;

    ImageButton backBtn;
    private ImageView uploadstate_btn;

    private ImageView noAlbums;

    /**
     * Call ids for unit-list requests; onSuccessResult compares result.getCallid() against them to
     * pick a handler.
     */
    private static int REQUEST_UNIT_LIST = 10;
    private static int REQUEST_UNIT_LIST_11 = 11;

    private static Context ctx;

    TextView chooseTv;
    View chooseView;
    ListView chooseLv;

    PopupWindow chooseWindow;

    private RelativeLayout ll_album_main;

    /**
     * 一次最多可选择的图片数
     */
    private static final int maxImageCount = 9;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_classzone_albums);
    }

    /**
     * Looks up views and sets up the XListView with loading from the bottom turned off, so
     * refreshes go through the listener only. It also inflates the class-chooser layout once, so
     * later popups reuse the same view and ListView.
     */
    @Override
    public void bindController() {
        backBtn = (ImageButton) findViewById(R.id.classzone_albums_title_btn_back);
        chooseTv = (TextView)findViewById(R.id.classzone_albums_title_select_tv);
        uploadstate_btn = (ImageView)findViewById(R.id.uploadstate_btn);
        listview = (XListView) findViewById(R.id.albumList);
        listview.removeFootView();
        listview.removeHeaderView();
        listview.setXListViewListener(this);
        listview.setPullLoadEnable(false);

        ll_album_main = (RelativeLayout)findViewById(R.id.ll_album_main);
        noAlbums = (ImageView) findViewById(R.id.classzone_album_null_iv);

        chooseView = LayoutInflater.from(activity).inflate(R.layout.popup_classzone_title_name, null);
        chooseLv = (ListView) chooseView.findViewById(R.id.popup_classzone_classlv);
    }

    /**
     * A new PopupWindow is built on each call around the shared chooseView, and it drops below the
     * title text. The adapter is set after showing and marks q_id as the current class.
     */
    private void showChooseClassPopupWindow(List<YBT_UnitListResponse.UnitList_Unit> unitList,int q_id){
        chooseWindow = new PopupWindow(chooseView,
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // 设置好弹框的宽高

        chooseWindow.setFocusable(true);
        // 设置背景后点击弹框外部才能关闭
        chooseWindow.setBackgroundDrawable(new BitmapDrawable());
        chooseWindow.showAsDropDown(chooseTv, 0,0);

        AlbumsUnitPopupAdapter adapter = new AlbumsUnitPopupAdapter(activity,unitList,q_id);
        chooseLv.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        chooseTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The chooser lists only the cached classes in the database; it makes no network
                // request.
                List<YBT_UnitListResponse.UnitList_Unit> unitList = ClasszoneDbUtil.getAllClasszoneUnitListFromDb();
                if(unitList!=null&&unitList.size()>0){
                    showChooseClassPopupWindow(unitList,selectQid);
                }else{
                    alertCommonText("没有可浏览班级相册");
                }
            }
        });

        // Switching class: the in-memory list is emptied and a fresh adapter is bound, the new qid
        // is stored in preferences, then cached albums are shown at once and a server fetch is
        // started.
        chooseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ListView lv = (ListView)parent;
                YBT_UnitListResponse.UnitList_Unit unit = (YBT_UnitListResponse.UnitList_Unit)lv.getItemAtPosition(position);
                chooseTv.setText(unit.unit_name);
                selectQid = unit.qid;
                albums.clear();
                SharePrefUtil.saveClasszone_qun_id(ClasszonePhotoAlbumsActivity.this,"classzoneId",unit.qid);
                adapter = new ClassAlbumAdapter(albums, activity, handler);
                listview.setAdapter(adapter);
                initFlag = true;
                loadLocalData(selectQid);
                doAlbumsGet();
                // The popup is dismissed last. It is only non-null here because the item click can
                // happen only while showChooseClassPopupWindow has shown it.
                chooseWindow.dismiss();

            }
        });

        uploadstate_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the qid as a String, while the other screens receive it as an int extra.
                Intent intento = new Intent(ClasszonePhotoAlbumsActivity.this,ClassszoneOfflineMessageActivity.class);
                intento.putExtra("qid", String.valueOf(selectQid));
                startActivity(intento);
            }
        });
        // Tapping the empty-state image retries the whole class and album load. It only reacts
        // while clickable, which onFailResult turns on and initNoDatasImage turns off.
        noAlbums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initUnitList();
            }
        });
    }

    /**
     * Sets initAction so the next onResume can tell it follows first setup. It binds an empty
     * adapter before setDatas runs, because loadLocalData and the list handlers call
     * adapter.notifyDataSetChanged() and need it non-null.
     */
    @Override
    public void initDatas() {
        initAction = true;
        initReceiver();
        albums.clear();
        adapter = new ClassAlbumAdapter(albums, activity, handler);
        listview.setAdapter(adapter);
        initFlag = true;
        updateUploadingState();
    }

    /*
     * 初始化班级列表
     */
    private void initUnitList(){

        List<YBT_UnitListResponse.UnitList_Unit> unitList = ClasszoneDbUtil.getAllClasszoneUnitListFromDb();

        if(unitList!=null&&unitList.size()>0){
            YBT_UnitListResponse.UnitList_Unit unit = unitList.get(0);
            selectQid =  unit.qid;
            SharePrefUtil.saveClasszone_qun_id(this,"classzoneId",unit.qid);
            chooseTv.setText(unit.unit_name);
            loadLocalData(selectQid);
            YBTLog.d("http", "执行doAlbumsGet...");
            doAlbumsGet();
            chooseTv.setVisibility(View.VISIBLE);
        }else{
            chooseTv.setVisibility(View.GONE);
            YBT_UnitListRequest request = new YBT_UnitListRequest(REQUEST_UNIT_LIST);
            SendRequets(request, "post", false);
        }
    }


    @Override
    public void setDatas() {
        initUnitList();
        registerNetworkReceiver();
    }

    /**
     * initAction is cleared here, so it is true only between initDatas and the first resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i(getClass().toString(), "onResume start ");
        if (!initAction) {
        }
        initAction = false;
    }

    /**
     * Replaces the displayed albums with the database rows for qId. It makes no network call, so
     * it is the offline path.
     */
    private void loadLocalData(int qId) {
        Log.i(getClass().toString(), "loadLocalData start ");
        albums.clear();
        albums.addAll(ClasszoneDbUtil.getClassAlbums(qId));
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新正在上传的班级空间消息
     */
    private void updateUploadingState(){

        List<ClasszoneMessage> offlineMessages = ClasszoneDbUtil.getNewestOfflineClasszoneMessages(0, String.valueOf(selectQid));


        int size = offlineMessages.size();

        if(size>0){
            uploadstate_btn.setVisibility(View.VISIBLE);
            if(NetworkProber.isNetworkAvailable(this)){
                uploadstate_btn.setBackgroundResource(R.drawable.animation_classzone_uploading);
                // getBackground() returns the drawable just set from the animation resource, so
                // the cast holds only while that resource is an animation-list.
                aniDraw = (AnimationDrawable) uploadstate_btn.getBackground();
                aniDraw.start();
            }else{
                uploadstate_btn.setBackgroundResource(R.drawable.animation_classzone_uploading_error);
            }
        }else{
            uploadstate_btn.setVisibility(View.GONE);
        }

    }

    /**
     * 查看班级空间主消息是否为空，决定是否显示指定的背景
     */
    protected void displayMainBackground(){

        // With no albums the list is hidden and a role-specific background is shown: the teacher
        // image when PowerUtil.isTeacher(), otherwise the other image.
        if (albums.size() == 0) {
            listview.setVisibility(View.GONE);
            ll_album_main.setVisibility(View.VISIBLE);
            if(PowerUtil.isTeacher()){
                ll_album_main.setBackgroundResource(R.drawable.classzone_main_bg_teacher);
            }else{
                ll_album_main.setBackgroundResource(R.drawable.classzone_main_bg_connector);
            }

        } else {
            ll_album_main.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the database albums of selectQid with newList and appends it to the in-memory list.
     * Callers clear albums first, as dealRefresh does, or entries would be doubled.
     */
    protected void addAlbums(List<ClassAlbum> newList) {
        ClasszoneDbUtil.clearClassAlbums(selectQid);
        ClasszoneDbUtil.writeAlbums(newList);
        albums.addAll(newList);
    }

    /**
     * Registers the base class receiver for a broadcast whose action is this class's fully
     * qualified name.
     */
    private void initReceiver() {
        broadcastReceiver = new ClasszoneAlbumsBroadcastReceiver();
        IntentFilter filter = new IntentFilter();

        filter.addAction(ClasszonePhotoAlbumsActivity.class.getName());
        if (activity != null && broadcastReceiver != null && filter != null) {
            activity.registerReceiver(broadcastReceiver, filter);
        }

    }

    @Override
    protected void handleAlbumSelected(Message msg) {

        // -1 is the default when the key is missing, so only a real position opens the picture
        // list.
        if (msg.getData().getInt("position", -1) > -1) {
            int position = msg.getData().getInt("position", -1);
            Intent intento = new Intent(activity, ClasszoneAlbumPicListActivity.class);
            intento.putExtra("from", 11004);
            intento.putExtra("qId", selectQid);
            intento.putExtra("album", albums.get(position));
            // Uses request code 0, the same value as RESULT_NEW_ALBUM, so returning RESULT_OK from
            // the picture list also resets and reloads albums in onActivityResult.
            startActivityForResult(intento, 0);
        }
    }

    @Override
    protected void handleAlbumModiOk(Message msg) {
        getAlbumInfo(msg.getData().getInt("albumId"));
    }

    @Override
    protected void handleAlbumDel(Message msg) {
        int albumid = msg.getData().getInt("albumId");
        // The adapter is refreshed only when removeAlbum reports a removal (result > 0). The
        // database row is deleted either way.
        int result = removeAlbum(albumid);
        if (result > 0) {
            adapter.notifyDataSetChanged();

        }
        ClasszoneDbUtil.delAlbum(albumid);
    }

    @Override
    protected void handleAlbumAddOk(Message msg) {
        Log.i(getClass().toString(), "handleAlbumAddOk start with album_id = " + msg.getData().getInt("albumId"));
        getAlbumInfo(msg.getData().getInt("albumId"));
    }

    @Override
    public void onYbtMenuItemClick(int position, GridMenuItem menuItem, Object tag) {
        switch (menuItem.menu_id) {
            case MENU_ITEMID_ALBUM_NEW:{
                Intent intent4 = new Intent(activity, ClasszoneAlbumMaintainActivity.class);
                intent4.putExtra("qid", selectQid);
                startActivityForResult(intent4, RESULT_NEW_ALBUM);
                 } break;
            case MENU_ITEMID_PIC_UPLOAD:{
                takephotoDialog();
                    }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            // After a new album is saved, the list is rebuilt with a fresh adapter and filled from
            // the server when online, or from the database when offline.
            case RESULT_NEW_ALBUM:
                if (resultCode == Activity.RESULT_OK) {
                    albums.clear();
                    adapter = new ClassAlbumAdapter(albums, activity, handler);
                    listview.setAdapter(adapter);
                    initFlag = true;

                    if(NetworkProber.isNetworkAvailable(activity)){
                        doAlbumsGet();
                    }else{
                        loadLocalData(selectQid);
                    }

                }
                break;

            // Request code 1 is handled as a finished camera capture. It uses the path stored in
            // the static currentFile by onCamera and skips an empty path.
            case 1:
                if(resultCode == Activity.RESULT_OK&&!TextUtils.isEmpty(currentFile)) {
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(currentFile);
                    Intent intento = new Intent();
                    intento.setClass(activity,ClasszoneMsgNewActivity.class);
                    intento.putExtra("qid", selectQid);
                    intento.putExtra("cameraPics",currentFile);
                    startActivity(intento);
                }
                break;
            // Gallery picks arrive as a String list under "pics" and are forwarded unchanged to
            // the new-message screen with the current qid.
            case REQUEST_SELECT_LOCAL_PIC:
                if(resultCode == Activity.RESULT_OK &&data != null){
                    ArrayList<String> list = data.getStringArrayListExtra("pics");
                    Intent intento = new Intent();
                    intento.setClass(activity,ClasszoneMsgNewActivity.class);
                    intento.putExtra("qid", selectQid);
                    intento.putExtra("pics",list);
                    startActivity(intento);
                }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        YBTLog.d("http", "执行加载失败...");

        // The network-error image appears only when nothing is displayed. Cached albums stay
        // visible after a failed fetch, and making the image clickable allows a retry.
        if(albums==null || albums.size() <=0){
            ll_album_main.setVisibility(View.VISIBLE);
            noAlbums.setImageResource(R.mipmap.ic_network_error_image);
            noAlbums.setClickable(true);
        }

    }

    @Override
    public void onStartResult(int callid, Object tag) {

        // Hides the empty-state layout while a request runs on an empty list, so the placeholder
        // does not flash during loading.
        if(albums==null || albums.size() <=0){
            ll_album_main.setVisibility(View.GONE);
        }

        if (callid == REQUEST_UNIT_LIST) {
        } else if (1 == callid) {
        }


    }

    /**
     * Runs when a request finishes either way; it closes the loading dialog and ends both
     * XListView loading indicators.
     */
    @Override
    public void onStopResult(int callid, Object tag) {
        DismissLoadDialog();
        listview.stopLoadMore();
        listview.stopRefresh();
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        // Dispatch by call id: 10 selects a class from the fetched list, 1 is the album list,
        // 11022 a single album, 11 only caches units, and 5 is a refresh.
        if (REQUEST_UNIT_LIST == result.getCallid()) {
            initUnitListRequest(result);
        } else if (1 == result.getCallid()) {
            noDatasImage(result);
            handleAlbumListGetOk(result);
        } else if (11022 == result.getCallid()) {
            handleAlbumGetOk(result);
        } else if(REQUEST_UNIT_LIST_11 == result.getCallid()){
            initUnitListRequest12(result);
        } else if (result.getCallid() == 5) {
            noDatasImage(result);
            dealRefresh(result);
        }
    }

    /**
     * Assumes result is an album-list response; it is called only for call ids 1 and 5. resultCode
     * 1 with a non-empty list hides the empty state, 1 with an empty or null list shows the
     * no-access image, and any other code shows the server message.
     */
    private void noDatasImage(HttpResultBase result){
        YBT_ClasszoneAlbumListGetResponse response = (YBT_ClasszoneAlbumListGetResponse) result;
        if (response.datas.resultCode == 1) {//1 ok
            if(response.datas.data.resultList!=null&&response.datas.data.resultList.size()>0){
                ll_album_main.setVisibility(View.GONE);
            }else{
                initNoDatasImage();
            }
        } else {
            alertCommonText(response.datas.resultMsg);
        }
    }

    /**
     * Shows the not-authorised image and disables the retry tap, unlike the network-error state.
     */
    private void initNoDatasImage(){
        ll_album_main.setVisibility(View.VISIBLE);
        noAlbums.setImageResource(R.drawable.ic_classzone_album_not_auth);
        noAlbums.setClickable(false);
    }
    /**
     * 处理请求班级列表结果
     *
     * @param result
     */
    private void initUnitListRequest(HttpResultBase result) {
        // Server counterpart of initUnitList: the list is cached and the first unit is selected.
        // Albums are fetched when online, or read from the database when offline. The background
        // resource is cleared when the layout is hidden.
        YBT_UnitListResponse re = (YBT_UnitListResponse) result;
        List<YBT_UnitListResponse.UnitList_Unit> unitList = re.datas.data;
        if (unitList!=null&&unitList.size()>0) {
            YBT_UnitListResponse.UnitList_Unit unit = unitList.get(0);
            ClasszoneDbUtil.writeUnitList2Db(unitList);
            selectQid = unit.qid;
            chooseTv.setText(unit.unit_name);

            if(NetworkProber.isNetworkAvailable(activity)){
                doAlbumsGet();
            }else{
                loadLocalData(selectQid);
            }
            chooseTv.setVisibility(View.VISIBLE);
            ll_album_main.setVisibility(View.GONE);
            ll_album_main.setBackgroundResource(0);
        }else{
            chooseTv.setVisibility(View.GONE);
            initNoDatasImage();
        }
    }

    /**
     * Only caches the received units; selection and display are left as they are.
     */
    private void initUnitListRequest12(HttpResultBase result){
        YBT_UnitListResponse re = (YBT_UnitListResponse) result;
        List<YBT_UnitListResponse.UnitList_Unit> unitList = re.datas.data;
        if (unitList!=null&&unitList.size()>0) {
            ClasszoneDbUtil.writeUnitList2Db(unitList);
        }
    }

    /**
     * The list is replaced only on a non-empty success. An empty success leaves the old albums in
     * place, and noDatasImage has already decided the empty-state image.
     */
    private void dealRefresh(HttpResultBase result) {
        YBT_ClasszoneAlbumListGetResponse response = (YBT_ClasszoneAlbumListGetResponse) result;
        if (response.datas.resultCode == 1) {//1 ok
            if(response.datas.data.resultList!=null && response.datas.data.resultList.size()>0){
                albums.clear();
                addAlbums(response.datas.data.resultList);
                adapter.notifyDataSetChanged();

            }

        } else {
            alertCommonText(response.datas.resultMsg);
        }
    }

    /**
     * Builds a bottom-aligned dialog offering camera, gallery or cancel. Each button dismisses it
     * only if the activity is not finishing, and both picture paths stop with an error toast when
     * the SD card is missing.
     */
    private void takephotoDialog() {
        final Dialog photoDialog = new Dialog(activity,
                R.style.MyDialog2);
        Window window = photoDialog.getWindow();
    /* dialog camera_dialog from bottom */
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle3);
        View view = activity.getLayoutInflater().inflate(
                R.layout.classzone_event_photo_select_dialog, null);
        Button btn_takePicture = (Button) view
                .findViewById(R.id.btn_takePicture);
        Button btn_selectPicture = (Button) view
                .findViewById(R.id.btn_selectPicture);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

        btn_takePicture.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!activity.isFinishing()) {
                    photoDialog.dismiss();
                }
                // 判断SD卡是否可用
                if (!FileUtils.isSdcardExist()) {
                    alertFailText("SD卡不可用,请检查");
                    return;
                }
                onCamera();

            }
        });
        btn_selectPicture
                .setOnClickListener(new Button.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!activity.isFinishing()) {
                            photoDialog.dismiss();
                        }
                        // 判断SD卡是否可用
                        if (!FileUtils.isSdcardExist()) {
                            alertFailText("SD卡不可用,请检查");
                            return;
                        }

                        onSelectPic();

                    }
                });
        btn_cancel.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!activity.isFinishing()) {
                    photoDialog.dismiss();
                }
            }
        });
        // Touching outside does not close the dialog, so only the three buttons do.
        photoDialog.setContentView(view);
        photoDialog.setCanceledOnTouchOutside(false);
        photoDialog.show();
        // The width is applied after show(), stretching the dialog to the full display width.
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = photoDialog.getWindow()
                .getAttributes();
    /* set window width */
        lp.width = (int) display.getWidth();
        photoDialog.getWindow().setAttributes(lp);
    }

    /**
     * Static, so the captured path is shared by all instances of this activity.
     */
    public static String currentFile ;
    /**
     * On API 23 and later, a missing camera or storage permission opens PermissionsActivity with
     * request 20011 and returns before takePicture, so currentFile keeps its previous value on
     * that path.
     */
    protected void onCamera() {

        int version = Build.VERSION.SDK_INT;
        if (version >= 23) {
            //判断是否具有相机权限
            String[] PERMISSIONS = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            PermissionsChecker mPermissionsChecker = new PermissionsChecker(this);
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(this, 20011, PERMISSIONS);
                return;
            }
        }

        currentFile = PhotoUtils.takePicture(activity);

    }

    /**
     * Opens the gallery picker limited to maxImageCount (9) pictures under the key "num"; the
     * result comes back as REQUEST_SELECT_LOCAL_PIC.
     */
    protected void onSelectPic() {

        Intent intent = new Intent(activity,AlbumMainActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("num", maxImageCount);
        intent.putExtras(extras);
        startActivityForResult(intent, 7);

    }


    /**
     * 网络状态改变的广播
     */
    private NetWorkBroadcastReceiver networkBroadcast = new NetWorkBroadcastReceiver();

    /**
     * Title: 注册网络广播接收者
     */
    private void registerNetworkReceiver() {
        // Connectivity changes and the three offline-send and refresh actions all end in
        // updateUploadingState, so the indicator follows both the network and the queue.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("classzone_offline_send_recviver");
        filter.addAction("classzone_refresh_recviver");
        filter.addAction("classzone_offline_cancel_send_recviver");

        // Registered from setDatas; onDestroy unregisters it through unRegisterNetworkReceiver.
        this.registerReceiver(networkBroadcast, filter);

    }

    /**
     * Title: 取消注册网络广播接收者
     */
    private void unRegisterNetworkReceiver() {
        if (networkBroadcast != null) {
            this.unregisterReceiver(networkBroadcast);
        }
    }

    /**
     * The receiver is unregistered before super.onDestroy() so it stops calling
     * updateUploadingState on a destroyed activity.
     */
    @Override
    public void onDestroy() {
        unRegisterNetworkReceiver();
        super.onDestroy();
    }

    /**
     * 网络状态改变的广播接收者
     */
    private class NetWorkBroadcastReceiver extends BroadcastReceiver {

        /**
         * Ignores the intent's action and content; every matching broadcast just recomputes the
         * upload indicator for selectQid.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUploadingState();


        }

    }
}
