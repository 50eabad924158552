/*
 * Shows one square topic message in full: the author header, the content with a clickable topic
 * tag and rewritten link spans, an image grid or a video thumbnail by message type, the like
 * state, and two tabs for the comments and the likes. Data arrives either as a serialized
 * TopicMessage in the intent, which is drawn at once, or as a bare msgId. In both cases
 * initMessageInfo asks SquarePresenter for fresh data, and resultSquareTopicMsg redraws everything
 * through initView. The like, reply-add and reply-delete callbacks from the other presenters each
 * trigger that same refetch, so every change is shown from the reloaded message. On back, the
 * latest message and its list position go back to the caller, together with a refresh broadcast.
 */
package cn.dortanor.module.square;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.common.service.classzone.bean.FileBean;
import cn.dortanor.common.service.squre.bean.Banner;
import cn.dortanor.common.service.squre.bean.ReplyBean;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.notification.NotificationUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.commonlib.util.adapter.FragmentTablayoutAdapter;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.ClasszoneMorePopupwindow;
import cn.dortanor.commonlib.view.dialog.NormalListDialog;
import cn.dortanor.module.square.adapter.TopicImageAdapter;
import cn.dortanor.module.square.databinding.SquareMsgInfoActivityBinding;
import cn.dortanor.module.square.fragment.SquareDetailCommentFragment;
import cn.dortanor.module.square.fragment.SquareDetailZanFragment;
import cn.dortanor.module.square.mvp.ISquareComplainView;
import cn.dortanor.module.square.mvp.ISquareReplyView;
import cn.dortanor.module.square.mvp.ISquareView;
import cn.dortanor.module.square.mvp.ISquareZanView;
import cn.dortanor.module.square.mvp.SquareComplainPresenter;
import cn.dortanor.module.square.mvp.SquarePresenter;
import cn.dortanor.module.square.mvp.SquareReplyPresenter;
import cn.dortanor.module.square.mvp.SquareZanPresenter;
import cn.dortanor.module.square.util.TextURLSpan;
import cn.dortanor.module.square.view.ClasszoneCommentDialog;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {SquarePresenter.class, SquareZanPresenter.class, SquareReplyPresenter.class, SquareComplainPresenter.class})
public class SquareMsgInfoActivity extends BaseBindingActivity<SquareMsgInfoActivityBinding> implements ISquareView
        , SquareDetailCommentFragment.setOnItemClickCommentListener, ISquareZanView, ISquareReplyView, ISquareComplainView {

    // Id used for every refetch and for reply complaints; it comes from the intent's message when
    // there is one, else from the "msgId" extra.
    private String msgId;
    // Message last passed to initView; the like handler changes its count and flag in place, and
    // onBackPressed returns it to the caller.
    private TopicMessage topicMessage;

    // Only compared with "1" in onBackPressed; with the empty default, the result and the
    // broadcast are sent.
    private String isHome = "";
    // List position from the "position" extra, -1 if absent; it is passed to the delete call and
    // returned on back.
    private int position = -1;
    private String parentId = "0";
    private String toPersonName = "";

    // Pager pages and tab titles; commentToLayout clears and refills both lists on each render,
    // and the adapter is built from them on the first render only.
    private ArrayList<Fragment> fragmentsList = new ArrayList<>();
    private List<String> numbers = new ArrayList<>();
    private FragmentTablayoutAdapter fragmentAdapter;

    // Injected through @PresenterVariable; each type also appears in the @CreatePresenter list
    // above.
    @PresenterVariable
    private SquarePresenter presenter;
    @PresenterVariable
    private SquareZanPresenter zanPresenter;
    @PresenterVariable
    private SquareReplyPresenter replyPresenter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Listeners are attached before data loads, so back and comment work even before the first
        // message arrives.
        initEvent();
        initData();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.itemTopicInfoCommentTv.setOnClickListener((v) -> editCommentDialog());
    }

    private void initData() {
        // Clears the notification with id 22 when the detail is opened.
        NotificationUtils.getInstance(activity).cancelNotification(22);
        topicMessage = (TopicMessage) getIntent().getSerializableExtra("topicMessage");
        position = getIntent().getIntExtra("position", -1);
        // Without a passed message nothing is drawn until the presenter answers; with one, the
        // passed copy is drawn now and replaced by the refetched one later.
        if (null == topicMessage) {
            msgId = getIntent().getStringExtra("msgId");
        } else {
            msgId = topicMessage.getMsgId();
            initView(topicMessage);
        }
        // Runs in both branches, so the screen always refreshes from the presenter once.
        initMessageInfo();
    }

    // Called from initData and from each resultSquareTopicMsg; reassigning the field keeps the
    // click handlers and the back result on the newest message.
    private void initView(final TopicMessage topicMessage) {
        this.topicMessage = topicMessage;
        // Closes any keyboard left open by a comment dialog before the redraw.
        KeyboardUtils.closeKeybord(activity);
        ScreenTools screenTools = ScreenTools.instance(this);
        mBinding.itemTopicMsgNameTv.setText(topicMessage.getCreatorName());
        mBinding.itemTopicMsgHeadIv.setImageUrl(topicMessage.getCreatorAvatar(), R.mipmap.default_face, R.mipmap.default_face);
        if (!TextUtils.isEmpty(topicMessage.getAreaName())) {
            mBinding.itemTopicMsgAddressTv.setText(topicMessage.getAreaName());
        } else {
            mBinding.itemTopicMsgAddressTv.setText("未知星球");
        }

        // Builds "#topic# content", where only the tag part is clickable and opens the topic
        // detail route with the topic id and name.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spanTopicName = new SpannableString("#" + topicMessage.getTopicName() + "#");
        spanTopicName.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.yellow_fba42e));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/square/topicDetail").withString("topicId", topicMessage.getTopicId()).withString("topicName", topicMessage.getTopicName()).navigation();
            }
        }, 0, spanTopicName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spanTopicName);
        SpannableString spanTopicContent = new SpannableString(" " + topicMessage.getContent());
        builder.append(spanTopicContent);
        mBinding.itemTopicMsgContentTv.setText(builder);
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        mBinding.itemTopicMsgContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Setting a movement method makes the view keep its text as Spannable, which the cast
        // below relies on.
        CharSequence text = mBinding.itemTopicMsgContentTv.getText();
        int len = text.length();
        Spannable spannable = (Spannable) mBinding.itemTopicMsgContentTv.getText();
        URLSpan[] spans = spannable.getSpans(0, len, URLSpan.class);
        // Each URLSpan found in the displayed text gets a TextURLSpan over the same range in a
        // copy, and the copy replaces the text; the copy keeps the original spans as well.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        for (URLSpan span : spans) {
            TextURLSpan myTextURLSpan = new TextURLSpan(this, span.getURL());
            stringBuilder.setSpan(myTextURLSpan, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        mBinding.itemTopicMsgContentTv.setText(stringBuilder);

        List<FileBean> files = topicMessage.getFiles();
        if ("news".equals(topicMessage.getMsgType())) {
            mBinding.itemVideoViewLayout.setVisibility(View.GONE);
            if (null != files && files.size() > 0) {
                // Usable width is the screen minus 12dp on each side and one 6dp gap, and a cell
                // is a third of it. Example at density 3 on 1080px: 1080 - 72 - 18 = 990, cell
                // 330.
                int screenWidth = screenTools.getScreenWidth() - screenTools.dip2px(12) * 2 - screenTools.dip2px(6);
                int width = screenWidth / 3;
                // One image, and two or four images, get a grid two cells plus one gap wide (330*2
                // + 18 = 678 in the example), so two or four images form a 2x2-style block and a
                // single image fills that width in one column.
                if (files.size() == 1) {
                    mBinding.itemTopicMsgImageGv.setNumColumns(1);
                    screenWidth = width * 2 + screenTools.dip2px(6);
                } else if (files.size() == 2 || files.size() == 4) {
                    mBinding.itemTopicMsgImageGv.setNumColumns(2);
                    screenWidth = width * 2 + screenTools.dip2px(6);
                } else {
                    mBinding.itemTopicMsgImageGv.setNumColumns(3);
                }
                // Width as computed; height -2 is WRAP_CONTENT.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, -2);
                mBinding.itemTopicMsgImageGv.setLayoutParams(params);
                mBinding.itemTopicMsgImageGv.setAdapter(new TopicImageAdapter(this, files, 9));
                mBinding.itemTopicMsgImageGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        // Converts the service file beans into the common file beans, copying only
                        // md5 and id; the tapped cell's position (which shadows the field) tells
                        // the browser where to start.
                        List<cn.dortanor.commonlib.file.bean.FileBean> mUserFileList = new ArrayList<>();
                        for (int i = 0; i < topicMessage.getFiles().size(); i++) {
                            cn.dortanor.commonlib.file.bean.FileBean bean = new cn.dortanor.commonlib.file.bean.FileBean();
                            bean.setFileMd5(topicMessage.getFiles().get(i).getFileMd5());
                            bean.setFileId(topicMessage.getFiles().get(i).getFileId());
                            mUserFileList.add(bean);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("files", (ArrayList<cn.dortanor.commonlib.file.bean.FileBean>) mUserFileList);
                        bundle.putInt("position", position);
                        gotoRouter("/main/mediaBrowse", bundle);
                    }
                });
                mBinding.itemTopicMsgImageGv.setVisibility(View.VISIBLE);
            } else {
                mBinding.itemTopicMsgImageGv.setVisibility(View.GONE);
            }
        } else if ("video".equals(topicMessage.getMsgType())) {
            mBinding.itemTopicMsgImageGv.setVisibility(View.GONE);
            if (null != files && files.size() > 0) {
                // Only the first file is used as the video.
                final FileBean bean = files.get(0);
                if (null != bean) {
                    // With no fileId the thumbnail is taken from the file URL, otherwise from the
                    // path derived from the id.
                    if (TextUtils.isEmpty(bean.getFileId())) {
                        mBinding.itemVideoThumbIv.setImageBitmap(Utils.getVideoThumbnail(bean.getFileUrl()));
                    } else {
                        mBinding.itemVideoThumbIv.setImageUrl(ImageUtil.fileIdVideoThumbToPath(bean.getFileId()));
                    }
                    // The play button and the whole video layout open the player with the same
                    // bean; the path is the file URL when there is no fileId, else the id-derived
                    // path.
                    mBinding.itemVideoPlayBtn.setOnClickListener(v -> {
                        cn.dortanor.commonlib.file.bean.FileBean videoBean = new cn.dortanor.commonlib.file.bean.FileBean();
                        videoBean.setFileId(bean.getFileId());
                        videoBean.setFilePath(TextUtils.isEmpty(bean.getFileId()) ? bean.getFileUrl() : ImageUtil.fileIdToPath(bean.getFileId()));
                        videoBean.setFileMd5(bean.getFileMd5());
                        ARouter.getInstance().build("/main/videoPlay").withSerializable("fileBean", videoBean).navigation();
                    });
                    mBinding.itemVideoViewLayout.setOnClickListener(v -> {
                        cn.dortanor.commonlib.file.bean.FileBean videoBean = new cn.dortanor.commonlib.file.bean.FileBean();
                        videoBean.setFileId(bean.getFileId());
                        videoBean.setFilePath(TextUtils.isEmpty(bean.getFileId()) ? bean.getFileUrl() : ImageUtil.fileIdToPath(bean.getFileId()));
                        videoBean.setFileMd5(bean.getFileMd5());
                        ARouter.getInstance().build("/main/videoPlay").withSerializable("fileBean", videoBean).navigation();
                    });
                }
                mBinding.itemVideoViewLayout.setVisibility(View.VISIBLE);
            } else {
                mBinding.itemVideoViewLayout.setVisibility(View.GONE);
            }
        } else if ("text".equals(topicMessage.getMsgType())) {
            mBinding.itemVideoViewLayout.setVisibility(View.GONE);
        } else {
            mBinding.itemVideoViewLayout.setVisibility(View.GONE);
            mBinding.itemTopicMsgContentTv.setText("此版本不支持该消息类型");
        }

        // The creation date is parsed with YYYYMMDDHHMMSS_FORMAT1, then formatted for display.
        mBinding.itemTopicMsgDatetime.setText(TimeUtil.messageMainShowDate(TimeUtil.dateStringToLong(topicMessage.getCreatedate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1)));

        mBinding.itemTopicMsgDownArrow.setOnClickListener(v -> {
            // The popup gets type 2 when the current user wrote the message, else 1. Delete goes
            // to the presenter, and resultSquareTopicDelete then leaves the screen.
            int type = topicMessage.getCreatorId().equals(UserMethod.getInstance().getUserId()) ? 2 : 1;
            new ClasszoneMorePopupwindow().show(SquareMsgInfoActivity.this, mBinding.itemTopicMsgDownArrow, type, new ClasszoneMorePopupwindow.IClasszoneMoreCallBack() {
                @Override
                public void onComplain() {
                    ARouter.getInstance().build("/square/topicComplain").withString("msgId", topicMessage.getMsgId()).navigation();
                }

                @Override
                public void onDelete() {
                    presenter.squareTopicDelete(topicMessage.getMsgId(), position);
                }
            });
        });
        // Zaned "1" means the current user has liked the message. setBounds is needed because
        // setCompoundDrawables draws with the drawable's own bounds.
        if ("1".equals(topicMessage.getZaned())) {
            Drawable drawable = getResources().getDrawable(R.mipmap.classzone_approvals_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.itemTopicInfoZanTv.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.classzone_approve_no_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.itemTopicInfoZanTv.setCompoundDrawables(drawable, null, null, null);
        }
        // Changes the count and the flag on the local message first, then calls the presenter.
        // Example: zannum "5", zaned "0" becomes "6", "1". The icon and tabs change only when the
        // refetch from resultZan or resultZanCancel redraws the screen.
        mBinding.itemTopicInfoZanTv.setOnClickListener(v -> {
            String number = topicMessage.getZannum();
            if ("1".equals(topicMessage.getZaned())) {
                topicMessage.setZannum(String.valueOf(Integer.parseInt(number) - 1));
                topicMessage.setZaned("0");
                zanPresenter.squareTopicZanCancel(topicMessage.getMsgId());
            } else {
                topicMessage.setZannum(String.valueOf(Integer.parseInt(number) + 1));
                topicMessage.setZaned("1");
                zanPresenter.squareTopicZan(topicMessage.getMsgId());
            }
        });
        commentToLayout(topicMessage);
    }

    // Rebuilds the two tabs and their fragments from the given message each time it is rendered.
    private void commentToLayout(TopicMessage topicMessage) {
        int zanNum = 0, replyNum = 0;
        mBinding.squareDetailPager.removeAllViewsInLayout();
        mBinding.squareDetailTab.removeAllTabs();
        // Counts stay 0 when both lists are null or empty. Example: 3 replies and a null like list
        // give the titles "评论(3)" and "点赞(0)".
        if (topicMessage.getZans() != null && topicMessage.getZans().size() > 0 || topicMessage.getReplyList() != null && topicMessage.getReplyList().size() > 0) {
            replyNum = topicMessage.getReplyList() != null ? topicMessage.getReplyList().size() : 0;
            zanNum = topicMessage.getZans() != null ? topicMessage.getZans().size() : 0;
        }
        numbers.clear();
        numbers.add("评论(" + replyNum + ")");
        numbers.add("点赞(" + zanNum + ")");
        mBinding.squareDetailTab.addTab(mBinding.squareDetailTab.newTab().setText(numbers.get(0)));
        mBinding.squareDetailTab.addTab(mBinding.squareDetailTab.newTab().setText(numbers.get(1)));
        fragmentsList.clear();
        // New fragment instances are made from this message on every render.
        SquareDetailCommentFragment squareDetailCommentFragment = SquareDetailCommentFragment.newInstance(topicMessage);
        fragmentsList.add(squareDetailCommentFragment);
        SquareDetailZanFragment squareDetailZanFragment = SquareDetailZanFragment.newInstance(topicMessage);
        fragmentsList.add(squareDetailZanFragment);
        // The first render creates the adapter and links the tabs to the pager; later renders only
        // notify the existing adapter.
        if (null == fragmentAdapter) {
            fragmentAdapter = new FragmentTablayoutAdapter(getSupportFragmentManager(), fragmentsList, numbers);
            mBinding.squareDetailPager.setAdapter(fragmentAdapter);
            mBinding.squareDetailTab.setupWithViewPager(mBinding.squareDetailPager);
            mBinding.squareDetailTab.setTabsFromPagerAdapter(fragmentAdapter);
        } else {
            fragmentAdapter.notifyDataSetChanged();
        }
    }

    // Dialog for a comment on the message itself; the reply id comes from the dialog's own
    // callback.
    private void editCommentDialog() {
        final ClasszoneCommentDialog dialog = new ClasszoneCommentDialog();
        dialog.setCommentListener((replyId, content) -> {
            // Whitespace-only input counts as empty: a toast is shown and the dialog stays open.
            if (TextUtils.isEmpty(content.trim())) {
                showToastMsg("请输入评论内容!");
                return;
            }
            // On success resultMsgReplyAdd refetches the message, which rebuilds the comment tab.
            replyPresenter.squareTopicMsgReply(String.valueOf(replyId), topicMessage.getMsgId(), content);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "classzone_detail_comment");
    }

    @Override
    public void resultSquareTopicBannerGet(List<Banner> bannerList) {

    }

    @Override
    public void resultSquareTopicMsgListGet(boolean isRefresh, List<TopicMessage> messageList) {

    }

    // Shows a toast, then leaves through onBackPressed, which also returns the result and sends
    // the broadcast.
    @Override
    public void resultSquareTopicDelete(int result, String msgId) {
        showToastMsg("删除成功");
        onBackPressed();
    }

    // Every refetch ends here, and the whole screen is redrawn from the returned message.
    @Override
    public void resultSquareTopicMsg(TopicMessage message) {
        initView(message);
    }

    // Called by the comment fragment; the menu offered depends on whether the current user wrote
    // the reply.
    @Override
    public void onItemClickCommentListener(final ReplyBean reply, View textView) {
        if (reply.getCreatorId().equals(UserMethod.getInstance().getUserId())) {
            showCommentItemDialog(reply, textView);
        } else {
            showOtherCommentItemDialog(reply, textView);
        }
    }

    // Own reply: copy its text or delete it; a deletion leads to resultMsgReplyDel, which
    // refetches.
    private void showCommentItemDialog(final ReplyBean reply, View textView) {
        List<String> itemData = new ArrayList<>();
        itemData.add("复制");
        itemData.add("删除");
        final NormalListDialog itemDialog = new NormalListDialog();
        itemDialog.setItemData(itemData);
        itemDialog.setItemClickListener((position, text) -> {
            if ("复制".equals(text)) {
                copyText(reply.getReplyContent());
            } else if ("删除".equals(text)) {
                replyPresenter.squareTopicMsgReplyDel(reply.getReplyId());
            }
            itemDialog.dismiss();
        });
        itemDialog.show(getSupportFragmentManager(), "square_item_copy");
    }

    // Another user's reply: answer it or open a complaint carrying both the message id and the
    // reply id.
    private void showOtherCommentItemDialog(final ReplyBean reply, View textView) {
        List<String> itemData = new ArrayList<>();
        itemData.add("评论");
        itemData.add("投诉");
        final NormalListDialog itemDialog = new NormalListDialog();
        itemDialog.setItemData(itemData);
        itemDialog.setItemClickListener((position, text) -> {
            if ("评论".equals(text)) {
                showCommentDialog(reply);
            } else if ("投诉".equals(text)) {
                ARouter.getInstance().build("/square/topicComplain").withString("msgId", msgId).withString("replyId", reply.getReplyId()).navigation();
            }
            itemDialog.dismiss();
        });
        itemDialog.show(getSupportFragmentManager(), "square_item_comment");
    }

    // Reply to a specific comment: the dialog is preset with the comment's id and name, and the
    // request uses the comment's reply id, not the dialog's.
    private void showCommentDialog(ReplyBean bean) {
        final ClasszoneCommentDialog dialog = new ClasszoneCommentDialog();
        if (null != bean) {
            dialog.setReply(bean.getReplyId(), bean.getReplyName());
        }
        dialog.setCommentListener((replyId, content) -> {
            // Only fully empty input is rejected here; whitespace passes, unlike in
            // editCommentDialog.
            if (TextUtils.isEmpty(content)) {
                showToastMsg("评论内容不能为空!");
                return;
            }
            replyPresenter.squareTopicMsgReply(String.valueOf(bean.getReplyId()), topicMessage.getMsgId(), content);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "classzone_detail_comment");
    }

    private void copyText(String copyText) {
        // Above HONEYCOMB the content ClipboardManager is used, otherwise the older text
        // ClipboardManager; both get the plain text.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(copyText);
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(copyText);
        }
        showToastMsg("已复制到黏贴板");
    }

    // Like and unlike results both refetch so the redrawn icon and count come from the reloaded
    // message.
    @Override
    public void resultZan() {
        initMessageInfo();
    }

    @Override
    public void resultZanCancel() {
        initMessageInfo();
    }

    // Single entry point for reloading; the answer arrives in resultSquareTopicMsg.
    private void initMessageInfo() {
        presenter.squareTopicMsgInfo(msgId);
    }

    @Override
    public void resultMsgReplyAdd() {
        initMessageInfo();
    }

    @Override
    public void resultMsgReplyDel() {
        initMessageInfo();
        showToastMsg("删除成功");
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.closeKeybord(activity);
        Intent intent = new Intent();
        // Unless isHome is "1", the caller receives the message with any like changes, and the
        // square list is told to refresh.
        if (!"1".equals(isHome)) {
            intent.putExtra("topicMessage", topicMessage);
            intent.putExtra("position", position);
            // The caller gets the latest message and its list position, which is -1 when none was
            // passed.
            this.setResult(RESULT_OK, intent);
            Intent onrefreshIntent = new Intent();
            onrefreshIntent.setAction("square_main_onrefresh");
            sendBroadcast(onrefreshIntent);//刷新广场列表
        }
        super.onBackPressed();
    }
}
