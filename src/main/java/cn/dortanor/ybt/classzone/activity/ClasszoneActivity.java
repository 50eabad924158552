/*
 * Shows the class-circle feed for one selected class (unit) and keeps it in sync with the server,
 * a local database and push broadcasts. The unit list is read from ClasszoneDbUtil or fetched with
 * SendRequets, and the chosen unit's qid is stored through SharePrefUtil; most later steps read
 * the current qid back from there rather than from a field. Messages for that qid are shown from
 * the database and unsent offline drafts first, then replaced or extended by network pages. Every
 * request carries a call id, and onSuccessResult dispatches on it to a handler that patches the
 * shared `list` and redraws the adapter. Adapter callbacks drive likes, comments (through a bottom
 * input bar whose target travels in view tags), deletions and long-press share dialogs, while the
 * receiver applies pushed changes only after the first page has loaded.
 */
package cn.dortanor.ybt.classzone.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.permission.PermissionsActivity;
import cn.evrovik.framework.util.permission.PermissionsChecker;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.ImagePreviewActivity;
import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.notice.FilesGridViewAdp;
import cn.dortanor.ybt.activity.notice.send.SendNoticeActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.classzone.entity.ClasszonePushBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.classzone.adapter.ClasszoneAdapter;
import cn.dortanor.ybt.ui.classzone.adapter.UnitPopupAdapter;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgApproval;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgCommentary;
import cn.dortanor.common.service.classAlbum.ClasszonePic;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgApproveCancelNewRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgApproveCancelNewResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgApproveNewRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgApproveNewResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgCommentAddNewRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgCommentAddNewResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgCommentaryDelNewRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgCommentaryDelNewResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgCommentaryGetNewRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgCommentaryGetNewResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgDelNewRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgDelNewResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgListGetRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgListGetResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_UnitListRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_UnitListResponse;
import cn.dortanor.ybt.ui.classzone.push.getui.ClasszonePushReceiveBean;
import cn.dortanor.ybt.classzone.service.ClasszoneOfficeService;
import cn.dortanor.common.service.classzone.db.ClasszoneDbUtil;
import cn.dortanor.module.classzone.util.ClasszoneMessageXmlHandler;
import cn.dortanor.ybt.classzone.util.XmlUtil;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.view.dialog.ClasszoneShareDialog;
import cn.dortanor.ybt.favor.YBT_SendFavorRequest;
import cn.dortanor.ybt.favor.YBT_SendFavorResult;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.transmit.TransmitOrginalChatListActivity;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.dortanor.ybt.util.FileUtils;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.textView.EmoteInputView;
import cn.dortanor.ybt.view.textView.EmoticonsEditText;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.ybt.view.album.AlbumMainActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级圈
 */
public class ClasszoneActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ClasszoneAdapter.ClasszoneFunctionListener{

    //activity
    ClasszoneActivity activity = this;
    //是否完成初始化 true：完成
    private boolean initState = false;


    /**
     * Parallel arrays filled only by intBrowserMenu from comma-separated literals, so index i of
     * itemIds pairs with index i of itemLabels.
     */
    private String itemIds[], itemLabels[];

    /**
     * 数据
     */
    List<YBT_UnitListResponse.UnitList_Unit> unitList;
    /**
     * Rows the adapter draws: unsent offline messages first, then server or database messages.
     * Handlers look rows up by position, and that position was captured when the request was sent,
     * so removing or inserting rows while a request is pending shifts which row it reaches.
     */
    List<ClasszoneMessage> list;
    /**
     * Lookup from qid to unit, rebuilt each time unitList is reloaded. The same instance is handed
     * to every ClasszoneAdapter, so clearing and refilling it updates the adapter without
     * recreating it.
     */
    Map<Integer, YBT_UnitListResponse.UnitList_Unit> map;
    /**
     * When isRefresh is true, the next message-list response clears `list` and rebuilds it; when
     * false, the response is appended. The receiver also ignores push updates while it is true.
     * isLoadMore turns false once a page returns fewer than pageSize items.
     */
    private boolean isLoadMore = true, isRefresh = true;//用于判断是否加载更多，是否需要刷新
    /**
     * Page size the list handler compares against: a response of 7 messages is below 10, so the
     * adapter's load-more footer is switched off.
     */
    private int pageSize = 10;

    /**
     * Created on the thread that constructs the activity (the main thread), so runnables posted
     * here run on the UI thread after the current layout pass.
     */
    Handler mHandler = new Handler();
    /**
     * Keyboard height in pixels measured by keyborad. It stays 0 until a layout shows more than
     * 200 px hidden, and showCommentInput uses it to decide whether it can scroll at once or must
     * measure first.
     */
    int keyH = 0;

    /**
     * Unsent comment text keyed by the msgId string held in bottomLayout's tag. It is saved on
     * hide, restored when the same message is opened again, and removed after a send.
     */
    private Map<String,String> commentDraftMap = new HashMap<>();//保存评论草稿

    /**
     * 网络请求id
     */
    private static final int REQUEST_UNIT_LIST = 0;
    /**
     * Call ids passed to each request constructor and returned by getCallid, which
     * onSuccessResult, onFailResult, onStartResult and onStopResult switch on.
     */
    private static final int REQUEST_MSG_LIST = 1;
    private static final int REQUEST_MSG_DELETE = 10;
    private static final int REQUEST_MSG_ZAN = 11;
    private static final int REQUEST_MSG_CANCEL_ZAN = 12;
    private static final int REQUEST_MSG_ADD_COMMENT = 13;
    private static final int REQUEST_MSG_DELETE_COMMENT = 14;
    private static final int REQUEST_MSG_GET_COMMENT = 15;
    private static final int REQUEST_ADD_FAVOR = 16;
    /**
     * Upper bound on pictures per post; onSelectPic subtracts the pictures already counted by
     * getFileCount from it.
     */
    private static final int maxImageCount = 9;

    /**
     * Request code routed in onActivityResult to handleSettingOk, which only redraws the adapter.
     */
    public static final int RESULT_SETTING = 20;
    /**
     * 请求发表新的动态的请求码
     */
    public static final int REQUEST_MSG_ADD = 10;


    /** startActivityForResult 选择本地图片*/
    public static final int RESULT_SELECT_LOCAL_PIC = 7;
    /** startActivityForResult 选择录像视屏*/
    public static final int RESULT_SELECT_RECORDER_VIDEO = 8;

    /**
     * 更换封面返回
     */
    public static final int RESULT_COVER_CHANGE = 19;

    /**
     * 班级圈 动态创建
     */
    public static final int RESULT_MSG_ADD = 10;

    /**
     * Request code used when opening ClasszoneDetailActivity; onActivityResult has no branch for
     * it, so that result goes to the default branch.
     */
    public static final int RESULT_DETAIL = 21;

    /**
     * view
     */
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayoutManager llm;
    ClasszoneAdapter adapter;
    RelativeLayout picLayout;
    CircleImageView picIv;
    ImageView newMarkIv;
    TextView titleSelectTv;
    ImageButton cameraBtn;
    ImageButton btn_back;
    View chooseView;
    ListView chooseLv;

    /*底部*/
    LinearLayout bottomLayout;
    EmoticonsEditText bottomEd;
    /**
     * Path returned by PhotoUtils.takePicture. Branch 1 of onActivityResult reads it back to open
     * the post editor with the captured photo, and the branch does nothing while it is null.
     */
    public static String currentFile;

    Button keyboardBtn,emoteBtn,sendBtn;
    EmoteInputView emoteView;

    RelativeLayout nullDataLayout,nullUnitLayout;
    Button nullDataBtn;

    //Window
    PopupWindow chooseWindow;
    /**
     * One hour in milliseconds (60 × 60 × 1000); initUnitList refetches units only when the stored
     * fetch time is older than this.
     */
    private long UNIT_UPDATE_TIME = 3600000L;

    /**
     * Pictures already attached; getFileCount skips the placeholder flag entries when counting
     * them.
     */
    public ArrayList<ClasszonePic> imgFileList= new ArrayList<>();

    /**
     * Root view whose visible frame keyborad compares with the full window height to estimate the
     * soft keyboard's height.
     */
    View rootView; // 根布局

    /**
     * 更新界面/通知刷新
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {//接收广播
            // Each action switches on its own extra key and JSON shape. Every push branch parses
            // with Gson and acts only for the qid currently stored in preferences.
            String action = intent.getAction();
            if(action.equals("classzone_refresh_recviver")){
                // getInt returns 0 when the bundle has no "qid". A qid missing from map, 0
                // included, makes the whole unit list refetch instead of switching class.
                int qid = intent.getBundleExtra("value").getInt("qid");
                YBT_UnitListResponse.UnitList_Unit u = map.get(qid);
                if(u != null){
                    reInitClasszone(u);
                } else {
                    doGetClassUnitList();
                }
            } else if (action.equals("classzone_offline_send_recviver")){
                //离线消息发送成功
                isRefresh = true;
                // isRefresh is set first so the response replaces the list, now including the
                // message that was just uploaded, instead of appending it.
                doGetClasszoneRefresh(SharePrefUtil.getClasszone_qun_id(context, "classzoneId"));
            }
            else if (action.equals("classzone_close_comment_recviver")){
                //评论被关闭，刷新班级
                doGetClassUnitList();
            }
            else if (action.equals("classzone_update_unit_coverpic_id")){
                /**
                 * 更新封面图片
                 */
                map.clear();
                // The cover id arrives only by database update, so units are reloaded from the
                // database. map has already been cleared, and it stays empty if the database
                // returns nothing.
                List<YBT_UnitListResponse.UnitList_Unit> list = ClasszoneDbUtil.getAllClasszoneUnitListFromDb();
                if (list != null && list.size() > 0) {
                    unitList.clear();
                    unitList.addAll(list);
                    for (YBT_UnitListResponse.UnitList_Unit unit : unitList) {
                        map.put(unit.qid, unit);
                    }
                }
                // Redraw so the adapter, which reads cover ids through the shared map, picks up
                // the new cover.
                adapter.notifyDataSetChanged();
            }
            /**
             * 动态被删除通知
             */
            else if(action.equals("classzone_delete_msg_recviver")){
                String json = intent.getStringExtra("receivebean");
                ClasszonePushReceiveBean bean = new Gson().fromJson(json, ClasszonePushReceiveBean.class);
                // Push changes are skipped while isRefresh is true, because the pending refresh
                // clears and refills `list` anyway. Messages for another qid are also skipped. The
                // same gate is used by the four branches below.
                if(bean!=null && !isRefresh
                        && bean.cmd.qId == SharePrefUtil.getClasszone_qun_id(context,"classzoneId")){
                    broadcastMsgDelete(bean);
                }
            }
            /**
             * 赞新增
             */
            else if(action.equals("classzone_approval_add_recviver")){
                String json = intent.getStringExtra("approval");
                ClasszoneMsgApproval newApproval = new Gson().fromJson(json,ClasszoneMsgApproval.class);
                // Like pushes carry a lowercase qid field, which is compared against the stored
                // current class.
                if(newApproval!=null && !isRefresh && newApproval.qid == SharePrefUtil.getClasszone_qun_id(context,"classzoneId")){
                    broadcstApprovalAdd(newApproval);
                }
            }
            /**
             * 赞消除
             */
            else if(action.equals("classzone_approval_delete_recviver")){
                String json = intent.getStringExtra("approvaldel");
                ClasszoneMsgApproval newApproval = new Gson().fromJson(json,ClasszoneMsgApproval.class);
                if(newApproval!=null && !isRefresh && newApproval.qid == SharePrefUtil.getClasszone_qun_id(context,"classzoneId")){
                    broadcstApprovalDelete(newApproval);
                }
            }
            /**
             * 新评论到达
             */
            else if(action.equals("classzone_comment_add_recviver")){
                String json = intent.getStringExtra("comment");
                ClasszoneMsgCommentary comment = new Gson().fromJson(json,ClasszoneMsgCommentary.class);
                // Comments carry qId; pushed comments are merged only into rows already present in
                // `list`.
                if(comment!=null && !isRefresh && comment.qId == SharePrefUtil.getClasszone_qun_id(context,"classzoneId")){
                    broadcastCommentAdd(comment);
                }
            }
            /**
             * 删除评论
             */
            else if(action.equals("classzone_comment_delete")){
                String json = intent.getStringExtra("receivebeandel");
                ClasszonePushReceiveBean bean = new Gson().fromJson(json, ClasszonePushReceiveBean.class);
                // Comment deletions arrive wrapped in a push bean whose cmd holds qId, msgId and
                // replyId.
                if(bean!=null && !isRefresh
                        && bean.cmd.qId == SharePrefUtil.getClasszone_qun_id(context,"classzoneId")){
                    broadcastCommentDelete(bean);
                }
            }
        }
    };

    @Override
    public void setContentView() {
        activity = this;
        setContentView(R.layout.fragment_classzone_3);
    }

    @Override
    public void bindController() {
        // Looks up every view this activity uses. setListener and initDatas dereference these
        // fields, so the lookups must have happened before those run.
        btn_back = (ImageButton) findViewById( R.id.btn_back );

        picLayout = (RelativeLayout) findViewById(R.id.main_classzone_title_pic_layout);
        picIv = (CircleImageView) findViewById(R.id.main_classzone_newthings_iv);
        newMarkIv = (ImageView) findViewById(R.id.main_classzone_newthings);
        titleSelectTv = (TextView) findViewById(R.id.main_tab_class_title);
        cameraBtn =  (ImageButton) findViewById(R.id.main_tab_class_title_camera);
        mRecyclerView = (RecyclerView) findViewById(R.id.main_classzone_recyclerview);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.main_classzone_refresh_layout);

        //设置下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The four colours are cycled by the pull-to-refresh spinner.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.rl_fbb602,
                R.color.rl_9cd530,
                R.color.rl_30d5b0,
                R.color.rl_5babe7);

        //选择班级
        chooseView = LayoutInflater.from(activity).inflate(R.layout.popup_classzone_title_name, null);
        chooseLv = (ListView) chooseView.findViewById(R.id.popup_classzone_classlv);

        picLayout = (RelativeLayout) findViewById(R.id.main_classzone_title_pic_layout);
        picIv = (CircleImageView) findViewById(R.id.main_classzone_newthings_iv);
        newMarkIv = (ImageView) findViewById(R.id.main_tab_class_title_camera);

        bottomLayout = (LinearLayout) findViewById(R.id.main_classzone_bottom_layout);
        bottomEd = (EmoticonsEditText) findViewById(R.id.main_classzone_bottom_ed);
        keyboardBtn = (Button) findViewById(R.id.main_classzone_bottom_keyboard);
        emoteBtn = (Button) findViewById(R.id.main_classzone_bottom_emote);
        sendBtn = (Button) findViewById(R.id.main_classzone_bottom_send);
        /*表情view*/
        emoteView = (EmoteInputView) findViewById(R.id.main_classzone_bottom_emoteview);

        // Emoji picks from the panel are inserted into the comment field.
        emoteView.setEditText(bottomEd);

        nullDataLayout = (RelativeLayout) findViewById(R.id.main_classzone_null_data_layout);
        nullDataBtn = (Button) findViewById(R.id.main_classzone_null_data_btn);
        nullUnitLayout = (RelativeLayout) findViewById(R.id.main_classzone_null_unit_layout);

        rootView = findViewById(R.id.main_classzone_rootview);
    }

    @Override
    public void setListener() {
        //bottom
        keyboardBtn.setOnClickListener(this);
        emoteBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        nullDataBtn.setOnClickListener(this);

        titleSelectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choices come from the database rather than the in-memory unitList, so the
                // popup lists whatever the last unit fetch wrote.
                List<YBT_UnitListResponse.UnitList_Unit> unitList = ClasszoneDbUtil.getAllClasszoneUnitListFromDb();
                if (unitList != null && unitList.size() > 0) {
                    showChooseClassPopupWindow(unitList);
                } else {
                    alertCommonText("没有可浏览班级圈信息");
                }
            }
        });
        /**
         * 选择班级
         */
        chooseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView lv = (ListView) parent;
                // The tapped unit becomes current through reInitClasszone before the popup closes,
                // which rewrites preferences and reloads the feed.
                YBT_UnitListResponse.UnitList_Unit unit = (YBT_UnitListResponse.UnitList_Unit) lv.getItemAtPosition(position);
                reInitClasszone(unit);
                chooseWindow.dismiss();
            }
        });

        /**
         * 拍照
         */
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takephotoDialog();
            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any non-idle state (dragging or settling, both above SCROLL_STATE_IDLE's 0)
                // closes the comment bar, and hideCommentInput keeps the typed text as a draft.
                if (newState > 0){
                    hideCommentInput();

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As the only activity in its task, going back would leave the app, so
                // MainActivity is started with CLEAR_TOP instead; this activity is not finished in
                // that branch.
                if(isTaskRoot()){
                    Intent intento = new Intent();
                    intento.setClass(ClasszoneActivity.this, MainActivity.class);
                    intento.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intento);
                }else{
                    finish();
                }
            }
        });
    }

    @Override
    public void initDatas() {
        // The collections must exist before initTextView, because initValue and the adapter it
        // builds read them right away.
        list = new ArrayList<>();
        unitList = new ArrayList<>();
        map = new HashMap<>();
        /**
         * 启动后台开启服务
         */
        Intent intent_service = new Intent(this, ClasszoneOfficeService.class);
        intent_service.putExtra("type", "offline_classzone_send");
        startService(intent_service);
        //注册广播
        regReceiver();
        initTextView();
        initState = true;

    }

    @Override
    public void setDatas() {

    }


    @Override
    public void onClick(View v) {
        // Keyboard and emoji modes are exclusive: only one of emoteBtn and keyboardBtn is visible
        // at a time, and the button shown switches to the other mode.
        switch (v.getId()){
            case R.id.main_classzone_null_data_btn:
                takephotoDialog();
                break;
            case R.id.main_classzone_bottom_keyboard:
                //软键盘
                emoteBtn.setVisibility(View.VISIBLE);
                keyboardBtn.setVisibility(View.GONE);
                emoteView.setVisibility(View.GONE);
                showKeyBoard();
                break;
            case R.id.main_classzone_bottom_emote:
                //表情
                emoteBtn.setVisibility(View.GONE);
                keyboardBtn.setVisibility(View.VISIBLE);
                emoteView.setVisibility(View.VISIBLE);
                hideKeyBoard();
                break;
            case R.id.main_classzone_bottom_send:
                //send
                onSendFunation();
                break;
            default:
                break;
        }
    }

    /**
     * The comment target is read from tags set by addCommentClasszoneMsg: bottomLayout holds
     * msgId, bottomEd the list position, sendBtn parentId and keyboardBtn the reply-to name.
     * initBottomInput resets the first three to 0.
     */
    private void onSendFunation(){
        int msgId = (int)bottomLayout.getTag();
        int position =  (int)bottomEd.getTag();
        int parentId = (int)sendBtn.getTag();
        String contenet = bottomEd.getText().toString();

        // Text that is only whitespace is rejected, but the untrimmed text is what gets shown and
        // sent.
        if(!TextUtils.isEmpty(contenet.trim())){
            // The comment is added to the row first so it appears at once.
            // handleClasszoneMsgGetComment later swaps in the server copy.
            ClasszoneMessage msg = list.get(position);
            ClasszoneMsgCommentary cmc = new ClasszoneMsgCommentary();
            cmc.content = contenet;
            cmc.creatorId = SharePrefUtil.getShareIntData("classzone_ybtAccountId");
            cmc.msgId = msgId;
            // The row position doubles as the temporary local id and is echoed back as tempId in
            // the add and get responses.
            cmc.localId = position;
            cmc.parentId = parentId;
            cmc.qId = SharePrefUtil.getClasszone_qun_id(activity,"classzoneId");//qid本地进行存储
            // A reply (parentId > 0) names its target; a top-level comment gets an empty
            // toPersonName.
            cmc.toPersonName = (parentId > 0 && keyboardBtn.getTag() != null)?(String) keyboardBtn.getTag() : "";
            cmc.personName =  SharePrefUtil.getShareStringData("classzone_personName");
            if(msg.replies == null){
                msg.replies = new ArrayList<>();
            }
            msg.replies.add(cmc);
            adapter.notifyDataSetChanged();
            // The draft is dropped before initBottomInput. That method resets the tags to 0 and
            // clears the text before hiding, so hideCommentInput stores "" under key "0" and the
            // old message's draft is not restored.
            commentDraftMap.remove(String.valueOf(msgId));
            initBottomInput();

            doClasszoneMsgAddComment(msgId,parentId,contenet,position,cmc.localId);
        } else {
            alertCommonText("不能为空");
        }
    }

    private void initTextView(){
        // The layout manager is set before initUnitList and initValue, because doClasszoneMsgByDb
        // may attach an adapter right away and listViewScollToBottom uses llm.
        llm = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));

        initUnitList();
        initValue();
    }

    /**
     * 这里判断是否需要加载班级列表
     */
    private void initUnitList(){
        // The last unit fetch time is stored as a millisecond string. A missing value becomes "0",
        // so the first run always refetches; for example, stored 1000 with now 3601001 gives
        // 3600001 > 3600000.
        String timeL = SharePreTableUtil.selectSharePr(this, "unit_update_time");
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(timeL)) {
            timeL = "0";
        }
        if ((currentTimeMillis - Long.parseLong(timeL)) > UNIT_UPDATE_TIME) {
            doGetClassUnitList();
        }
    }

    /**
     * 赋值 班级圈列表
     * 检查 当前的qun_id是否有
     * 如果没有有，那么就需要取列表里面的第一条 qid 存入 activity 和 SharePrefUtil
     */
    private void initValue(){
        // Units come from the database when present. With none stored, a fetch is started and unit
        // stays null here, so the title and camera are hidden until handleClasszoneUnitList calls
        // reInitClasszone.
        List<YBT_UnitListResponse.UnitList_Unit> list = ClasszoneDbUtil.getAllClasszoneUnitListFromDb();
        int qun_id = SharePrefUtil.getClasszone_qun_id(activity, "classzoneId");
        if (list != null && list.size() > 0) {
            unitList.clear();
            unitList.addAll(list);
            for (YBT_UnitListResponse.UnitList_Unit unit : unitList) {
                map.put(unit.qid, unit);
            }
            // A saved qid of 0 or less means no class was chosen yet, so the first unit becomes
            // current and is saved.
            if (qun_id <= 0) {
                qun_id = unitList.get(0).qid;
                SharePrefUtil.saveClasszone_qun_id(this, "classzoneId", unitList.get(0).qid);
            }
        } else {
            doGetClassUnitList();
        }
        // A saved qid that is no longer in the unit list falls back to the first unit, so a class
        // the user has left is never requested.
        YBT_UnitListResponse.UnitList_Unit unit = map.get(qun_id);
        if (unit == null && unitList.size() > 0) {
            unit = unitList.get(0);
            qun_id = unit.qid;
        }
        if (unit != null) {
            refreshClasszoneListSharedPro(unit);
            SharePrefUtil.saveClasszone_qun_id(activity,"classzoneId",unit.qid);
            titleSelectTv.setText(unit.unit_name);
            titleSelectTv.setVisibility(View.VISIBLE);

            // Only msgPower values 1 and 3 show the camera button that starts a new post.
            if(unit.msgPower == 1 || unit.msgPower == 3){
                //可以发表
                cameraBtn.setVisibility(View.VISIBLE);
            } else {
                cameraBtn.setVisibility(View.GONE);
            }
            // Set before the request so its response replaces the list instead of appending to it.
            isRefresh = true;
            refreshClasszoneRemind();
            //获取班级圈留言
            if (this.list.size() == 0){
                doClasszoneMsgByDb(qun_id);
            }
            doGetClasszoneRequest(qun_id);
        } else {
            cameraBtn.setVisibility(View.GONE);
            titleSelectTv.setVisibility(View.GONE);
        }
    }


    /**
     * 重新初始化班级圈
     * @param unit
     */
    private void reInitClasszone(YBT_UnitListResponse.UnitList_Unit unit){
        // Switching classes rewrites every per-class preference first, because later code such as
        // onSendFunation and the like handler reads account id and name from preferences, not from
        // unit.
        refreshClasszoneListSharedPro(unit);

        titleSelectTv.setText(unit.unit_name);
        titleSelectTv.setVisibility(View.VISIBLE);

        // The unit id is stored only on this path, not in refreshClasszoneListSharedPro.
        SharePrefUtil.setShareIntData("classzoneUnitId",unit.unit_id);
        SharePrefUtil.saveClasszone_qun_id(activity ,"classzoneId", unit.qid);
        if(unit.msgPower == 1 || unit.msgPower == 3){
            //可以发表
            cameraBtn.setVisibility(View.VISIBLE);
        } else {
            cameraBtn.setVisibility(View.GONE);
        }
        // The list is cleared and isRefresh set before loading, so the stale rows of the previous
        // class are never mixed with the new class's page.
        isRefresh = true;
        ClasszoneDbUtil.cleanPushRemind(unit.qid);
        refreshClasszoneRemind();
        list.clear();
        doClasszoneMsgByDb(unit.qid);
        // Offline, only the database copy is shown and no spinner starts.
        if (NetworkProber.isNetworkAvailable(this)) {
            doGetClasszoneRequest(unit.qid);
        }
    }



    /**
     * 刷新班级圈小红点
     */
    private void refreshClasszoneRemind (){
        // Pending push reminders for the current class are cleared first. Every remaining record
        // then overwrites picLayout's visibility, so the last record decides it: for records with
        // qids 5 then 7 and current class 7, the avatar is shown and then hidden again.
        int qun_id = SharePrefUtil.getClasszone_qun_id(this,"classzoneId");
        ClasszoneDbUtil.cleanPushRemind(qun_id);
        List<ClasszonePushBean> dbList = ClasszoneDbUtil.queryAllClasszoneByUnitOrQid();

        if (dbList != null && dbList.size() > 0) {
            for (int i=0; i < dbList.size(); i++) {
                ClasszonePushBean bean = dbList.get(i);
                if(qun_id != bean.getqId()){
                    // The avatar is the pushing account's face, looked up by account id; a missing
                    // contact or empty face URL uses the default drawable.
                    PhoneBookItemBean phoneBookItemBean  = UserMethod.getUserItemBean(null,String.valueOf(bean.getPushAccountId()));
                    picLayout.setVisibility(View.VISIBLE);
                    if (phoneBookItemBean != null) {
                        if (phoneBookItemBean.getFace_url() != null && !"".equals(phoneBookItemBean.getFace_url())) {
                            picIv.setImageUrl(phoneBookItemBean.getFace_url());
                        } else {
                            picIv.setImageResource(R.drawable.face);
                        }
                    } else {
                        picIv.setImageResource(R.drawable.face);
                    }
                } else {
                    picLayout.setVisibility(View.GONE);
                }
            }
        } else {
           picLayout.setVisibility(View.GONE);
        }
    }

    /**
     *拍照
     */
    private void takephotoDialog() {
        // Builds a bottom sheet with take-photo, pick-picture, video and cancel buttons. Each
        // handler dismisses the dialog unless the activity is finishing, then checks storage
        // before acting.
        final Dialog photoDialog = new Dialog(activity, R.style.MyDialog2);
        Window window = photoDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        // 设置弹出动画
        window.setWindowAnimations(R.style.mystyle3);

        View view = activity.getLayoutInflater().inflate(
                R.layout.classzone_event_photo_select_dialog, null);

        Button btn_takePicture = (Button) view
                .findViewById(R.id.btn_takePicture);

        Button btn_selectPicture = (Button) view
                .findViewById(R.id.btn_selectPicture);

        Button btn_voicePicture = (Button) view
                .findViewById(R.id.btn_videoPicture);

        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

        // The video button is disabled, so its listener cannot fire from a tap.
        btn_voicePicture.setEnabled(false);

        btn_takePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!activity.isFinishing()){
                    photoDialog.dismiss();
                }
                // Both capture paths need external storage. Without it the user only sees a
                // failure message and neither camera nor picker starts.
                if (!FileUtils.isSdcardExist()) {
                    alertFailText("SD卡不可用,请检查");
                    return;
                }
                onCamera();

            }
        });
        btn_selectPicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!activity.isFinishing()){
                    photoDialog.dismiss();
                }
                if (!FileUtils.isSdcardExist()) {
                    alertFailText("SD卡不可用,请检查");
                    return;
                }
                onSelectPic();
            }
        });
        btn_voicePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!activity.isFinishing()){
                    photoDialog.dismiss();
                }
                if (!FileUtils.isSdcardExist()) {
                    alertFailText("SD卡不可用,请检查");
                    return;
                }

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!activity.isFinishing()){
                    photoDialog.dismiss();
                }
            }
        });

        photoDialog.setContentView(view);
        photoDialog.setCanceledOnTouchOutside(false);
        photoDialog.show();

        // Width is set after show(), once the dialog window exists, to make it span the whole
        // display width.
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        photoDialog.getWindow().setAttributes(lp);
    }

    /**
     * 照相
     */
    protected void onCamera() {
        // On Android 6 and later, missing camera or storage permission starts PermissionsActivity
        // with request code 20011 and returns without taking a picture. onActivityResult has no
        // branch for that code, so the user must tap again after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            PermissionsChecker mPermissionsChecker = new PermissionsChecker(this);
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(this, 20011, PERMISSIONS);
                return;
            }
        }
        currentFile = PhotoUtils.takePicture(activity);
    }

    protected void onSelectPic() {
        Intent intent = new Intent(activity, AlbumMainActivity.class);
        // Remaining slots are 9 minus pictures already attached; with 3 attached the picker is
        // told 6. At zero or below a hint is shown before the picker opens.
        int canCount=maxImageCount-getFileCount();
        if(canCount<=0){
            alertCommonText("最多选择"+maxImageCount+"张图片");
        }
        intent.putExtra("num",canCount);
        startActivityForResult(intent, RESULT_SELECT_LOCAL_PIC);
    }

    /**
     * 获取已添加图片的数量
     * @return
     */
    private int getFileCount(){
        // Counts only real pictures: entries whose localPath equals any of FilesGridViewAdp's add,
        // blank or delete flags are placeholders and are skipped. A null list counts as 0.
        int count=0;
        if(imgFileList==null){
            return count;
        }
        for(ClasszonePic item : imgFileList){
            if(!item.localPath.equals(FilesGridViewAdp.addFlag)&&!item.localPath.equals(FilesGridViewAdp.blankFlag)&&!item.localPath.equals(FilesGridViewAdp.deleFlag)){
                count++;
            }
        }
        return count;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatch is by request code. The two media branches start the post editor without
        // waiting for a result, while picked pictures go through jumpClasszoneMsgNew, which does
        // wait.
        switch (requestCode) {
            case RESULT_COVER_CHANGE:
                handlecoverChgResult(resultCode, data);
                break;
            // The editor returns the new msgId, but handleMsgCreateOk only logs it and reloads the
            // whole first page.
            case REQUEST_MSG_ADD:
                if(resultCode == RESULT_OK && data != null){
                    int msgId = data.getIntExtra("msgId",-1);
                    handleMsgCreateOk(msgId);
                }
                break;
            case RESULT_SETTING:
                handleSettingOk();
                break;
            case RESULT_SELECT_LOCAL_PIC:// 选照片
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> pics=data.getStringArrayListExtra("pics");
                    jumpClasszoneMsgNew(pics);
                }
                break;
            case RESULT_SELECT_RECORDER_VIDEO:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String videoPath = data.getStringExtra("videoPath");
                    if (!TextUtils.isEmpty(videoPath)) {
                        Intent intent = new Intent(activity,ClasszoneMsgNewActivity.class);
                        intent.putExtra("videoPath",videoPath);
                        intent.putExtra("from", 1);
                        // maxid is the msgId of the first row, or Integer.MAX_VALUE - 1 when the
                        // feed is empty. It is passed with the current qid to the post editor.
                        int maxid = Integer.MAX_VALUE-1;
                        if(list != null && list.size() > 0){
                            maxid = list.get(0).msg.msgId;
                        }
                        intent.putExtra("maxid",maxid);
                        intent.putExtra("qid",SharePrefUtil.getClasszone_qun_id(activity,"classzoneId"));
                        startActivity(intent);
                    }
                }
                break;
            // Request code 1 is the camera capture; it uses the path saved in currentFile by
            // onCamera.
            case 1:// 拍照
                if (null != currentFile && resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent(activity,ClasszoneMsgNewActivity.class);
                    intent.putExtra("cameraPics",currentFile);
                    intent.putExtra("from", 1);
                    int maxid = Integer.MAX_VALUE-1;
                    if(list != null && list.size() > 0){
                        maxid = list.get(0).msg.msgId;
                    }
                    intent.putExtra("maxid",maxid);
                    intent.putExtra("qid",SharePrefUtil.getClasszone_qun_id(activity,"classzoneId"));
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void handleSettingOk(){
        adapter.notifyDataSetChanged();
    }
    /**
     * 选择照片后，跳转
     */
    private void jumpClasszoneMsgNew(ArrayList<String> pics){
        // Unlike the camera and video paths, this one uses startActivityForResult with
        // REQUEST_MSG_ADD, so a successful post triggers handleMsgCreateOk and a refresh.
        Intent intento2 = new Intent();
        intento2.setClass(this, ClasszoneMsgNewActivity.class);
        intento2.putExtra("pics",pics);
        intento2.putExtra("from",1);
        int maxid = Integer.MAX_VALUE-1;
        if(list != null && list.size() > 0){
            maxid = list.get(0).msg.msgId;
        }
        Log.i("tracer","maxid============" + maxid);
        intento2.putExtra("maxid",maxid);
        intento2.putExtra("qid",SharePrefUtil.getClasszone_qun_id(activity,"classzoneId"));
        startActivityForResult(intento2,REQUEST_MSG_ADD);
    }


    /**
     * On RESULT_OK the first entry of "pics" is parsed as the new cover picture id; result code 20
     * shows a retry message and other codes are ignored.
     */
    private void handlecoverChgResult(int resultCode, Intent data) {
        Log.i(getClass().toString(), "handlecoverChgResult start with resultCode = " + resultCode);
        switch (resultCode) {
            case Activity.RESULT_OK:
                ArrayList<String> selectedPhotoResult = data
                        .getStringArrayListExtra("pics");
                String picIdStr = selectedPhotoResult.get(0);
                int picId = Integer.valueOf(picIdStr);
                handlecoverChgOk(picId);
                break;
            case 20:
                ShowMsg.alertFailText(this, "请稍后重试");
                break;
            default:
                break;
        }
    }

    /**
     * 处理发布结果，并网络刷新
     * @param msgId
     */
    private void handleMsgCreateOk(int msgId){
        Log.i(getClass().toString(), "handleMsgCreateOk start with  msgId = " + msgId);
        // isRefresh set before the request so the page including the new post replaces the list.
        isRefresh = true;
        doGetClasszoneRequest(SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"));
    }

    /**
     * The new cover id is written to preferences, to the current unit in memory and to the
     * database, then the adapter is redrawn so the header shows it.
     */
    private void handlecoverChgOk(int picId) {
        Log.i(getClass().toString(), "handlecoverChgOk start with picId = " + picId);
        SharePrefUtil.setShareIntData("classzone_coverPicId", picId);
        if(map != null){
            YBT_UnitListResponse.UnitList_Unit u = map.get(SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"));
            u.coverPicId = picId;
        }
        ClasszoneDbUtil.updateCover(SharePrefUtil.getClasszone_qun_id(activity,"classzoneId"), picId);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        // Successful responses are routed by call id; each handler still checks the server's own
        // resultCode before touching the list.
        switch (result.getCallid()){
            case REQUEST_UNIT_LIST:
                handleClasszoneUnitList(result);
                break;
            case REQUEST_MSG_LIST:
                handleClasszoneMsgList(result);
                break;
            case REQUEST_MSG_DELETE:
                handleClasszoneDeleteMsg(result);
                break;
            case REQUEST_MSG_ZAN:
                handleClasszoneMsgZan(result);
                break;
            case REQUEST_MSG_CANCEL_ZAN:
                handleClasszoneMsgZanCancel(result);
                break;
            case REQUEST_MSG_ADD_COMMENT:
                handleClasszoneMsgAddComment(result);
                break;
            case REQUEST_MSG_GET_COMMENT:
                handleClasszoneMsgGetComment(result);
                break;
            case REQUEST_MSG_DELETE_COMMENT:
                handleClasszoneMsgDeleteComment(result);
                break;
            case REQUEST_ADD_FAVOR:
                handleClasszoneAddFavor(result);
                break;
            default:break;
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        // Only deletion, unlike and favourite failures tell the user. Every failure still closes
        // the loading dialog and stops the refresh spinner.
        switch (result.getCallid()){
            case REQUEST_MSG_DELETE:
                alertCommonText("班级动态删除失败");
                break;
            case REQUEST_MSG_CANCEL_ZAN:
                alertCommonText("取消赞失败");
                break;
            case REQUEST_ADD_FAVOR:
                alertCommonText("收藏失败");
                break;
            default:break;
        }
        DismissLoadDialog();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        switch (callid){
            case REQUEST_UNIT_LIST:
                // The blocking loading dialog appears only when there is no unit to show yet;
                // later background refetches stay silent.
                if(unitList == null || unitList.size() <= 0){
                    showLoadDialog("班级列表加载中...");
                }
                break;
            default:break;
        }
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        switch (callid){
            case REQUEST_UNIT_LIST:
                if (unitList != null && unitList.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    nullDataLayout.setVisibility(View.GONE);
                    nullUnitLayout.setVisibility(View.GONE);
                } else {
                    titleSelectTv.setVisibility(View.GONE);
                    cameraBtn.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    nullDataLayout.setVisibility(View.GONE);
                    nullUnitLayout.setVisibility(View.VISIBLE);
                }
                break;
            case REQUEST_MSG_LIST:
                if(list != null && list.size() > 0){
                    mRecyclerView.setVisibility(View.VISIBLE);
                    nullDataLayout.setVisibility(View.GONE);
                    nullUnitLayout.setVisibility(View.GONE);
                } else {
                    if(unitList != null && unitList.size() > 0){
                        nullDataLayout.setVisibility(View.VISIBLE);
                        nullUnitLayout.setVisibility(View.GONE);
                    } else {
                        nullDataLayout.setVisibility(View.GONE);
                        nullUnitLayout.setVisibility(View.VISIBLE);
                    }

                    mRecyclerView.setVisibility(View.GONE);
                }
                break;
            default:break;
        }
        DismissLoadDialog();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * shardperference 存储当前班级圈信息
     *
     * @param unit
     */
    private void refreshClasszoneListSharedPro(YBT_UnitListResponse.UnitList_Unit unit) {
        // The qid is written through both SharePrefUtil helpers, so code reading either the
        // "classzoneId" int or the qun_id helper sees the same class.
        SharePrefUtil.setShareIntData("classzoneId",unit.qid);// 本地、服务器
        SharePrefUtil.saveClasszone_qun_id(activity, "classzoneId", unit.qid);
        SharePrefUtil.setShareStringData("unitName", unit.unit_name);
        SharePrefUtil.setShareIntData("classzone_commentFlag",unit.commentFlag);

        // A cover id of 0 or less is normalised to 0.
        if (unit.coverPicId > 0) {
            SharePrefUtil.setShareIntData("classzone_coverPicId", unit.coverPicId);
        } else {
            SharePrefUtil.setShareIntData("classzone_coverPicId", 0);
        }
        SharePrefUtil.setShareIntData("classzone_ybtAccountId",unit.ybtAccountId);
        SharePrefUtil.setShareStringData("classzone_personName",unit.personName);
        SharePrefUtil.setShareIntData("classzone_msgPower",unit.msgPower);
        SharePrefUtil.setShareIntData("classzone_replyPower",unit.replyPower);
        SharePrefUtil.setShareIntData("classzone_albumPower", unit.albumPower);
        // Only settingPower 1 grants the setting permission flag; any other value clears it.
        if(1 == unit.settingPower ){
            SharePrefUtil.setShareBooleanData("classzone_haveSettingPower",true);
        } else{
            SharePrefUtil.setShareBooleanData("classzone_haveSettingPower", false);
        }
    }
    /**
     * 获取班级圈列表
     */
    private void doGetClassUnitList() {
        // The unit list needs no parameters. Its response goes to handleClasszoneUnitList, which
        // may call reInitClasszone.
        YBT_UnitListRequest request = new YBT_UnitListRequest(REQUEST_UNIT_LIST);
        SendRequets(request, "post", false);
    }

    /**
     * 获取本地数据库班级圈数据
     * @param qid
     */
    private void doClasszoneMsgByDb(int qid){
        // Offline drafts are looked up by the qid in preferences, not by the qid argument. Both
        // callers save the qid before calling, so the two match. Drafts go first, then stored
        // messages.
        List<ClasszoneMessage> offlineMessages = ClasszoneDbUtil.getOfflineClasszoneMessages("" + SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"));
        List<ClasszoneMessage> msgList = ClasszoneDbUtil.queryClasszoneMessageByQid(qid);
        if (msgList != null) {
            list.clear();
            list.addAll(offlineMessages);
            list.addAll(msgList);
            // A new adapter is built around the shared list. With 10 or more rows the load-more
            // footer is on, so scrolling to the end calls doLoadMore.
            adapter = new ClasszoneAdapter(this, list, map, this);
            mRecyclerView.setAdapter(adapter);
            if (list.size() >= 10) {
                adapter.LoadMore(true);
            } else {
                adapter.LoadMore(false);
            }
        }
    }

    /**
     * 获取班级圈留言刷新
     * @param qid
     */
    private void doGetClasszoneRefresh(int qid){
        // Same first-page request as doGetClasszoneRequest but without forcing the spinner on,
        // because pull-to-refresh already shows it.
        YBT_ClasszoneMsgListGetRequest request = new YBT_ClasszoneMsgListGetRequest(REQUEST_MSG_LIST);
        request.setDirection(1);
        request.setQid(qid);
        request.setPage(1);
        SendRequets(request, "post", false);
    }
    /**
     * 获取班级圈留言
     * @param qid
     */
    private void doGetClasszoneRequest(int qid) {
        YBT_ClasszoneMsgListGetRequest request = new YBT_ClasszoneMsgListGetRequest(REQUEST_MSG_LIST);
        request.setDirection(1);
        request.setQid(qid);
        request.setPage(1);
        SendRequets(request, "post", false);
        // Posted to the view's queue so setRefreshing(true) runs after the layout is attached;
        // onStopResult turns the spinner off again.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * 加载更多班级圈消息
     * @param qid
     */
    private void doGetClasszoneLoadMore(int qid) {
        // Older page request: direction -1 anchored on the msgId of the last row (0 when the list
        // is empty). The response is appended because doLoadMore has set isRefresh to false.
        YBT_ClasszoneMsgListGetRequest request = new YBT_ClasszoneMsgListGetRequest(REQUEST_MSG_LIST);
        request.setQid(qid);
        request.setPage(1);
        request.setDirection(-1);
        request.setRefMsgId(list != null && list.size() > 0 ? list.get(list.size() - 1).msg.msgId : 0);
        SendRequets(request, "post", false);
    }

    /**
     * 删除班级圈主题
     * @param msgId
     */
    private void doDeleteClasszoneMsg(int msgId, int position){
        // The row position travels with the request and returns as re.datas.position, which
        // handleClasszoneDeleteMsg uses to remove the row.
        YBT_ClasszoneMsgDelNewRequest request = new YBT_ClasszoneMsgDelNewRequest(REQUEST_MSG_DELETE,msgId,position);
        SendRequets(request, "post", false);
    }

    /**
     * 点赞
     * @param msgId
     */
    private void doClasszoneMsgZan(int msgId, int position){
        YBT_ClasszoneMsgApproveNewRequest request = new YBT_ClasszoneMsgApproveNewRequest(REQUEST_MSG_ZAN,msgId,position);
        SendRequets(request,"post",false);
    }

    /**
     * 取消点赞
     * @param zanId
     */
    private void doClasszoneMsgCancelZan(int zanId, int position){
        YBT_ClasszoneMsgApproveCancelNewRequest request = new YBT_ClasszoneMsgApproveCancelNewRequest(REQUEST_MSG_CANCEL_ZAN,zanId,position);
        SendRequets(request, "post", false);
    }

    /**
     * 添加评论或回复
     * @param msgId
     * @param parentId
     * @param content
     * @param position
     * @param tempId 本地临时id
     */
    private void doClasszoneMsgAddComment(int msgId, int parentId, String content,int position,long tempId){
        // position and tempId are echoed back in the response, and handleClasszoneMsgAddComment
        // passes them on to the get-comment request.
        YBT_ClasszoneMsgCommentAddNewRequest request = new YBT_ClasszoneMsgCommentAddNewRequest(REQUEST_MSG_ADD_COMMENT,msgId,parentId,content,position,tempId);
        SendRequets(request,"post",false);
    }
    /**
     * 获取评论或者回复
     * @param replyId
     * @param position
     * @param tempId 本地临时id
     */
    private void doGetClasszoneMsgCommentByReplyId(int replyId, int position, long tempId){
        YBT_ClasszoneMsgCommentaryGetNewRequest request = new YBT_ClasszoneMsgCommentaryGetNewRequest(REQUEST_MSG_GET_COMMENT,replyId,position,tempId);
        SendRequets(request,"post",false);
    }
    /**
     * 删除评论或者回复
     * @param replyId
     * @param position
     */
    private void doClasszoneMsgDeleteComment(int replyId, int position){
        YBT_ClasszoneMsgCommentaryDelNewRequest request = new YBT_ClasszoneMsgCommentaryDelNewRequest(REQUEST_MSG_DELETE_COMMENT,replyId,position);
        SendRequets(request, "post", false);
    }

    /**
     * 在arraylist中 重新发送
     * @param position
     */
    private void doOfflineMessageResend(int position){
        // State "2" is written to both the database row and the in-memory message before the
        // redraw, then the offline-send service is started to upload it again.
        ClasszoneDbUtil.updateClasszoneOfflineMessageState("2",list.get(position).tempid);
        list.get(position).state = 2;
        adapter.notifyDataSetChanged();

        Intent intent_service = new Intent(this, ClasszoneOfficeService.class);
        intent_service.putExtra("type", "offline_classzone_send");
        startService(intent_service);
    }

    /**
     * 在数据库中 将消息删除
     * @param position
     */
    private void doOfflineMessageDel(int position){
        // Offline drafts have no server copy, so deleting removes the database row by tempid and
        // the list row without any request.
        ClasszoneDbUtil.delOfflineClasszoneMessage(list.get(position).tempid);
        list.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * 处理班级圈数据
     * @param result
     */
    private void handleClasszoneUnitList(HttpResultBase result) {
        YBT_UnitListResponse re = (YBT_UnitListResponse) result;
        // On success the fetch time is stored, so initUnitList skips refetching for the next hour.
        if(1 == re.datas.resultCode){
            String timeStr = String.valueOf(System.currentTimeMillis());
            SharePreTableUtil.insertSharePre(this, "unit_update_time", timeStr);
            List<YBT_UnitListResponse.UnitList_Unit> l = re.datas.data;
            if(l != null && l.size() > 0){
                ClasszoneDbUtil.writeUnitList2Db(re.datas.data);
                map.clear();
                // On the first load (no units in memory) the first unit becomes current through
                // reInitClasszone. Later loads only replace unitList and map without switching
                // class.
                if (unitList.size() <= 0) {
                    unitList.addAll(l);
                    for(YBT_UnitListResponse.UnitList_Unit unit : l ){
                        map.put(unit.qid,unit);
                    }
                    reInitClasszone(l.get(0));
                } else {
                    unitList.clear();
                    unitList.addAll(l);
                    map.clear();
                    for (YBT_UnitListResponse.UnitList_Unit unit : unitList) {
                        map.put(unit.qid, unit);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // An empty server list clears both unitList and map; onStopResult then shows the
                // no-class layout.
                unitList.clear();
                map.clear();
            }
        } else {
            alertCommonText(re.datas.resultMsg);
        }
    }

    /**
     * 处理班级圈消息
     * @param result
     */
    private void handleClasszoneMsgList(HttpResultBase result) {
        // Each message has its XML body parsed, its topic copied into msg and its push reminder
        // cleared. Refresh responses are stored in the database and rebuild the list after the
        // offline drafts; load-more responses are appended.
        List<ClasszoneMessage> offlineMessages = ClasszoneDbUtil.getOfflineClasszoneMessages("" + SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"));
        YBT_ClasszoneMsgListGetResponse re = (YBT_ClasszoneMsgListGetResponse) result;
        List<ClasszoneMessage> tempList = new ArrayList<>();
        if(1 == re.datas.resultCode){

            if(re.datas.data.resultList != null){
                for(ClasszoneMessage message:re.datas.data.resultList){
                    XmlUtil.parseClasszoneMessage(message);
                    message.msg.topicId = message.topicId;
                    message.msg.topicName = message.topicName;
                    ClasszoneDbUtil.cleanMessagePushRemindFull(message.msg.msgId);
                    tempList.add(message);
                }
                //更新数据

                //向下加载更多
                if (tempList.size() < pageSize) {
                    isLoadMore = false;
                } else{
                    isLoadMore = true;
                }
                if(isRefresh){
                    //下拉刷新
                    ClasszoneDbUtil.installAllClasszoneMessage(re.datas.data.resultList);
                    list.clear();
                    list.addAll(offlineMessages);
                }
                list.addAll(tempList);
                // Appending reuses the adapter, while refreshing builds a new one so the
                // RecyclerView restarts at the top of the new list.
                if (!isRefresh && adapter != null) {
                    adapter.LoadMore(isLoadMore);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new ClasszoneAdapter(this, list, map, this);
                    mRecyclerView.setAdapter(adapter);
                    adapter.LoadMore(isLoadMore);
                }
                //未读
                if(re.datas.data.quanStatInfo != null){
                    // The statistics object is stored as JSON under a key ending in the current
                    // qid, so each class keeps its own.
                    SharePreTableUtil.insertSharePre(this, "Quan_StatInfo" + SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"), new Gson().toJson(re.datas.data.quanStatInfo));
                }
            }
        }
        // Reset whatever the outcome, including failure, which lets the push receiver apply
        // incoming changes from now on.
        isRefresh = false;
    }

    /**
     * 处理删除班级动态
     * @param result
     */
    private void handleClasszoneDeleteMsg(HttpResultBase result) {
        YBT_ClasszoneMsgDelNewResponse re = (YBT_ClasszoneMsgDelNewResponse) result;
        if(1 == re.datas.resultCode){
            // The echoed position must lie inside 0..size-1 before the row is removed.
            if(re.datas.position > -1&&re.datas.position<=list.size()-1){
                list.remove(re.datas.position);
                adapter.notifyDataSetChanged();
            }
        } else {
            alertCommonText(re.datas.resultMsg);
        }
    }

    /**
     * 点赞回调
     * @param result
     */
    private void handleClasszoneMsgZan(HttpResultBase result) {
        YBT_ClasszoneMsgApproveNewResponse re = (YBT_ClasszoneMsgApproveNewResponse) result;

        if(1 == re.datas.resultCode){
            // The like is built locally from the response's zanId and the account id and name in
            // preferences. It replaces any equal entry (by ClasszoneMsgApproval's equals) instead
            // of being added twice.
            if (re.datas.position>-1) {
                ClasszoneMessage msg = list.get(re.datas.position);
                ClasszoneMsgApproval approval = new ClasszoneMsgApproval();
                approval.zanId = re.datas.data.zanId;
                approval.msgId = msg.msg.msgId;
                approval.qid = msg.msg.qId;
                approval.creatorId = SharePrefUtil.getShareIntData("classzone_ybtAccountId");
                approval.personName = SharePrefUtil.getShareStringData("classzone_personName");

                if (msg.zans == null) {
                    msg.zans = new ArrayList<>();
                }
                msg.zans.remove(approval);
                msg.zans.add(approval);
                adapter.notifyDataSetChanged();
            }
        } else {
            alertCommonText(re.datas.resultMsg);
        }
    }

    /**
     * 取消点赞回调
     * @param result
     */
    private void handleClasszoneMsgZanCancel(HttpResultBase result) {
        YBT_ClasszoneMsgApproveCancelNewResponse re = (YBT_ClasszoneMsgApproveCancelNewResponse) result;

        if(1 == re.datas.resultCode){
            // The loop breaks right after removing the like, so the for-each iterator never
            // advances past a structural change, which would throw
            // ConcurrentModificationException.
            if(re.datas.position > -1&&re.datas.position<=list.size()-1){
                ClasszoneMessage message = list.get(re.datas.position);

                for (ClasszoneMsgApproval approval : message.zans) {
                    if(approval.zanId == re.datas.zanId){
                        message.zans.remove(approval);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } else {
            alertCommonText(re.datas.resultMsg);
        }
    }

    /**
     * 评论回调
     */
    private void handleClasszoneMsgAddComment(HttpResultBase result){
        YBT_ClasszoneMsgCommentAddNewResponse re = (YBT_ClasszoneMsgCommentAddNewResponse) result;
        if(1 == re.datas.resultCode){//评论成功后进行 网络获取刷新
            // A successful add returns only a replyId, so the full comment is fetched and swapped
            // into the row by handleClasszoneMsgGetComment.
            doGetClasszoneMsgCommentByReplyId(re.datas.data.replyId,re.datas.position,re.datas.tempId);
        }
    }

    /**
     * 获取指定评论回调
     */
    private void handleClasszoneMsgGetComment(HttpResultBase result){
        YBT_ClasszoneMsgCommentaryGetNewResponse re = (YBT_ClasszoneMsgCommentaryGetNewResponse) result;
        if(1 == re.datas.resultCode){
            if(re.datas.position > -1 ){
                ClasszoneMessage msg = list.get(re.datas.position);
                if (msg.replies == null) {
                    msg.replies = new ArrayList<>();
                }
                // Removing first replaces an entry equal to the server copy (by
                // ClasszoneMsgCommentary's equals) instead of showing it twice.
                msg.replies.remove(re.datas.data);
                msg.replies.add(re.datas.data);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 添加收藏
     * @param result
     */
    private void handleClasszoneAddFavor(HttpResultBase result) {
        YBT_SendFavorResult re = (YBT_SendFavorResult) result;
        // The favourite response carries its result code as a string, so it is compared with "1",
        // not with the int 1 used by the other handlers.
        if ("1".equals(re.messageresult.resultCode)) {
            alertSucccessText("收藏成功");
        } else {
            alertFailText(re.messageresult.resultMsg);
        }
    }
    /**
     * 删除评论或者回复
     * @param result
     */
    private void handleClasszoneMsgDeleteComment(HttpResultBase result){
        YBT_ClasszoneMsgCommentaryDelNewResponse re = (YBT_ClasszoneMsgCommentaryDelNewResponse) result;
        if(1 == re.datas.resultCode){
            if(re.datas.position > -1){
                ClasszoneMessage msg = list.get(re.datas.position);
                if(msg != null){
                    // Removal by replyId stops at the first match; breaking at once keeps the
                    // for-each iterator from advancing after the list changed.
                    for(ClasszoneMsgCommentary commentary:msg.replies){
                        if(commentary.replyId == re.datas.replyId){
                            msg.replies.remove(commentary);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    private void showChooseClassPopupWindow(List<YBT_UnitListResponse.UnitList_Unit> unitList) {
        // Any open popup is dismissed before a new one is built, because chooseView can be the
        // content of only one window at a time.
        if (chooseWindow != null && chooseWindow.isShowing()){
            chooseWindow.dismiss();
            chooseWindow = null;
        }
        chooseWindow = new PopupWindow(chooseView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus a non-null background lets a touch outside the popup dismiss it.
        chooseWindow.setFocusable(true);
        //设置点击窗口外边窗口消失
        chooseWindow.setBackgroundDrawable(new BitmapDrawable());
        //在标题下方显示
        chooseWindow.showAsDropDown(titleSelectTv, -175, -50);

        // The adapter is attached after showing, with the database list passed in; this local
        // adapter shadows the feed adapter field.
        UnitPopupAdapter adapter = new UnitPopupAdapter(this, unitList);
        chooseLv.setAdapter(adapter);

    }

    /**
     * 隐藏视图
     */
    private void hideClasszongInfoView() {
    }

    /**
     * 隐藏评论回复
     */
    private void hideCommentInput(){
        // The current text is saved as a draft under the message id held in bottomLayout's tag
        // before the bar hides, and the bar returns to keyboard mode.
        commentDraftMap.put(String.valueOf(bottomLayout.getTag()),bottomEd.getText().toString());
        bottomLayout.setVisibility(View.GONE);
        keyboardBtn.setVisibility(View.GONE);
        emoteBtn.setVisibility(View.VISIBLE);
        emoteView.setVisibility(View.GONE);
        hideKeyBoard();
    }
    /**
     * 显示评论输入框
     */
    private void showCommentInput(int position){
        bottomLayout.setVisibility(View.VISIBLE);
        keyboardBtn.setVisibility(View.GONE);
        emoteBtn.setVisibility(View.VISIBLE);
        emoteView.setVisibility(View.GONE);
        showKeyBoard();
        /**如果键盘高度没有计算出来，先弹出键盘使其计算出来
         */
        if(keyH > 200){
            listViewScollToBottom(position);
        } else {
            keyborad(position);
        }
    }

    /**
     * 重置切换评论输入框
     */
    private void initBottomInput(){
        // Resets the tags that onSendFunation reads to 0 and clears the text before hiding.
        bottomLayout.setTag(0);
        bottomEd.setTag(0);
        sendBtn.setTag(0);
        bottomEd.setText("");
        bottomEd.setHint("评论");
        hideCommentInput();
    }
    /**
     * 显示键盘
     */
    private void showKeyBoard() {
        // The field must hold focus for showSoftInput to attach the keyboard to it.
        bottomEd.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(bottomEd, 0);
    }

    /**
     * 隐藏键盘
     */
    private boolean hideKeyBoard() {
        boolean isHide = false;
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() returns null when no view has focus; the NullPointerException is
            // caught and false is returned.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            isHide = true;
        } catch (NullPointerException e) {
        }
        return isHide;
    }

    @Override
    public void onRefresh() {
        // Both flags are reset so the response replaces the list and load-more is re-enabled.
        // Without units the unit list is fetched instead of messages.
        isRefresh = true;
        isLoadMore = true;
        if (unitList != null && unitList.size() > 0) {
            doGetClasszoneRefresh(SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"));
        } else {
            doGetClassUnitList();
        }
    }

    /**
     * 强制滚到对焦项，并且偏移量
     * @param pos
     * @param off
     */
    private void linearManagerScrollToPosition(final int pos, final int off) {
        Log.e("off", ""+off);
        // Posting to mHandler defers the scroll until after the pending layout pass; runOnUiThread
        // then runs it at once because the handler already runs on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final int position = pos;
                        final int offset = off;
                        llm.scrollToPositionWithOffset(position, offset);
                    }
                });
            }
        });

    }
    @Override
    public void refreshTitleTv(final String unitName) {

        // An empty unit name hides the title view instead of showing a blank.
        if (TextUtils.isEmpty(unitName)) {
            titleSelectTv.setVisibility(View.GONE);
        } else {
            titleSelectTv.setVisibility(View.VISIBLE);
        }
        titleSelectTv.setText(unitName);
    }

    @Override
    public void refreshClassUnitList() {
        doGetClassUnitList();
    }

    @Override
    public void doLoadMore() {
        // Cleared so handleClasszoneMsgList appends the older page instead of replacing the list.
        isRefresh = false;
        doGetClasszoneLoadMore(SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"));
    }

    @Override
    public void deleteClasszoneMsg(int msgId, int position) {
        showDelClasszoneMsgDialog(msgId,position,1);
    }

    @Override
    public void deleteOfflineClasszoneMsg(String msgId, int position) {
        // An offline draft has no server id, so msgId 0 and type 0 route the dialog to the local
        // database delete.
        showDelClasszoneMsgDialog(0,position,0);
    }

    @Override
    public void addZanClasszoneMsg(int msgId, int position) {
        doClasszoneMsgZan(msgId,position);
    }

    @Override
    public void cancelZanClasszoneMsg(int zanId, int position) {
        doClasszoneMsgCancelZan(zanId,position);
    }

    @Override
    public void addCommentClasszoneMsg(int msgId, int position, int parentId,String toPersonName) {
        bottomEd.setText(commentDraftMap.get(String.valueOf(msgId)));
        // A reply hint with the person's name is shown only when parentId > 0 and a name is
        // present.
        if(parentId > 0 && !TextUtils.isEmpty(toPersonName)){
            bottomEd.setHint("回复" + toPersonName);
        } else {
            bottomEd.setHint("评论");
        }
        bottomLayout.setTag(msgId);
        bottomEd.setTag(position);
        sendBtn.setTag(parentId);
        keyboardBtn.setTag(toPersonName);
        showCommentInput(position);
    }

    @Override
    public void deleteCommentClasszoneMsg(int replyId, int position) {
        doClasszoneMsgDeleteComment(replyId,position);
    }

    @Override
    public void classzoneOfflineResned(int position) {
        doOfflineMessageResend(position);
    }

    @Override
    public void onChangeClass(View v) {

    }

    @Override
    public void onClickImageListener(ClasszoneMessage msg, int position) {
        // A post with more than 9 files shows 9 thumbnails; tapping the ninth (index 8) opens the
        // detail screen instead of the previewer. With 12 files, index 8 opens the detail, index 3
        // the previewer.
        if(msg.msg.files.size()>9&&position==8){
            YBT_UnitListResponse.UnitList_Unit unit = map.get(SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"));
            Intent intent = new Intent(activity, ClasszoneDetailActivity.class);
            intent.putExtra("position", String.valueOf(position));
            intent.putExtra("classzoneBean", msg);
            intent.putExtra("unitBean", unit);
            startActivityForResult(intent, RESULT_DETAIL);
        }else{
            Intent intent = new Intent(activity, ImagePreviewActivity.class);
            intent.putExtra(ImagePreviewActivity.IMAGE_LIST, (ArrayList) msg.msg.files);
            intent.putExtra(ImagePreviewActivity.POSITION, position);
            intent.putExtra(ImagePreviewActivity.CREATE_ID, String.valueOf(msg.msg.creatorId));
            startActivity(intent);
        }
    }

    @Override
    public void onRootviewClickListener(ClasszoneMessage msg, YBT_UnitListResponse.UnitList_Unit unit,int position) {
        // The message, its unit and the position (as a string) are passed to the detail screen.
        Intent intent = new Intent(activity, ClasszoneDetailActivity.class);
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("classzoneBean", msg);
        intent.putExtra("unitBean", unit);
        startActivityForResult(intent, RESULT_DETAIL);
    }

    @Override
    public void onLongTextListener(final ClasszoneMessage msg) {
        // Share dialogs open only for messages in state 1; in-progress or failed offline rows get
        // no menu.
        if(1 == msg.state) {
            String[] arrayData = new String[]{"收藏", "转发到聊天"};
            final ClasszoneShareDialog dialog = new ClasszoneShareDialog(activity, R.style.popup_dialog_style);
            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            WindowManager mWindowManager = (WindowManager) activity.getSystemService(WINDOW_SERVICE);
            win.setWindowManager(mWindowManager, null, null);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setData(arrayData, "提示");
            dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ListView listView = (ListView) parent;
                    String text = (String) listView.getItemAtPosition(position);
                    if ("转发到聊天".equals(text)) {
                        ChatMessageBean mMsg = new ChatMessageBean();
                        mMsg.setContent(msg.msg.content);
                        mMsg.setContentType(ChatMessageBean.CONTENT_TYPE.TEXT);
                        Intent intento=new Intent();
                        intento.setClass(activity, TransmitOrginalChatListActivity.class);
                        intento.putExtra("dataj",mMsg);
                        startActivity(intento);
                    } else if ("转发到公告".equals(text)) {
                        ChatMessageBean mMsg = new ChatMessageBean();
                        mMsg.setContent(msg.msg.content);
                        mMsg.setContentType(ChatMessageBean.CONTENT_TYPE.TEXT);
                        Intent intento=new Intent();
                        intento.setClass(activity, SendNoticeActivity.class);
                        intento.putExtra("dataj", mMsg);
                        startActivity(intento);
                    } else if ("收藏".equals(text)) {
                        // Text is favourited as type "1" with the message content and the creator
                        // id.
                        YBT_SendFavorRequest request = new YBT_SendFavorRequest(REQUEST_ADD_FAVOR, "1", "", msg.msg.content, "" + msg.msg.creatorId, null, "1", "", null);
                        SendRequets(request, "post", false);
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onLongShareListener(final ClasszoneMessage msg) {
        if(1 == msg.state){
            String[] arrayData = new String[]{"收藏","转发到聊天"};
            final ClasszoneShareDialog dialog = new ClasszoneShareDialog(activity,R.style.popup_dialog_style);
            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            WindowManager mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            win.setWindowManager(mWindowManager,null,null);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setData(arrayData,"提示");
            dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ListView listView = (ListView)parent;
                    String text = (String)listView.getItemAtPosition(position);
                    if ("转发到聊天".equals(text)) {
                        ChatMessageBean mMsg = new ChatMessageBean();
                        // Only the first shared item is forwarded; it is serialised to JSON and
                        // sent as a received list-type chat message.
                        ClasszoneMessageXmlHandler.ItemStruct item = msg.msg.shares.get(0);
                        mMsg.messageId = null;
                        mMsg.setSERVER_ID(null);
                        mMsg.setContentType(ChatMessageBean.CONTENT_TYPE.QINZILIST);
                        mMsg.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
                        mMsg.transmitContent = new Gson().toJson(item);
                        Intent intento = new Intent();
                        intento.setClass(activity, TransmitOrginalChatListActivity.class);
                        intento.putExtra("dataj", mMsg);
                        startActivity(intento);
                    } else if ("转发到公告".equals(text)) {
                        ChatMessageBean mMsg = new ChatMessageBean();
                        ClasszoneMessageXmlHandler.ItemStruct item = msg.msg.shares.get(0);
                        mMsg.messageId = null;
                        mMsg.setSERVER_ID(null);
                        mMsg.setContentType(ChatMessageBean.CONTENT_TYPE.QINZILIST);
                        mMsg.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
                        mMsg.transmitContent = new Gson().toJson(item);
                        Intent intento = new Intent();
                        intento.setClass(activity, SendNoticeActivity.class);
                        intento.putExtra("dataj", mMsg);
                        startActivity(intento);
                    } else if ("收藏".equals(text)) {

                        ChatMessageBean mMsg = new ChatMessageBean();
                        ClasszoneMessageXmlHandler.ItemStruct item = msg.msg.shares.get(0);
                        // Shared links are favourited as type "6" using the article id of the
                        // first item.
                        YBT_SendFavorRequest request = new YBT_SendFavorRequest(REQUEST_ADD_FAVOR, "6",item.ArticleId, "", ""+msg.msg.creatorId, null, "1","", null);
                        SendRequets(request, "post", false);
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onLongImageListener(final ClasszoneMessage msg, final int imagePosition) {
        if(1 == msg.state) {
            String[] arrayData = new String[]{"收藏","转发到聊天"};
            final ClasszoneShareDialog dialog = new ClasszoneShareDialog(activity,R.style.popup_dialog_style);
            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            WindowManager mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            win.setWindowManager(mWindowManager,null,null);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setData(arrayData,"提示");
            dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ListView listView = (ListView) parent;
                    String text = (String) listView.getItemAtPosition(position);
                    if ("转发到聊天".equals(text)) {
                        ChatMessageBean mMsg = new ChatMessageBean();
                        mMsg.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
                        // Forwarding needs a FileUrl containing "/ajax". The content becomes
                        // "/ajax" plus the text after the first occurrence, so "a/ajax/b" splits
                        // into "a" and "/b" and gives "/ajax/b".
                        if (msg.msg.files.get(imagePosition).FileUrl != null && msg.msg.files.get(imagePosition).FileUrl.contains("/ajax")) {
                            String[] url = msg.msg.files.get(imagePosition).FileUrl.split("/ajax");
                            mMsg.setContent("/ajax" + url[1]);
                            mMsg.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
                            Intent intento = new Intent();
                            intento.setClass(activity, TransmitOrginalChatListActivity.class);
                            intento.putExtra("dataj", mMsg);
                            startActivity(intento);
                        }
                    } else if ("转发到公告".equals(text)) {
                        ChatMessageBean mMsg = new ChatMessageBean();
                        mMsg.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);
                        if (msg.msg.files.get(imagePosition).FileUrl != null && msg.msg.files.get(imagePosition).FileUrl.contains("/ajax")) {
                            String[] url = msg.msg.files.get(imagePosition).FileUrl.split("/ajax");
                            mMsg.setContent("/ajax" + url[1]);
                            mMsg.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
                            Intent intento = new Intent();
                            intento.setClass(activity, SendNoticeActivity.class);
                            intento.putExtra("dataj", mMsg);
                            startActivity(intento);
                        }
                    } else if ("收藏".equals(text)) {

                        String image = msg.msg.files.get(imagePosition).FileUrl;
                        if (!TextUtils.isEmpty(image)) {
                            if (image.contains("/ajax")) {
                                // The favourite id is the text after the last '=':
                                // "p/ajax?x=1&id=42" gives "42". Images are sent as type "3".
                                int index = image.lastIndexOf("=");
                                String url = image.substring(index + 1, image.length());
                                YBT_SendFavorRequest request = new YBT_SendFavorRequest(REQUEST_ADD_FAVOR, "3", url, "", "" + msg.msg.creatorId, null, "1", "", null);
                                SendRequets(request, "post", false);
                            }
                        }
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onLongVideoListener(final ClasszoneMessage msg) {
        if(1 == msg.state) {
            // Videos offer only the favourite option; the id is cut from the video URL the same
            // way and sent as type "4".
            String[] arrayData = new String[]{"收藏"};
            final ClasszoneShareDialog dialog = new ClasszoneShareDialog(activity,R.style.popup_dialog_style);
            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            WindowManager mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            win.setWindowManager(mWindowManager,null,null);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setData(arrayData,"提示");
            dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ListView listView = (ListView)parent;
                    String text = (String)listView.getItemAtPosition(position);
                    if ("转发到聊天".equals(text)) {

                    } else if ("收藏".equals(text)) {
                        String image = msg.msg.msgVideo.FileUrl;
                        if (!TextUtils.isEmpty(image)) {
                            if (image.contains("/ajax")) {
                                int index = image.lastIndexOf("=");
                                String url = image.substring(index + 1, image.length());
                                YBT_SendFavorRequest request = new YBT_SendFavorRequest(REQUEST_ADD_FAVOR, "4", url, "", "" + msg.msg.creatorId, null, "1", "", null);
                                SendRequets(request, "post", false);
                            }
                        }
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 将 listview 移动到最下面未知
     * @param position
     */
    private void listViewScollToBottom(final int position){
        // The target child index is position + 1 minus the first visible position; for position 3
        // with item 2 first on screen, child 2 is measured. A child that is not laid out gives
        // height 0.
        int firstItem = llm.findFirstVisibleItemPosition();
        llm.findLastVisibleItemPosition();
        View v1 = llm.getChildAt(position + 1 - firstItem);
        int top1, bottom1;
        top1 = v1 == null ? 0 : v1.getTop();
        bottom1 = v1 == null ? 0 : v1.getBottom();

        Log.e("1111===", "top = " + top1 + " : bottom=" + bottom1);
        offsetPX(position,bottom1 - top1);
    }

    /**
     * The target row is placed so its height, the title bar and the comment bar fit above the
     * keyboard. For example, screen 1920, title 144, row 300, bar 120 and keyH 700 give an offset
     * of 656.
     */
    private void offsetPX(int position,int bottom1) {

        //获取屏幕属性
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();

        int titleH = (int) Utils.dpToPx(this, 48);
        int statusBarH = Utils.getStatusBarHeight(this);
        int tabH = (int) Utils.dpToPx(this,70);

        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measured with UNSPECIFIED specs because the bar may not have been laid out yet after
        // being made visible.
        bottomLayout.measure(w, h);
        int bottomLayoutH = bottomLayout.getMeasuredHeight();
        int bottomLayoutW = bottomLayout.getMeasuredWidth();
        int off = screenHeight - titleH - statusBarH - bottomLayoutH - bottom1 - tabH;

        Log.e("---","屏幕高:" + screenHeight + ": title高= " + titleH + " : 状态栏: " + statusBarH + " : layout = " + bottomLayoutH + " : offset = " + off);
        // With a row height of 0 the scroll targets position + 2 instead of position + 1. An
        // unknown keyboard height (under 200) is replaced by 800.
        linearManagerScrollToPosition(bottom1 <= 0? position + 2:position + 1,screenHeight - titleH - bottom1 - bottomLayoutH - (keyH < 200?800:keyH));

    }

    /**
     * 判断键盘的弹出与收起，布局发生变化类型
     */
    boolean isKey = false;

    private void keyborad(final int position) {

        // The listener runs on every layout but measures only until isKey latches, after the first
        // frame with more than 200 px hidden.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isKey) {
                    Rect r = new Rect();
                    //获取当前界面可视部分
                    rootView.getWindowVisibleDisplayFrame(r);

                    //获取屏幕的高度
                    int screenHeight = rootView.getRootView().getHeight();

                    //此处就是用来获取键盘高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                    int heightDifference = screenHeight - (r.bottom - r.top);

                    Log.e("Keyboard Size", "" + heightDifference);
                    if (heightDifference > 200) {
                        isKey = true;
                        keyH = heightDifference;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listViewScollToBottom(position);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 注册广播
     */
    private void regReceiver(){
        IntentFilter filter = new IntentFilter();
        // The action strings must match those the senders broadcast, and each one handled in
        // onReceive must be listed here to be delivered.
        filter.addAction("classzone_refresh_recviver");
        filter.addAction("classzone_offline_send_recviver");
        filter.addAction("classzone_close_comment_recviver");
        filter.addAction("classzone_update_unit_coverpic_id");
        filter.addAction("classzone_approval_add_recviver");
        filter.addAction("classzone_approval_delete_recviver");
        filter.addAction("classzone_comment_add_recviver");
        filter.addAction("classzone_comment_delete");
        filter.addAction("classzone_new_msg_recviver");
        filter.addAction("classzone_delete_msg_recviver");
        registerReceiver(receiver, filter);
    }
    /**
     * 取消广播
     */
    private void unRegRecviver(){
        // Called from onDestroy, pairing with the registration in initDatas.
        if(receiver!=null)unregisterReceiver(receiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegRecviver();
        // An open popup is dismissed so its window does not outlive the activity.
        if (chooseWindow != null && chooseWindow.isShowing()) chooseWindow.dismiss();
        chooseWindow = null;
    }

    /**
     * 广播 动态删除
     * @param bean
     */
    private void broadcastMsgDelete(ClasszonePushReceiveBean bean){
        int msgId = bean.cmd.msgId;
        int ok = -1;
        // Only the first row with the pushed msgId is removed; the loop breaks right away so the
        // iterator does not continue over the changed list.
        for(ClasszoneMessage message:list){
            if(message.msg.msgId == msgId){
                list.remove(message);
                ok = 1;
                break;
            }
        }
        if(ok > 0 ){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 新增赞
     * @param newApproval
     */
    private void broadcstApprovalAdd(ClasszoneMsgApproval newApproval){
        // add ends as 2 (appended), 0 (that zanId was already present) or -1 (message not in the
        // list). Only 2 redraws.
        int add = -1;//2:新增成功 0:已存在 -1 未找到该动态
        int newApprovalId = newApproval.zanId;
        for(ClasszoneMessage message:list){
            if(message.msg.msgId == newApproval.msgId){
                if(message.zans == null){
                    message.zans = new ArrayList<>();
                }
                int j = message.zans.size();
                for(int i=0;i<j;i++){
                    if(message.zans.get(i).zanId == newApprovalId){
                        add = 0;
                        break;
                    }
                }
                if(add < 0){
                    message.zans.add(newApproval);
                    add = 2;
                }
                break;
            }
        }
        if(add > 0){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 消除赞
     * @param newApproval
     */
    private void broadcstApprovalDelete(ClasszoneMsgApproval newApproval){
        int zanId = newApproval.zanId;
        int msgId = newApproval.msgId;
        int ok = -1;
        // The labelled break leaves both loops after the single removal, so neither iterator
        // advances over a changed list.
        outer:
        for(ClasszoneMessage message:list){
            if(message.msg.msgId == msgId && message.zans != null){
                for (ClasszoneMsgApproval approval : message.zans) {
                    if(approval.zanId == zanId){
                        message.zans.remove(approval);
                        ok = 1;
                        break outer;
                    }
                }
            }
        }
        if(ok > 0){
            adapter.notifyDataSetChanged();
        }
    }

    private void broadcastCommentAdd(ClasszoneMsgCommentary newCommentary){
        // Each row whose msgId matches gets the comment, and replies are re-sorted by
        // ClasszoneMsgCommentary's natural order. No duplicate check is made, so a comment added
        // locally and then pushed can appear twice.
        int replyId = newCommentary.replyId;
        for(ClasszoneMessage message:list){
            if(message.msg.msgId == newCommentary.msgId){
                if(message.replies == null){
                    message.replies = new ArrayList<>();
                }
                message.replies.add(newCommentary);
                Collections.sort(message.replies);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void broadcastCommentDelete(ClasszonePushReceiveBean bean){
        int replyId = bean.cmd.replyId;
        int msgId = bean.cmd.msgId;
        int ok=-1;//标识1：找到并删除 -1：未找到
        // The outer label stops both loops once the matching reply is removed.
        outer:
        for(ClasszoneMessage message:list){
            if(message.msg.msgId == msgId && message.replies != null){
                for(ClasszoneMsgCommentary commentary:message.replies){
                    if(commentary.replyId == replyId){
                        message.replies.remove(commentary);
                        ok = 1;
                        break outer;
                    }
                }
            }
        }
        if(ok>0){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * type 0 deletes an offline draft locally. Any other type sends a server delete, and that row
     * is removed only when the success response returns.
     */
    private void showDelClasszoneMsgDialog(final int msgId,final int position,final int type){
        final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        win.setWindowManager(mWindowManager, null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("确定删除?");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        dialog.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        if(type == 0){
                            doOfflineMessageDel(position);
                        } else {
                            doDeleteClasszoneMsg(msgId,position);
                        }
                        dialog.dismiss();
                        break;
                    default:break;
                }
            }
        });
    }

    @Override
    public void hideComment() {
        hideCommentInput();
    }

    /**
     * Each split yields three entries, so ids and labels pair by index.
     */
    private void intBrowserMenu() {
        itemIds = "101,103,104".split(",");
        itemLabels = "转发到聊天,收藏,保存到手机".split(",");
    }
}
