/*
 * Shows one class-circle post in full and lets the user like it, comment on it, reply to comments,
 * delete it, report it, and open its images, video, shared link or topic. The post either arrives
 * as a serialized extra and is rendered at once by initValue, or arrives as only an id; in that
 * case a detail request is sent and its response is rendered by the same initValue. Every server
 * call goes through SendRequets with one of the REQUEST_ constants as its call id, and
 * onSuccessResult, onFailResult and onStopResult route the replies back by that id. Likes and
 * comments live in the shared msg object, and after each change initZanValue and initPagerValue
 * redraw the like button and the comment and like tabs from it. The comment box hands its text to
 * the handler, which also runs the keyboard show and hide steps as messages.
 */
package cn.dortanor.ybt.ui.classzone.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.evrovik.widget.popuplayout.DeleteAndComplainCallBack;
import cn.evrovik.widget.popuplayout.DeleteAndComplainView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.chat.activity.FirstParentsNewsInfoActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean.CONTENT_TYPE;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean.MESSAGE_TYPE;
import cn.dortanor.ybt.ui.classzone.adapter.ClasszoneImageAdapter;
import cn.dortanor.ybt.ui.classzone.adapter.FragmentTablayoutAdapter;
import cn.dortanor.ybt.ui.classzone.entity.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgApproval;
import cn.dortanor.ybt.ui.classzone.entity.ClasszoneMsgCommentary;
import cn.dortanor.ybt.ui.classzone.entity.ClasszoneMsgVideo;
import cn.dortanor.ybt.ui.classzone.fragment.ClasszoneDetailCommenFragment;
import cn.dortanor.ybt.ui.classzone.fragment.ClasszoneDetailZanFragment;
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
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgDetailRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgDetailResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_UnitListResponse;
import cn.dortanor.ybt.ui.classzone.util.ClasszoneDbUtil;
import cn.dortanor.ybt.ui.classzone.util.ClasszoneMessageXmlHandler;
import cn.dortanor.ybt.ui.classzone.util.PowerUtil;
import cn.dortanor.ybt.ui.classzone.util.XmlUtil;
import cn.dortanor.ybt.ui.main.activity.ImagePreviewActivity;
import cn.dortanor.ybt.ui.main.activity.TransmitOrginalChatListActivity;
import cn.dortanor.ybt.ui.main.activity.YbtVideoPlayActivity;
import cn.dortanor.ybt.ui.notice.activity.SendNoticeActivity;
import cn.dortanor.module.square.TopicDetailActivity;
import cn.dortanor.ybt.ui.user.network.YBT_SendFavorRequest;
import cn.dortanor.ybt.ui.user.network.YBT_SendFavorResult;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.dialog.ClasszoneCommentDialog;
import cn.dortanor.ybt.view.dialog.ClasszoneShareDialog;
import cn.dortanor.ybt.view.gridView.GridViewInScrollView;
import cn.dortanor.ybt.view.textView.EmoteInputView;
import cn.dortanor.ybt.view.textView.EmoticonsEditText;
import cn.dortanor.ybt.view.textView.EmoticonsTextView;
import cn.dortanor.commonlib.view.viewpager.AutoHeightViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Besides handling clicks, the activity is the comment fragment's listener and receives its reply
 * and delete callbacks.
 */
public class ClasszoneDetailActivity extends BaseActivity implements OnClickListener,ClasszoneDetailCommenFragment.setOnItemClickCommentListener{

    /**
     * Call ids given to each request and read back through HttpResultBase.getCallid(). Each value
     * must stay distinct, or the switches in onSuccessResult and onFailResult could not tell the
     * replies apart.
     */
    private static final int REQUEST_MSG_DELETE = 10;//课堂删除
    private static final int REQUEST_MSG_ZAN = 11;//赞
    private static final int REQUEST_MSG_CANCEL_ZAN = 12;
    private static final int REQUEST_MSG_ADD_COMMENT = 13;//评论
    private static final int REQUEST_MSG_DELETE_COMMENT = 14;//删除
    private static final int REQUEST_MSG_GET_COMMENT = 15;//获取评论
    private static final int REQUEST_ADD_FAVOR = 16;// 增加收藏
    private static final int REQUEST_MSG_DETAIL = 17;


    /**
     * View references filled by initView. They stay null until bindController has run, and
     * initValue dereferences them.
     */
    TitleBarView titleView;
    CircleImageView headerIv;
    TextView nameTv;
    TextView timeTv;
    ImageButton arrowBtn;
    TextView contentTv;
    TextView contentFullTv;
    RelativeLayout shareLayout;
    LoadImageView shareIv;
    TextView shareTtileTv;
    GridViewInScrollView nineGridlayout;
    FrameLayout videoViewLayout;
    LoadImageView videoThumbIv;
    Button videoPlayBtn;
    ImageView classzone_master_icon;

    private TabLayout tab_layout;
    private AutoHeightViewPager pager;
    FragmentTablayoutAdapter pagerAdapter;
    TextView  commentTv;
    ImageButton zanBtn;

    ScreenTools screenTools;
    /**
     * The post being shown. It is null until it is set from the intent or from a detail response.
     * It is changed in place when likes or comments change, so the copy returned in onBackPressed
     * carries those changes.
     */
    ClasszoneMessage msg;
    /**
     * Unit data from the intent. Its msgPower picks the menu type behind the arrow button and its
     * replyPower gates commenting; when the unit is absent, commenting is refused.
     */
    YBT_UnitListResponse.UnitList_Unit unit;


    /**
     * Outer reference used inside anonymous listeners, where this would name the listener instead.
     */
    ClasszoneDetailActivity activity = this;
    /**
     * Written only by intBrowserMenu.
     */
    private String []itemIds,itemLabels;

    /**
     * Tab titles and their pages. initPagerValue clears and refills both lists in place, so the
     * list objects handed to the adapter when it is first created are the same ones refreshed
     * later.
     */
    List<String> numbers=new ArrayList<String>();//fragment名字集合
    ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();//fragment集合

    /**
     * Reply id of the comment being answered, or 0 when commenting on the post itself. It is sent
     * as the parent of the next comment.
     */
    int parentId = 0;
    /**
     * Name of the person being answered; reset to empty together with parentId by replyMsg.
     */
    String toPersonName = "";
    /**
     * Intent extra echoed back in the activity result. When it is empty, onBackPressed also sends
     * the class-switch broadcast.
     */
    String position = "";
    /**
     * Post id as a string, kept so the detail can be fetched again after a comment is added.
     */
    String msgId = null;
    /**
     * True while an add-comment request is outstanding. It blocks a second send until onStopResult
     * clears it.
     */
    private boolean loading = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_classzone_detail);
    }

    @Override
    public void onStartResult(int callId, Object result) {

    }

    /**
     * Routes each successful reply to its handler by call id. A reply whose call id has no case
     * here is ignored.
     */
    @Override
    public void onSuccessResult(HttpResultBase base) {
        switch (base.getCallid()){
            case REQUEST_MSG_DELETE:
                handleClasszoneDeleteMsg(base);
                break;
            case REQUEST_MSG_ZAN:
                handleClasszoneMsgZan(base);
                break;
            case REQUEST_MSG_CANCEL_ZAN:
                handleClasszoneMsgZanCancel(base);
                break;

            case REQUEST_MSG_ADD_COMMENT:
                handleClasszoneMsgAddComment(base);
                break;
            case REQUEST_MSG_DELETE_COMMENT:
                handleClasszoneMsgDeleteComment(base);
                break;
            case REQUEST_MSG_GET_COMMENT:
                handleClasszoneMsgGetComment(base);
                break;
            case REQUEST_ADD_FAVOR:
                handleClasszoneAddFavor(base);
                break;
            case REQUEST_MSG_DETAIL:
                handleClasszoneMsgDetail(base);
                break;
        }
    }

    /**
     * Only delete, like and cancel-like failures get their own handling. A failed like rolls back
     * the unconfirmed entry added on click, and the other two show an alert.
     */
    @Override
    public void onFailResult(HttpResultBase base) {

        switch(base.getCallid()){
            case REQUEST_MSG_DELETE:
                alertCommonText("\u73ed\u7ea7\u52a8\u6001\u5220\u9664\u5931\u8d25");

                break;
            case REQUEST_MSG_ZAN:
                removePendingZan();
                break;
            case REQUEST_MSG_CANCEL_ZAN:
                alertCommonText("\u53d6\u6d88\u8d5e\u5931\u8d25");

                break;
            default:
                break;
        }
        // The loading dialog is dismissed for every failure, whatever the call id.
        DismissLoadDialog();
    }

    /**
     * Runs when a call stops and dismisses the loading dialog for any call id.
     */
    @Override
    public void onStopResult(int callId, Object result) {
        // Only the add-comment call uses the loading guard, so only its stop callback clears it.
        // Without this, one comment would block every later send.
        if(callId == REQUEST_MSG_ADD_COMMENT){
            loading = false;
        }
        DismissLoadDialog();
    }

    /**
     * Wires only the listeners that do not depend on post data. The listeners that use the post
     * are set in initValue each time it renders.
     */
    @Override
    public void setListener() {
        // The back arrow goes through onBackPressed, so the result and broadcast are sent just as
        // for the system back key.
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        commentTv.setOnClickListener(this );
        // A tap on a grid cell opens the image preview at that cell's index.
        nineGridlayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lookBigPic(position);
            }
        });

        // Returning false leaves the long press unconsumed, so it does nothing here.
        nineGridlayout.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                return false;
            }
        });
    }

    /**
     * Reads the post, the unit and the position from the intent.
     */
    @Override
    public void initDatas() {
        screenTools = ScreenTools.instance(this);
        Intent intent = getIntent();
        msg = (ClasszoneMessage) intent.getSerializableExtra("classzoneBean");
        unit=  (YBT_UnitListResponse.UnitList_Unit) intent.getSerializableExtra("unitBean");
        position = intent.getStringExtra("position");
        // There are two entry paths. With a full post, the id is taken from it and the screen is
        // filled now. Without one, the msgId extra drives a detail request, and the screen stays
        // unfilled until handleClasszoneMsgDetail calls initValue.
        if(msg == null){
            msgId = intent.getStringExtra("msgId");
            doClasszoneMsgDetail(msgId);
        }else {
            msgId = String.valueOf(msg.msgId);
            initValue(msg,unit);
        }

    }

    @Override
    public void bindController() {
        // initValue reads these views, so they must be bound before initDatas renders a post
        // passed in the intent.
        initView();
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void onClick(View v) {
        // Only the comment bar is routed through this listener. Tapping it starts a top-level
        // comment.
        switch (v.getId()) {
            case R.id.classzone_detail_comments_tv:
                replyMsg();
                break;



            default:
                break;
        }
    }

    /**
     * Fills every part of the screen from the post and wires the listeners that need it. It is
     * called again after each detail fetch, and each call replaces the texts, listeners and tabs
     * set by the previous one.
     */
    private void initValue(final ClasszoneMessage msg,final YBT_UnitListResponse.UnitList_Unit unit) {
        nameTv.setText(msg.msg.personName);
        // jxlxUserType 0 gets one name color; any other value gets the other.
        if(msg.msg.jxlxUserType == 0){
            nameTv.setTextColor(Color.parseColor("#ff9900"));
        }else{
            nameTv.setTextColor(Color.parseColor("#4f977b"));
        }
        headerIv.setImageUrl(msg.u_headportait,R.drawable.face,R.drawable.face);
        timeTv.setText(TimeUtil.noticeShowDate(msg.msg.createdate));
        // The badge shows only when isClassTeacher is exactly 1.
        if(msg.isClassTeacher == 1){
            classzone_master_icon.setVisibility(View.VISIBLE);
        }else{
            classzone_master_icon.setVisibility(View.GONE);
        }
        arrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu type is 2 only when unit is present and either its msgPower is 2 or 3
                // or the post's creator id equals the logged-in account_id. Otherwise it is 1; for
                // example, a null unit gives 1 even on the user's own post.
                int type = null != unit && (unit.msgPower == 2 || unit.msgPower == 3 || String.valueOf(msg.msg.creatorId).equals(UserMethod.getLoginUser().account_id)) ? 2 : 1;
                new DeleteAndComplainView().show(activity,arrowBtn, type, new DeleteAndComplainCallBack() {
                    @Override
                    public void onComplain() {
                        Intent intent = new Intent(activity,ClasszoneComplainActivity.class);
                        intent.putExtra("quanId",msg.qid);
                        intent.putExtra("msgId",msg.msgId);
                        startActivity(intent);
                    }

                    @Override
                    public void onDelete() {
                        // A post in state 2 gets an alert instead of the delete dialog. Any other
                        // state goes to the confirmation dialog.
                        if(2 == msg.state)
                        {
                            ShowMsg.alertCommonText(activity, "\u52a8\u6001\u65e0\u6cd5\u5220\u9664");
                        }else
                        {
                            showDelClasszoneMsgDialog(msg.msgId, 0);
                        }
                    }
                });
            }
        });
        {
            // Builds the text as an optional clickable topic prefix followed by the post content.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if(!TextUtils.isEmpty(msg.topicName)){
                // The clickable span covers the whole prefix, including both hash marks. A tap
                // anywhere on it opens the topic page with the topic id and name.
                SpannableString content1 = new SpannableString("#" + msg.topicName + "#");
                content1.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super .updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.yellow_ff9900));
                        ds.setUnderlineText( false );
                    }
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(activity,TopicDetailActivity.class);
                        intent.putExtra("topicId", msg.topicId);
                        intent.putExtra("topicName", msg.topicName);
                        startActivity(intent);
                    }
                },  0,content1.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(content1);
            }
            SpannableString content2 = new SpannableString(msg.msg.content);
            URLSpan[] urlSpans = content2.getSpans(0, content2.length(), URLSpan.class);
            for(URLSpan span: urlSpans){
                String url = span.getURL();
                SpannableString urlSp = new SpannableString(url);
                urlSp.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super .updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.black_333333));
                        ds.setUnderlineText( false );
                    }
                    @Override
                    public void onClick(View widget) {

                    }
                },  0,urlSp.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.append(content2);
            // LinkMovementMethod is what lets the TextView pass taps to a ClickableSpan. Without
            // it the topic prefix would not respond.
            contentTv.setMovementMethod( LinkMovementMethod.getInstance());
            contentTv.setText(builder);
            // Both text views are hidden only when the content and the topic name are both empty.
            // Otherwise only contentTv is made visible.
            if(TextUtils.isEmpty(msg.msg.content) && TextUtils.isEmpty(msg.topicName)){
                contentFullTv.setVisibility(View.GONE);
                contentTv.setVisibility(View.GONE);
            }else{
                contentTv.setVisibility(View.VISIBLE);
            }
        }

        // Grid sizing. imgViewWidth is one third of the screen width after subtracting both 12dp
        // side frames and one 6dp gap. For example, on a 1080 px screen where dip2px gives 36 and
        // 18, imgViewWidth is (1080 - 72 - 18) / 3 = 330. The default grid width is then 990, and
        // the narrow width is 330 * 2 + 18 = 678.
        List<FileBean> files = msg.msg.files;
        int screenWidth = screenTools.getScreenWidth();
        int frameWidth=screenTools.dip2px(12);
        int imgViewMargin=screenTools.dip2px(6);
        int imgViewWidth = (screenWidth-frameWidth*2-imgViewMargin)/3;
        if(files != null && files.size()>0)
        {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth-frameWidth*2-imgViewMargin, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // One image uses a single column in the narrow width. Two or four images use two
            // columns in the same width, so four images form two rows of two. Any other count uses
            // three columns in the full width.
            if(files.size() == 1){
                nineGridlayout.setNumColumns(1);
                params = new RelativeLayout.LayoutParams(imgViewWidth*2+imgViewMargin, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }else if(files.size() == 2||files.size() == 4){
                nineGridlayout.setNumColumns(2);
                params = new RelativeLayout.LayoutParams(imgViewWidth*2+imgViewMargin, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }else{
                nineGridlayout.setNumColumns(3);
            }
            nineGridlayout.setLayoutParams(params );
            nineGridlayout.setAdapter(new ClasszoneImageAdapter(activity, msg.msg.files,9));
            nineGridlayout.setVisibility(View.VISIBLE);
        }else
        {

            // With no files, the grid is hidden.
            nineGridlayout.setVisibility(View.GONE);
        }


        // Video posts always show the video frame, even when msgVideo is null. The thumbnail and
        // play listeners are set only when msgVideo is present.
        if("video".equals(msg.msg.MsgType)){
            final ClasszoneMsgVideo msgVideo = msg.msg.msgVideo;
            videoViewLayout.setVisibility(View.VISIBLE);
            if(msgVideo != null ){
                // A FileUrl containing "storage/", "sdcard/" or "mnt/" is treated as a file on the
                // device, and a frame is extracted from it locally. Any other URL loads the server
                // thumbnail from ThumbUrl.
                if(msgVideo.FileUrl.contains("storage/") || msgVideo.FileUrl.contains("sdcard/") || msgVideo.FileUrl.contains("mnt/")){
                    videoThumbIv.setImageBitmap(getVideoThumbnail(msgVideo.FileUrl));
                }
                else{
                    videoThumbIv.setImageUrl(msgVideo.ThumbUrl);
                }
                // The play button and the whole frame both open the player. Each builds the same
                // FileBean from msgVideo's id, URL and MD5.
                videoPlayBtn.setOnClickListener(view -> {
                    Intent intent = new Intent(activity, YbtVideoPlayActivity.class);
                    FileBean bean = new FileBean();
                    bean.setFileId(msgVideo.FileId);
                    bean.setFileUrl(msgVideo.FileUrl);
                    bean.setVideoMD5(msgVideo.videoMD5);
                    intent.putExtra("filebean",bean);
                    activity.startActivity(intent);
                });
                videoViewLayout.setOnClickListener(view -> {
                    Intent intent = new Intent(activity, YbtVideoPlayActivity.class);
                    FileBean bean = new FileBean();
                    bean.setFileId(msgVideo.FileId);
                    bean.setFileUrl(msgVideo.FileUrl);
                    bean.setVideoMD5(msgVideo.videoMD5);
                    intent.putExtra("filebean",bean);
                    activity.startActivity(intent);
                });
            }
        }else{
            videoViewLayout.setVisibility(View.GONE);
        }


        // Link shares read only the first entry of shares, so a shareurl post must carry at least
        // one entry.
        if("shareurl".equals(msg.msg.MsgType)){
            shareLayout.setVisibility(View.VISIBLE);
            shareTtileTv.setText(msg.msg.shares.get(0).Title);
            // When there is no picture URL, a built-in placeholder image is shown.
            if(!TextUtils.isEmpty(msg.msg.shares.get(0).PicUrl)){
                shareIv.setImageUrl(msg.msg.shares.get(0).PicUrl);
            }else{
                shareIv.setImageResource(R.drawable.ic_null_url_link);
            }
            shareLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =  new Intent();
                    intent.setClass(activity, FirstParentsNewsInfoActivity.class);
                    // The share entry is copied field by field into the push handler's ItemStruct
                    // type and passed as "dataj". The same struct is also serialized with Gson
                    // into a ChatMessageBean, as both its content and its transmit content, and
                    // passed as "transmitdata".
                    ClasszoneMessageXmlHandler.ItemStruct struct = msg.msg.shares.get(0);
                    PushXmlHandler.ItemStruct struct1 = new PushXmlHandler.ItemStruct();
                    struct1.ArticleId = struct.ArticleId;
                    struct1.Description = struct.Description;
                    struct1.FromMpId = struct.FromMpId;
                    struct1.FromUserName = struct.FromUserName;
                    struct1.PicUrl = struct.PicUrl;
                    struct1.sourceType = struct.sourceType;
                    struct1.Title = struct.Title;
                    struct1.Url = struct.Url;
                    intent.putExtra("dataj", struct1);
                    ChatMessageBean messageBean = new ChatMessageBean();
                    messageBean.setName(msg.msg.personName);
                    messageBean.setMessageId(String.valueOf(msg.msg.creatorId));
                    messageBean.setContentType(CONTENT_TYPE.TRANSMITFIRSTPARENTS);
                    messageBean.setTransmitContent(new Gson().toJson(struct1));
                    messageBean.setContent(new Gson().toJson(struct1));
                    intent.putExtra("transmitdata", messageBean);
                    startActivity(intent);
                }
            });
        }




        // Sets the like button's image and its tag: 1 for liked, 0 for not. The click handler
        // below reads that tag to choose between like and unlike.
        initZanValue();
        zanBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msg != null) {

                    // Only posts with a positive server id can be liked. A post without one gets
                    // an alert instead.
                    if(msg.msg != null && msg.msg.msgId > 0)
                    {
                        Integer tagValue = (Integer) zanBtn.getTag();
                        // Tag 0: an approval without a zanId is added locally and the button flips
                        // to liked before the request is sent. The server reply later supplies the
                        // zanId, or removePendingZan undoes the entry if the like fails.
                        if (tagValue == 0) {
                            if(msg.zans == null){
                                msg.zans = new ArrayList<ClasszoneMsgApproval>();
                            }
                            ClasszoneMsgApproval approval = new ClasszoneMsgApproval();
                            approval.msgId = msg.msg.msgId;
                            approval.qId = msg.msg.qId;
                            approval.creatorId = SharePrefUtil.getShareIntData("classzone_ybtAccountId");
                            approval.personName = SharePrefUtil.getShareStringData("classzone_personName");
                            msg.zans.add(approval);
                            zanBtn.setTag(1);
                            zanBtn.setImageResource(R.drawable.classzone_icon_approve_yes);
                            doClasszoneMsgZan(msg.msg.msgId, 0);
                        } else {//取消赞
                            // Tag 1: the cancel request needs the zanId of the current user's
                            // approval. cancelZanId returns -1 when no entry is found; then
                            // nothing is sent, an alert is shown and the button stays as it was.
                            int zanId = cancelZanId(msg.zans);
                            if(zanId > 0){
                                zanBtn.setTag(0);
                                zanBtn.setImageResource(R.drawable.classzone_icon_approve_no);
                                doClasszoneMsgCancelZan(zanId, 0);
                            }else {
                                ShowMsg.alertCommonText(activity, "\u65e0\u6cd5\u53d6\u6d88\u8d5e");
                                return;
                            }

                        }

                    }else
                    {
                        ShowMsg.alertCommonText(ClasszoneDetailActivity.this, "\u52a8\u6001\u6b63\u5728\u53d1\u9001\uff0c\u4e0d\u80fd\u70b9\u8d5e");
                    }
                }
            }
        });

        // Rebuilds the comment and like tabs from the post's current lists.
        initPagerValue();
    }

    /**
     * Called after every change to msg.zans or msg.replies, so the tab counts and fragments always
     * reflect those lists at the time of the call.
     */
    private void initPagerValue(){

        // Each count is its list's size, or 0 for a null list. For example, 3 replies and a null
        // like list give counts of 3 and 0.
        int reply = 0;
        int good = 0;
        if((msg.zans != null && msg.zans.size() > 0) || (msg.replies != null && msg.replies.size() > 0)){
            reply = msg.replies != null ? msg.replies.size() : 0;
            good = msg.zans != null ? msg.zans.size() : 0;
        }

        numbers.clear();
        // Each tab title is a fixed label followed by the count in parentheses. Comments come
        // first and likes second, the same order as the fragments below.
        numbers.add("\u8bc4\u8bba("+reply+")");
        numbers.add("\u70b9\u8d5e("+good+")");
        tab_layout.removeAllTabs();
        tab_layout.addTab(tab_layout.newTab().setText(numbers.get(0)));
        tab_layout.addTab(tab_layout.newTab().setText(numbers.get(1)));


        // New fragments are created from the current msg on every call, so both tabs show the
        // lists as they are after the latest change.
        pager.removeAllViewsInLayout();

        fragmentsList.clear();
        ClasszoneDetailCommenFragment fragment = ClasszoneDetailCommenFragment.newInstance(msg);
        fragmentsList.add(fragment);
        ClasszoneDetailZanFragment fragment1 = ClasszoneDetailZanFragment.newInstance(msg);
        fragmentsList.add(fragment1);

        // The adapter is created and tied to the tab layout only once. Later calls just notify it,
        // since it was handed the same fragmentsList and numbers objects that were refilled above.
        if(pagerAdapter == null){
            pagerAdapter = new FragmentTablayoutAdapter(getSupportFragmentManager(), fragmentsList, numbers);
            pager.setAdapter(pagerAdapter);
            tab_layout.setupWithViewPager(pager);
            tab_layout.setTabsFromPagerAdapter(pagerAdapter);//给Tabs加适配器
        }else{
            pagerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Works from msg.zans alone, so it must run after any change to that list for the button to
     * match it.
     */
    private void initZanValue(){
        // The liked state comes from whether any approval in msg.zans has the stored account id as
        // its creator.
        if(isApproved(msg)){
            zanBtn.setTag(1);
            zanBtn.setImageResource(R.drawable.classzone_icon_approve_yes);
        }else{
            zanBtn.setTag(0);
            zanBtn.setImageResource(R.drawable.classzone_icon_approve_no);
        }
    }

    /**
     * Binds every view field. It must run before initValue touches any of them.
     */
    private void initView(){
        titleView = (TitleBarView) findViewById(R.id.title_view);
        headerIv = (CircleImageView) findViewById(R.id.detailclasszone_head_iv);
        nameTv = (TextView) findViewById(R.id.detailclasszone_name_tv);
        timeTv = (TextView) findViewById(R.id.detailclasszone_datetime);
        arrowBtn = (ImageButton) findViewById(R.id.detailclasszone_down_arrow);
        contentTv = (TextView) findViewById(R.id.detailclasszone_content_tv);
        contentFullTv = (TextView) findViewById(R.id.detailclasszone_content_full);
        shareLayout =  (RelativeLayout) findViewById(R.id.detailclasszone_share_layout);
        shareIv = (LoadImageView) findViewById(R.id.share_image);
        shareTtileTv = (TextView) findViewById(R.id.share_title);
        nineGridlayout = (GridViewInScrollView) findViewById(R.id.detailclasszone_nineGridlayout);
        videoViewLayout = (FrameLayout) findViewById(R.id.detailclasszone_video_view_layout);
        videoThumbIv = (LoadImageView) findViewById(R.id.detailclasszone_video_thumb_iv);
        videoPlayBtn = (Button) findViewById(R.id.detailclasszone_video_play_btn);
        classzone_master_icon = (ImageView) findViewById(R.id.detailclasszone_master_icon);
        tab_layout = (TabLayout) findViewById(R.id.classzone_detail_pager_title);
        pager = (AutoHeightViewPager) findViewById(R.id.classzone_detail_pager);
        commentTv = (TextView) findViewById(R.id.classzone_detail_comments_tv);
        zanBtn = (ImageButton) findViewById(R.id.detailclasszone_zan_btn);
    }

    /**
     * 发送评论
     */
    private void onSendFunation(String message) {
        // A comment that is empty or only whitespace is refused with an alert. The text that is
        // sent is the original, untrimmed.
        if (TextUtils.isEmpty(message.trim())) {
            alertCommonText("\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        // The comment is sent with the current parentId. It is a reply when replyComment set a
        // parent, and a top-level comment after replyMsg reset it.
        doClasszoneMsgAddComment(msg.msgId, parentId, message, 0, 0);
    }

    /**
     * 回复某人的评论
     */
    private void replyComment(int parentId,String name){
        // The target is replaced only for a positive id and a non-empty name; otherwise the
        // previous parentId and toPersonName stay. For example, calling replyComment(0, "A") after
        // replying to comment 7 still sends to parent 7, while the hint names A.
        if(parentId >0&&!TextUtils.isEmpty(name)){
            this.parentId = parentId;
            this.toPersonName = name;
        }
        editCommentDialog(name);
    }

    /**
     * 回复动态
     */
    private void replyMsg(){
        // Clears any reply target left by an earlier reply, so the next comment goes to the post
        // itself.
        this.parentId = 0;
        this.toPersonName = "";
        editCommentDialog(this.toPersonName);
    }
    /**
     * 弹出评论框
     */
    private void editCommentDialog(String name){
        // Commenting needs a unit with a positive replyPower. A missing unit is treated as having
        // no permission.
        if(unit == null || unit.replyPower <= 0){
            alertCommonText("\u56e0\u6743\u9650\u9650\u5236\uff0c\u65e0\u6cd5\u53d1\u8868\u8bc4\u8bba");
            return;
        }
        // The input box is a bottom-anchored dialog holding the text field, a counter, an emoji
        // panel and a send button. It is built anew on every call.
        final Dialog photoDialog = new Dialog(activity, R.style.MyDialog2);
        Window dialogWindow = photoDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.mystyle3);
        LayoutInflater inflater = activity.getLayoutInflater();
        View contentView = inflater.inflate(
                R.layout.classzone_detail_comment_dialog, null);
        final EmoticonsEditText bottomEd = (EmoticonsEditText) contentView
                .findViewById(R.id.detail_classzone_bottom_ed);
        final TextView number = (TextView) contentView
                .findViewById(R.id.detail_classzone_comment_number);
        final Button keyboardBtn = (Button) contentView
                .findViewById(R.id.detail_classzone_bottom_keyboard);
        final Button emoteBtn = (Button) contentView
                .findViewById(R.id.detail_classzone_bottom_emote);
        final TextView sendBtn = (TextView) contentView
                .findViewById(R.id.detail_classzone_bottom_send);
        final EmoteInputView emoteView = (EmoteInputView) contentView
                .findViewById(R.id.detail_classzone_bottom_emoteview);


        emoteView.setEditText(bottomEd);
        // The hint includes the name of the person being answered, or falls back to a default hint
        // when there is none.
        if(!TextUtils.isEmpty(name)){
            bottomEd.setHint("\u56de\u590d"+name);
        }else{
            bottomEd.setHint("\u8bc4\u8bba");
        }
        // This is requested before the dialog is shown below. The 100 ms delay inside lets show
        // run before the keyboard is toggled.
        popupInputMethodWindow();
        sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network, the text stays in the box and nothing is queued.
                if(!NetworkProber.isNetworkAvailable(activity)){
                    ShowMsg.alertCommonText(ClasszoneDetailActivity.this, "\u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u540e\u91cd\u8bd5");
                    return;
                }

                // Sending goes through the handler as message 0, not through a direct call to
                // onSendFunation. The box is cleared, the emoji panel closed, the keyboard hidden
                // and the dialog dismissed right away, before the server answers.
                if(msg.msg != null && msg.msg.msgId > 0){
                    Message m = new Message();
                    m.what = 0;
                    Bundle b = new Bundle();
                    b.putString("content", bottomEd.getText().toString());
                    m.setData(b);
                    handler.sendMessage(m);
                    bottomEd.setText("");
                    bottomEd.setHint("\u8bc4\u8bba");
                    emoteBtn.setVisibility(View.VISIBLE);
                    keyboardBtn.setVisibility(View.GONE);
                    emoteView.setVisibility(View.GONE);
                    hideSoftInput(bottomEd.getWindowToken());
                    photoDialog.dismiss();
                }else{
                    ShowMsg.alertCommonText(ClasszoneDetailActivity.this, "\u52a8\u6001\u6b63\u5728\u53d1\u9001\uff0c\u4e0d\u80fd\u8bc4\u8bba");
                }
            }
        });
        // Switching to emoji shows the panel and the keyboard button and hides the soft keyboard.
        emoteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                emoteBtn.setVisibility(View.GONE);
                keyboardBtn.setVisibility(View.VISIBLE);
                emoteView.setVisibility(View.VISIBLE);
                //隐藏输入法
                hideSoftInput(bottomEd.getWindowToken());
            }
        });

        // The keyboard button reverses the emoji switch and asks the handler, with message 2, to
        // show the keyboard.
        keyboardBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                emoteBtn.setVisibility(View.VISIBLE);
                keyboardBtn.setVisibility(View.GONE);
                emoteView.setVisibility(View.GONE);
                handler.obtainMessage(2).sendToTarget();
            }
        });
        bottomEd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length rule: 0 characters disables send; 1 to 199 enables it; 200 or more also
                // enables it but shows an alert on each change. The counter reads length/200, so
                // 205 characters shows "205/200".
                String content = s.toString();
                int chCount = content.length();
                if(chCount <= 0){
                    sendBtn.setEnabled(false);
                }else if(chCount < 200){
                    sendBtn.setEnabled(true);
                }else{
                    sendBtn.setEnabled(true);
                    ShowMsg.alertCommonText(ClasszoneDetailActivity.this, "\u8bc4\u8bba\u4e0d\u80fd\u8d85\u8fc7200\u5b57");
                }
                number.setText(chCount+"/"+"200");
            }
        });
        photoDialog
                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // However the box is dismissed, by send or by a touch outside, message 1
                        // is posted so the keyboard is hidden.
                        handler.obtainMessage(1).sendToTarget();
                    }
                });
        photoDialog.setContentView(contentView);
        photoDialog.setCanceledOnTouchOutside(true);
        photoDialog.show();
        // After show, the dialog window is widened to the full display width.
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams layoutParams = photoDialog.getWindow().getAttributes();
        layoutParams.width = d.getWidth(); // 设置dialog宽度为屏幕的宽度
        photoDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 评论显示到内容
     */
    private void commentToLayout(Context contex,List<ClasszoneMsgCommentary> comments,LinearLayout comentLayout){
        // Clears the layout, then adds one row per comment, in list order.
        comentLayout.removeAllViews();
        for (int i = 0; i < comments.size(); i++) {
            final ClasszoneMsgCommentary commentary = comments.get(i);
            View view = LayoutInflater.from(contex).inflate(R.layout.layout_classzone_comment_item, null);
            EmoticonsTextView commentTv = (EmoticonsTextView) view.findViewById(R.id.widget_emoticonsTextView);
            // Each row reads: the commenter's name, then a fixed connecting text and the answered
            // person's name when there is one, then ": " and the content. Both names use the
            // comment name style.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString str1 = new SpannableString(commentary.personName);
            str1.setSpan(new TextAppearanceSpan(contex, R.style.classzone_comment_name),0,str1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(str1);
            if(!TextUtils.isEmpty(commentary.toPersonName)){
                builder.append("\u56de\u590d");
                SpannableString str2 = new SpannableString(commentary.toPersonName);
                str2.setSpan(new TextAppearanceSpan(contex, R.style.classzone_comment_name),0,str2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(str2);
            }
            builder.append(": " + commentary.content);

            commentTv.setText(builder);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping one's own comment, matched by the stored account id, opens copy and
                    // delete. Tapping anyone else's comment starts a reply to it with its replyId
                    // as parent.
                    if(commentary.creatorId == SharePrefUtil.getShareIntData("classzone_ybtAccountId")){
                        showDelClasszoneCommentDialog(commentary, 0);
                    }else{
                        replyComment(commentary.replyId, commentary.personName);
                    }

                }
            });
            comentLayout.addView(view);
        }
    }



    /**
     * A null like list counts as not liked. Otherwise the first approval whose creatorId equals
     * the stored account id ends the search with true.
     */
    private boolean isApproved(ClasszoneMessage msg){
        if(msg.zans == null){
            return false;
        }
        boolean isZan = false;
        for (ClasszoneMsgApproval msgApproval : msg.zans) {
            if(msgApproval.creatorId == SharePrefUtil.getShareIntData("classzone_ybtAccountId")){
                isZan = true;
                break;
            }
        }
        return isZan;
    }

    /**
     * Returns the zanId of the first approval whose creatorId equals the stored account id, or -1
     * when there is none. The list must not be null.
     */
    private int cancelZanId(List<ClasszoneMsgApproval> zans){
        int zanId = -1;
        for (ClasszoneMsgApproval msgApproval : zans) {
            if(msgApproval.creatorId == SharePrefUtil.getShareIntData("classzone_ybtAccountId")){
                zanId = msgApproval.zanId;
                break;
            }
        }
        return zanId ;
    }

    /**
     * Returns the frame at 1 ms (1000 microseconds) of a local video, or null when setDataSource
     * rejects the path with IllegalArgumentException. The retriever is released in every case, and
     * a failure to release is only logged.
     */
    public Bitmap getVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(1));
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    //课堂动态点赞
    private void doClasszoneMsgZan(int msgId, int position) {
        // Callers pass 0 for position. handleClasszoneMsgZan acts on the response only when its
        // datas.position is not negative.
        YBT_ClasszoneMsgApproveNewRequest request = new YBT_ClasszoneMsgApproveNewRequest(REQUEST_MSG_ZAN, msgId, position);
        SendRequets(request, "post", false);
    }

    //课堂动态取消赞
    private void doClasszoneMsgCancelZan(int zanId, int position) {
        YBT_ClasszoneMsgApproveCancelNewRequest request = new YBT_ClasszoneMsgApproveCancelNewRequest(REQUEST_MSG_CANCEL_ZAN, zanId, position);
        SendRequets(request, "post", false);
    }

    //课堂动态回复
    private void doClasszoneMsgAddComment(int msgId, int parentId, String content, int contentType, long audioLength) {
        // Drops the call while another add-comment request is still outstanding. The flag is
        // cleared in onStopResult.
        if(loading){
            return;
        }
        loading = true;
        YBT_ClasszoneMsgCommentAddNewRequest request = new YBT_ClasszoneMsgCommentAddNewRequest(REQUEST_MSG_ADD_COMMENT, msgId, parentId, content, contentType, audioLength);
        SendRequets(request, "post", false);
    }



    //课堂动态回复删除
    private void doClasszoneMsgDeleteComment(int replyId, int position) {
        YBT_ClasszoneMsgCommentaryDelNewRequest request = new YBT_ClasszoneMsgCommentaryDelNewRequest(REQUEST_MSG_DELETE_COMMENT, replyId, position);
        SendRequets(request, "post", false);
    }

    /**
     * Fetches a single comment by reply id. handleClasszoneMsgGetComment merges the response into
     * msg.replies.
     */
    private void doGetClasszoneMsgCommentByReplyId(int msgId, int position,long replyId) {
        YBT_ClasszoneMsgCommentaryGetNewRequest request = new YBT_ClasszoneMsgCommentaryGetNewRequest(REQUEST_MSG_GET_COMMENT, msgId, position,replyId);
        SendRequets(request, "post", false);
    }


    //课堂动态删除
    private void doDeleteClasszoneMsg(int ybtQuanMsgId, int position) {
        YBT_ClasszoneMsgDelNewRequest request = new YBT_ClasszoneMsgDelNewRequest(REQUEST_MSG_DELETE, ybtQuanMsgId, position);
        SendRequets(request, "post", false);
    }


    private void doOfflineMessageDel() {
        // Deletes the locally stored offline copy of the post, keyed by its tempid.
        ClasszoneDbUtil.delOfflineClasszoneMessage(msg.tempid);
    }

    /**
     * 获取动态详情
     */
    private void doClasszoneMsgDetail(String msgId){
        // The reply rebuilds the whole screen through handleClasszoneMsgDetail and initValue.
        YBT_ClasszoneMsgDetailRequest request = new YBT_ClasszoneMsgDetailRequest(REQUEST_MSG_DETAIL,msgId);
        SendRequets(request,"post", false);
    }

    /**
     * On success the caller gets RESULT_OK with the original position and isDelete true, and this
     * screen closes. On failure the server's message is shown and the screen stays open.
     */
    private void handleClasszoneDeleteMsg(HttpResultBase base) {
        YBT_ClasszoneMsgDelNewResponse response = (YBT_ClasszoneMsgDelNewResponse) base;
        if (1 == response.datas.resultCode) {
            //班级动态删除成功
            Intent intent = new Intent();
            intent.putExtra("position",position);
            intent.putExtra("isDelete",true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            alertCommonText(response.datas.resultMsg);
        }
    }

    /**
     * Confirms a like. On success it stores the server's zanId; on rejection it undoes the local
     * entry added on click.
     */
    private void handleClasszoneMsgZan(HttpResultBase base) {
        YBT_ClasszoneMsgApproveNewResponse response = (YBT_ClasszoneMsgApproveNewResponse) base;
        if (1 == response.datas.resultCode) {
            // A new approval is built with the server's zanId plus the current post and account
            // fields. It is removed from the list and then appended, so the list ends with it.
            if (response.datas.position > -1) {
                ClasszoneMsgApproval approval = new ClasszoneMsgApproval();
                approval.zanId = response.datas.data.zanId;
                approval.msgId = (msg.msg.msgId);
                approval.qId = msg.msg.qId;
                approval.creatorId = (SharePrefUtil.getShareIntData("classzone_ybtAccountId"));
                approval.personName=( SharePrefUtil.getShareStringData("classzone_personName"));
                if (msg.zans == null) {
                    msg.zans = new ArrayList<ClasszoneMsgApproval>();
                }
                msg.zans.remove(approval);
                msg.zans.add(approval);
            }

            // Redraws the button and the tab counts from the updated list.
            initZanValue();
            initPagerValue();

        } else {
            // On a rejected like, the unconfirmed local entry is dropped before the server message
            // is shown.
            removePendingZan();
            alertCommonText(response.datas.resultMsg);
        }
    }

    // Removes the like added on click that the server has not confirmed (no zanId yet).
    private void removePendingZan() {
        // Walks backward, so removing an entry does not shift the indexes still to be visited. It
        // removes each entry with a null zanId whose creatorId equals the stored account id as a
        // string, then redraws.
        if (msg != null && msg.zans != null) {
            for (int i = msg.zans.size() - 1; i >= 0; i--) {
                ClasszoneMsgApproval zan = msg.zans.get(i);
                if (zan.zanId == null && String.valueOf(SharePrefUtil.getShareIntData("classzone_ybtAccountId")).equals(zan.creatorId)) {
                    msg.zans.remove(i);
                }
            }
            initZanValue();
            initPagerValue();
        }
    }


    /**
     * Applies a confirmed unlike by removing the matching approval and redrawing; on rejection it
     * only shows the server message.
     */
    private void handleClasszoneMsgZanCancel(HttpResultBase base) {
        YBT_ClasszoneMsgApproveCancelNewResponse response = (YBT_ClasszoneMsgApproveCancelNewResponse) base;
        if (1 == response.datas.resultCode) {
            // Removes the first approval with the returned zanId. The break right after the
            // removal avoids continuing a for-each loop over a list that was just changed.
            for (ClasszoneMsgApproval approval : msg.zans) {
                if(approval.zanId == response.datas.zanId){
                    msg.zans.remove(approval);
                    break;
                }
            }
            initZanValue();
            initPagerValue();

        } else {
            alertCommonText(response.datas.resultMsg);
        }
    }

    /**
     * A successful comment is not inserted locally. Instead the whole post is fetched again by
     * msgId and re-rendered, which also refreshes the comment count.
     */
    private void handleClasszoneMsgAddComment(HttpResultBase base) {
        YBT_ClasszoneMsgCommentAddNewResponse response = (YBT_ClasszoneMsgCommentAddNewResponse) base;
        if (1 == response.datas.resultCode) {

            doClasszoneMsgDetail(msgId);

        } else {
            alertCommonText(response.datas.resultMsg);
        }
    }

    private void handleClasszoneMsgGetComment(HttpResultBase base) {
        YBT_ClasszoneMsgCommentaryGetNewResponse response = (YBT_ClasszoneMsgCommentaryGetNewResponse) base;
        if (1 == response.datas.resultCode) {
            // The returned comment is removed, if an equal one is present, then appended, and the
            // tabs are rebuilt. Responses with a negative position change nothing.
            if (response.datas.position > -1) {
                if (msg.replies == null) {
                    msg.replies = new ArrayList<ClasszoneMsgCommentary>();
                }
                msg.replies.remove(response.datas.data);
                msg.replies.add(response.datas.data);
                initPagerValue();
            }
        }
    }

    /**
     * Applies a confirmed comment deletion to the local list.
     */
    private void handleClasszoneMsgDeleteComment(HttpResultBase base) {
        YBT_ClasszoneMsgCommentaryDelNewResponse response = (YBT_ClasszoneMsgCommentaryDelNewResponse) base;
        if (1 == response.datas.resultCode) {
            if (response.datas.position > -1) {
                // A null post ends the handler. Otherwise the comment with the deleted reply id is
                // removed, and iteration stops right after the removal.
                if(msg == null){
                    return;
                }
                //评论删除成功
                for (ClasszoneMsgCommentary msgCommentary : msg.replies) {
                    if(msgCommentary.replyId == response.datas.replyId){
                        msg.replies.remove(msgCommentary);
                        break;
                    }
                }
                initPagerValue();

            }
        }
    }

    /**
     * Unlike the other handlers, this one compares its result code as the string "1", read from
     * messageresult instead of datas.
     */
    private void handleClasszoneAddFavor(HttpResultBase base) {
        YBT_SendFavorResult result = (YBT_SendFavorResult) base;
        if("1".equals(result.messageresult.resultCode))
        {
            alertSucccessText("\u6536\u85cf\u6210\u529f");
        }
        else
        {
            alertFailText(result.messageresult.resultMsg);
        }
    }

    /**
     * Renders a fetched post. It serves both the id-only launch and the refresh after a comment is
     * added.
     */
    private void handleClasszoneMsgDetail(HttpResultBase base){
        YBT_ClasszoneMsgDetailResponse response = (YBT_ClasszoneMsgDetailResponse) base;
        if (1 == response.datas.resultCode) {
            // The fetched post replaces msg, is processed by XmlUtil.parseClasszoneMessage, and
            // only then is rendered, so initValue reads the processed object. unit stays the one
            // from the intent.
            msg = response.datas.data;
            XmlUtil.parseClasszoneMessage(msg);
            initValue(msg,unit);
        }else{
            // On failure, the screen keeps whatever it showed before; on an id-only launch it
            // stays unfilled.
            alertToastText(response.datas.resultMsg);
        }
    }



    /**
     * Offers copy and delete for a comment. From commentToLayout, only the user's own comments
     * reach here.
     */
    private void showDelClasszoneCommentDialog(final ClasszoneMsgCommentary commentary, final int position) {
        final ClasszoneCommentDialog dialog = new ClasszoneCommentDialog(activity, R.style.popup_dialog_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowManager((WindowManager) getSystemService(Context.WINDOW_SERVICE), null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Copy uses the content clipboard service on API levels above HONEYCOMB and
                    // the older text clipboard otherwise. Both receive the plain comment text,
                    // then a toast is shown and the dialog closed.
                    case R.id.widget_classzone_comment_copy:
                        //复制
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                            //新
                            ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cbm.setText(commentary.content);
                        } else {
                            // 旧
                            android.text.ClipboardManager clip = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clip.setText(commentary.content);
                        }
                        ShowMsg.alertCommonText(activity, "\u5df2\u590d\u5236\u5230\u9ecf\u8d34\u677f");
                        dialog.dismiss();
                        break;
                    // Delete sends the request at once, with no second confirmation. The list
                    // changes only when the server's reply arrives.
                    case R.id.widget_classzone_comment_delete:
                        //删除
                        doClasszoneMsgDeleteComment(commentary.replyId, position);
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }



    /**
     * Asks for confirmation first. The confirm button deletes the post currently held in msg, by
     * msg.msg.msgId.
     */
    private void showDelClasszoneMsgDialog(final int msgId, final int postion) {
        final NewNormalDialog dialog = new NewNormalDialog(activity, R.style.popup_dialog_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowManager((WindowManager) getSystemService(Context.WINDOW_SERVICE), null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("\u786e\u5b9a\u5220\u9664?");
        dialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        dialog.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        //删除
                        doDeleteClasszoneMsg(msg.msg.msgId, 0);

                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private void hideSoftInput(IBinder token) {
        // A null token, as from a view not attached to a window, makes this a no-op.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * 弹出系统软键盘
     */
    public void popupInputMethodWindow() {
        // The 100 ms delay gives the dialog, shown right after this call, time to appear before
        // the keyboard is toggled.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyBoard();
            }
        }, 100);
    }

    /**
     * toggleSoftInput flips the keyboard's current state, so calling it while the keyboard is
     * already up hides it.
     */
    private void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Returns false when nothing has focus. getCurrentFocus then gives null, and the resulting
     * NullPointerException is caught.
     */
    private boolean hideKeyBoard() {// 隐藏键盘
        boolean isOK = true;
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
            isOK = false;
        }
        return isOK;
    }



    /**
     * Created with the activity, so it runs on the main thread. The dialog listeners queue work
     * here: 0 sends the comment stored in the bundle under "content", 1 hides the keyboard, and 2
     * shows it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String message = msg.getData().getString("content");
                    onSendFunation(message);
                    break;
                case 1:
                    hideKeyBoard();
                    break;
                case 2:
                    showKeyBoard();
                    break;
            }

        };
    };

    /**
     * The keyboard is hidden, then the result is set before super.onBackPressed finishes the
     * activity. The result carries the possibly changed post back to the caller together with the
     * original position.
     */
    @Override
    public void onBackPressed() {
        hideKeyBoard();
        Intent intent = new Intent();
        intent.putExtra("position",position);
        intent.putExtra("classzoneBean",msg);
        setResult(RESULT_OK, intent);
        sendReceiver();
        super.onBackPressed();
    }


    // 发送切换班级的广播
    private void sendReceiver() {
        // Broadcasts only when no position was passed and a post is loaded. The map stores the
        // post's qId under the key "msgId".
        if (TextUtils.isEmpty(position) && msg != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("msgId", String.valueOf(msg.msg.qId));
            BroadcastUtils.sendBroadcast(activity, "classzone_switch_class_recviver", map);
        }
    }
    /**
     * Opens the full-screen preview at the tapped index.
     */
    private void lookBigPic(int position){
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        // The cast requires msg.msg.files to be an ArrayList. The preview receives the whole list,
        // the tapped index and the creator id as a string.
        intent.putExtra(ImagePreviewActivity.IMAGE_LIST, (ArrayList<FileBean>) msg.msg.files);
        intent.putExtra(ImagePreviewActivity.POSITION, position);
        intent.putExtra(ImagePreviewActivity.CREATE_ID, String.valueOf(msg.msg.creatorId));
        startActivity(intent);

    }

    private void intBrowserMenu(){

        // String.split drops trailing empty strings, so the trailing comma in the teacher's id
        // string adds no entry: it yields 101, 102, 103 and 104.
        if(PowerUtil.isTeacher()){
            itemIds = "101,102,103,104,".split(",");
            itemLabels = "\u8f6c\u53d1\u5230\u804a\u5929,\u6536\u85cf,\u4fdd\u5b58\u5230\u624b\u673a,".split(",");
        }else{
            itemIds = "101,103,104".split(",");
            itemLabels = "\u8f6c\u53d1\u5230\u804a\u5929,\u6536\u85cf,\u4fdd\u5b58\u5230\u624b\u673a".split(",");
        }

    }

    /**
     * 长按图片
     */
    public void onLongImageListener(ClasszoneMessage msg,int index){
        // Only posts in state 1 offer this menu; for any other state the long press does nothing.
        if(1 != msg.state)
        {
            return;
        }
        String []items = { "\u6536\u85cf","\u8f6c\u53d1\u5230\u804a\u5929"};
        final ClasszoneShareDialog dialog = new ClasszoneShareDialog(activity, R.style.popup_dialog_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowManager((WindowManager) getSystemService(Context.WINDOW_SERVICE), null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setData(items, "\u63d0\u793a");
        dialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {

                // The chosen label is read back from the list and compared with fixed texts, so
                // the branch is picked by label text, not by index.
                String name = (String) ((ListView)parent).getItemAtPosition(positon);
                if("\u8f6c\u53d1\u5230\u804a\u5929".equals(name)){
                    ChatMessageBean messageBean = new ChatMessageBean();
                    messageBean.setContentType(CONTENT_TYPE.IMAGE);
                    if(msg.msg.files.get(index).FileUrl != null){
                        // The branch that opens TransmitOrginalChatListActivity keeps "/ajax" plus
                        // the text between the first and second "/ajax" in FileUrl. For example,
                        // "prefix/ajax/file?id=5" becomes "/ajax/file?id=5". URLs without "/ajax"
                        // are not forwarded.
                        if(msg.msg.files.get(index).FileUrl.contains("/ajax")){
                            messageBean.setContent("/ajax"+msg.msg.files.get(index).FileUrl.split("/ajax")[1]);
                            messageBean.setMessageType(MESSAGE_TYPE.RECEIVER);
                            Intent intent =  new Intent();
                            intent.setClass(activity, TransmitOrginalChatListActivity.class);
                            intent.putExtra("dataj",messageBean);
                            startActivity(intent);
                        }
                    }
                }else if("\u8f6c\u53d1\u5230\u516c\u544a".equals(name)){
                    ChatMessageBean messageBean = new ChatMessageBean();
                    messageBean.setContentType(CONTENT_TYPE.IMAGE);
                    if(msg.msg.files.get(index).FileUrl != null){
                        if(msg.msg.files.get(index).FileUrl.contains("/ajax")){
                            messageBean.setContent("/ajax"+msg.msg.files.get(index).FileUrl.split("/ajax")[1]);
                            messageBean.setMessageType(MESSAGE_TYPE.RECEIVER);
                            Intent intent =  new Intent();
                            intent.setClass(activity, SendNoticeActivity.class);
                            intent.putExtra("dataj",messageBean);
                            startActivity(intent);
                        }
                    }
                }else if("\u6536\u85cf".equals(name)){
                    String imgLoadUrl = msg.msg.files.get(index).FileUrl;
                    if(!TextUtils.isEmpty(imgLoadUrl)){
                        if(imgLoadUrl.contains("/ajax")){
                            // The branch that sends YBT_SendFavorRequest keeps only the text after
                            // the last '='. For example, "prefix/ajax/file?id=5" sends "5", and
                            // only URLs containing "/ajax" are sent.
                            imgLoadUrl = imgLoadUrl.substring(imgLoadUrl.lastIndexOf("=")+1, imgLoadUrl.length());
                            YBT_SendFavorRequest request = new YBT_SendFavorRequest(REQUEST_ADD_FAVOR,"3",imgLoadUrl,"", msg.msg.creatorId+"", null,"1","",null);
                            SendRequets(request,"post", false);
                        }
                    }

                }
                // The dialog closes after any item, whether or not a request was sent or a screen
                // started.
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onItemClickCommentListener(int replyId, String replyName) {
        // Called by the comments tab when a comment is tapped. It takes the same reply path as a
        // comment row, including the rule that keeps the old target for a non-positive id.
        replyComment(replyId,replyName);
    }

    @Override
    public void deleteCommentListener(int replyId) {
        // Runs when the comments tab reports a deleted comment. A null post ends the call.
        if(msg == null){
            return;
        }
        // Removes the first comment with that reply id from the shared post and rebuilds the tabs.
        // This method sends nothing to the server.
        for (ClasszoneMsgCommentary msgCommentary : msg.replies) {
            if(msgCommentary.replyId == replyId){
                msg.replies.remove(msgCommentary);
                break;
            }
        }
        initPagerValue();
    }
}
