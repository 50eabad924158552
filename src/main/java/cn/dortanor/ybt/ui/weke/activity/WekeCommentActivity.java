/*
 * Shows a paged list of comments for a course special, lets the user post a comment or a reply,
 * and offers copy, delete, reply or complaint actions on each item. initDatas reads the ids from
 * the intent, builds the adapter over commentList and loads page 1. Requests go out through
 * SendRequets and come back by call id in onSuccessResult, which hands list and delete results on
 * to mHandler. Shared state ties these steps together: pageNum and isRefresh decide whether a page
 * replaces or extends commentList, and parentId decides whether the next send is a top-level
 * comment or a reply.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.ui.weke.adapter.WekeCommentAdapter;
import cn.dortanor.ybt.ui.weke.bean.WekeComment;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWekeCommentListRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWekeCommentListResult;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWekeCommentRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWekeCommentResult;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeCommentDeleteRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeCommentDeleteResult;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.dortanor.module.story.util.XlogUtils;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.dialog.AlertDialogForItems;
import cn.dortanor.ybt.view.textView.EmoteInputView;
import cn.dortanor.ybt.view.textView.EmoticonsEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the bottom input bar and as the adapter's load-more listener.
 */
public class WekeCommentActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Call ids tag each request so the result callbacks can tell responses apart; note that the
     * list result is forwarded to mHandler under CALLEDID_COMMENT, not under
     * CALLEDID_COMMENT_LIST.
     */
    private static final int CALLEDID_COMMENT_LIST = 1;
    private static final int CALLEDID_COMMENT = 2;
    private static final int CALLID_REPLY_DELETE = 3;

    WekeCommentAdapter adapter;
    RecyclerView comment_recycleview;
    TitleBarView titleView;
    LinearLayout bottomLayout;
    EmoticonsEditText bottomEd;
    Button keyboardBtn;
    Button emoteBtn;
    Button sendBtn;
    EmoteInputView emoteView;
    /**
     * Next page to request; starts at 1, is reset to 1 by a refresh and advances only after a full
     * page arrives.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String specialId;
    private String courseId;
    private String parentId = "0";//评论的id,回复别人要加
    /**
     * Nickname shown in the hint while replying; it is reset together with parentId.
     */
    private String toPersonName = "";
    RelativeLayout rl_null;

    List<WekeComment> commentList = new ArrayList<>();
    /**
     * Set when a list request is sent and read when its result is handled, to tell a reload from
     * page 1, which replaces the list, from a load-more, which appends to it.
     */
    boolean isRefresh = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.content_sroty_comment);
    }

    @Override
    public void bindController() {
        rl_null = findViewById(R.id.rl_null_bg);

        titleView = findViewById(R.id.title_view);
        comment_recycleview = findViewById(R.id.comment_recycleview);

        bottomLayout = (LinearLayout) findViewById(R.id.detail_classzone_bottom_layout);
        bottomEd = (EmoticonsEditText) findViewById(R.id.detail_classzone_bottom_ed);
        keyboardBtn = (Button) findViewById(R.id.detail_classzone_bottom_keyboard);
        emoteBtn = (Button) findViewById(R.id.detail_classzone_bottom_emote);
        sendBtn = (Button) findViewById(R.id.detail_classzone_bottom_send);
        emoteView = (EmoteInputView) findViewById(R.id.detail_classzone_bottom_emoteview);
        // Links the emoticon panel to the edit box so picked emoticons go into the text being
        // typed.
        emoteView.setEditText(bottomEd);
    }

    @Override
    public void setListener() {
        sendBtn.setOnClickListener(this);
        emoteBtn.setOnClickListener(this);
        keyboardBtn.setOnClickListener(this);
        adapter.setOnLoadMoreListener(this);
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Position i indexes the adapter's data, which is commentList, since the adapter
                // is built over that list.
                WekeComment item = (WekeComment) adapter.getItem(i);
                onClickItem(item);
            }
        });
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        specialId = intent.getStringExtra("specialId");
        courseId = intent.getStringExtra("courseId");
        // Without a special id nothing is loaded and the adapter is not created.
        if(TextUtils.isEmpty(specialId))
            return;

        adapter = new WekeCommentAdapter(commentList);
        comment_recycleview.setLayoutManager(new LinearLayoutManager(this));
        comment_recycleview.setAdapter(adapter);
        comment_recycleview.addItemDecoration(new DividerItemDecoration(getApplicationContext(), 1));
        onRefreshList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_classzone_bottom_send://发送回复
                onSendReply();
                break;
            case R.id.detail_classzone_bottom_emote:
                // Swaps the emoticon button for the keyboard button and shows the emoticon panel
                // in place of the soft keyboard.
                emoteBtn.setVisibility(View.GONE);
                keyboardBtn.setVisibility(View.VISIBLE);
                emoteView.setVisibility(View.VISIBLE);
                hideKeyBoard();
                break;

            case R.id.detail_classzone_bottom_keyboard:
                //获取焦点，呼出键盘
                emoteBtn.setVisibility(View.VISIBLE);
                keyboardBtn.setVisibility(View.GONE);
                emoteView.setVisibility(View.GONE);
                showKeyBoard();
                break;
        }
    }

    private void onSendReply() {
        String content = bottomEd.getText().toString();
        // Whitespace-only text is rejected, but the length check below counts the untrimmed text;
        // for example 141 characters fail even if some of them are spaces.
        if (TextUtils.isEmpty(content.trim())) {
            alertCommonText("评论内容不能为空");
            return;
        }
        if(content.length() > 140){
            alertCommonText("评论字数应在140字以内");
            return;
        }

        YBT_GetWekeCommentRequest request = new YBT_GetWekeCommentRequest(CALLEDID_COMMENT);
        request.setContent(content);
        request.setCourseId(courseId);
        // parentId is "0" for a top-level comment, or the id of the comment picked through Reply
        // in doOthersReplyChick.
        request.setCommentId(parentId);
        SendRequets(request,"post",false);

    }

    private void onRefreshList() {
        // Resetting pageNum and setting isRefresh makes the result handler clear commentList
        // before adding page 1.
        isRefresh = true;
        pageNum = 1;
        YBT_GetWekeCommentListRequest request = new YBT_GetWekeCommentListRequest(CALLEDID_COMMENT_LIST);
        request.setSpecialId(specialId);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        SendRequets(request,"post",false);
    }

    private void getCommentList(){
        // Uses the current pageNum, which the handler has already advanced after the last full
        // page.
        isRefresh = false;
        YBT_GetWekeCommentListRequest request = new YBT_GetWekeCommentListRequest(CALLEDID_COMMENT_LIST);
        request.setSpecialId(specialId);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        SendRequets(request,"post",false);
    }

    @Override
    public void onStartResult(int callid, Object params) {
        super.onStartResult(callid, params);
        // The check only shows a notice; nothing here stops the request.
        if (!NetworkProber.isNetworkAvailable(getApplicationContext())) {
            alertCommonText("网络连接不可用，请检查您的网络设置");
        }
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        if(result.getCallid() == CALLEDID_COMMENT_LIST){
            YBT_GetWekeCommentListResult result1 = (YBT_GetWekeCommentListResult)result;
            // The list data is posted under CALLEDID_COMMENT, which is the mHandler case that
            // renders the list; mHandler processes it later, not within this call.
            mHandler.obtainMessage(CALLEDID_COMMENT,result1.datas).sendToTarget();
            // Clears any pending reply target and resets the input after a reload from page 1.
            if (isRefresh)
                initBottomInput();
        }else if(result.getCallid() == CALLEDID_COMMENT){
            YBT_GetWekeCommentResult result1 = (YBT_GetWekeCommentResult)result;
            // A result code other than 1 shows the server message, yet the input is still cleared
            // and the list reloaded.
            if(result1.datas.resultCode != 1){
                alertCommonText(result1.datas.resultMsg);
            }
            hideKeyBoard();
            initBottomInput();
            // Reloads from page 1 so the list reflects the comment just posted.
            onRefreshList();
        }else if(result.getCallid() == CALLID_REPLY_DELETE){
            YBT_WekeCommentDeleteResult result1 = (YBT_WekeCommentDeleteResult)result;
            mHandler.obtainMessage(CALLID_REPLY_DELETE,result1.datas).sendToTarget();
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);

    }

    @Override
    public void onStopResult(int callid, Object params) {
        super.onStopResult(callid, params);
        // Runs after every request, whatever its call id, to end the adapter's load-more footer
        // state.
        adapter.loadMoreComplete();
    }

    @Override
    public void setDatas() {

    }

    private void showKeyBoard() {
        bottomEd.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(bottomEd, 0);
    }

    private boolean hideKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() returns null when no view has focus; the resulting
            // NullPointerException is caught and reported as false.
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        } catch (NullPointerException e) {
            return false;
        }
    }

    private void initBottomInput() {
        // Returns the bar to top-level comment mode: empty text, default hint, parentId back to
        // "0", no reply name, emoticon panel closed and keyboard hidden.
        bottomEd.setText("");
        bottomEd.setHint("评论");
        parentId = "0";
        toPersonName = "";
        emoteBtn.setVisibility(View.VISIBLE);
        keyboardBtn.setVisibility(View.GONE);
        emoteView.setVisibility(View.GONE);
        hideKeyBoard();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CALLEDID_COMMENT_LIST:
                    WekeComment reply1 = (WekeComment) msg.obj;
                    if (reply1.getUserId().equals(UserMethod.getLoginUser().account_id)) {
                        doMyReplyChick(reply1);
                    } else {
                        doOthersReplyChick(reply1);
                    }
                    break;
                case CALLEDID_COMMENT://评论列表回调显示
                    YBT_GetWekeCommentListResult.YBT_CommentListDatas datas = (YBT_GetWekeCommentListResult.YBT_CommentListDatas) msg.obj;
                    // resultCode 1 means success; any other code leaves commentList and the
                    // placeholder untouched.
                    if (datas.resultCode == 1) {
                        if (isRefresh) {
                            // A reload replaces the list; the empty-state view rl_null is shown
                            // only when page 1 comes back empty.
                            commentList.clear();
                            if(null == datas.data || datas.data.size() == 0){
                                rl_null.setVisibility(View.VISIBLE);
                            }else{
                                rl_null.setVisibility(View.GONE);
                            }
                        }
                        // An empty page, whether on reload or load-more, turns load-more off.
                        if (null == datas.data || datas.data.size() == 0) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            commentList.addAll(datas.data);
                            //返回数量少，不再加载
                            if (datas.data.size() < pageSize) {
                                adapter.setEnableLoadMore(false);
                            } else {
                                // With pageSize 10, a refresh returning 10 items sets pageNum to 2
                                // and keeps load-more on; if page 2 then returns 4 items they are
                                // appended and load-more turns off.
                                pageNum++;
                                adapter.setEnableLoadMore(true);
                            }
                        }
                        // commentList is the adapter's own data list, so one notify after all
                        // changes refreshes the view.
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case CALLID_REPLY_DELETE://删除评论回调
                    BaseEntity replyDelete = (BaseEntity) msg.obj;
                    if (replyDelete.resultCode == 1) {
                        // A successful delete reloads from page 1 rather than removing the item
                        // locally.
                        onRefreshList();
                    } else {
                        alertCommonText(replyDelete.resultMsg);
                    }
                    break;
            }
        }
    };


    private void doMyReplyChick(final WekeComment reply) {
        // Per-dialog handler for the chosen item: what 1 carries a "pos" extra, where 0 is copy
        // and 1 is delete in the order of the labels below; what 0 is ignored.
        final Handler mHandle = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        break;
                    case 1:
                        int pos = msg.getData().getInt("pos");
                        if (pos == 0) {//copy
                            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            // Copies the comment text through ClipboardManager.setText, then
                            // confirms with a toast-style message.
                            cmb.setText(reply.getContent());
                            ShowMsg.alertCommonText(WekeCommentActivity.this, "已复制到黏贴板");
                        } else if (pos == 1) {//删除  调用删除接口
                            YBT_WekeCommentDeleteRequest deleteRequest = new YBT_WekeCommentDeleteRequest(CALLID_REPLY_DELETE);
                            // The delete response returns under CALLID_REPLY_DELETE and is routed
                            // to mHandler, which refreshes on success or shows the server message.
                            deleteRequest.setCommentId(reply.getCommentId());
                            SendRequets(deleteRequest, "post", false);
                        }
                        break;
                }
            }
        };
        AlertDialogForItems dialog = new AlertDialogForItems(mHandle,
                new String[]{"复制", "删除"});
        dialog.showDialog(this);
    }


    /**
     * Offers Reply and Complain for another user's comment, using the same what 1 and "pos" scheme
     * as doMyReplyChick.
     */
    private void doOthersReplyChick(final WekeComment reply) {
        final Handler mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        break;
                    case 1:
                        int pos = msg.getData().getInt("pos");
                        if (pos == 0) {//回复
                            // Storing the comment id and nickname switches the next send into
                            // reply mode until initBottomInput resets them.
                            parentId = reply.getCommentId();
                            toPersonName = reply.getNickname();
                            bottomEd.setHint("回复" + toPersonName);
                            // Posts what 2 to this same handler after 300 ms, and case 2 then
                            // calls showKeyBoard.
                            sendEmptyMessageDelayed(2, 300);//弹软键盘的延时
                        } else if (pos == 1) {//投诉
                            Intent intent = new Intent(WekeCommentActivity.this, WekeCommentComplainActivity.class);
                            // The complaint screen reads msgId and replyId; here msgId carries the
                            // course id, not a message id.
                            intent.putExtra("msgId", courseId);
                            intent.putExtra("replyId", reply.getCommentId());
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        showKeyBoard();
                        break;
                }
            }
        };
        AlertDialogForItems dialog = new AlertDialogForItems(mHandle,
                new String[]{"回复", "投诉"});
        dialog.showDialog(this);
    }


    /**
     * 单击事件
     */
    public void onClickItem(WekeComment reply) {
        // A comment counts as the user's own when its author id equals the logged-in account id;
        // own comments get Copy and Delete, others get Reply and Complain.
        if (reply.getUserId().equals(UserMethod.getLoginUser().account_id)) {
            doMyReplyChick(reply);
        } else {
            doOthersReplyChick(reply);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports the close of the story comment page to XlogUtils under its story tag.
        XlogUtils.getInstance().closePage(activity,XlogUtils.TAG_STORY,XlogUtils.STORY_PAGE_COMMENT);
    }

    @Override
    public void onLoadMoreRequested() {
        //上拉加载
        getCommentList();
    }
}
