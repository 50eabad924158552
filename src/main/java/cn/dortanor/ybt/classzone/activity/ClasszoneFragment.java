/*
 * Shows the class-zone message feed for the currently selected unit in a RecyclerView. It first
 * fills the feed from the local database (offline posts, then stored messages) and then from
 * server pages. Each request goes out through SendRequets with a call id. That id comes back in
 * onStartResult, onSuccessResult, onFailResult and onStopResult, where a switch sends it to a
 * handler that edits the shared list and notifies the adapter. The adapter calls back through
 * ClasszoneFunctionListener for likes, comments, deletes, long-press menus and paging, and a
 * broadcast receiver registered in initDatas applies pushed changes to the same list. The selected
 * unit's qid is kept in SharePrefUtil under "classzoneId" and reread by the requests and handlers,
 * and onActivityCreated must run bindController, setListener and initDatas in that order.
 */
package cn.dortanor.ybt.classzone.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.permission.PermissionsActivity;
import cn.evrovik.framework.util.permission.PermissionsChecker;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.activity.ImagePreviewActivity;
import cn.dortanor.ybt.activity.notice.FilesGridViewAdp;
import cn.dortanor.ybt.activity.notice.send.SendNoticeActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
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
import cn.dortanor.ybt.base.BaseFragment;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own click, refresh and adapter listener, so every ClasszoneAdapter built
 * here receives this instance and calls back into the methods below.
 */
public class ClasszoneFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ClasszoneAdapter.ClasszoneFunctionListener {
    /**
     * At construction the fragment is not attached yet, so this starts out as whatever
     * getActivity() returns then. onActivityCreated overwrites it before bindController inflates
     * the popup layout from it.
     */
    Activity activity = getActivity();

    /**
     * Set to true only at the end of initDatas. setUserVisibleHint checks it so a visibility
     * change arriving before setup does not touch the adapter.
     */
    private boolean initState = false;//初始化状态

    /**
     * Recomputed from the page size on each non-empty message page and passed to adapter.LoadMore,
     * which toggles paging at the list end.
     */
    private boolean isLoadMore = true;

    /**
     * True means the next message-list response replaces the list (offline posts first) and is
     * written to the database. False means it is appended. handleClasszoneMsgList resets it to
     * false after every response, and while it is true the receiver drops pushed like, comment and
     * delete events.
     */
    private boolean isRefresh = true;

    /**
     * A page shorter than this ends paging: 7 items gives 7 < 10, so isLoadMore becomes false.
     * Exactly 10 keeps it true.
     */
    private int pageSize = 10;

    View rootView;
    /**
     * Filled only by intBrowserMenu as two parallel arrays that are matched by index.
     */
    private String[] itemIds;
    private String[] itemLabels;
    //底栏
    LinearLayout bottomLayout;//评论布局
    /**
     * Besides holding the text, its tag carries the adapter position of the message being
     * commented. The bottom layout's tag carries msgId and the send button's tag carries parentId.
     * addCommentClasszoneMsg sets all three and initBottomInput resets them to 0.
     */
    EmoticonsEditText bottomEd;//评论框
    Button keyboardBtn;//切换键盘按钮
    Button emoteBtn;//切换表情按钮
    Button sendBtn;//发布按钮
    EmoteInputView emoteView;//表情面板

    /**
     * Soft-keyboard height in pixels, measured once by keyborad when the visible frame shrinks by
     * more than 200. Until then showCommentInput waits for that measurement before scrolling, and
     * offsetPX substitutes 800.
     */
    int keyH = 0;

    /**
     * Unsent comment text keyed by String.valueOf(msgId). hideCommentInput stores it and
     * addCommentClasszoneMsg restores it, so each message keeps its own draft while the user moves
     * between them.
     */
    private Map<String, String> commentDraftMap = new HashMap<>();

    /**
     * Request code for ClasszoneMsgNewActivity when it is started from jumpClasszoneMsgNew. A
     * RESULT_OK return triggers a full list refresh through handleMsgCreateOk.
     */
    public static final int REQUEST_MSG_ADD = 10;
    /**
     * This constant and those below it are call ids passed to request constructors. They are
     * matched only in the HTTP callbacks via result.getCallid(), never in onActivityResult.
     */
    private static final int REQUEST_MSG_DELETE = 10;
    private static final int REQUEST_MSG_ZAN = 11;
    private static final int REQUEST_MSG_CANCEL_ZAN = 12;
    private static final int REQUEST_MSG_ADD_COMMENT = 13;
    private static final int REQUEST_MSG_DELETE_COMMENT = 14;
    private static final int REQUEST_MSG_GET_COMMENT = 15;
    private static final int REQUEST_ADD_FAVOR = 16;

    /**
     * REQUEST_SETTING, RESULT_COVER_CHANGE and RESULT_DETAIL are onActivityResult request codes.
     * The first only redraws, the second goes to handlecoverChgResult, and the third writes an
     * edited message back into the list.
     */
    public static final int REQUEST_SETTING = 20;
    public static final int RESULT_SETTING = 20;
    public static final int RESULT_COVER_CHANGE = 19;
    public static final int RESULT_DETAIL = 21;

    /**
     * showDelClasszoneMsgDialog branches on these: type 0 deletes a queued offline post locally,
     * and type 1 sends a server delete request.
     */
    public static final int DELETE_MSG_TYPE_0 = 0;//离线消息删除
    public static final int DELETE_MSG_TYPE_1 = 1;//正式消息

    /**
     * Call ids for the unit list, the first message page and later pages. onSuccessResult sends
     * both message ids to the same handler, which tells them apart only through isRefresh.
     */
    private static final int REQUEST_UNIT_LIST = 0;//单元列表
    private static final int REQUEST_MSG_LIST = 1;
    private static final int REQUEST_MSG_LIST_LOADMORE = 2;

    /**
     * A new adapter is built whenever the whole list is reloaded (database load or refresh
     * response). The existing one is reused and notified for appends and single-item edits.
     */
    ClasszoneAdapter adapter;
    /**
     * chooseLv lives inside chooseView. That view is inflated once in bindController, and
     * showChooseClassPopupWindow wraps it in a fresh PopupWindow each time the class switcher
     * opens.
     */
    ListView chooseLv;
    LinearLayoutManager llm;
    PopupWindow chooseWindow;

    public static final int RESULT_MSG_ADD = 10;

    /**
     * File path returned by PhotoUtils.takePicture and read back when request code 1 returns,
     * where it is sent on as "cameraPics". It is static, so all instances share it.
     */
    public static String currentFile;

    /**
     * onSelectPic passes this value minus the count of real files already chosen to the album
     * picker as "num".
     */
    private static final int maxImageCount = 9; //图片最大可选数目

    /**
     * Request code for AlbumMainActivity. Its "pics" extra is forwarded to jumpClasszoneMsgNew.
     * RESULT_SELECT_RECORDER_VIDEO is matched in onActivityResult, where the "videoPath" extra is
     * read.
     */
    public static final int RESULT_SELECT_LOCAL_PIC = 7;
    // 选择小视频的请求码
    public static final int RESULT_SELECT_RECORDER_VIDEO = 8; // 返回的是录制过的视频
    /**
     * May contain placeholder entries whose localPath equals one of FilesGridViewAdp's flags.
     * getFileCount skips those when counting.
     */
    public ArrayList<ClasszonePic> imgFileList = new ArrayList<ClasszonePic>();

    //空数据布局
    RelativeLayout nullDataLayout;
    /**
     * The empty-data layout, the no-unit layout and mRecyclerView follow one rule across
     * onStartResult, onStopResult and reInitClasszone. A non-empty list shows only the recycler.
     * Units without messages show nullDataLayout over the recycler. No units shows nullUnitLayout
     * alone.
     */
    ImageView nullIv;
    Button nullDataBtn;

    /**
     * Shown when no unit is known at all. onStopResult for the unit list and the message-list
     * callbacks switch it on when unitList is empty.
     */
    RelativeLayout nullUnitLayout;

    //实体数据列表
    List<ClasszoneMessage> list;
    /**
     * unitList keeps the server or database order, and its first entry is the fallback selection.
     * map indexes the same units by qid for lookups from prefs, broadcasts and the adapter.
     */
    List<YBT_UnitListResponse.UnitList_Unit> unitList;
    /**
     * Passed by reference into every ClasszoneAdapter, so refilling it with clear and put changes
     * what the adapter sees without a new adapter.
     */
    Map<Integer, YBT_UnitListResponse.UnitList_Unit> map;

    /**
     * 3600000 ms is one hour. initUnitList requests units only when the last stored fetch is older
     * than this.
     */
    private long UNIT_UPDATE_TIME = 3600000;//1小时更换一次unit

    /**
     * Counts pull-to-refresh gestures. When units exist, onRefresh refetches the unit list only on
     * even counts, so every second pull.
     */
    int unitFlagTimes = 0;

    //刷新RecyclerView
    SwipeRefreshLayout mSwipeRefreshLayout;
    View chooseView;
    RecyclerView mRecyclerView;
    /**
     * Created with no arguments, so it posts to the looper of the thread that constructs the
     * fragment. Both scroll helpers use it to defer work until after the current message.
     */
    Handler mHandler = new Handler();

    /**
     * Set in onAttach. Most calls here use getContext() or the activity field instead.
     */
    Context context;

    public static ClasszoneFragment newInstance() {
        return new ClasszoneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_classzone, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Refreshed here because bindController inflates chooseView from activity. setListener
        // needs the bound views, and initDatas needs the collections and the recycler that both
        // create.
        activity = getActivity();
        //View
        bindController(); //绑定控件
        //Listener
        setListener(); //设置监听
        initDatas();
    }

    public void bindController() {
        // Every lookup goes through getView(), so this works only after onCreateView has returned
        // the inflated layout.
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.main_classzone_recyclerview);
        mRecyclerView.setFocusable(false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.main_classzone_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0,
                R.color.rl_5babe7);

        // Inflated with no parent because it is hosted later by a PopupWindow, not by this
        // fragment's hierarchy.
        chooseView = LayoutInflater.from(activity).inflate(R.layout.popup_classzone_title_name, null);
        chooseLv = (ListView) chooseView.findViewById(R.id.popup_classzone_classlv);

        bottomLayout = (LinearLayout) getView().findViewById(R.id.main_classzone_bottom_layout);
        bottomEd = (EmoticonsEditText) getView().findViewById(R.id.main_classzone_bottom_ed);
        keyboardBtn = (Button) getView().findViewById(R.id.main_classzone_bottom_keyboard);
        emoteBtn = (Button) getView().findViewById(R.id.main_classzone_bottom_emote);
        sendBtn = (Button) getView().findViewById(R.id.main_classzone_bottom_send);
        emoteView = (EmoteInputView) getView().findViewById(R.id.main_classzone_bottom_emoteview);
        // The emoticon panel inserts picked emoticons straight into bottomEd, so the send path
        // only has to read one text field.
        emoteView.setEditText(bottomEd);

        nullDataLayout = (RelativeLayout) getView().findViewById(R.id.main_classzone_null_data_layout);
        nullIv = (ImageView) getView().findViewById(R.id.main_classzone_null_data_iv);
        nullDataBtn = (Button) getView().findViewById(R.id.main_classzone_null_data_btn);

        nullUnitLayout = (RelativeLayout) getView().findViewById(R.id.main_classzone_null_unit_layout);

        rootView = getView().findViewById(R.id.main_classzone_rootview);
    }

    public void setListener() {
        keyboardBtn.setOnClickListener(this);
        emoteBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        nullDataBtn.setOnClickListener(this);

        // Only reachable while the popup is showing, so chooseWindow is set. The unit switch runs
        // before the dismiss.
        chooseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView lv = (ListView) parent;
                YBT_UnitListResponse.UnitList_Unit unit = (YBT_UnitListResponse.UnitList_Unit) lv.getItemAtPosition(position);
                reInitClasszone(unit);
                chooseWindow.dismiss();
            }
        });

        // RecyclerView scroll states are 0 idle, 1 dragging and 2 settling. Any state above 0
        // hides the comment bar and its keyboard, and hideCommentInput saves the draft first.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState > 0) {
                    hideCommentInput();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });

        // Retry tap. The list handlers make nullIv clickable only while it shows the network-error
        // image and non-clickable with the no-message image.
        nullIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initValue();
            }
        });
    }

    /**
     * The collections are created before initTextView, because initValue fills them. The receiver
     * is registered before the first load so pushes during that load reach it.
     */
    public void initDatas() {
        list = new ArrayList<ClasszoneMessage>();
        unitList = new ArrayList<YBT_UnitListResponse.UnitList_Unit>();
        map = new HashMap<Integer, YBT_UnitListResponse.UnitList_Unit>();

        // Asks ClasszoneOfficeService to send queued offline posts. doOfflineMessageResend starts
        // the service with the same extra.
        Intent intent_service = new Intent(getContext(), ClasszoneOfficeService.class);
        intent_service.putExtra("type", "offline_classzone_send");
        getContext().startService(intent_service);

        regReceiver();

        initTextView();
        // Set last, so setUserVisibleHint ignores visibility changes until the list and adapter
        // plumbing exist.
        initState = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_classzone_null_data_btn:
                takephotoDialog();
                break;
            // The keyboard and emoticon buttons swap so only one of the two is visible, and the
            // emoticon panel and soft keyboard are shown alternately.
            case R.id.main_classzone_bottom_keyboard:
                emoteBtn.setVisibility(View.VISIBLE);
                keyboardBtn.setVisibility(View.GONE);
                emoteView.setVisibility(View.GONE);
                showKeyBoard();
                break;
            case R.id.main_classzone_bottom_emote:
                emoteBtn.setVisibility(View.GONE);
                keyboardBtn.setVisibility(View.VISIBLE);
                emoteView.setVisibility(View.VISIBLE);
                hideKeyBoard();
                break;
            case R.id.main_classzone_bottom_send:
                onSendFunation();
                break;
        }
    }

    /**
     * Reads the three tags set by addCommentClasszoneMsg or initBottomInput, unboxing them, so the
     * comment bar must have been opened through one of those first.
     */
    private void onSendFunation() {
        //这里去处理发布逻辑

        int msgId = (Integer) bottomLayout.getTag();
        // This is the adapter position of the target message. The request carries it so the
        // response can find the same list entry.
        int position = (Integer) bottomEd.getTag();
        int parentId = (Integer) sendBtn.getTag();
        String contenet = bottomEd.getText().toString();

        // Whitespace-only input is rejected, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(contenet.trim())) {
            alertCommonText("\u4e0d\u80fd\u4e3a\u7a7a");
        } else {
            // The input is cleared and hidden before the request goes out. The millisecond
            // timestamp becomes tempId, which the add and fetch responses echo back.
            initBottomInput();
            doClasszoneMsgAddComment(msgId, parentId, contenet, position, System.currentTimeMillis());
        }
    }

    private void initTextView() {//初始化列表

        // The layout manager is kept in llm because the scroll helpers later call
        // findFirstVisibleItemPosition and scrollToPositionWithOffset on it.
        llm = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(llm);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, 1));

        // initUnitList may start a unit fetch, but initValue does not wait for it and loads
        // whatever units the database already has.
        initUnitList();
        initValue();
    }

    /**
     * The last fetch time is stored as a millisecond string, and a missing value counts as 0, so
     * the first run always fetches. For example, stored 1000000 and now 4700000 give 3700000 >
     * 3600000, so it fetches.
     */
    private void initUnitList() {
        String timeL = SharePreTableUtil.selectSharePr(getContext(), "unit_update_time");
        long currentTimeMillis = System.currentTimeMillis();

        // Checked before Long.parseLong, because parsing an empty value would throw.
        if (TextUtils.isEmpty(timeL)) {
            timeL = "0";
        }

        // Elapsed milliseconds since the last successful unit fetch. handleClasszoneUnitList
        // writes the timestamp only when the server result code is 1.
        long updateTime = currentTimeMillis - Long.parseLong(timeL);

        if (updateTime > UNIT_UPDATE_TIME) {
            doGetClassUnitList();
        }
    }


    /**
     * Chooses the unit to show. The saved qid is used if it is positive and known, otherwise the
     * first database unit. The cached list is shown if nothing is displayed yet, and then page 1
     * is requested. With an empty database it only starts a unit fetch, and
     * handleClasszoneUnitList later switches to the first unit.
     */
    private void initValue() {
        List<YBT_UnitListResponse.UnitList_Unit> list = ClasszoneDbUtil.getAllClasszoneUnitListFromDb();
        int qun_id = SharePrefUtil.getClasszone_qun_id(YBTAppliction.getInstance(), "classzoneId");

        // The local list shadows the field, which is why the message list below is referenced as
        // this.list.
        if (list != null && list.size() > 0) {
            unitList.clear();
            unitList.addAll(list);

            for (YBT_UnitListResponse.UnitList_Unit unit : unitList) {
                map.put(unit.qid, unit);
            }

            // A qid of 0 or less means no unit was saved yet, so the first database unit is chosen
            // and persisted.
            if (qun_id <= 0) {
                qun_id = unitList.get(0).qid;
                SharePrefUtil.saveClasszone_qun_id(YBTAppliction.getInstance(), "classzoneId", unitList.get(0).qid);
            }
        } else {
            doGetClassUnitList();
        }

        // When no units are cached, map may still be empty here, so unit comes back null and the
        // load is skipped.
        YBT_UnitListResponse.UnitList_Unit unit = map.get(qun_id);

        // Falls back to the first unit when the saved qid no longer matches any cached unit, for
        // example after leaving a class.
        if (unit == null && unitList.size() > 0) {
            unit = unitList.get(0);
            qun_id = unit.qid;
        }

        if (unit != null) {
            refreshClasszoneListSharedPro(unit);
            SharePrefUtil.saveClasszone_qun_id(YBTAppliction.getInstance(), "classzoneId", unit.qid);

            // The response that follows replaces the list rather than appending to it.
            isRefresh = true;

            // Cached messages are shown only on a first load. Later calls such as the retry tap
            // keep the current items until the server answers.
            if (this.list.size() == 0) {
                doClasszoneMsgByDb(qun_id);
            }

            doGetClasszoneRequest(qun_id);
        }
    }

    /**
     * Switches the feed to another unit. It writes the unit's settings to prefs, clears that
     * unit's push reminders, reloads from the database, then either requests page 1 or, when
     * offline, picks the layout from local data.
     */
    private void reInitClasszone(YBT_UnitListResponse.UnitList_Unit unit) {
        refreshClasszoneListSharedPro(unit);
        // Unlike refreshClasszoneListSharedPro, this also stores unit_id under "classzoneUnitId".
        SharePrefUtil.setShareIntData("classzoneUnitId", unit.unit_id);
        SharePrefUtil.saveClasszone_qun_id(activity, "classzoneId", unit.qid);

        isRefresh = true;

        // Pending push reminders for the newly opened unit are cleared in the database before its
        // messages load.
        ClasszoneDbUtil.cleanPushRemind(unit.qid);
        // Cleared here as well, because doClasszoneMsgByDb clears only when its database query
        // returns a non-null list.
        list.clear();
        doClasszoneMsgByDb(unit.qid);

        // Offline, no request is made. The data error image is made clickable so a tap retries
        // through initValue.
        if (NetworkProber.isNetworkAvailable(getContext())) {
            doGetClasszoneRequest(unit.qid);
        } else {
            if (list != null && list.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                nullDataLayout.setVisibility(View.GONE);
                nullUnitLayout.setVisibility(View.GONE);
            } else {
                // Units exist but nothing is cached, so the empty-data layout is shown over the
                // recycler. With no units at all, the no-unit layout replaces it.
                if (unitList != null && unitList.size() > 0) {
                    nullDataLayout.setVisibility(View.VISIBLE);
                    nullIv.setImageResource(R.mipmap.ic_network_error_image);
                    nullIv.setClickable(true);

                    nullUnitLayout.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    nullDataLayout.setVisibility(View.GONE);
                    nullUnitLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds a bottom-anchored chooser. Each option dismisses it unless the host is finishing,
     * checks external storage, logs an analytics event tagged with the account id, then launches
     * camera or album.
     */
    public void takephotoDialog() {
        if (getActivity() != null) {
            final Dialog photoDialog = new Dialog(getActivity(), R.style.MyDialog2);
            Window window = photoDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.mystyle3);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.classzone_event_photo_select_dialog, null);
            Button btn_takePicture;
            Button btn_selectPicture;
            Button btn_voicePicture;
            Button btn_cancel;
            btn_takePicture = (Button) view.findViewById(R.id.btn_takePicture);
            btn_selectPicture = (Button) view.findViewById(R.id.btn_selectPicture);
            btn_voicePicture = (Button) view.findViewById(R.id.btn_videoPicture);
            btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
            // The video option starts disabled. Its handler below only dismisses and reports
            // storage state, and launches nothing.
            btn_voicePicture.setEnabled(false);

            btn_takePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 去拍照
                    if (!getActivity().isFinishing()) {
                        photoDialog.dismiss();
                    }

                    // Storage is checked after dismissal, so the error shows with the chooser
                    // gone, and the return skips both analytics and launch.
                    if (!FileUtils.isSdcardExist()) {
                        alertFailText("SD\u5361\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5");
                        return;
                    }
                    // The map holds only the logged-in account id, and it is sent with a count of
                    // 1 under a per-action event name.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("accountId", UserMethod.getLoginUser().account_id);
                    MobclickAgent.onEventValue(getActivity(), "classzoneSendCamera", map, 1);

                    onCamera();

                }
            });
            btn_selectPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 打开相册监听
                    if (!getActivity().isFinishing()) {
                        photoDialog.dismiss();
                    }

                    if (!FileUtils.isSdcardExist()) {
                        alertFailText("SD\u5361\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5");
                        return;
                    }

                    Map<String, String> map = new HashMap<String, String>();
                    map.put("accountId", UserMethod.getLoginUser().account_id);
                    MobclickAgent.onEventValue(getActivity(), "classzoneAddPics", map, 1);

                    onSelectPic();
                }
            });
            btn_voicePicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 去录视频监听
                    if (!getActivity().isFinishing()) {
                        photoDialog.dismiss();
                    }

                    // This branch has no return and no launch after the check.
                    if (!FileUtils.isSdcardExist()) {
                        alertFailText("SD\u5361\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5");
                    }
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!activity.isFinishing()) {
                        photoDialog.dismiss();
                    }
                }
            });


            // The dialog width is stretched to the display width after show(), so the attributes
            // override the width set by the window style.
            photoDialog.setContentView(view);
            photoDialog.setCanceledOnTouchOutside(false);
            photoDialog.show();

            //Set the layout width to the window width.
            WindowManager windowManager = activity.getWindowManager();
            // Display.getWidth reports the full display width in pixels, which becomes the dialog
            // width.
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
            lp.width = display.getWidth();
            photoDialog.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * On API 23 and above, camera plus storage read and write permissions must already be held.
     * Otherwise PermissionsActivity is started from the host activity with request code 20011 and
     * no photo is taken on this call.
     */
    protected void onCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String[] PERMISSIONS = {
                    "android.permission.CAMERA",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            };

            PermissionsChecker checker = new PermissionsChecker(this.getContext());
            // lacksPermissions is true when any listed permission is missing, and then nothing is
            // captured until the user tries again.
            if (checker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(activity, 20011, PERMISSIONS);
            } else {
                // takePicture receives this fragment, and the returned path is kept in the static
                // currentFile for the camera result branch.
                currentFile = PhotoUtils.takePicture(ClasszoneFragment.this);
            }
        } else {
            currentFile = PhotoUtils.takePicture(ClasszoneFragment.this);
        }
    }

    /**
     * Opens the album picker with the remaining quota. For example, 3 real files already chosen
     * give 9 - 3 = 6 as "num".
     */
    protected void onSelectPic() {
        // 去相册
        Intent intent = new Intent(this.getContext(), AlbumMainActivity.class);
        // When the quota reaches 0 or below, a notice is shown, but the picker still opens with
        // that count.
        int canCount = maxImageCount - getFileCount();
        if (canCount <= 0) {
            alertCommonText("\u6700\u591a\u9009\u62e9" + maxImageCount + "\u5f20\u56fe\u7247");
        }
        intent.putExtra("num", canCount);
        startActivityForResult(intent, RESULT_SELECT_LOCAL_PIC);
    }

    /**
     * Counts chosen images, excluding the add, blank and delete placeholder entries
     * FilesGridViewAdp puts in the list. A null list counts as 0.
     */
    private int getFileCount() {
        int count = 0;
        if (this.imgFileList == null) {
            return count;
        }
        // localPath is compared with equals on the element, so each entry is expected to carry a
        // non-null path.
        for (ClasszonePic f : this.imgFileList) {
            if (!f.localPath.equals(FilesGridViewAdp.addFlag)
                    && !f.localPath.equals(FilesGridViewAdp.blankFlag)
                    && !f.localPath.equals(FilesGridViewAdp.deleFlag)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intento;
        switch (requestCode) {
            // 1 is the camera result. This path starts the editor without a result, unlike the
            // picture path.
            case 1: //拍照
                // Needs both a stored path and RESULT_OK, so a cancelled capture launches nothing.
                if (currentFile != null && resultCode == Activity.RESULT_OK) {
                    //拍照

                    intento = new Intent(activity, ClasszoneMsgNewActivity.class);
                    intento.putExtra("cameraPics", currentFile);
                    intento.putExtra("from", 1);
                    // The editor gets the msgId of the first list item as "maxid". With an empty
                    // list the default is Integer.MAX_VALUE - 1.
                    int maxid = Integer.MAX_VALUE - 1;
                    if (list != null && list.size() > 0) {
                        maxid = list.get(0).msg.msgId;
                    }
                    intento.putExtra("maxid", maxid);
                    intento.putExtra("qid", SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"));
                    startActivity(intento);
                }
                break;
            // "pics" is a list of path strings from AlbumMainActivity, forwarded unchanged to the
            // new-message editor.
            case RESULT_SELECT_LOCAL_PIC:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    jumpClasszoneMsgNew(data.getStringArrayListExtra("pics"));
                }
                break;
            // A missing msgId arrives as -1, and handleMsgCreateOk only logs it before refreshing
            // the current unit.
            case REQUEST_MSG_ADD:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    handleMsgCreateOk(data.getIntExtra("msgId", -1));
                }
                break;
            case REQUEST_SETTING://设置结束
                handleSettingOk();
                break;
            // The position extra is one-based relative to list, and onClickImageListener sends
            // indexOf + 1. So pos - 1 is the list index: an item at index 2 goes out as "3" and
            // comes back to list.set(2, msg).
            case RESULT_DETAIL:
                if (data != null) {
                    String position = data.getStringExtra("position");
                    ClasszoneMessage msg = (ClasszoneMessage) data.getSerializableExtra("classzoneBean");

                    int pos = -1;

                    // An empty or missing extra leaves pos at -1, which fails the range check
                    // below, so nothing changes.
                    if (!TextUtils.isEmpty(position)) {
                        pos = Integer.parseInt(position);
                    }

                    // pos must be 1 or more and below list.size(), so pos - 1 always falls in
                    // 0..size - 2.
                    if (pos > 0 && pos < list.size() && msg != null) {
                        adapter.notifyItemChanged(pos);
                        list.set(pos - 1, msg);
                    }
                }
                break;
            // The video path follows the same launch as the camera branch, but it passes
            // "videoPath" instead of "cameraPics".
            case RESULT_SELECT_RECORDER_VIDEO: //视频
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String videoPath = data.getStringExtra("videoPath");
                    if (!TextUtils.isEmpty(videoPath)) {
                        intento = new Intent(activity, ClasszoneMsgNewActivity.class);
                        intento.putExtra("videoPath", videoPath);
                        intento.putExtra("from", 1);
                        int maxid = Integer.MAX_VALUE - 1;
                        if (list != null && list.size() > 0) {
                            maxid = list.get(0).msg.msgId;
                        }
                        intento.putExtra("maxid", maxid);
                        intento.putExtra("qid", SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"));
                        startActivity(intento);
                    }
                }
                break;
            case RESULT_COVER_CHANGE:
                handlecoverChgResult(resultCode, data);
                break;

            default:
                break;
        }
    }

    /**
     * Settings may change unit permissions that the adapter reads when binding, so a full redraw
     * is enough and no request is made.
     */
    private void handleSettingOk() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The album result launches the editor with startActivityForResult under REQUEST_MSG_ADD, so a
     * successful post refreshes the feed through handleMsgCreateOk.
     */
    private void jumpClasszoneMsgNew(ArrayList<String> pics) {
        Intent intento = new Intent();
        intento.setClass(getContext(), ClasszoneMsgNewActivity.class);
        intento.putExtra("pics", pics);
        intento.putExtra("from", 1);
        int maxid = Integer.MAX_VALUE - 1;
        if (list != null && list.size() > 0) {
            maxid = list.get(0).msg.msgId;
        }
        Log.i("ClasszoneFragment", "maxid============" + maxid);
        intento.putExtra("maxid", maxid);
        intento.putExtra("qid", SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"));
        // maxid and qid are computed the same way as in the camera and video branches, so the
        // editor sees the same newest id and unit.
        startActivityForResult(intento, REQUEST_MSG_ADD);
    }

    /**
     * Only the two result codes matched below are acted on. Any other code is logged and ignored.
     */
    private void handlecoverChgResult(int resultCode, Intent data) {
        Log.i(getClass().toString(), "handlecoverChgResult start with resultCode = " + resultCode);
        switch (resultCode) {
            // -1 is Activity.RESULT_OK. The first entry of "pics" is parsed as the integer id of
            // the new cover picture.
            case -1:
                ArrayList<String> fids = data.getStringArrayListExtra("pics");
                int picId = Integer.valueOf(fids.get(0));
                handlecoverChgOk(picId);
                break;
            // A result code of 20 from the cover flow only shows the failure toast.
            case 20:
                ShowMsg.alertFailText(activity, "\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                break;
            default:
                break;
        }
    }

    /**
     * The msgId is only logged. With isRefresh set, the new page replaces the list, so the new
     * post appears together with the offline posts.
     */
    private void handleMsgCreateOk(int msgId) {
        Log.i(getClass().toString(), "handleMsgCreateOk start with  msgId = " + msgId);
        isRefresh = true;
        doGetClasszoneRequest(SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"));
    }

    /**
     * The new cover id is written to three places: shared prefs, the in-memory unit that map
     * shares with the adapter, and the unit row in the database. A full redraw then picks it up.
     */
    private void handlecoverChgOk(int picId) {

        Log.i(getClass().toString(), "handlecoverChgOk start with picId = " + picId);
        //设置共享属性
        SharePrefUtil.setShareIntData("classzone_coverPicId", picId);
        //更新数据库
        if (map != null) {
            // The unit is looked up by the saved qid, which is the same key used for the database
            // update below.
            YBT_UnitListResponse.UnitList_Unit u = map.get(SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"));
            u.coverPicId = picId;
        }
        // The database row is updated with the same qid, so a later initValue reload keeps the new
        // cover.
        ClasszoneDbUtil.updateCover(SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"), picId);
        //更新界面
        adapter.notifyDataSetChanged();

    }

    /**
     * Routes each successful response by the call id it was sent with. Ids that match no case are
     * ignored.
     */
    @Override
    public void onSuccessResult(HttpResultBase result) {
        switch (result.getCallid()) {
            case REQUEST_UNIT_LIST:
                handleClasszoneUnitList(result);
                break;
            case REQUEST_MSG_LIST:
                handleClasszoneMsgList(result);
                break;
            // Later pages share the first-page handler, and isRefresh, which doLoadMore cleared,
            // makes it append.
            case REQUEST_MSG_LIST_LOADMORE:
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
            case REQUEST_MSG_DELETE_COMMENT:
                handleClasszoneMsgDeleteComment(result);
                break;
            case REQUEST_MSG_GET_COMMENT:
                handleClasszoneMsgGetComment(result);
                break;
            case REQUEST_ADD_FAVOR:
                handleClasszoneAddFavor(result);
                break;
            default:
                break;
        }
    }

    /**
     * A failed first page falls back to cached data for the saved unit. Whatever the call, the
     * loading dialog and refresh spinner are cleared afterwards.
     */
    @Override
    public void onFailResult(HttpResultBase result) {
        switch (result.getCallid()) {
            case REQUEST_MSG_LIST:
                // This rebuilds the adapter from the database, replacing anything an earlier page
                // appended.
                doClasszoneMsgByDb(SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"));
                if (list == null || list.size() <= 0) {
                    nullIv.setImageResource(R.mipmap.ic_network_error_image);
                    nullIv.setClickable(true);
                }
                break;
            case REQUEST_MSG_DELETE:
                alertCommonText("\u73ed\u7ea7\u52a8\u6001\u5220\u9664\u5931\u8d25");
                break;
            case REQUEST_MSG_CANCEL_ZAN:
                alertCommonText("\u53d6\u6d88\u8d5e\u5931\u8d25");
                break;
            case REQUEST_ADD_FAVOR:
                alertCommonText("\u6536\u85cf\u5931\u8d25");
                break;
            default:
                break;
        }

        // Runs for every failed call id, so a failed like or delete also stops a refresh spinner
        // that is still running.
        DismissLoadDialog();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Before a first-page request starts, the layouts are set from the data already held, so
     * cached items stay visible while the spinner runs.
     */
    @Override
    public void onStartResult(int callid, Object tag) {
        switch (callid) {
            case REQUEST_UNIT_LIST:
                break;
            case REQUEST_MSG_LIST:
                // Follows the same three-way rule as onStopResult and reInitClasszone: items, then
                // units without items, then no units.
                if (list != null && list.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    nullDataLayout.setVisibility(View.GONE);

                    nullUnitLayout.setVisibility(View.GONE);
                } else {

                    if (unitList != null && unitList.size() > 0) {
                        nullDataLayout.setVisibility(View.VISIBLE);
                        nullUnitLayout.setVisibility(View.GONE);

                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        nullDataLayout.setVisibility(View.GONE);
                        nullUnitLayout.setVisibility(View.VISIBLE);

                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * After any call finishes, the layouts are settled for unit and message lists, then the dialog
     * and spinner are always cleared.
     */
    @Override
    public void onStopResult(int callid, Object tag) {
        switch (callid) {
            case REQUEST_UNIT_LIST:
                // For the unit list only unitList matters. The recycler shows whenever units
                // exist, even if the message list is still empty.
                if (unitList != null && unitList.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    nullDataLayout.setVisibility(View.GONE);

                    nullUnitLayout.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    nullDataLayout.setVisibility(View.GONE);

                    nullUnitLayout.setVisibility(View.VISIBLE);
                }
                break;
            case REQUEST_MSG_LIST:
                if (list != null && list.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    nullDataLayout.setVisibility(View.GONE);

                    nullUnitLayout.setVisibility(View.GONE);
                } else {

                    if (unitList != null && unitList.size() > 0) {
                        nullDataLayout.setVisibility(View.VISIBLE);
                        nullUnitLayout.setVisibility(View.GONE);

                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        nullDataLayout.setVisibility(View.GONE);
                        nullUnitLayout.setVisibility(View.VISIBLE);

                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }

        // Placed after the switch so every call id, including likes and comments, clears the
        // spinner and dialog.
        DismissLoadDialog();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Copies the unit's display and permission fields into shared prefs under fixed keys. Other
     * code reads them from there, for example handleClasszoneMsgZan reads classzone_ybtAccountId
     * and classzone_personName to build a local approval.
     */
    private void refreshClasszoneListSharedPro(YBT_UnitListResponse.UnitList_Unit unit) {
        SharePrefUtil.setShareIntData("classzoneId", unit.qid);
        SharePrefUtil.saveClasszone_qun_id(activity, "classzoneId", unit.qid);


        SharePrefUtil.setShareStringData("unitName", unit.unit_name);
        SharePrefUtil.setShareIntData("classzone_commentFlag", unit.commentFlag);

        // Non-positive cover ids are stored as 0, so later readers see only a positive id or 0.
        if (unit.coverPicId > 0) {
            SharePrefUtil.setShareIntData("classzone_coverPicId", unit.coverPicId);
        } else {
            SharePrefUtil.setShareIntData("classzone_coverPicId", 0);
        }

        SharePrefUtil.setShareIntData("classzone_ybtAccountId", unit.ybtAccountId);
        SharePrefUtil.setShareStringData("classzone_personName", unit.personName);
        SharePrefUtil.setShareIntData("classzone_albumPower", unit.albumPower);
        SharePrefUtil.setShareIntData("classzone_msgPower", unit.msgPower);
        SharePrefUtil.setShareIntData("classzone_replyPower", unit.replyPower);
        // Only settingPower equal to 1 grants setting rights. Any other value stores false.
        if (1 == unit.settingPower) {
            SharePrefUtil.setShareBooleanData("classzone_haveSettingPower", true);
        } else {
            SharePrefUtil.setShareBooleanData("classzone_haveSettingPower", false);
        }
    }

    /*
     ******************************************************************************
     *
     * @Function：操作
     * *****************************************************************************
     */
    private void doGetClassUnitList() {
        // The unit list request carries no parameters here. Its response is handled by
        // handleClasszoneUnitList and onStopResult.
        YBT_UnitListRequest request = new YBT_UnitListRequest(REQUEST_UNIT_LIST);
        SendRequets(request, "post", false);
    }


    /**
     * Rebuilds the list from the database for qid, with queued offline posts first and stored
     * messages after. It installs a new adapter and turns paging on when there are at least 10
     * items: 3 offline plus 8 stored makes 11, so paging is on.
     */
    private void doClasszoneMsgByDb(int qid) {
        // Offline posts are looked up by the saved qid, not by the parameter, so callers save the
        // unit to prefs first, as reInitClasszone does.
        List<ClasszoneMessage> offlineMessages = ClasszoneDbUtil.getOfflineClasszoneMessages(SharePrefUtil.getClasszone_qun_id(activity, "classzoneId") + "");
        List<ClasszoneMessage> list = ClasszoneDbUtil.queryClasszoneMessageByQid(qid);
        if (list != null) {
            this.list.clear();
            this.list.addAll(offlineMessages);
            this.list.addAll(list);
            // The adapter shares this.list and map by reference, so later edits to either only
            // need a notify call.
            adapter = new ClasszoneAdapter(getContext(), this.list, map, this);
            mRecyclerView.setAdapter(adapter);

            // Paging is enabled from the combined count of offline and stored items, not from the
            // stored count alone.
            if (this.list.size() >= 10) {
                adapter.LoadMore(true);
            } else {
                adapter.LoadMore(false);
            }
        }
    }

    /**
     * Same first-page request as doGetClasszoneRequest but without showing the spinner. It serves
     * the swipe gesture, which shows its own, and the offline-send broadcast.
     */
    private void doGetClasszoneRefresh(int qid) {
        YBT_ClasszoneMsgListGetRequest request = new YBT_ClasszoneMsgListGetRequest(REQUEST_MSG_LIST);
        request.setDirection(1);
        request.setQid(qid);
        request.setPage(1);
        SendRequets(request, "post", false);
    }

    /**
     * Requests page 1 in direction 1 for qid and shows the refresh spinner. onStopResult or
     * onFailResult hide it again.
     */
    private void doGetClasszoneRequest(int qid) {


        YBT_ClasszoneMsgListGetRequest request = new YBT_ClasszoneMsgListGetRequest(REQUEST_MSG_LIST);
        request.setDirection(1);
        request.setQid(qid);
        request.setPage(1);
        SendRequets(request, "post", false);

        //延迟显示刷新图标
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Asks for the page before the last item by sending its msgId as refMsgId with direction -1.
     * An empty list sends 0.
     */
    private void doGetClasszoneLoadMore(int qid) {
        YBT_ClasszoneMsgListGetRequest request = new YBT_ClasszoneMsgListGetRequest(REQUEST_MSG_LIST_LOADMORE);
        request.setQid(qid);
        request.setPage(1);
        // Direction -1 here and 1 in the first-page requests are the only two values used by this
        // class.
        request.setDirection(-1);
        // The last list entry is the oldest shown, so its msgId is the reference point for the
        // next older page.
        request.setRefMsgId(((list != null && list.size() > 0) ? list.get(list.size() - 1).msg.msgId : 0));
        SendRequets(request, "post", false);
    }

    /**
     * Each action request below carries the adapter position, and the response echoes it so the
     * handler edits the same list entry. The list must not be reordered between send and response.
     */
    private void doDeleteClasszoneMsg(int msgId, int position) {//正式消息删除
        YBT_ClasszoneMsgDelNewRequest request = new YBT_ClasszoneMsgDelNewRequest(REQUEST_MSG_DELETE, msgId, position);
        SendRequets(request, "post", false);
    }

    private void doClasszoneMsgZan(int msgId, int position) {
        YBT_ClasszoneMsgApproveNewRequest request = new YBT_ClasszoneMsgApproveNewRequest(REQUEST_MSG_ZAN, msgId, position);
        SendRequets(request, "post", false);
    }

    private void doClasszoneMsgCancelZan(int zanId, int position) {
        YBT_ClasszoneMsgApproveCancelNewRequest request = new YBT_ClasszoneMsgApproveCancelNewRequest(REQUEST_MSG_CANCEL_ZAN, zanId, position);
        SendRequets(request, "post", false);
    }

    /**
     * Besides the position, tempId is carried so the follow-up fetch in
     * handleClasszoneMsgAddComment can pass it on.
     */
    private void doClasszoneMsgAddComment(int msgId, int parentId, String content, int position, long tempId) {

        YBT_ClasszoneMsgCommentAddNewRequest request = new YBT_ClasszoneMsgCommentAddNewRequest(REQUEST_MSG_ADD_COMMENT, msgId, parentId, content, position, tempId);
        SendRequets(request, "post", false);
    }

    private void doGetClasszoneMsgCommentByReplyId(int replyId, int position, long tempId) {

        YBT_ClasszoneMsgCommentaryGetNewRequest request = new YBT_ClasszoneMsgCommentaryGetNewRequest(REQUEST_MSG_GET_COMMENT, replyId, position, tempId);
        SendRequets(request, "post", false);
    }

    private void doClasszoneMsgDeleteComment(int replyId, int position) {
        YBT_ClasszoneMsgCommentaryDelNewRequest request = new YBT_ClasszoneMsgCommentaryDelNewRequest(REQUEST_MSG_DELETE_COMMENT, replyId, position);
        SendRequets(request, "post", false);
    }

    /**
     * Marks the offline post as state 2 in both the database and memory, redraws, then restarts
     * the sending service as initDatas does.
     */
    private void doOfflineMessageResend(int position) {
        ClasszoneDbUtil.updateClasszoneOfflineMessageState("2", list.get(position).tempid);

        // The in-memory state is set directly, so the adapter shows the new state without a
        // reload.
        list.get(position).state = 2;
        adapter.notifyDataSetChanged();

        // Restarting the service is what actually queues the resend. The state change alone does
        // not send anything.
        Intent intent_service = new Intent(getContext(), ClasszoneOfficeService.class);
        intent_service.putExtra("type", "offline_classzone_send");
        getContext().startService(intent_service);
    }

    /**
     * Removes a queued post by its tempid from the database and from the list. No server call is
     * made because it was never posted.
     */
    private void doOfflineMessageDel(int position) {
        ClasszoneDbUtil.delOfflineClasszoneMessage(list.get(position).tempid);
        this.list.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * On result code 1 the fetch time is stored, and a non-empty unit list is saved to the
     * database. The first units ever loaded trigger a switch to the first one, while later fetches
     * only replace the collections and keep the current unit. An empty server list clears both
     * collections.
     */
    private void handleClasszoneUnitList(HttpResultBase result) {
        YBT_UnitListResponse re = (YBT_UnitListResponse) result;

        if (1 == re.datas.resultCode) {
            // The timestamp is written before the list is checked, so an empty but successful
            // reply also postpones the next automatic fetch by an hour.
            SharePreTableUtil.insertSharePre(getContext(), "unit_update_time", String.valueOf(System.currentTimeMillis()));
            List<YBT_UnitListResponse.UnitList_Unit> l = re.datas.data;

            if (l != null && l.size() > 0) {//这里取得正常单元
                ClasszoneDbUtil.writeUnitList2Db(re.datas.data);
                // map is cleared before either branch so no stale qid survives the new list.
                map.clear();
                //布局刷新
                if (unitList.size() <= 0) {//RecycleView没有单元时
                    unitList.addAll(l);
                    for (YBT_UnitListResponse.UnitList_Unit unit : l) {
                        map.put(unit.qid, unit);
                    }
                    YBT_UnitListResponse.UnitList_Unit unit = l.get(0);
                    reInitClasszone(unit);
                } else {
                    unitList.clear();
                    unitList.addAll(l);
                    map.clear();
                    for (YBT_UnitListResponse.UnitList_Unit unit : unitList) {
                        map.put(unit.qid, unit);
                    }
                }
            } else {//这里没有正常单元
                // The server reported no units, so both collections are emptied. onStopResult then
                // shows the no-unit layout.
                unitList.clear();
                map.clear();
            }
        } else {
            alertCommonText(re.datas.resultMsg);
        }
    }

    /**
     * Handles both first and later pages. On result code 1 it saves the stat info, parses each
     * message's XML, copies topic fields into the inner msg and clears its push reminder. It then
     * replaces or appends according to isRefresh, sets paging from the page size, and always
     * clears isRefresh at the end.
     */
    private void handleClasszoneMsgList(HttpResultBase result) {
        List<ClasszoneMessage> offlineMessages = ClasszoneDbUtil.getOfflineClasszoneMessages(SharePrefUtil.getClasszone_qun_id(activity, "classzoneId") + "");
        YBT_ClasszoneMsgListGetResponse re = (YBT_ClasszoneMsgListGetResponse) result;
        List<ClasszoneMessage> tempList = new ArrayList<>();
        if (1 == re.datas.resultCode) {
            // Stat info is stored as JSON under "Quan_StatInfo" followed by the current qid, one
            // entry per unit.
            if (re.datas.data.quanStatInfo != null) {//更新个人班级信息
                SharePreTableUtil.insertSharePre(getContext(), "Quan_StatInfo" + SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"), new Gson().toJson(re.datas.data.quanStatInfo));
            }

            if (re.datas.data.resultList != null && re.datas.data.resultList.size() > 0) {//更新消息列表
                for (ClasszoneMessage message : re.datas.data.resultList) {
                    // XmlUtil fills the parsed fields on the message object itself, so the topic
                    // copy and the database write below see parsed data.
                    XmlUtil.parseClasszoneMessage(message);
                    message.msg.topicId = message.topicId;
                    message.msg.topicName = message.topicName;
                    ClasszoneDbUtil.cleanMessagePushRemindFull(message.msg.msgId);//小红点的逻辑处理

                    tempList.add(message);
                }

                // Paging stays on only for full pages: 10 items keeps it on, 9 turns it off.
                if (tempList.size() < pageSize) {
                    isLoadMore = false;
                } else {
                    isLoadMore = true;
                }

                // Only refresh pages are written to the database. The list is then reset to the
                // offline posts so the new page follows them.
                if (isRefresh) {
                    ClasszoneDbUtil.installAllClasszoneMessage(re.datas.data.resultList);
                    this.list.clear();

                    this.list.addAll(offlineMessages);
                }

                // The page is added after the offline posts (refresh) or after the existing items
                // (load more).
                this.list.addAll(tempList);

                // Appends reuse the adapter, and a refresh or a missing adapter gets a new one
                // bound to the same list.
                if (!isRefresh && adapter != null) {
                    adapter.LoadMore(isLoadMore);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new ClasszoneAdapter(getContext(), this.list, map, this);
                    mRecyclerView.setAdapter(adapter);
                    adapter.LoadMore(isLoadMore);
                }
            } else {
                // An empty page shows the no-message image, not clickable, and stops paging. On a
                // refresh the list is not cleared, so cached items remain.
                nullIv.setImageResource(R.drawable.ic_classzone_not_msg_data);
                nullIv.setClickable(false);
                isLoadMore = false;
                if (adapter != null) {
                    adapter.LoadMore(isLoadMore);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Reset whatever the result code, so the receiver starts applying pushed changes again
        // after any response.
        isRefresh = false;
    }

    /**
     * Deletes the message at the echoed position from the database and the list. Positions outside
     * 0..size - 1 are ignored, so a shifted list cannot index out of range.
     */
    private void handleClasszoneDeleteMsg(HttpResultBase result) {
        YBT_ClasszoneMsgDelNewResponse re = (YBT_ClasszoneMsgDelNewResponse) result;
        if (1 == re.datas.resultCode) {
            // The range check is the only guard that the echoed position still fits the current
            // list.
            if (re.datas.position > -1 && re.datas.position <= list.size() - 1) {
                ClasszoneMessage msg = list.get(re.datas.position);
                ClasszoneDbUtil.deleteClasszoneMessageByMsgid(msg.msgId);
                list.remove(re.datas.position);
                adapter.notifyDataSetChanged();
            }
        } else {
            alertCommonText(re.datas.resultMsg);
        }
    }

    /**
     * The server returns only a zanId, so the approval is built locally from the message and from
     * the viewer identity stored by refreshClasszoneListSharedPro.
     */
    private void handleClasszoneMsgZan(HttpResultBase result) {
        YBT_ClasszoneMsgApproveNewResponse re = (YBT_ClasszoneMsgApproveNewResponse) result;
        if (1 == re.datas.resultCode) {
            if (re.datas.position > -1 && re.datas.position <= list.size() - 1) {
                ClasszoneMessage msg = list.get(re.datas.position);

                // creatorId and personName come from prefs, so this is the viewing user's entry,
                // not the message author's.
                ClasszoneMsgApproval approval = new ClasszoneMsgApproval();
                approval.zanId = re.datas.data.zanId;
                approval.msgId = msg.msg.msgId;
                approval.qid = msg.msg.qId;
                approval.creatorId = SharePrefUtil.getShareIntData("classzone_ybtAccountId");
                approval.personName = SharePrefUtil.getShareStringData("classzone_personName");
                if (msg.zans == null) {
                    msg.zans = new ArrayList<>();
                }
                // remove then add keeps at most one entry equal to this approval, as decided by
                // ClasszoneMsgApproval's equals.
                msg.zans.remove(approval);
                msg.zans.add(approval);
                adapter.notifyDataSetChanged();
            }
        } else {
            alertCommonText(re.datas.resultMsg);
        }
    }

    /**
     * Removes the approval whose zanId matches. The loop breaks right after the removal, so the
     * for-each iterator never advances past the change.
     */
    private void handleClasszoneMsgZanCancel(HttpResultBase result) {
        YBT_ClasszoneMsgApproveCancelNewResponse re = (YBT_ClasszoneMsgApproveCancelNewResponse) result;
        if (1 == re.datas.resultCode) {
            if (re.datas.position > -1 && re.datas.position <= list.size() - 1) {
                ClasszoneMessage message = list.get(re.datas.position);

                // message.zans is iterated without a null check. Elsewhere it is created lazily,
                // and handleClasszoneMsgZan creates it before any approval can exist.
                for (ClasszoneMsgApproval approval : message.zans) {
                    if (approval.zanId == re.datas.zanId) {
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
     * The add response carries only replyId, so a second request fetches the full comment with the
     * same position and tempId.
     */
    private void handleClasszoneMsgAddComment(HttpResultBase result) {
        YBT_ClasszoneMsgCommentAddNewResponse re = (YBT_ClasszoneMsgCommentAddNewResponse) result;
        if (1 == re.datas.resultCode) {
            doGetClasszoneMsgCommentByReplyId(re.datas.data.replyId, re.datas.position, re.datas.tempId);
        } else {
            alertCommonText(re.datas.resultMsg);
        }
    }

    /**
     * Adds the fetched comment to the message at the echoed position. Only the lower bound of that
     * position is checked.
     */
    private void handleClasszoneMsgGetComment(HttpResultBase result) {
        YBT_ClasszoneMsgCommentaryGetNewResponse re = (YBT_ClasszoneMsgCommentaryGetNewResponse) result;
        if (1 == re.datas.resultCode) {
            if (re.datas.position > -1) {
                ClasszoneMessage msg = list.get(re.datas.position);
                if (msg.replies == null) {
                    msg.replies = new ArrayList<>();
                }

                // The remove before add keeps a single copy when the same comment already arrived
                // by broadcast, as decided by ClasszoneMsgCommentary's equals.
                msg.replies.remove(re.datas.data);
                msg.replies.add(re.datas.data);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * This response type reports its result code as a string, so it is compared with "1" rather
     * than the integer 1.
     */
    private void handleClasszoneAddFavor(HttpResultBase result) {
        YBT_SendFavorResult re = (YBT_SendFavorResult) result;
        if ("1".equals(re.messageresult.resultCode)) {
            alertSucccessText("\u6536\u85cf\u6210\u529f");
        } else {
            alertFailText(re.messageresult.resultMsg);
        }
    }

    /**
     * Removes the comment whose replyId matches from the message at the echoed position. The loop
     * stops right after the removal.
     */
    private void handleClasszoneMsgDeleteComment(HttpResultBase result) {
        YBT_ClasszoneMsgCommentaryDelNewResponse re = (YBT_ClasszoneMsgCommentaryDelNewResponse) result;
        if (1 == re.datas.resultCode) {
            if (re.datas.position > -1) {
                ClasszoneMessage msg = list.get(re.datas.position);
                if (msg != null) {
                    // msg.replies is iterated without a null check, so the message is expected to
                    // hold a replies list by now.
                    for (ClasszoneMsgCommentary commentary : msg.replies) {
                        if (commentary.replyId == re.datas.replyId) {
                            msg.replies.remove(commentary);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Lists units from the database in a new full-size popup. When none exist, a notice is shown
     * instead.
     */
    private void showChooseClassPopupWindow(View v) {
        //班级列表
        List<YBT_UnitListResponse.UnitList_Unit> unitList = ClasszoneDbUtil.getAllClasszoneUnitListFromDb();
        if (unitList != null && unitList.size() > 0) {
            // Any popup still showing is dismissed first, because chooseView can be hosted by only
            // one window at a time.
            if (chooseWindow != null && chooseWindow.isShowing()) {
                chooseWindow.dismiss();
                chooseWindow = null;
            }

            // Being focusable with a background drawable lets a touch outside or the back key
            // dismiss the popup.
            chooseWindow = new PopupWindow(chooseView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            chooseWindow.setFocusable(true);
            chooseWindow.setBackgroundDrawable(new BitmapDrawable());

            // On API 24 exactly, the popup is placed at the anchor's screen y plus its height
            // through showAtLocation. Other versions use showAsDropDown under the anchor.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {//适配Android 7.0
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                chooseWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, y + v.getHeight());
            } else {
                chooseWindow.showAsDropDown(v, 0, 0);
            }

            // A new UnitPopupAdapter is built from the database list each time, and the item
            // listener reads the unit back from it by position.
            UnitPopupAdapter adapter = new UnitPopupAdapter(getContext(), unitList);
            chooseLv.setAdapter(adapter);
        } else {
            alertCommonText("\u6ca1\u6709\u53ef\u6d4f\u89c8\u73ed\u7ea7\u5708\u4fe1\u606f");
        }
    }

    /**
     * When the fragment becomes visible after setup, it only redraws from current data. No request
     * is made.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser == true && initState == true) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void hideClasszongInfoView() {
    }

    /**
     * Saves the draft under the current msgId tag before hiding the bar. It resets the buttons so
     * the emoticon button is visible, and closes the keyboard.
     */
    private void hideCommentInput() {
        // The key is String.valueOf of the tag, matching the String.valueOf(msgId) key
        // addCommentClasszoneMsg reads back.
        commentDraftMap.put(String.valueOf(bottomLayout.getTag()), bottomEd.getText().toString());

        bottomLayout.setVisibility(View.GONE);
        keyboardBtn.setVisibility(View.GONE);
        emoteBtn.setVisibility(View.VISIBLE);
        emoteView.setVisibility(View.GONE);
        hideKeyBoard();
    }

    /**
     * Shows the bar and keyboard, then brings the target message above them. With a known keyboard
     * height it scrolls now, otherwise keyborad waits for the layout to change.
     */
    private void showCommentInput(int position) {
        bottomLayout.setVisibility(View.VISIBLE);
        keyboardBtn.setVisibility(View.GONE);
        emoteBtn.setVisibility(View.VISIBLE);
        emoteView.setVisibility(View.GONE);
        showKeyBoard();

        // 200 px is the same threshold keyborad uses to decide that a keyboard is showing.
        if (keyH > 200) {
            listViewScollToBottom(position);
        } else {
            keyborad(position);
        }
    }

    /**
     * Resets all three tags to 0 and clears the text before hiding, so onSendFunation can unbox
     * the tags and the next open starts empty.
     */
    private void initBottomInput() {
        bottomLayout.setTag(0);
        bottomEd.setTag(0);
        sendBtn.setTag(0);

        //初始化输入框
        bottomEd.setText("");
        bottomEd.setHint("\u8bc4\u8bba");
        hideCommentInput();

    }

    /*
     ******************************************************************************
     *
     * @Function：软键盘
     * *****************************************************************************
     */
    private void showKeyBoard() {
        //弹出软键盘
        bottomEd.requestFocus();
        // Focus is requested first because showSoftInput targets the view that holds focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(bottomEd, 0);
    }

    /**
     * Returns false when the activity has no focused view, because getCurrentFocus returns null
     * and the NullPointerException is caught. Callers here ignore the result.
     */
    private boolean hideKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        } catch (NullPointerException e) {
            return false;
        }
    }

    /*
     ******************************************************************************
     *
     * @Function：刷新与加载更多
     * *****************************************************************************
     */
    @Override
    public void onRefresh() {
        // The swipe resets both flags so the first page replaces the list and paging starts again.
        isRefresh = true;
        isLoadMore = true;

        // First pull gives 1, so messages only; second gives 2, so units as well; third gives 3,
        // so messages only.
        unitFlagTimes++;

        if (unitList != null && unitList.size() > 0) {//刷新加载班级列表
            // The unit refetch and the message refresh run in parallel, and neither waits for the
            // other.
            if (unitFlagTimes % 2 == 0) {
                doGetClassUnitList();
            }

            doGetClasszoneRefresh(SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"));
        } else {
            doGetClassUnitList();
        }
    }

    /**
     * Scrolls so position's top sits off pixels below the list top. The handler post and the
     * runOnUiThread both defer the call until after the current layout work.
     */
    private void linearManagerScrollToPosition(final int position, final int off) {
        Log.e("off", "" + off);


        // Posting through mHandler queues the scroll behind work already waiting on that looper,
        // such as a pending layout.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llm.scrollToPositionWithOffset(position, off);
                    }
                });
            }
        });
    }

    /**
     * The adapter may call this, but the title update does nothing here.
     */
    @Override
    public void refreshTitleTv(String unitName) {
    }

    @Override
    public void refreshClassUnitList() {
        doGetClassUnitList();
    }

    /**
     * isRefresh is cleared so the page response appends to the list instead of replacing it.
     */
    @Override
    public void doLoadMore() {
        isRefresh = false;
        doGetClasszoneLoadMore(SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"));
    }

    @Override
    public void deleteClasszoneMsg(int msgId, int position) {
        showDelClasszoneMsgDialog(msgId, position, DELETE_MSG_TYPE_1);
    }

    /**
     * The string msgId is not used. 0 and type 0 make the confirm path delete the queued post by
     * list position.
     */
    @Override
    public void deleteOfflineClasszoneMsg(String msgId, int position) {
        showDelClasszoneMsgDialog(0, position, DELETE_MSG_TYPE_0);
    }

    @Override
    public void addZanClasszoneMsg(int msgId, int position) {
        doClasszoneMsgZan(msgId, position);
    }

    @Override
    public void cancelZanClasszoneMsg(int zanId, int position) {
        doClasszoneMsgCancelZan(zanId, position);
    }

    /**
     * Prepares the bar for one message. It restores that message's draft, picks a reply or comment
     * hint, stores msgId, position, parentId and the reply name in the view tags, then opens the
     * bar.
     */
    @Override
    public void addCommentClasszoneMsg(int msgId, int position, int parentId, String toPersonName) {

        // A missing draft yields null, which TextView.setText treats as empty text.
        bottomEd.setText(commentDraftMap.get(String.valueOf(msgId)));
        // A reply hint needs both a parent comment id above 0 and a non-empty name, otherwise the
        // plain comment hint is used.
        if (parentId > 0 && !TextUtils.isEmpty(toPersonName)) {
            bottomEd.setHint("\u56de\u590d" + toPersonName);
        } else {
            bottomEd.setHint("\u8bc4\u8bba");
        }
        //显示底栏输入部分
        bottomLayout.setTag(msgId);
        bottomEd.setTag(position);
        sendBtn.setTag(parentId);
        keyboardBtn.setTag(toPersonName);
        showCommentInput(position);
    }

    @Override
    public void deleteCommentClasszoneMsg(int replyId, int position) {
        doClasszoneMsgDeleteComment(replyId, position);
    }

    @Override
    public void classzoneOfflineResned(int position) {
        doOfflineMessageResend(position);
    }

    /**
     * 点击图片
     *
     * @param msg
     * @param position
     */
    @Override
    public void onClickImageListener(ClasszoneMessage msg, int position) {

        //多于9张且点击第9张时进入详情
        if (msg.msg.files.size() > 9 && position == 8) {
            // With more than 9 files, tapping cell index 8 opens the detail screen instead of the
            // previewer. For example, 12 files and a tap on index 8 opens the detail, and a tap on
            // index 3 previews image 3. The detail position is indexOf + 1, which RESULT_DETAIL
            // decodes.
            YBT_UnitListResponse.UnitList_Unit unit = map.get(SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"));

            Intent intent = new Intent(activity, ClasszoneDetailActivity.class);
            intent.putExtra("position", String.valueOf(list.indexOf(msg) + 1));
            intent.putExtra("classzoneBean", msg);
            intent.putExtra("unitBean", unit);
            startActivityForResult(intent, RESULT_DETAIL);
        } else {
            Intent intent = new Intent(activity, ImagePreviewActivity.class);
            intent.putExtra(ImagePreviewActivity.IMAGE_LIST, (ArrayList) msg.msg.files);
            intent.putExtra(ImagePreviewActivity.POSITION, position);
            intent.putExtra(ImagePreviewActivity.CREATE_ID, String.valueOf(msg.msg.creatorId));
            startActivity(intent);
        }
    }

    /**
     * 长按文字监听器
     */
    @Override
    public void onLongTextListener(final ClasszoneMessage msg) {

        // Long-press menus open only for messages in state 1. Other states, including the offline
        // states set elsewhere, show nothing.
        if (1 == msg.state) {
            final String[] arrayData;
            arrayData = new String[]{"\u6536\u85cf", "\u8f6c\u53d1\u5230\u804a\u5929",};
            final ClasszoneShareDialog dialog = new ClasszoneShareDialog(activity, R.style.popup_dialog_style);
            // 设置位置
            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            WindowManager mWindowManager = (WindowManager) activity
                    .getSystemService(Context.WINDOW_SERVICE);
            win.setWindowManager(mWindowManager, null, null);
            dialog.setCanceledOnTouchOutside(true);


            dialog.show();
            dialog.setData(arrayData, "\u63d0\u793a");

            dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    ListView listView = (ListView) parent;
                    String text = (String) listView.getItemAtPosition(position);

                    // 转发到聊天
                    if ("\u8f6c\u53d1\u5230\u804a\u5929".equals(text)) {

                        // Text is forwarded as a TEXT chat message holding only the content.
                        // TransmitOrginalChatListActivity receives it under "dataj".
                        ChatMessageBean mMsg=new ChatMessageBean();
                        mMsg.setContent(msg.msg.content);
                        mMsg.setContentType(ChatMessageBean.CONTENT_TYPE.TEXT);
                        Intent intento = new Intent();
                        intento.setClass(activity,
                                TransmitOrginalChatListActivity.class);
                        intento.putExtra("dataj", mMsg);
                        startActivity(intento);

                    } else if ("\u8f6c\u53d1\u5230\u516c\u544a".equals(text)) {
                        ChatMessageBean mMsg=new ChatMessageBean();
                        mMsg.setContent(msg.msg.content);
                        mMsg.setContentType(ChatMessageBean.CONTENT_TYPE.TEXT);
                        Intent intento = new Intent();
                        intento.setClass(activity,
                                SendNoticeActivity.class);
                        intento.putExtra("dataj", mMsg);
                        startActivity(intento);

                    } else if ("\u6536\u85cf".equals(text)) {
                        //收藏请求
                        String b = "1";

                        // The favourite request passes "1" as the first argument and sends the
                        // text content with the creator id as a string.
                        YBT_SendFavorRequest request = new YBT_SendFavorRequest(REQUEST_ADD_FAVOR, b, "",
                                msg.msg.content, msg.msg.creatorId + "", null, "1", "", null);
                        SendRequets(request, "post", false);
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 长按分享监听器
     */
    @Override
    public void onLongShareListener(final ClasszoneMessage msg) {
        // Share items are forwarded through their first entry in msg.shares. The chat and notice
        // paths send it as JSON in transmitContent, marked as a received QINZILIST message with no
        // ids.
        if (1 == msg.state) {
            final String[] arrayData;
            arrayData = new String[]{"\u6536\u85cf", "\u8f6c\u53d1\u5230\u804a\u5929",};

            final ClasszoneShareDialog dialog = new ClasszoneShareDialog(activity, R.style.popup_dialog_style);
            // 设置位置
            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            WindowManager mWindowManager = (WindowManager) activity
                    .getSystemService(Context.WINDOW_SERVICE);
            win.setWindowManager(mWindowManager, null, null);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            dialog.setData(arrayData, "\u63d0\u793a");

            dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    ListView listView = (ListView) parent;
                    final String text = (String) listView.getItemAtPosition(position);
                    if ("\u8f6c\u53d1\u5230\u804a\u5929".equals(text)) {
                        ChatMessageBean mMsg=new ChatMessageBean();
                        // Only the first share item is used, so a message with several shares
                        // forwards just that one.
                        ClasszoneMessageXmlHandler.ItemStruct item = msg.msg.shares.get(0);
                        mMsg.messageId = null;
                        mMsg.setSERVER_ID(null);
                        mMsg.setContentType(ChatMessageBean.CONTENT_TYPE.QINZILIST);
                        mMsg.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
                        // The whole item is serialised with Gson, so the receiving screen gets
                        // every field of ItemStruct.
                        mMsg.transmitContent = new Gson().toJson(item);
                        Intent intento = new Intent();
                        intento.setClass(activity,
                                TransmitOrginalChatListActivity.class);
                        intento.putExtra("dataj", mMsg);

                        startActivity(intento);
                    } else if ("\u8f6c\u53d1\u5230\u516c\u544a".equals(text)) {
                        ChatMessageBean mMsg=new ChatMessageBean();
                        ClasszoneMessageXmlHandler.ItemStruct item = msg.msg.shares.get(0);
                        mMsg.messageId = null;
                        mMsg.setSERVER_ID(null);
                        mMsg.setContentType(ChatMessageBean.CONTENT_TYPE.QINZILIST);
                        mMsg.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);
                        mMsg.transmitContent = new Gson().toJson(item);
                        Intent intento = new Intent();
                        intento.setClass(activity,
                                SendNoticeActivity.class);
                        intento.putExtra("dataj", mMsg);
                        startActivity(intento);
                    } else if ("\u6536\u85cf".equals(text)) {
                        ChatMessageBean mMsg=new ChatMessageBean();
                        ClasszoneMessageXmlHandler.ItemStruct item = msg.msg.shares.get(0);
                        // The share favourite passes "6" as the first argument and the item's
                        // ArticleId instead of text content.
                        YBT_SendFavorRequest request = new YBT_SendFavorRequest(REQUEST_ADD_FAVOR, "6",
                                item.ArticleId, "", msg.msg.creatorId + "", null, "1", "", null);
                        SendRequets(request, "post", false);
                    }
                    dialog.dismiss();
                }
            });

        }
    }

    /**
     * 长按图片添加监听器
     */
    @Override
    public void onLongImageListener(final ClasszoneMessage msg, final int imagePos) {

        // Image forwarding keeps only the part of FileUrl from the first "/ajax" onward. For
        // example, "prefix/ajax/get?fid=12" becomes "/ajax/get?fid=12". A URL without "/ajax"
        // forwards nothing.
        if (1 == msg.state) {

            final String[] arrayData;

            arrayData = new String[]{"\u6536\u85cf", "\u8f6c\u53d1\u5230\u804a\u5929",};


            final ClasszoneShareDialog dialog = new ClasszoneShareDialog(activity, R.style.popup_dialog_style);
            // 设置位置
            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            WindowManager mWindowManager = (WindowManager) activity
                    .getSystemService(Context.WINDOW_SERVICE);
            win.setWindowManager(mWindowManager, null, null);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            dialog.setData(arrayData, "\u63d0\u793a");

            dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {


                    ListView listView = (ListView) parent;
                    final String text = (String) listView.getItemAtPosition(position);
                    if ("\u8f6c\u53d1\u5230\u804a\u5929".equals(text)) {

                        ChatMessageBean mMsg=new ChatMessageBean();
                        mMsg.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);

                        // Both checks are needed: a null FileUrl would fail in contains, and a URL
                        // without "/ajax" would leave url[1] missing after the split.
                        if (msg.msg.files.get(imagePos).FileUrl != null && msg.msg.files.get(imagePos).FileUrl.contains("/ajax")) {
                            String[] url = msg.msg.files.get(imagePos).FileUrl.split("/ajax");
                            // split gives the text before and after each "/ajax", so url[1] is the
                            // segment after the first one and the prefix is added back.
                            mMsg.setContent("/ajax" + url[1]);

                            mMsg.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);

                            Intent intento = new Intent();
                            intento.setClass(activity,
                                    TransmitOrginalChatListActivity.class);

                            intento.putExtra("dataj", mMsg);
                            startActivity(intento);
                        }
                    } else if ("\u8f6c\u53d1\u5230\u516c\u544a".equals(text)) {
                        ChatMessageBean mMsg=new ChatMessageBean();
                        mMsg.setContentType(ChatMessageBean.CONTENT_TYPE.IMAGE);

                        if (msg.msg.files.get(imagePos).FileUrl != null && msg.msg.files.get(imagePos).FileUrl.contains("/ajax")) {
                            String[] url = msg.msg.files.get(imagePos).FileUrl.split("/ajax");
                            mMsg.setContent("/ajax" + url[1]);
                            mMsg.setMessageType(ChatMessageBean.MESSAGE_TYPE.RECEIVER);

                            Intent intento = new Intent();
                            intento.setClass(activity,
                                    SendNoticeActivity.class);

                            intento.putExtra("dataj", mMsg);
                            startActivity(intento);
                        }
                    } else if ("\u6536\u85cf".equals(text)) {

                        String image = msg.msg.files.get(imagePos).FileUrl;
                        if (!TextUtils.isEmpty(image) && image.contains("/ajax")) {
                            // The favourite sends only the text after the last "=".
                            // "/ajax/get?fid=12" yields "12". With no "=", lastIndexOf gives -1
                            // and the whole string is kept.
                            int index = image.lastIndexOf("=");
                            String url = image.substring(index + 1, image.length());
                            YBT_SendFavorRequest request = new YBT_SendFavorRequest(REQUEST_ADD_FAVOR, "3", url, "",
                                    msg.msg.creatorId + "", null, "1", "", null);
                            SendRequets(request, "post", false);
                        }
                    }
                    dialog.dismiss();
                }
            });

        }
    }

    /**
     * 长按视频添加监听器
     */
    @Override
    public void onLongVideoListener(final ClasszoneMessage msg) {

        // Videos offer only the favourite option. It uses the same "/ajax" check and last-"="
        // extraction as images on msgVideo.FileUrl, with "4" as the first argument.
        if (1 == msg.state) {
            final String[] arrayData;
            arrayData = new String[]{"\u6536\u85cf"};

            final ClasszoneShareDialog dialog = new ClasszoneShareDialog(activity, R.style.popup_dialog_style);
            // 设置位置
            Window win = dialog.getWindow();
            win.setGravity(Gravity.CENTER);
            WindowManager mWindowManager = (WindowManager) activity
                    .getSystemService(Context.WINDOW_SERVICE);
            win.setWindowManager(mWindowManager, null, null);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            dialog.setData(arrayData, "\u63d0\u793a");

            dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    ListView listView = (ListView) parent;
                    final String text = (String) listView.getItemAtPosition(position);
                    if ("\u6536\u85cf".equals(text)) {


                        // msgVideo is dereferenced directly, so this menu is expected only on
                        // messages that carry a video.
                        String image = msg.msg.msgVideo.FileUrl;
                        if (!TextUtils.isEmpty(image) && image.contains("/ajax")) {
                            int index = image.lastIndexOf("=");
                            String url = image.substring(index + 1, image.length());
                            YBT_SendFavorRequest request = new YBT_SendFavorRequest(REQUEST_ADD_FAVOR, "4", url, "",
                                    msg.msg.creatorId + "", null, "1", "", null);
                            SendRequets(request, "post", false);
                        }
                    }
                    dialog.dismiss();
                }
            });

        }
    }


    /*
     ******************************************************************************
     *
     * @Function：Recyclerview回弹
     * *****************************************************************************
     */
    private void listViewScollToBottom(final int position) {
        // Measures the height of the child for position + 1, indexing children from the first
        // visible item. For example, position 4 with first visible item 2 reads child index 3. An
        // off-screen child gives height 0.
        int firstItem = llm.findFirstVisibleItemPosition();
        int lastItem = llm.findLastVisibleItemPosition();
        // getChildAt counts only attached children, so the index is shifted by the first visible
        // position to reach the right row.
        View v1 = llm.getChildAt(position + 1 - firstItem);

        int top1 = (v1 == null) ? 0 : v1.getTop();
        int bottom1 = v1 == null ? 0 : v1.getBottom();

        Log.e("1111===", "top = " + top1 + " : bottom=" + bottom1);

        // The height bottom1 - top1 is what offsetPX receives, despite its parameter name.
        offsetPX(position, bottom1 - top1);
    }

    /**
     * Computes where to scroll so the commented item ends above the bar and keyboard. Width,
     * status bar height, tab height and the off value feed only the log.
     */
    private void offsetPX(int position, int bottom1) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        int titleH = (int) Utils.dpToPx(getContext(), 48);
        int statusBarH = Utils.getStatusBarHeight(getContext());
        int tabH = (int) Utils.dpToPx(getContext(), 70);

        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // With UNSPECIFIED specs the bar reports its natural height even though the keyboard has
        // not finished resizing the window.
        bottomLayout.measure(w, h);
        int bottomLayoutH = bottomLayout.getMeasuredHeight();
        int bottomLayoutW = bottomLayout.getMeasuredWidth();

        // This value is only logged. The scroll below uses a separate formula.
        int off = height - titleH - statusBarH - bottomLayoutH - bottom1 - tabH;

        Log.e("---", "\u5c4f\u5e55\u9ad8:" + height + ": title\u9ad8= " + titleH + " : \u72b6\u6001\u680f: " + statusBarH + " : layout = " + bottomLayoutH + " : offset = " + off);


        // The target is position + 1, or position + 2 when the row height was 0. The offset is
        // screen height minus title, row, bar and keyboard heights, with 800 used when keyH is
        // under 200. For example, 1920 - 144 - 400 - 120 - 700 gives 556.
        linearManagerScrollToPosition(bottom1 <= 0 ? position + 2 : position + 1, height - titleH - bottom1 - bottomLayoutH - (keyH < 200 ? 800 : keyH));
    }

    /**
     * Set once the keyboard has been measured. After that the layout listener does nothing and
     * keyH is not measured again.
     */
    boolean isKey = false;

    /**
     * Adds a global layout listener on the root that compares the root height with the visible
     * window frame to detect the keyboard. The first time the gap exceeds 200 px it stores keyH
     * and posts a scroll to the target item.
     */
    private void keyborad(final int position) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isKey) {
                    Rect r = new Rect();

                    // getWindowVisibleDisplayFrame gives the area not covered by system windows
                    // such as the soft keyboard.
                    rootView.getWindowVisibleDisplayFrame(r);

                    int screenHeight = rootView.getRootView().getHeight();

                    // For example, a root height of 1920 and a visible frame of 1220 give 700,
                    // which is over 200, so keyH becomes 700.
                    int heightDifference = screenHeight - (r.bottom - r.top);

                    Log.e("Keyboard Size", "" + heightDifference);

                    // Gaps of 200 px or less are treated as system bars rather than a keyboard and
                    // ignored.
                    if (heightDifference > 200) {//键盘弹出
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
    /*
     ******************************************************************************
     *
     * @Function：Broadcast
     * *****************************************************************************
     */

    BroadcastReceiver receiver = new BroadcastReceiver() {
        // Dispatches on the action string. Pushed delete, like and comment events are dropped
        // while isRefresh is true and when their qid differs from the saved unit.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A known qid switches to that unit. An unknown qid refetches units, and their handler
            // switches only if no units were held before.
            if (action.equals("classzone_refresh_recviver")) {//刷新班级圈
                Bundle bd = intent.getBundleExtra("value");
                int qid = bd.getInt("qid");
                YBT_UnitListResponse.UnitList_Unit u = map.get(qid);

                if (u != null) {
                    reInitClasszone(u);
                } else {
                    doGetClassUnitList();
                }
            } else if (action.equals("classzone_offline_send_recviver")) {//离线消息重新发送
                // After the service sends queued posts, the current unit's first page replaces the
                // list so sent posts show their server state.
                isRefresh = true;
                doGetClasszoneRefresh(SharePrefUtil.getClasszone_qun_id(context, "classzoneId"));
            } else if (action.equals("classzone_close_comment_recviver")) {//关闭评论（刷新数据）
                doGetClassUnitList();
            } else if (action.equals("classzone_update_unit_coverpic_id")) {//封面更新
                // The cover id changed in the database, so units are reloaded from it into
                // unitList and map before redrawing. The adapter shares map and sees the new
                // covers.
                map.clear();
                List<YBT_UnitListResponse.UnitList_Unit> list = ClasszoneDbUtil.getAllClasszoneUnitListFromDb();

                if (list != null && list.size() > 0) {//这里取得正常单元
                    unitList.clear();
                    unitList.addAll(list);
                    for (YBT_UnitListResponse.UnitList_Unit unit : unitList) {
                        map.put(unit.qid, unit);
                    }
                }

                adapter.notifyDataSetChanged();
            } else if (action.equals("classzone_delete_msg_recviver")) {//接收班级圈删除消息
                String json = intent.getStringExtra("receivebean");

                // A JSON payload that Gson parses to null, for example an empty extra, is ignored.
                ClasszonePushReceiveBean bean = new Gson().fromJson(json, ClasszonePushReceiveBean.class);
                if (bean == null) {
                    return;
                }

                // Skipped while a replacing page is pending, because that page rebuilds the list
                // anyway.
                if (isRefresh) {
                    return;
                }

                // Events for a unit other than the one shown are dropped.
                if (bean.cmd.qId != SharePrefUtil.getClasszone_qun_id(context, "classzoneId")) {
                    return;
                }

                broadcastMsgDelete(bean);
            } else if (action.equals("classzone_approval_add_recviver")) {//点赞添加
                String json = intent.getStringExtra("approval");
                ClasszoneMsgApproval newApproval = new Gson().fromJson(json, ClasszoneMsgApproval.class);
                if (newApproval == null) {
                    return;
                }

                if (isRefresh) {
                    return;
                }

                if (newApproval.qid != SharePrefUtil.getClasszone_qun_id(context, "classzoneId")) {
                    return;
                }

                broadcstApprovalAdd(newApproval);
            } else if (action.equals("classzone_approval_delete_recviver")) {//点赞删除
                String json = intent.getStringExtra("approvaldel");
                ClasszoneMsgApproval newApproval = new Gson().fromJson(json, ClasszoneMsgApproval.class);
                if (newApproval == null) {
                    return;
                }

                if (isRefresh) {
                    return;
                }

                if (newApproval.qid != SharePrefUtil.getClasszone_qun_id(context, "classzoneId")) {
                    return;
                }

                broadcstApprovalDelete(newApproval);//取消赞
            } else if (action.equals("classzone_comment_add_recviver")) {//评论添加
                String json = intent.getStringExtra("comment");
                ClasszoneMsgCommentary comment = new Gson().fromJson(json, ClasszoneMsgCommentary.class);
                if (comment == null) {
                    return;
                }

                if (isRefresh) {
                    return;
                }

                if (comment.qId != SharePrefUtil.getClasszone_qun_id(context, "classzoneId")) {
                    return;
                }
                broadcastCommentAdd(comment);
            } else if (action.equals("classzone_comment_delete")) {//评论删除
                String json = intent.getStringExtra("receivebeandel");
                ClasszonePushReceiveBean bean = new Gson().fromJson(json, ClasszonePushReceiveBean.class);
                if (bean == null) {
                    return;
                }

                if (isRefresh) {
                    return;
                }

                if (bean.cmd.qId != SharePrefUtil.getClasszone_qun_id(context, "classzoneId")) {
                    return;
                }
                broadcastCommentDelete(bean);
            } else if (action.equals("classzone_switch_class_recviver")) {
                // The "msgId" extra is matched against unit qids by checkUnitId. An unknown value
                // refetches the unit list.
                String msgId = intent.getStringExtra("msgId");

                if (TextUtils.isEmpty(msgId)) {
                    return;
                }

                // checkUnitId searches unitList, so a unit known only to the database is not found
                // here.
                YBT_UnitListResponse.UnitList_Unit unit = checkUnitId(msgId);

                if (unit != null) {
                    reInitClasszone(unit);
                } else {
                    doGetClassUnitList();
                }
            } else if (action.equals("classzone_detail_delete_refresh")) {
                String position = intent.getStringExtra("position");
                String msgId = intent.getStringExtra("msgId");

                int pos = -1;
                if (!TextUtils.isEmpty(position)) {
                    pos = Integer.parseInt(position);
                }

                int ok = -1;
                // Matches the top-level msgId as a string and removes the first match. The loop
                // breaks right after removal so the iterator is not advanced past the change.
                for(ClasszoneMessage message:list){
                    if (String.valueOf(message.msgId).equals(msgId)) {
                        list.remove(message);
                        ok = 1;
                        break;
                    }
                }

                if (ok > 0) {
                    adapter.notifyDataSetChanged();
                }
            }else if(action.equals("classzone_command_recviver")){ // 控制命令包

                // Command packets only trigger a redraw when an adapter exists. The two ids read
                // from the bundle do not affect what is done.
                Bundle value = intent.getBundleExtra("value");
                String ybtUnitId = value.getString("ybtUnitId");
                String quanId = value.getString("quanId");
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Registers one receiver for every action handled in onReceive, plus
     * "classzone_new_msg_recviver", which matches no branch there. On API 33 and above,
     * registration requires an export flag, and RECEIVER_NOT_EXPORTED limits delivery to this app.
     */
    private void regReceiver() {
        IntentFilter filter = new IntentFilter();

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
        filter.addAction("classzone_switch_class_recviver");
        filter.addAction("classzone_detail_delete_refresh");
        filter.addAction("classzone_command_recviver");

        // The flag argument exists only from API 33, so older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(receiver, filter);
        }
    }

    /**
     * Undoes the registration from initDatas using the same getContext(). It runs only from
     * onDestroy.
     */
    private void unRegRecviver() {
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
    }


    /**
     * The receiver is unregistered and the popup window dismissed, so neither outlives the
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegRecviver();

        if (chooseWindow != null && chooseWindow.isShowing()) {
            chooseWindow.dismiss();
        }
        chooseWindow = null;
    }
    /*
     ******************************************************************************
     *
     * @Function：Receiver下游
     * *****************************************************************************
     */

    /**
     * 班级圈ID检测
     *
     * @param msgId
     * @return
     */
    private YBT_UnitListResponse.UnitList_Unit checkUnitId(String msgId) {
        // Linear scan comparing the string with each unit's qid in decimal form. Returns the first
        // match, or null when unitList is empty or nothing matches.
        YBT_UnitListResponse.UnitList_Unit unit = null;
        for (int i = 0; i < unitList.size(); i++) {
            YBT_UnitListResponse.UnitList_Unit u = unitList.get(i);
            if (msgId.equals(String.valueOf(u.qid))) {
                unit = u;
                break;
            }
        }

        return unit;


    }


    /**
     * Removes the first message whose inner msgId matches the pushed one. It redraws only if
     * something was removed.
     */
    private void broadcastMsgDelete(ClasszonePushReceiveBean bean) {
        int msgId = bean.cmd.msgId;
        int ok = -1;

        // The break right after remove keeps the for-each loop from advancing past the change.
        for (ClasszoneMessage message : list) {
            if (message.msg.msgId == msgId) {
                list.remove(message);
                ok = 1;
                break;
            }
        }

        if (ok > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds a pushed approval to its message unless one with the same zanId is already there. add
     * stays -1 when not yet added, becomes 0 on a duplicate and 2 after adding, and only 2 causes
     * a redraw.
     */
    private void broadcstApprovalAdd(ClasszoneMsgApproval newApproval) {
        int newApprovalId = newApproval.zanId;
        int add = -1;

        for (ClasszoneMessage message : list) {
            if (message.msg.msgId == newApproval.msgId) {
                if (message.zans == null) {
                    message.zans = new ArrayList<>();
                }
                // The size is read once before the scan, and nothing is added until the scan ends,
                // so the count stays valid.
                int j = message.zans.size();
                for (int i = 0; i < j; i++) {
                    if (message.zans.get(i).zanId == newApprovalId) {
                        add = 0;
                        break;
                    }
                }

                // Reached only when no duplicate zanId was found in this message.
                if (add < 0) {
                    message.zans.add(newApproval);
                    add = 2;
                }

                break;
            }
        }

        // A duplicate or an unknown msgId leaves add at 0 or -1, so no redraw happens.
        if (add > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the approval with the pushed zanId from the message with the pushed msgId. Messages
     * without a zans list are skipped.
     */
    private void broadcstApprovalDelete(ClasszoneMsgApproval newApproval) {
        int zanId = newApproval.zanId;
        int msgId = newApproval.msgId;
        int ok = -1;

        for (ClasszoneMessage message : list) {
            if (message.msg.msgId == msgId && message.zans != null) {

                // The inner break leaves the approval loop, and the outer check then leaves the
                // message loop, so iteration stops right after the removal.
                for (ClasszoneMsgApproval approval : message.zans) {
                    if (approval.zanId == zanId) {
                        message.zans.remove(approval);
                        ok = 1;
                        break;
                    }
                }
                if (ok > 0) {
                    break;
                }
            }
        }

        if (ok > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds a pushed comment to its message unless its replyId is already present, then sorts the
     * replies by ClasszoneMsgCommentary's natural order and redraws.
     */
    private void broadcastCommentAdd(ClasszoneMsgCommentary newCommentary) {
        int newCommentaryId = newCommentary.replyId;

        for (ClasszoneMessage message : list) {
            if (message.msg.msgId == newCommentary.msgId) {

                if (message.replies == null) {
                    message.replies = new ArrayList<>();
                }

                // Null entries are skipped so a sparse replies list cannot break the duplicate
                // check.
                for (int i = 0; i < message.replies.size(); i++) {
                    ClasszoneMsgCommentary replie = message.replies.get(i);
                    if (replie != null) {
                        if (replie.replyId == newCommentaryId) {
                            return;
                        }
                    }
                }

                message.replies.add(newCommentary);
                // Sorting follows the comment class's compareTo, so the pushed comment lands in
                // its ordered place rather than at the end.
                Collections.sort(message.replies);

                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Removes the comment with the pushed replyId from the message with the pushed msgId. Messages
     * without replies are skipped, and the loops stop right after removal.
     */
    private void broadcastCommentDelete(ClasszonePushReceiveBean bean) {
        int replyId = bean.cmd.replyId;
        int msgId = bean.cmd.msgId;
        int ok = -1;

        for (ClasszoneMessage message : list) {
            if (message.msg.msgId == msgId && message.replies != null) {

                for (ClasszoneMsgCommentary commentary : message.replies) {
                    if (commentary.replyId == replyId) {
                        message.replies.remove(commentary);
                        ok = 1;
                        break;
                    }
                }
                if (ok > 0) {
                    break;
                }
            }
        }

        if (ok > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /*
     ******************************************************************************
     *
     * @Function：Dialog
     * *****************************************************************************
     */
    private void showDelClasszoneMsgDialog(int msgId, int position, int type) {
        // Asks for confirmation before deleting. Confirm deletes either the local queued post or
        // the server message by type, and both buttons dismiss the dialog.
        final NewNormalDialog dialog = new NewNormalDialog(getContext(), R.style.popup_dialog_style);
        // 设置位置
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);

        WindowManager mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        win.setWindowManager(mWindowManager, null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("\u786e\u5b9a\u5220\u9664?");
        // The anonymous listener reads msgId, position and type, so these parameters must stay
        // unassigned in this method.
        dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        dialog.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        // Offline posts are removed locally by position. Server messages go
                        // through a request whose response removes the item.
                        if (type == DELETE_MSG_TYPE_0) {//离线消息删除
                            doOfflineMessageDel(position);
                        } else {
                            doDeleteClasszoneMsg(msgId, position);
                        }
                        dialog.dismiss();
                        break;
                }
            }
        });
    }


    /**
     * The adapter can close the comment bar through this, and the draft is saved as for a scroll.
     */
    @Override
    public void hideComment() {
        hideCommentInput();
    }

    /**
     * Splits the two comma-separated strings into parallel arrays that are matched by index.
     * itemIds has three entries, and itemLabels as many as its string has comma-separated parts.
     */
    private void intBrowserMenu() {
        itemIds = "101,103,104".split(",");
        itemLabels = "\u8f6c\u53d1\u5230\u804a\u5929,\u6536\u85cf,\u4fdd\u5b58\u5230\u624b\u673a".split(",");
    }

    /**
     * Opens the detail screen with the adapter position as given. RESULT_DETAIL treats it as
     * one-based relative to list.
     */
    @Override
    public void onRootviewClickListener(ClasszoneMessage msg, YBT_UnitListResponse.UnitList_Unit unit, int position) {
        // The unit is passed as a Serializable extra along with the message, so the detail screen
        // needs no lookup.
        Intent intent = new Intent(activity, ClasszoneDetailActivity.class);
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("classzoneBean", msg);
        intent.putExtra("unitBean", unit);
        startActivityForResult(intent, RESULT_DETAIL);
    }

    /**
     * The adapter supplies the anchor view, and the unit popup is positioned relative to it.
     */
    @Override
    public void onChangeClass(View v) {
        showChooseClassPopupWindow(v);
    }
}
