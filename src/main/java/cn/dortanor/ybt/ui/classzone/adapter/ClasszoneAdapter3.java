/*
 * Binds a mixed list for a class space screen. The rows are a header with the child card, a paged
 * function menu and a notice banner, plus pending outgoing posts, posted messages, no-data and
 * no-network placeholders, and recommended posts. convert picks a binder by view type and casts
 * the item to the entity class for that type, so each entity's item type must match the numbers
 * registered in the constructor. Message binders share holderMsgText for the body and add one
 * attachment view per MsgType into a container they clear first. User actions go to
 * ClasszoneFunctionListener, and the header bind stores qid and unit, which message rows later
 * read for permissions.
 */
package cn.dortanor.ybt.ui.classzone.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.evrovik.widget.popuplayout.DeleteAndComplainCallBack;
import cn.evrovik.widget.popuplayout.DeleteAndComplainView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.common.service.main.bean.NewMsgMark;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.attendance.activity.ChildInfoActivity;
import cn.dortanor.common.service.classzone.bean.Recommend;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.ybt.ui.chat.activity.FirstParentsNewsInfoActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.module.classzone.ClasszoneComplainActivity;
import cn.dortanor.ybt.ui.classzone.entity.CZMsgEntity;
import cn.dortanor.ybt.ui.classzone.entity.CZNotDataEntity;
import cn.dortanor.ybt.ui.classzone.entity.CZNotNetworkEntity;
import cn.dortanor.ybt.ui.classzone.entity.CZOfflineMsgEntity;
import cn.dortanor.ybt.ui.classzone.entity.CZRecommendMsgEntity;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgApproval;
import cn.dortanor.ybt.ui.classzone.entity.ClasszoneMsgCommentary;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgMessage;
import cn.dortanor.ybt.ui.classzone.entity.ClasszoneMsgVideo;
import cn.dortanor.common.service.classzone.bean.CzWeekRank;
import cn.dortanor.ybt.ui.classzone.network.YBT_UnitListResponse;
import cn.dortanor.module.classzone.util.ClasszoneMessageXmlHandler;
import cn.dortanor.ybt.ui.main.activity.YbtVideoPlayActivity;
import cn.dortanor.ybt.ui.main.adapter.HomeMenuAdapter;
import cn.dortanor.ybt.ui.main.db.NewMsgMarkUtil;
import cn.dortanor.ybt.ui.recipes.activity.RecipesActivity;
import cn.dortanor.module.square.TopicDetailActivity;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.view.dialog.ClasszoneCommentDialog;
import cn.dortanor.ybt.view.gridView.GridViewInScrollView;
import cn.dortanor.ybt.view.textView.EmoticonsTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Item types are plain ints 0 to 5; types 3 and 4 share one layout and differ only in how
 * initNotDataHolder fills it.
 */
public class ClasszoneAdapter3 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final int CONTENT_MAX_LINES = 6;

    /**
     * Must be an Activity, because several click paths cast it to Activity for alerts and
     * runOnUiThread.
     */
    private Context context;
    /**
     * Class units keyed by class id; initHeaderHolder looks up the saved class id here, and a miss
     * triggers refreshClassUnitList.
     */
    private Map<Integer, YBT_UnitListResponse.UnitList_Unit> map;
    /**
     * Unit of the currently selected class, written only in initHeaderHolder. Message rows read it
     * to choose delete or complain and to decide whether the comment button shows. While it is
     * null they offer complain only and hide the comment button.
     */
    private YBT_UnitListResponse.UnitList_Unit unit;

    /**
     * Receiver of user actions; only the menu handlers check it for null, so every other path
     * expects a non-null listener.
     */
    private ClasszoneFunctionListener listener;

    ScreenTools screenTools;

    /**
     * Selected class id from the last header bind, also sent as quanId when a message is reported.
     */
    int qid = 0;
    /**
     * Gap between grid images in dp, added once when a grid is sized for one or two columns.
     */
    int imageSpacing = 6;

    /**
     * Callbacks the adapter fires instead of doing network or data work itself; position arguments
     * are the adapter position captured when the row was bound.
     */
    public interface ClasszoneFunctionListener {
        //首页功能菜单点击
        void onClickHomeMenu(int nType);

        //长按消息item监听
        void onLongTextListener(ClasszoneMessage message);

        void onLongVideoListener(ClasszoneMessage message);

        void onLongShareListener(ClasszoneMessage message);

        void onClickImageListener(ClasszoneMessage message, int position);

        void onLongImageListener(ClasszoneMessage message, int position);

        //刷新班级列表
        void refreshClassUnitList();

        //删除消息监听
        void deleteClasszoneMsg(int msgId, int position);

        //删除发送失败的消息
        void deleteOfflineClasszoneMsg(String socketMsgId, int position);

        //添加或取消消息点赞
        void addZanClasszoneMsg(int msgId, int position);

        void cancelZanClasszoneMsg(int zanId, int position);

        //添加消息评论
        void addCommentClasszoneMsg(int msgId, int position, int toCommentId, String toCommentPersonName);

        //删除消息评论
        void deleteCommentClasszoneMsg(int commentId, int position);
    }

    public ClasszoneAdapter3(Context context, List<MultiItemEntity> list,
                             Map<Integer, YBT_UnitListResponse.UnitList_Unit> map, ClasszoneFunctionListener listener) {
        // super(list) makes the list the adapter's backing data; the type-to-layout pairs below
        // must cover every item type that appears in it.
        super(list);
        this.context = context;
        this.map = map;
        this.listener = listener;
        screenTools = ScreenTools.instance(context);
        //头部
        addItemType(0, R.layout.content_main_home_header);
        //待发送消息
        addItemType(1, R.layout.item_classzone_offline_msg);
        //消息
        addItemType(2, R.layout.item_classzone_msg);
        //无数据
        addItemType(3, R.layout.item_classzone_not_data);
        //无网络
        addItemType(4, R.layout.item_classzone_not_data);
        //推荐消息
        addItemType(5, R.layout.item_classzone_recommend_msg);
    }

    /**
     * Dispatches on the holder's view type. Types 1, 2 and 5 cast the item to their entity class,
     * so an item whose type and class disagree throws ClassCastException. Types 0, 3 and 4 need no
     * cast, and unregistered types bind nothing.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                initHeaderHolder(helper);
                break;
            case 2:
                CZMsgEntity czMessage = (CZMsgEntity) item;
                // The adapter position is taken at bind time and captured by the click handlers;
                // if rows move without a rebind, callbacks receive the old position.
                initMsgHolder(helper, czMessage.getMessage(), helper.getAdapterPosition());
                break;
            case 1:
                CZOfflineMsgEntity czOffline = (CZOfflineMsgEntity) item;
                initOfflineMsgHolder(helper, czOffline.getMessage());
                break;
            case 3:
                initNotDataHolder(helper, item);
                break;
            case 4:
                initNotDataHolder(helper, item);
                break;
            case 5:
                CZRecommendMsgEntity czrm = (CZRecommendMsgEntity) item;
                initRecommentMsgHloder(helper, czrm.getRecommend());
                break;
        }
    }

    /**
     * Only CZNotDataEntity and CZNotNetworkEntity are handled; any other item leaves the reused
     * view as it was. The string tag on the image records which case was bound ("0" no data, "1"
     * no network) so a shared child-click handler can tell them apart. The click goes on the
     * button in one case and on the image in the other.
     */
    private void initNotDataHolder(BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof CZNotDataEntity) {
            helper.setImageResource(R.id.main_classzone_null_data_iv, ((CZNotDataEntity) item).getResId());
            helper.setVisible(R.id.main_classzone_null_data_btn, true);
            helper.addOnClickListener(R.id.main_classzone_null_data_btn);
            helper.setTag(R.id.main_classzone_null_data_iv, "0");
        } else if (item instanceof CZNotNetworkEntity) {
            helper.setImageResource(R.id.main_classzone_null_data_iv, ((CZNotNetworkEntity) item).getResId());
            helper.setVisible(R.id.main_classzone_null_data_btn, false);
            helper.addOnClickListener(R.id.main_classzone_null_data_iv);
            helper.setTag(R.id.main_classzone_null_data_iv, "1");
        }
    }

    /**
     * Menu page last selected by the user, kept on the adapter so a header rebind, which builds a
     * fresh pager adapter, can return to the same page.
     */
    private int currentPosition = 0;

    private void initHeaderHolder(BaseViewHolder helper) {
        // The class id is read from preferences on each header bind, so switching class and
        // rebinding the header changes qid and unit for every row bound afterwards.
        qid = SharePrefUtil.getClasszone_qun_id(context, "classzoneId");
        unit = map.get(qid);
        if (unit != null) {
            //孩子信息
            String saveStuInfo = SharePreTableUtil.selectSharePr(context, "Quan_StuInfo" + unit.qid);
            if (saveStuInfo != null) {
                final STU stuInfo = new Gson().fromJson(saveStuInfo, STU.class);
                RelativeLayout rl = helper.getView(R.id.classzone_child_info_rl);
                CircleImageView crh = helper.getView(R.id.image_url);
                // The avatar value is appended to the class file URL; face serves as both the
                // placeholder and the error image.
                crh.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET + stuInfo.avatar,
                        R.drawable.face, R.drawable.face);

                // An empty child name leaves the previous text in place instead of clearing it.
                if (!TextUtils.isEmpty(stuInfo.stuname)) {
                    helper.setText(R.id.head_name, stuInfo.stuname);
                }
                //孩子中心点击事件
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(context, "classzoneEdit");
                        Intent intent = new Intent(context, ChildInfoActivity.class);
                        // The whole STU object goes into the intent as one extra under "datas",
                        // which requires it to be Serializable or Parcelable.
                        intent.putExtra("datas", stuInfo);
                        context.startActivity(intent);
                    }
                });
            }
            //菜单
            initMenuVp(context, helper);

            // Only one stored notice is fetched for the banner; when there is none, the banner is
            // hidden.
            NewMsgMark newMsgMark = NewMsgMarkUtil.selectSingleMsg(context);
            if (newMsgMark != null) {
                helper.setVisible(R.id.notice_banner, true);
                helper.setText(R.id.notice_title, newMsgMark.getMsgTitle());
                helper.setText(R.id.notice_text, newMsgMark.getMsgContent());
            } else {
                helper.setVisible(R.id.notice_banner, false);
            }
        } else {
            // No unit for the saved id means the class list lacks this class, so the listener is
            // asked to reload it. The child card, menu and banner are then left unbound.
            listener.refreshClassUnitList();
        }
        // Registered on every bind, even without a unit, so banner taps always reach the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.notice_banner);
    }

    /**
     * Binds a post that has not reached the server yet. state 0 shows the waiting label with
     * progress, 2 shows the sending label with progress, and any other value shows the error row.
     * The error row's delete and resend buttons report through the adapter's child-click listener.
     * Attachments cover only text, news, video and shareurl; other types show just the body.
     */
    private void initOfflineMsgHolder(BaseViewHolder helper, ClasszoneMessage message) {
        ClasszoneMsgMessage msg = message.msg;
        //发送人
        helper.setText(R.id.item_classzone_name_tv, msg.personName);
        // jxlxUserType 0 selects the first colour, and any other value selects the second.
        helper.setTextColor(R.id.item_classzone_name_tv, Color.parseColor(msg.jxlxUserType == 0 ? "#ff9900" : "#4f977b"));

        //班主任图标显示
        helper.setVisible(R.id.item_classzone_master_icon, message.isClassTeacher == 1);

        //发送人头像
        CircleImageView head = helper.getView(R.id.item_classzone_head_iv);
        head.setImageUrl(message.u_headportait, R.drawable.face, R.drawable.face);
        //发送状态
        if (message.state == 0) {
            //等待发送
            helper.setVisible(R.id.progress_layout, true);
            helper.setText(R.id.progress_tv, "等待发布中...");
            helper.setVisible(R.id.error_layout, false);
            // Progress is applied only while waiting or sending; in the failed state the progress
            // layout is hidden instead.
            helper.setProgress(R.id.item_progressbar, message.progress);
        } else if (message.state == 2) {
            //正在发送
            helper.setVisible(R.id.progress_layout, true);
            helper.setText(R.id.progress_tv, "正在发布中...");
            helper.setVisible(R.id.error_layout, false);
            helper.setProgress(R.id.item_progressbar, message.progress);
        } else {
            //发送失败
            helper.setVisible(R.id.progress_layout, false);
            helper.setVisible(R.id.error_layout, true);
        }
        helper.addOnClickListener(R.id.item_error_del);
        helper.addOnClickListener(R.id.item_error_send);
        //文本内容
        holderMsgText(helper, message);
        //message
        LinearLayout rootLinearLayout = helper.getView(R.id.item_classzone_rootview);
        // Views are reused, so attachment views from a previous row are removed before new ones
        // are added.
        rootLinearLayout.removeAllViews();
        if ("text".equals(msg.MsgType)) {
            //纯文本无附加内容
        } else if ("news".equals(msg.MsgType)) {
            //多图片
            holderMsgNews(rootLinearLayout, message);
        } else if ("video".equals(msg.MsgType)) {
            //视频
            holderMsgVideo(rootLinearLayout, message);
        } else if ("shareurl".equals(msg.MsgType)) {
            //分享
            holderMsgShare(rootLinearLayout, message);
        }
    }


    /**
     * Binds a posted message: header fields, body, one attachment, the menu arrow, the like and
     * comment buttons, the liker names and the comment list. Handlers close over message, msg and
     * position from this bind, and the like handler edits message.zans in place.
     */
    private void initMsgHolder(BaseViewHolder helper, ClasszoneMessage message, final int position) {
        final ClasszoneMsgMessage msg = message.msg;

        //发送人
        helper.setText(R.id.item_classzone_name_tv, msg.personName);
        helper.setTextColor(R.id.item_classzone_name_tv, Color.parseColor(msg.jxlxUserType == 0 ? "#ff9900" : "#4f977b"));

        //班主任图标显示
        helper.setVisible(R.id.item_classzone_master_icon, message.isClassTeacher == 1);

        //发送人头像
        CircleImageView head = helper.getView(R.id.item_classzone_head_iv);
        head.setImageUrl(message.u_headportait, R.drawable.face, R.drawable.face);
        //发送时间
        String afterConvertTime = TextUtils.isEmpty(message.msg.createdate) ? "" :
                TimeUtil.messageMainShowDate(message.msg.createdate, TimeUtil.StringToTimestamp(message.msg.createdate));
        // An empty createdate shows an empty string; otherwise the date string and its timestamp
        // both go to TimeUtil to produce the display form.
        helper.setText(R.id.item_classzone_datetime, afterConvertTime);


        //文本内容（连话题）
        holderMsgText(helper, message);

        //message
        LinearLayout rootLinearLayout = helper.getView(R.id.item_classzone_rootview);
        rootLinearLayout.removeAllViews();
        // Shown by default and hidden here only for unsupported types; holderMsgRecipe also hides
        // it when the recipe has a rank.
        helper.setVisible(R.id.item_classzone_down_arrow, true);
        if ("text".equals(msg.MsgType)) {
            //纯文本无附加内容
        } else if ("news".equals(msg.MsgType)) {
            //多图片
            holderMsgNews(rootLinearLayout, message);
        } else if ("video".equals(msg.MsgType)) {
            //视频
            holderMsgVideo(rootLinearLayout, message);
        } else if ("shareurl".equals(msg.MsgType)) {
            //分享
            holderMsgShare(rootLinearLayout, message);
        } else if ("recipe".equals(msg.MsgType)) {
            //食谱
            holderMsgRecipe(rootLinearLayout, message, helper);
        } else {
            //其他暂不支持
            helper.setVisible(R.id.item_classzone_down_arrow, false);
            // Unknown types get a generic placeholder card and no arrow, so they can't be deleted
            // or reported from this row.
            holderMsgMore(rootLinearLayout);
        }

        View downArrow = helper.getView(R.id.item_classzone_down_arrow);
        downArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // del is the mode passed to DeleteAndComplainView. msgPower 2 or 3, or being the
                // author, gives 2; msgPower 1 on another user's message gives 1. The author test
                // compares creatorId as a string with the login account_id, and a null unit skips
                // the whole test, so even the author gets 1.
                int del;
                //有管理权限或是自己发的，则显示删除和举报（2），否则仅显示举报（1）
                if (unit != null && (unit.msgPower == 2 || unit.msgPower == 3
                        || String.valueOf(msg.creatorId).equals(UserMethod.getLoginUser().account_id))) {
                    del = 2;
                } else {
                    del = 1;
                }

                new DeleteAndComplainView().
                        show(context, downArrow, del, new DeleteAndComplainCallBack() {
                            @Override
                            public void onComplain() {
                                Intent intent = new Intent(context, ClasszoneComplainActivity.class);
                                // The class id is sent as a string under quanId, while msgId goes
                                // as the message's own field.
                                intent.putExtra("quanId", String.valueOf(qid));
                                intent.putExtra("msgId", msg.msgId);
                                context.startActivity(intent);
                            }

                            @Override
                            public void onDelete() {
                                // Deletion is left to the listener with the position bound
                                // earlier; the row stays until the list changes.
                                listener.deleteClasszoneMsg(msg.msgId, position);
                            }
                        });
            }
        });

        //点赞按钮
        final ImageButton zanBtn = helper.getView(R.id.item_classzone_zan_btn);
        // The button's tag holds the bound state, 1 for liked and 0 for not, and the click handler
        // reads it. It must be set on every bind because views are reused.
        if (isApproved(message)) {
            zanBtn.setTag(1);
            zanBtn.setImageResource(R.drawable.classzone_icon_approve_yes);
        } else {
            zanBtn.setTag(0);
            zanBtn.setImageResource(R.drawable.classzone_icon_approve_no);
        }

        // Re-enabled on each bind, because a click disables it until the row is bound again.
        zanBtn.setEnabled(true);
        zanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like path updates the list before calling out. An approval carrying the
                // account id and name from preferences is appended, and notifyDataSetChanged
                // rebinds, so this row shows the liked icon, tag 1 and the name before the
                // listener is called. No zanId is set on this record here.
                if ((Integer) zanBtn.getTag() == 0) {
                    zanBtn.setEnabled(false);
                    if (message.zans == null) {
                        message.zans = new ArrayList<ClasszoneMsgApproval>();
                    }
                    ClasszoneMsgApproval approval = new ClasszoneMsgApproval();
                    approval.msgId = message.msg.msgId;
                    approval.qId = message.msg.qId;
                    approval.creatorId = cn.evrovik.framework.util.SharePrefUtil.getShareIntData("classzone_ybtAccountId");
                    approval.personName = cn.evrovik.framework.util.SharePrefUtil.getShareStringData("classzone_personName");
                    message.zans.add(approval);
                    notifyDataSetChanged();
                    listener.addZanClasszoneMsg(msg.msgId, position);
                }
                //已点赞，则取消点赞
                else {
                    // Unlike looks up this account's zanId in zans, which is non-null here because
                    // tag 1 is set only when isApproved found a match. A result of zero or below,
                    // such as -1 when nothing matches, shows an alert and keeps the button
                    // enabled.
                    int zanId = cancelZanId(message.zans);
                    if (zanId <= 0) {
                        ShowMsg.alertCommonText((Activity) context, "无法取消赞");
                        return;
                    }
                    // Only a usable zanId disables the button; removing the approval from zans is
                    // left to the listener's update.
                    zanBtn.setEnabled(false);
                    listener.cancelZanClasszoneMsg(zanId, position);
                }
            }
        });

        //评论按钮
        ImageButton commentBtn = helper.getView(R.id.item_classzone_comment_btn);
        // replyPower above 0 allows commenting; a null unit hides the button.
        if (unit != null && unit.replyPower > 0) {
            commentBtn.setVisibility(View.VISIBLE);
        } else {
            commentBtn.setVisibility(View.GONE);
        }
        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-positive msgId means the post has no server id yet, so commenting is
                // refused with an alert. toCommentId 0 and an empty name mark a top-level comment
                // rather than a reply.
                if (msg != null && msg.msgId > 0) {
                    listener.addCommentClasszoneMsg(msg.msgId, position, 0, "");
                } else {
                    ShowMsg.alertCommonText((Activity) context, "动态正在发送，不能评论");
                }
            }
        });

        //点赞和评论显示框
        if ((message.zans != null && message.zans.size() > 0)
                || (message.replies != null && message.replies.size() > 0)) {
            // The shared box shows when there is at least one like or one comment, and hides only
            // when both lists are null or empty.
            helper.setVisible(R.id.item_classzone_zan_comment_layout, true);
        } else {
            helper.setVisible(R.id.item_classzone_zan_comment_layout, false);
        }

        //点赞
        if (message.zans != null && message.zans.size() > 0) {
            //点赞人列表
            StringBuffer zanString = new StringBuffer();
            // Each name is followed by a space, so two likers A and B give "A B ".
            for (ClasszoneMsgApproval approval : message.zans) {
                zanString.append(approval.personName).append(" ");
            }
            helper.setVisible(R.id.item_classzone_zan_tv, true);
            helper.setText(R.id.item_classzone_zan_tv, zanString);
        } else {
            helper.setVisible(R.id.item_classzone_zan_tv, false);
        }

        // Cleared here and again inside commentToLayout; comment rows are rebuilt from replies on
        // every bind.
        LinearLayout commentLinearLayout = helper.getView(R.id.item_classzone_comments_layout);
        commentLinearLayout.removeAllViews();
        if (message.replies != null && message.replies.size() > 0) {
            commentToLayout(context, message.replies, commentLinearLayout, position);
            commentLinearLayout.setVisibility(View.VISIBLE);
        } else {
            commentLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A recommended post shows user, avatar, text and one image; no click handlers are attached
     * here.
     */
    private void initRecommentMsgHloder(BaseViewHolder helper, Recommend recommend) {
        helper.setText(R.id.item_classzone_name_tv, recommend.getUser());
        CircleImageView head = helper.getView(R.id.item_classzone_head_iv);
        head.setImageUrl(recommend.getHeadportrait(), R.drawable.face, R.drawable.face);
        helper.setText(R.id.item_classzone_content_tv, recommend.getContent());
        LoadImageView iv = helper.getView(R.id.item_cz_recomment_image);
        iv.setImageUrl(recommend.getImg());
    }

    /**********************************
     * 以下部分为全文功能
     **********************************/
    /**
     * 文本内容（含话题）
     **/
    private void holderMsgText(final BaseViewHolder helper, final ClasszoneMessage msgMessage) {
        // Builds two versions of the body. fullBuilder holds the optional clickable #topic# prefix
        // and all of the content, and shortBuilder holds the same prefix with the content cut to
        // about six lines. A StaticLayout measured at contentWidth decides whether the cut is
        // needed, and tapping the "全文"/"收起" label switches between the two.
        final ClasszoneMsgMessage msg = msgMessage.msg;

        final LinearLayout contentLayout = helper.getView(R.id.item_classzone_content_layout);
        final TextView contentTv = helper.getView(R.id.item_classzone_content_tv);
        final TextView contentFullTv = helper.getView(R.id.item_classzone_content_full);

        TextPaint paint = contentTv.getPaint();
        // Measuring width is the screen width minus 24dp: 1080px at density 3 gives 1080 - 72 =
        // 1008px. The line count matches the text view only when the view really is that wide.
        int contentWidth = mContext.getResources().getDisplayMetrics().widthPixels - dip2px(mContext, 24);

        StaticLayout staticLayout;
        final SpannableStringBuilder shortBuilder = new SpannableStringBuilder();
        final SpannableStringBuilder fullBuilder = new SpannableStringBuilder();


        //话题部分，全文和折叠都显示
        if (!TextUtils.isEmpty(msgMessage.topicName)) {
            // The topic is wrapped as #name# plus a trailing space and appended to both builders
            // first, so its length is the offset where content begins in the measured text.
            final SpannableString topic = new SpannableString("#" + msgMessage.topicName + "# ");
            // Tapping the topic opens its detail page with topicId and topicName; the span draws
            // it in the yellow colour with no underline.
            topic.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.yellow_ff9900));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, TopicDetailActivity.class);
                    intent.putExtra("topicId", msgMessage.topicId);
                    intent.putExtra("topicName", msgMessage.topicName);
                    context.startActivity(intent);
                }
            }, 0, topic.length(), 33);
            fullBuilder.append(topic);
            shortBuilder.append(topic);
        }

        // Null or empty content becomes an empty string, so the builders and the measurement still
        // work for topic-only posts.
        final SpannableString content = new SpannableString(TextUtils.isEmpty(msgMessage.msg.content) ? "" : msgMessage.msg.content);
        URLSpan urlSpan[] = content.getSpans(0, content.length(), URLSpan.class);
        for (URLSpan aUrlSpan : urlSpan) {
            String url = aUrlSpan.getURL();
            SpannableString spanStr = new SpannableString(url);
            spanStr.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.black_333333));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                }
            }, 0, spanStr.length(), 33);
        }

        fullBuilder.append(content);
        // Measured on the plain string of fullBuilder with the content view's paint, with no extra
        // line spacing and includepad false.
        staticLayout = new StaticLayout(fullBuilder.toString(), paint, contentWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        //超出6行
        if (staticLayout.getLineCount() > 6) {
            // Cut point: getLineStart(6) is the character where the seventh line begins in the
            // topic plus content. Subtracting the topic length maps it into content, and one more
            // character is dropped. With topic "#ab# " (5 chars) and the seventh line starting at
            // 130, this gives content.subSequence(0, 124). The topic is already in shortBuilder,
            // so only content is cut.
            CharSequence subSequence = content.subSequence(0, staticLayout.getLineStart(6) - 1 - shortBuilder.length());
            shortBuilder.append(subSequence);
        } else {
            shortBuilder.append(content);
        }
        // LinkMovementMethod lets the topic's ClickableSpan receive taps.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        final SpannableStringBuilder fullA = fullBuilder;
        final SpannableStringBuilder shortA = shortBuilder;
        //动态显示文本内容
        if (TextUtils.isEmpty(msg.content) && TextUtils.isEmpty(msgMessage.topicName)) {
            contentFullTv.setText("全文");
            contentTv.setVisibility(View.GONE);
            contentFullTv.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
        } else {
            helper.setVisible(R.id.item_classzone_content_tv, true);
            helper.setVisible(R.id.item_classzone_content_layout, true);
            contentFullTv.setText("全文");
            // The choice of text is posted to the view's queue and then run through the Activity,
            // so it happens after the current bind, using the line count from this bind's
            // staticLayout. Over six lines shows the short text and the "全文" label; otherwise the
            // full text shows and the label is hidden.
            contentTv.post(new Runnable() {
                @Override
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (staticLayout.getLineCount() > 6) {
                                contentTv.setText(shortA);
                                contentFullTv.setText("全文");
                                contentFullTv.setVisibility(View.VISIBLE);
                            } else {
                                contentTv.setText(fullA);
                                contentFullTv.setText("全文");
                                contentFullTv.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
        }

        //设置“全文、收起”点击事件
        contentFullTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the state: "全文" means collapsed, so a tap shows fullA and
                // switches to "收起", and any other label collapses back to shortA. A rebind resets
                // the label to "全文".
                if ("全文".equals(contentFullTv.getText().toString().trim())) {
                    //全文
                    contentTv.setText(fullA);
                    contentFullTv.setText("收起");
                } else {
                    //收起
                    contentTv.setText(shortA);
                    contentFullTv.setText("全文");
                }
            }
        });

        //设置长按事件
        contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press is always consumed, but it is forwarded only for messages with a
                // positive msgId, the same rule used for comments.
                if (msgMessage.msgId > 0) {
                    listener.onLongTextListener(msgMessage);
                }
                return true;
            }
        });
    }

    /**
     * Converts the dp value passed as density into pixels using the display density, adding 0.5
     * before truncation so the result rounds. 7 at density 1.5 gives 10.5 + 0.5 = 11.0, which is
     * 11; 24 at density 3 gives 72.5, which truncates to 72.
     */
    public static int dip2px(Context context, float density) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (density * scale + 0.5f);
    }

    private SpannableString getSpannableString(String content) {
        SpannableString spanStr = new SpannableString("" + content);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.black_333333));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
            }
        }, 0, spanStr.length(), 33);
        return spanStr;
    }

    /**
     * 文本内容（独立布局）
     */
    private void holderMsgText(LinearLayout contentLayout, final ClasszoneMessage msgMessage) {
        final ClasszoneMsgMessage msg = msgMessage.msg;

        final ItemHolderText text = new ItemHolderText(mContext);
        if (TextUtils.isEmpty(msg.content)) {
            //内容没有字
            text.contentTv.setText(msg.content);
            //隐藏全文
            text.contentFullTv.setText("全文");
            text.contentFullTv.setVisibility(View.GONE);
            text.contentTv.setVisibility(View.GONE);
        } else {
            text.contentTv.setText(msg.content);
            text.contentTv.setVisibility(View.VISIBLE);
            text.contentTv.post(new Runnable() {
                @Override
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (text.contentTv.getLineCount() > 6) {
                                text.contentTv.setMaxLines(6);
                                text.contentFullTv.setText("全文");
                                text.contentFullTv.setVisibility(View.VISIBLE);
                            } else {
                                text.contentFullTv.setText("全文");
                                text.contentFullTv.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
        }

        //设置“全文、收起”点击事件
        text.contentFullTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("全文".equals(text.contentFullTv.getText().toString().trim())) {
                    //全文
                    text.contentTv.setMaxLines(text.contentTv.getLineCount());
                    text.contentFullTv.setText("收起");
                } else {
                    //收起
                    text.contentTv.setMaxLines(6);
                    text.contentFullTv.setText("全文");
                }
            }
        });

        //设置长按事件
        text.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (msgMessage.msgId > 0) {
                    listener.onLongTextListener(msgMessage);
                }
                return true;
            }
        });

        contentLayout.addView(text.rootView);
    }

    /**
     * Sizes the image grid by file count before adding it. One image uses one column, and two or
     * four images use two columns; both get two thirds of the row plus one spacing. Any other
     * count uses three columns across the full row. On a 1080px screen at density 3, the row is
     * 1008, a third is 336, and the two-column width is 336*2 + 18 = 690.
     */
    private void holderMsgNews(LinearLayout contentLayout, final ClasszoneMessage msgMessage) {
        final ClasszoneMsgMessage msg = msgMessage.msg;

        final ItemHolderNews news = new ItemHolderNews(mContext);
        final List<FileBean> files = msg.files;

        // Row width is the screen width minus 12dp on each side.
        final int width = screenTools.getScreenWidth() - screenTools.dip2px(12) * 2;
        int imageWith = width / 3;

        if (files != null && files.size() > 0) {
            if (files.size() == 1) {
                news.nineGridlayout.setNumColumns(1);
                imageWith = imageWith * 2 + screenTools.dip2px(imageSpacing);
            } else if (files.size() == 2 || files.size() == 4) {
                news.nineGridlayout.setNumColumns(2);
                imageWith = imageWith * 2 + screenTools.dip2px(imageSpacing);
            } else {
                news.nineGridlayout.setNumColumns(3);
                imageWith = width;
            }
            // The width goes into RelativeLayout params, so the grid must sit inside a
            // RelativeLayout in its layout; the height wraps the cells.
            RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(imageWith,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            news.nineGridlayout.setLayoutParams(lParams);
            news.nineGridlayout.setAdapter(new ClasszoneImageAdapter(context,
                    files, 9));
            news.nineGridlayout.setVisibility(View.VISIBLE);

        } else {
            // With no files the grid is hidden, but the click listeners below are still attached.
            news.nineGridlayout.setVisibility(View.GONE);
        }

        //设置图片点击事件
        news.nineGridlayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps pass the cell's position inside the grid, not the list position, to the
                // listener.
                listener.onClickImageListener(msgMessage, position);
            }
        });

        //设置图片长按事件
        news.nineGridlayout.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press on an image is forwarded only for posts with a positive msgId, and
                // it is always consumed.
                if (msgMessage.msgId > 0) {
                    listener.onLongImageListener(msgMessage, position);
                }
                return true;
            }
        });

        contentLayout.addView(news.rootView);
    }

    /**
     * Adds a video card only when msgVideo is present; when it is null, nothing is added to the
     * row. The play button and the card share one tap action and one long-press action.
     */
    private void holderMsgVideo(LinearLayout contentLayout, final ClasszoneMessage msgMessage) {
        final ClasszoneMsgVideo msgVideo = msgMessage.msg.msgVideo;

        final ItemHolderVideo video = new ItemHolderVideo(mContext);
        video.videoViewLayout.setVisibility(View.VISIBLE);
        if (msgVideo != null) {
            // Paths containing storage/, sdcard/ or mnt/ are treated as files on the device, so
            // the thumbnail is made from the file itself; anything else loads ThumbUrl. FileUrl
            // must be non-null for these checks.
            if (msgVideo.FileUrl.contains("storage/")
                    || msgVideo.FileUrl.contains("sdcard/")
                    || msgVideo.FileUrl.contains("mnt/")) {
                Bitmap bitmap = Utils.getVideoThumbnail(msgVideo.FileUrl);
                video.videoThumbIv.setImageBitmap(bitmap);
            } else {
                video.videoThumbIv.setImageUrl(msgVideo.ThumbUrl);
            }

            //设置视频预览的点击事件
            video.videoPlayBtn.setOnClickListener(view -> {
                // The player receives a FileBean built from the video's id, URL and MD5 under the
                // "filebean" extra.
                Intent intent = new Intent(context, YbtVideoPlayActivity.class);
                FileBean bean = new FileBean();
                bean.setFileId(msgVideo.FileId);
                bean.setFileUrl(msgVideo.FileUrl);
                bean.setVideoMD5(msgVideo.videoMD5);
                intent.putExtra("filebean", bean);
                context.startActivity(intent);
            });
            video.videoViewLayout.setOnClickListener(view -> {
                Intent intent = new Intent(context, YbtVideoPlayActivity.class);
                FileBean bean = new FileBean();
                bean.setFileId(msgVideo.FileId);
                bean.setFileUrl(msgVideo.FileUrl);
                bean.setVideoMD5(msgVideo.videoMD5);
                intent.putExtra("filebean", bean);
                context.startActivity(intent);
            });

            //视频长按事件
            video.videoPlayBtn.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (msgMessage.msgId > 0) {
                        listener.onLongVideoListener(msgMessage);
                    }
                    return true;
                }
            });

            video.videoViewLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (msgMessage.msgId > 0) {
                        listener.onLongVideoListener(msgMessage);
                    }
                    return true;
                }
            });

            contentLayout.addView(video.rootView);
        }
    }

    /**
     * Shows only the first entry of shares, so a shareurl message must carry at least one share;
     * an empty list throws on get(0).
     */
    private void holderMsgShare(LinearLayout contentLayout, final ClasszoneMessage msgMessage) {
        final ItemHolderShare share = new ItemHolderShare(mContext);
        ClasszoneMessageXmlHandler.ItemStruct item = msgMessage.msg.shares.get(0);
        // An empty title hides and clears the title view; a missing picture URL falls back to a
        // built-in link icon.
        if (TextUtils.isEmpty(item.Title)) {
            share.shareTtileTv.setVisibility(View.GONE);
            share.shareTtileTv.setText("");
        } else {
            share.shareTtileTv.setText(item.Title);
            share.shareTtileTv.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(msgMessage.msg.shares.get(0).PicUrl)) {
            share.shareIv.setImageUrl(msgMessage.msg.shares.get(0).PicUrl);
        } else {
            share.shareIv.setImageResource(R.drawable.ic_null_url_link);
        }

        //设置点击事件
        share.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, FirstParentsNewsInfoActivity.class);

                ClasszoneMessageXmlHandler.ItemStruct shareStruct = msgMessage.msg.shares.get(0);
                // The share item is copied field by field into the push handler's struct, which
                // the detail page receives under "dataj".
                PushXmlHandler.ItemStruct itemb = new PushXmlHandler.ItemStruct();
                itemb.ArticleId = shareStruct.ArticleId;
                itemb.Description = shareStruct.Description;
                itemb.FromMpId = shareStruct.FromMpId;
                itemb.FromUserName = shareStruct.FromUserName;
                itemb.PicUrl = shareStruct.PicUrl;
                itemb.sourceType = shareStruct.sourceType;
                itemb.Title = shareStruct.Title;
                itemb.Url = shareStruct.Url;
                intent.putExtra("dataj", itemb);

                // The same struct is also stored as JSON in a ChatMessageBean of type
                // TRANSMITFIRSTPARENTS under "transmitdata". The bean carries the author's name
                // and creatorId, and the JSON is set as both transmitContent and content.
                ChatMessageBean bean = new ChatMessageBean();
                bean.setName(msgMessage.msg.personName);
                bean.setMessageId(String.valueOf(msgMessage.msg.creatorId));
                bean.setContentType(ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS);
                bean.setTransmitContent(new Gson().toJson(itemb));
                bean.setContent(new Gson().toJson(itemb));
                intent.putExtra("transmitdata", bean);

                context.startActivity(intent);
            }
        });
        //设置长按事件
        share.shareLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (msgMessage.msgId > 0) {
                    listener.onLongShareListener(msgMessage);
                }
                return true;
            }
        });
        contentLayout.addView(share.rootView);
    }

    /**
     * Only a message with a rank changes the row. The sender name becomes the fixed administrator
     * label, the avatar comes from rank.userAvatar, and the shared body view and menu arrow are
     * hidden, so the recipe text shows only in this card. Without a rank nothing is added, and the
     * body bound earlier stays visible.
     */
    private void holderMsgRecipe(LinearLayout contentLayout, final ClasszoneMessage msgMessage, final BaseViewHolder helper) {
        final ItemHolderRecipe share = new ItemHolderRecipe(mContext);
        final CzWeekRank rank = msgMessage.msg.rank;
        if (rank != null) {
            helper.setText(R.id.item_classzone_name_tv, "幼儿园管理员");
            CircleImageView head = helper.getView(R.id.item_classzone_head_iv);
            head.setImageUrl(rank.userAvatar, R.drawable.classzone_recipe_manager_face);

            helper.setVisible(R.id.item_classzone_content_layout, false);
            helper.setVisible(R.id.item_classzone_down_arrow, false);

            // An ImageSpan replaces the last character of content with the info drawable, so
            // content must be non-empty; an empty string gives a span start of -1. The drawable's
            // left bound is 8px, so it starts 8px in and is drawn 8px narrower than its intrinsic
            // width.
            SpannableString tips = new SpannableString(msgMessage.msg.content);
            Drawable drawable = context.getResources().getDrawable(R.drawable.classzone_recipe_info_bg);
            drawable.setBounds(8, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tips.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), tips.length() - 1, tips.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            share.textView.setText(tips);

            //设置点击事件
            share.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RecipesActivity.class);
                    // Tapping the card opens the recipes page for rank.orgId.
                    intent.putExtra("OrgId", rank.orgId);
                    context.startActivity(intent);
                }
            });

            contentLayout.addView(share.rootView);
        }
    }

    /**
     * Placeholder card for message types this adapter can't render.
     */
    private void holderMsgMore(LinearLayout contentLayout) {
        final ItemHolderMore more = new ItemHolderMore(mContext);
        contentLayout.addView(more.rootView);
    }

    private class ItemHolderText {
        Context context;
        View rootView;
        LinearLayout content_layout;
        TextView contentTv;
        TextView contentFullTv;

        public ItemHolderText(Context context) {
            this.context = context;
            rootView = LayoutInflater.from(this.context).inflate(R.layout.item_classzone_msg_text, null);
            content_layout = rootView.findViewById(R.id.item_classzone_content_layout);
            contentTv = rootView.findViewById(R.id.item_classzone_content_tv);
            contentFullTv = rootView.findViewById(R.id.item_classzone_content_full);
        }
    }

    /**
     * Each holder class inflates its own layout and looks up its children. A new instance is made
     * on every bind, so attachment views are rebuilt rather than reused.
     */
    private class ItemHolderNews {
        Context context;
        View rootView;
        GridViewInScrollView nineGridlayout;

        public ItemHolderNews(Context context) {
            this.context = context;
            // Inflated without a parent, so the root's XML layout params take effect only once it
            // is added to a container.
            rootView = LayoutInflater.from(this.context).inflate(R.layout.item_classzone_image, null);
            nineGridlayout = rootView.findViewById(R.id.item_classzone_nineGridlayout);
        }
    }

    /**
     * Holds the thumbnail, the play button and the frame around them; the button and the frame
     * both take taps and long presses.
     */
    private class ItemHolderVideo {
        Context context;
        View rootView;
        FrameLayout videoViewLayout;
        LoadImageView videoThumbIv;
        Button videoPlayBtn;

        public ItemHolderVideo(Context context) {
            this.context = context;
            rootView = LayoutInflater.from(this.context).inflate(R.layout.item_classzone_msg_video, null);
            videoViewLayout = rootView.findViewById(R.id.item_classzone_video_view_layout);
            videoThumbIv = rootView.findViewById(R.id.item_classzone_video_thumb_iv);
            videoPlayBtn = rootView.findViewById(R.id.item_classzone_video_play_btn);
        }
    }

    /**
     * Views for a shared link: the whole card as the tap target, the picture and the title.
     */
    private class ItemHolderShare {
        Context context;
        View rootView;
        RelativeLayout shareLayout;
        LoadImageView shareIv;
        TextView shareTtileTv;

        public ItemHolderShare(Context context) {
            this.context = context;
            rootView = LayoutInflater.from(this.context).inflate(R.layout.item_classzone_msg_share, null);
            shareLayout = rootView.findViewById(R.id.item_classzone_share_layout);
            shareIv = rootView.findViewById(R.id.share_image);
            shareTtileTv = rootView.findViewById(R.id.share_title);

        }
    }

    /**
     * A single text view for the recipe summary; the whole inflated root is the tap target.
     */
    private class ItemHolderRecipe {
        Context context;
        View rootView;
        TextView textView;

        public ItemHolderRecipe(Context context) {
            this.context = context;
            rootView = LayoutInflater.from(this.context).inflate(R.layout.item_classzone_msg_recipe, null);
            textView = rootView.findViewById(R.id.item_classzone_recipe_content);
        }
    }

    private class ItemHolderMore {
        Context context;
        View rootView;

        public ItemHolderMore(Context context) {
            this.context = context;
            rootView = LayoutInflater.from(this.context).inflate(R.layout.item_classzone_msg_more, null);
        }
    }

    /**
     * 判断消息是否点了赞
     */
    private boolean isApproved(ClasszoneMessage message) {
        // Liked means some approval's creatorId equals the account id stored in preferences. Null
        // zans counts as not liked, and an empty list also returns false.
        boolean approved = false;
        if (message.zans == null) {
            return false;
        }
        for (ClasszoneMsgApproval approval : message.zans) {
            // The account id is read from preferences again on each comparison.
            if (approval.creatorId == cn.evrovik.framework.util.SharePrefUtil.getShareIntData("classzone_ybtAccountId")) {
                approved = true;
                break;
            }
        }
        return approved;
    }

    /**
     * 查找自己点赞记录的id，没有则返回-1
     */
    private int cancelZanId(List<ClasszoneMsgApproval> zans) {
        // Returns the zanId of the first approval made by this account, or -1 when none matches.
        // zans must be non-null, which the like handler's tag check ensures.
        int zanId = -1;
        for (ClasszoneMsgApproval approval : zans) {
            if (approval.creatorId == cn.evrovik.framework.util.SharePrefUtil.getShareIntData("classzone_ybtAccountId")) {
                zanId = approval.zanId;
                break;
            }
        }
        return zanId;
    }

    /**
     * Rebuilds the comment rows in list order. Each row is the name, then "回复" and the reply
     * target if there is one, then ": " and the content, with both names styled by
     * classzone_comment_name; A replying to B with "ok" gives "A回复B: ok". Tapping your own comment
     * opens the copy/delete dialog, and tapping any other starts a reply.
     */
    private void commentToLayout(final Context context, List<ClasszoneMsgCommentary> replies,
                                 LinearLayout commentLinearLayout, final int position) {
        commentLinearLayout.removeAllViews();
        for (int i = 0; i < replies.size(); i++) {
            final ClasszoneMsgCommentary commentary = replies.get(i);
            View commentItem = LayoutInflater.from(context).
                    inflate(R.layout.layout_classzone_comment_item, null);
            EmoticonsTextView contentTv = (EmoticonsTextView) commentItem.findViewById(R.id.widget_emoticonsTextView);

            SpannableStringBuilder sb = new SpannableStringBuilder();
            SpannableString personName = new SpannableString(commentary.personName);
            personName.setSpan(new TextAppearanceSpan(context, R.style.classzone_comment_name),
                    0, personName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(personName);

            if (!TextUtils.isEmpty(commentary.toPersonName)) {
                sb.append("回复");
                SpannableString toPersonName = new SpannableString(commentary.toPersonName);
                toPersonName.setSpan(new TextAppearanceSpan(context, R.style.classzone_comment_name),
                        0, toPersonName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(toPersonName);
            }

            // A null content would be appended as the text "null" by string concatenation.
            sb.append(": " + commentary.content);
            contentTv.setText(sb);
            commentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ownership is decided by comparing creatorId with the account id in
                    // preferences, the same id used for likes. A reply passes the comment's msgId,
                    // its replyId as toCommentId and its author as the name.
                    if (commentary.creatorId == cn.evrovik.framework.util.SharePrefUtil.getShareIntData("classzone_ybtAccountId")) {
                        //自己的评论，显示复制和删除
                        showDelClasszoneMsgDialog(commentary, position);
                    } else {
                        //回复评论
                        listener.addCommentClasszoneMsg(commentary.msgId, position,
                                commentary.replyId, commentary.personName);
                    }
                }
            });
            commentLinearLayout.addView(commentItem);
        }
    }

    /**
     * Shows a centred dialog, closed by touching outside, with copy and delete actions for one of
     * the user's own comments. Copy puts the content on the clipboard and shows a confirmation;
     * delete hands replyId and the row position to the listener. Both actions close the dialog.
     */
    private void showDelClasszoneMsgDialog(final ClasszoneMsgCommentary commentary, final int position) {
        final ClasszoneCommentDialog dialog = new ClasszoneCommentDialog(context,
                R.style.popup_dialog_style);
        Window window = dialog.getWindow();
        //设置dialog在布局中的位置
        window.setGravity(Gravity.CENTER);
        window.setWindowManager((WindowManager) context.getSystemService(Context.WINDOW_SERVICE), null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.widget_classzone_comment_copy:
                        // Above HONEYCOMB the content-package ClipboardManager is used, otherwise
                        // the older text-package one; both receive the plain comment content.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                            android.content.ClipboardManager c = (android.content.ClipboardManager) context.
                                    getSystemService(Context.CLIPBOARD_SERVICE);
                            c.setText(commentary.content);
                        } else {
                            android.text.ClipboardManager c = (android.text.ClipboardManager) context.
                                    getSystemService(Context.CLIPBOARD_SERVICE);
                            c.setText(commentary.content);
                        }
                        ShowMsg.alertCommonText((Activity) context, "已复制到黏贴板");
                        dialog.dismiss();
                        break;
                    case R.id.widget_classzone_comment_delete:
                        listener.deleteCommentClasszoneMsg(commentary.replyId, position);
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * 主页菜单
     */
    private void initMenuVp(Context context, final BaseViewHolder helper) {
        // Builds the two-page function menu on each header bind. Page one holds entries 1 to 4 and
        // two badges, and page two holds entries 5 and 6. Each tap passes its number to
        // onClickHomeMenu, and two dots under the pager mark the selected page.
        ViewPager vPager = (ViewPager) helper.getView(R.id.menu_vp);

        List<View> pageViews = new ArrayList<View>();
        View menuView1 = LayoutInflater.from(context).inflate(R.layout.layout_home_menu1, null);
        TextView menu1 = (TextView) menuView1.findViewById(R.id.home_menu1);
        TextView menu2 = (TextView) menuView1.findViewById(R.id.home_menu2);
        TextView menu3 = (TextView) menuView1.findViewById(R.id.home_menu3);
        TextView menu4 = (TextView) menuView1.findViewById(R.id.home_menu4);
        TextView noticeNum = (TextView) menuView1.findViewById(R.id.home_notice_num);
        TextView attendNum = (TextView) menuView1.findViewById(R.id.home_attend_num);
        menu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu taps are dropped when no listener is set.
                if (listener == null) return;
                listener.onClickHomeMenu(1);
            }
        });
        menu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onClickHomeMenu(2);
            }
        });
        menu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onClickHomeMenu(3);
            }
        });
        menu4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onClickHomeMenu(4);
            }
        });

        // The notice badge shows the count of stored marks with message type 1 (a count of 3 shows
        // "3"); zero or less hides it. The attendance badge below uses a count kept in preferences
        // in the same way.
        int noticeNumInt = NewMsgMarkUtil.selectMsgSumByMsgType(context,1);
        if (noticeNumInt > 0) {
            noticeNum.setText(String.valueOf(noticeNumInt));
            noticeNum.setVisibility(View.VISIBLE);
        } else {
            noticeNum.setVisibility(View.GONE);
        }

        int attendNumInt = SharePrefUtil.getAttendNewMsgNum();
        if (attendNumInt > 0) {
            attendNum.setText(String.valueOf(attendNumInt));
            attendNum.setVisibility(View.VISIBLE);
        } else {
            attendNum.setVisibility(View.GONE);
        }

        View menuView2 = LayoutInflater.from(context).inflate(R.layout.layout_home_menu2, null);
        TextView menu5 = (TextView) menuView2.findViewById(R.id.home_menu5);
        TextView menu6 = (TextView) menuView2.findViewById(R.id.home_menu6);
        menu5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onClickHomeMenu(5);
            }
        });
        menu6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onClickHomeMenu(6);
            }
        });

        pageViews.add(menuView1);
        pageViews.add(menuView2);

        // A new adapter with freshly inflated pages replaces the previous one on every header
        // bind, which is why the saved page is restored at the end.
        HomeMenuAdapter vpAdapter = new HomeMenuAdapter(context, pageViews);
        vPager.setAdapter(vpAdapter);

        // Records the page in currentPosition so it survives rebinding, and swaps the dot images:
        // page 0 highlights the first dot, and any other page highlights the second.
        vPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                currentPosition = arg0;
                Log.e(TAG, "initMenuVp: position = " + arg0);
                if (arg0 == 0) {
                    helper.setImageResource(R.id.menu_dian1, R.drawable.xml_home_dian_press_bg);
                    helper.setImageResource(R.id.menu_dian2, R.drawable.xml_home_dian_normal_bg);
                } else {
                    helper.setImageResource(R.id.menu_dian1, R.drawable.xml_home_dian_normal_bg);
                    helper.setImageResource(R.id.menu_dian2, R.drawable.xml_home_dian_press_bg);
                }
            }
        });

        Log.e(TAG, "initMenuVp: currentPosition = " + currentPosition);
        // On page 0 the dots are set directly; otherwise the pager is moved back to the saved
        // page, and because the listener is already attached, that selection change can update the
        // dots.
        if (currentPosition == 0) {
            helper.setImageResource(R.id.menu_dian1, R.drawable.xml_home_dian_press_bg);
            helper.setImageResource(R.id.menu_dian2, R.drawable.xml_home_dian_normal_bg);
        } else {
            vPager.setCurrentItem(currentPosition);
        }
    }
}
