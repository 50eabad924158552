/*
 * Shows one class-zone message on a detail screen: the author header, the text with an optional
 * clickable topic, then an image grid, video thumbnail or share card picked by message type, and
 * two tabs listing replies and likes. The message comes either as a serialized extra or, when that
 * extra is absent, from a detail request by id; a fetched message has its XML content parsed into
 * type, files, video and shares before rendering. Likes, comments and deletion go through three
 * presenters. Their result callbacks change the shared msg object in place and then rebuild the
 * like icon and the tabs. On back, the message, the delete flag and the list position are
 * broadcast together.
 */
package cn.dortanor.module.classzone;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.ToastUtils;
import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.util.WindowUtils;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgApproval;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgCommentary;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgListGetResponse;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgVideo;
import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;
import cn.dortanor.common.service.classzone.bean.FileBean;
import cn.dortanor.common.service.classzone.bean.ItemStruct;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.commonlib.util.adapter.FragmentTablayoutAdapter;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.ClasszoneMorePopupwindow;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.classzone.adapter.ClasszoneImageAdapter;
import cn.dortanor.module.classzone.databinding.ClasszoneDetailActivityBinding;
import cn.dortanor.module.classzone.fragments.ClasszoneDetailReplyFragment;
import cn.dortanor.module.classzone.fragments.ClasszoneDetailZanFragment;
import cn.dortanor.module.classzone.mvp.ClasszonePresenter;
import cn.dortanor.module.classzone.mvp.ClasszoneReplyPresenter;
import cn.dortanor.module.classzone.mvp.ClasszoneZanPresenter;
import cn.dortanor.module.classzone.mvp.IClasszoneReplyView;
import cn.dortanor.module.classzone.mvp.IClasszoneView;
import cn.dortanor.module.classzone.mvp.IClasszoneZanView;
import cn.dortanor.module.classzone.util.ClasszoneMessageXmlHandler;
import cn.dortanor.module.classzone.util.XMLUtils;
import cn.dortanor.module.classzone.view.ClasszoneCommentDialog;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

@CreatePresenter(presenter = {ClasszonePresenter.class,
        ClasszoneZanPresenter.class,
        ClasszoneReplyPresenter.class})
public class ClasszoneDetailActivity extends BaseBindingActivity<ClasszoneDetailActivityBinding> implements IClasszoneView,
        IClasszoneZanView,
        IClasszoneReplyView,
        ClasszoneDetailReplyFragment.setOnItemClickCommentListener {


    @PresenterVariable
    private ClasszonePresenter classzonePresenter;

    @PresenterVariable
    private ClasszoneZanPresenter zanPresenter;

    @PresenterVariable
    private ClasszoneReplyPresenter replyPresenter;

    private final static int CONTENT_MAX_LINES = 4;
    private static final int IMAGE_SPACING = 6;
    // The message on screen; it stays null until resultMsgDetail when no bean was passed in, every
    // like and reply callback changes it in place, and onBackPressed broadcasts it.
    private ClasszoneMessage msg;
    // May be null; it is handed to the reply fragment and decides how much the more-popup offers.
    private ClasszoneUnit unit;
    private String msgId;
    private String stuName;
    // Passed through unchanged into the back broadcast; getStringExtra overwrites the "" default,
    // with null when the extra is absent.
    private String position = "";
    // Becomes true only in resultMsgDelete, just before leaving, so the broadcast can report the
    // deletion.
    private boolean isDelete;
    // Tab titles, with index 0 for the reply count and index 1 for the like count; the pager
    // adapter is built on this same list.
    List<String> numbers = new ArrayList<>();
    FragmentTablayoutAdapter pagerAdapter;
    // Holds the reply fragment then the like fragment; initTabLayout clears and refills it in
    // place.
    ArrayList<Fragment> fragmentsList = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initData();
        initEvent();
    }

    private void initData() {

        Intent intent = getIntent();
        msg = (ClasszoneMessage) intent.getSerializableExtra("classzoneBean");
        unit = (ClasszoneUnit) intent.getSerializableExtra("unitBean");
        msgId = intent.getStringExtra("msgId");
        position = intent.getStringExtra("position");
        stuName = intent.getStringExtra("stuName");

        // With no bean, only msgId is known, so rendering waits for resultMsgDetail, which runs
        // xmlParse first; a passed bean is rendered directly, without xmlParse.
        if (msg == null) {
            classzonePresenter.classzoneMsgDetail(msgId);
        } else {
            initValue();
        }
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());
        mBinding.moreBtn.setOnClickListener(view -> showMoreDialog());

        mBinding.zanBtn.setOnClickListener(view -> zanAndCancelZan());
        mBinding.commentsTv.setOnClickListener(view -> showCommentPopup());
    }

    private void initValue() {
        msgUserInfo();
        msgText();
        // Type "text" needs nothing beyond msgText; any type not listed here also shows only the
        // header and text.
        if ("text".equals(msg.getMsg().getMsgType())) {

        } else if ("news".equals(msg.getMsg().getMsgType())) {
            msgNews();

        } else if ("video".equals(msg.getMsg().getMsgType())) {
            msgVideo();

        } else if ("shareurl".equals(msg.getMsg().getMsgType())) {
            msgShare();

        }

        // The like icon and the tabs come last because both read the message's like and reply
        // lists.
        initZanValue();

        initTabLayout();
    }

    private void msgUserInfo() {
        ClasszoneMsgMessage msgMessage = msg.getMsg();
        mBinding.nameTv.setText(msgMessage.getPersonName());
        // A jxlxUserType of 0 gets the orange_ff9900 name colour; any other value gets
        // black_333333.
        mBinding.nameTv.setTextColor(UiUtils.getColor(msgMessage.getJxlxUserType() == 0 ? R.color.orange_ff9900 : R.color.black_333333));
        // The class-teacher badge shows only when getIsClassTeacher returns 1.
        mBinding.masterIcon.setVisibility(msg.getIsClassTeacher() == 1 ? View.VISIBLE : View.GONE);
        // The avatar URL is derived from the creator id, with default_face as the fallback image.
        mBinding.headIv.setImageUrl(ImageUtil.headerPicByUserId(String.valueOf(msgMessage.getCreatorId())), R.mipmap.default_face);
        mBinding.datetime.setText(msg.getMsg().getCreatedate());
    }

    private void msgText() {
        // The block is hidden only when both content and topic are empty; either one alone shows
        // it.
        if (TextUtils.isEmpty(msg.getMsg().getContent()) && TextUtils.isEmpty(msg.getTopicName())) {
            mBinding.contentLayout.setVisibility(View.GONE);
        } else {
            mBinding.contentLayout.setVisibility(View.VISIBLE);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(msg.getTopicName())) {
                // The topic becomes "#name# ", whose trailing space separates it from the content.
                // For example, topic "Reading" and content "Today" give "#Reading# Today", and
                // only the first 10 characters are clickable.
                SpannableString spannableString = new SpannableString("#" + msg.getTopicName() + "# ");
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.orange_ff9900));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View view) {
                        // Tapping the topic only shows a toast.
                        ToastUtils.show("跳转话题详情页");
                    }
                };
                spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
            }
            // An empty content adds an empty span, so the text is just the topic.
            SpannableString spannableString = new SpannableString(TextUtils.isEmpty(msg.getMsg().getContent()) ? "" : msg.getMsg().getContent());
            builder.append(spannableString);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            mBinding.contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            mBinding.contentTv.setText(builder);
        }
    }

    private void msgNews() {
        // The grid shows only for a non-null, non-empty file list; otherwise its container is
        // hidden.
        if (msg.getMsg().getFiles() != null && msg.getMsg().getFiles().size() > 0) {
            int screentWidth = WindowUtils.getScreenWidth(activity);
            List<FileBean> files = msg.getMsg().getFiles();
            // Width is the screen minus a 15dp margin on each side, then split into thirds.
            int wholeWidth = screentWidth - DimenUtils.dp2px(15.0F) * 2;
            int divideByThree = wholeWidth / 3;

            // Example at density 3 on a 1080px screen: wholeWidth = 1080 - 90 = 990, a third is
            // 330. One image, or two or four, narrows the grid to 330*2 + 18 = 678, so a 2x2 grid
            // keeps cells about a third wide. Any other count keeps the full 990 with three
            // columns.
            if (files.size() == 1) {
                mBinding.nineGridlayout.setNumColumns(1);
                wholeWidth = divideByThree * 2 + DimenUtils.dp2px(6.0F);
            } else if (files.size() == 2 || files.size() == 4) {
                mBinding.nineGridlayout.setNumColumns(2);
                wholeWidth = divideByThree * 2 + DimenUtils.dp2px(6.0F);
            } else {
                mBinding.nineGridlayout.setNumColumns(3);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(wholeWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mBinding.nineGridlayout.setLayoutParams(layoutParams);

            mBinding.nineGridlayout.setAdapter(new ClasszoneImageAdapter(activity, files, 9));
            // The lambda's position parameter is the tapped cell index, which shadows the position
            // field.
            mBinding.nineGridlayout.setOnItemClickListener((parent, view, position, id) -> {
                gotoMediaBrowse(position);
            });

            mBinding.nineGridlayoutView.setVisibility(View.VISIBLE);
        } else {
            mBinding.nineGridlayoutView.setVisibility(View.GONE);
        }
    }

    private void msgVideo() {
        ClasszoneMsgVideo msgVideo = msg.getMsg().getMsgVideo();
        if (msgVideo != null) {
            // A file URL containing "storage/", "sdcard/" or "mnt/" is treated as a file on the
            // device, such as "/storage/emulated/0/a.mp4", and its thumbnail is extracted locally.
            // Any other URL uses the server thumbnail.
            if (msgVideo.getFileUrl().contains("storage/") || msgVideo.getFileUrl().contains("sdcard/") || msgVideo.getFileUrl().contains("mnt/")) {
                mBinding.videoThumbIv.setImageBitmap(Utils.getVideoThumbnail(msgVideo.getFileUrl()));
            } else {
                mBinding.videoThumbIv.setImageUrl(msgVideo.getThumbUrl());
            }

            // The play button and the whole video area both start playback of the same video.
            mBinding.videoPlayBtn.setOnClickListener(view -> gotoPlayVideo(msgVideo));
            mBinding.videoViewLayout.setOnClickListener(view -> gotoPlayVideo(msgVideo));

            mBinding.videoViewLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.videoViewLayout.setVisibility(View.GONE);
        }
    }

    private void msgShare() {
        mBinding.shareLayout.setVisibility(View.VISIBLE);

        // Only the first share entry is shown; this runs only for the "shareurl" type.
        ItemStruct itemStruct = msg.getMsg().getShares().get(0);

        // An empty title hides the title view and also clears its text.
        if (TextUtils.isEmpty(itemStruct.getTitle())) {
            mBinding.shareTitle.setVisibility(View.GONE);
            mBinding.shareTitle.setText("");
        } else {
            mBinding.shareTitle.setText(itemStruct.getTitle());
            mBinding.shareTitle.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(msg.getMsg().getShares().get(0).getPicUrl())) {
            mBinding.shareImage.setImageUrl(msg.getMsg().getShares().get(0).getPicUrl(), 16.0F);
        } else {
            mBinding.shareImage.setImageResource(R.mipmap.classzone_url_link_icon);
        }

        // The share entry is read again when tapped. A URL with a dataId query parameter goes to
        // an in-app page chosen by linkType; without one, it opens as an MpInfo web page.
        mBinding.shareLayout.setOnClickListener(view -> {
            ItemStruct itemStruct1 = msg.getMsg().getShares().get(0);
            Uri uri = Uri.parse(itemStruct1.getUrl());
            // For example, "...?dataId=42&linkType=8" leads to onGotoStory("42", title, "8"),
            // which opens the topic detail with topicId "42".
            String dataId = uri.getQueryParameter("dataId");
            if (TextUtils.isEmpty(dataId)) {
                MpInfo mpInfo = new MpInfo();
                mpInfo.setArticleId(itemStruct1.getArticleId());
                mpInfo.setTitle(itemStruct1.getTitle());
                mpInfo.setUrl(itemStruct1.getUrl());
                mpInfo.setPicUrl(itemStruct1.getPicUrl());
                mpInfo.setFromUserName(itemStruct1.getFromUserName());
                mpInfo.setDescription(itemStruct1.getDescription());
                mpInfo.setFromMpId(itemStruct1.getFromMpId());
                // An empty sourceType becomes 0; otherwise the string is parsed as an integer.
                mpInfo.setSourceType(!TextUtils.isEmpty(itemStruct1.getSourceType()) ? Integer.parseInt(itemStruct1.getSourceType()) : 0);
                onGotoMpWeb(mpInfo);
            } else {
                String linkType = uri.getQueryParameter("linkType");
                onGotoStory(dataId, itemStruct1.getTitle(), linkType);
            }
        });
    }

    // Rebuilds tab titles and both fragments from the current msg, and runs after every like or
    // reply change so that counts and lists match msg. A null list counts as 0.
    private void initTabLayout() {
        int replyCount = 0, zanCount = 0;
        if (msg.getReplies() != null) {
            replyCount = msg.getReplies().size();
        }
        if (msg.getZans() != null) {
            zanCount = msg.getZans().size();
        }

        numbers.clear();
        // For example, 3 replies and no likes give the titles "评论(3)" and "点赞(0)".
        numbers.add("评论(" + replyCount + ")");
        numbers.add("点赞(" + zanCount + ")");
        mBinding.tabLayout.removeAllTabs();
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(numbers.get(0)));
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(numbers.get(1)));

        mBinding.detailViewPager.removeAllViewsInLayout();
        fragmentsList.clear();

        // Fresh fragment instances are created each time, so they show msg's current replies and
        // likes.
        ClasszoneDetailReplyFragment replyFragment = ClasszoneDetailReplyFragment.newInstance(msg, unit);
        fragmentsList.add(replyFragment);

        ClasszoneDetailZanFragment zanFragment = ClasszoneDetailZanFragment.newInstance(msg);
        fragmentsList.add(zanFragment);

        // The first call builds the adapter on the shared lists and links the tabs to the pager.
        // Later calls keep that adapter and only call notifyDataSetChanged after both lists were
        // refilled in place.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentTablayoutAdapter(getSupportFragmentManager(), fragmentsList, numbers);
            mBinding.detailViewPager.setAdapter(pagerAdapter);
            mBinding.tabLayout.setupWithViewPager(mBinding.detailViewPager);
            mBinding.tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

    }

    // Maps linkType to a route and argument key: "7" opens the series page with "id", "8" the
    // topic page with "topicId", "6" the story page with "stroyId", and "12" the form page with an
    // int "surveyId" parsed from dataId. Any other value, null included, does nothing.
    public void onGotoStory(String dataId, String title, String linkType) {

        if ("7".equals(linkType)) {
            Bundle bundle = new Bundle();
            bundle.putString("id", dataId);
            gotoRouter("/story/StorySeriesInfoActivity", bundle);
        } else if ("8".equals(linkType)) {
            Bundle bundle = new Bundle();
            bundle.putString("topicId", dataId);
            gotoRouter("/story/StoryTopicDetailActivity", bundle);
        } else if ("6".equals(linkType)) {
            Bundle bundle = new Bundle();
            bundle.putString("stroyId", dataId);
            gotoRouter("/story/StoryInfoSkipActivity", bundle);
        } else if ("12".equals(linkType)) {
            ARouter.getInstance().build("/form/FormSkipActivity")
                    .withInt("surveyId", Integer.parseInt(dataId)).navigation();
        }
    }

    // Sends the MpInfo as the serializable "mpInfo" extra to the /main/mpWeb route.
    public void onGotoMpWeb(MpInfo mpInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mpInfo", mpInfo);
        gotoRouter("/main/mpWeb", bundle);
    }

    // Toggles the like: if the current user already liked, the request deletes their like by its
    // zanId; otherwise it adds one. The screen changes only when the result callback arrives.
    private void zanAndCancelZan() {
        if (isApproved(msg)) {
            zanPresenter.classzoneMsgZanDel(msg.getMsgId(), getZanId(msg.getZans()));
        } else {
            zanPresenter.classzoneMsgZanAdd(msg.getMsgId());
        }
    }

    // Returns the zanId of the first approval whose creator id, compared as a string, equals the
    // current user id, or null if none matches; zanAndCancelZan calls it only after isApproved
    // found a match.
    private String getZanId(List<ClasszoneMsgApproval> approvals) {
        String zanId = null;
        for (ClasszoneMsgApproval approval : approvals) {
            if (String.valueOf(approval.getCreatorId()).equals(UserMethod.getInstance().getUserId())) {
                zanId = approval.getZanId();
                break;
            }
        }
        return zanId;
    }


    @Override
    public void showLoading() {
        // The base loading indicator appears only while msg is null, before the first render;
        // later requests run without it.
        if (msg == null) {
            super.showLoading();
        }
    }

    @Override
    public void resultMsgListData(boolean isRefresh, ClasszoneMsgListGetResponse response) {

    }

    @Override
    public void resultMsgReplyAdd(String msgId, ClasszoneMsgCommentary comment) {
        // The new reply is fetched again by its replyId, and classzoneGetReplyById then adds the
        // fetched copy through addReply.
        replyPresenter.classzoneGetReplyById(msgId, comment.getReplyId());

    }

    @Override
    public void classzoneGetReplyById(String msgId, ClasszoneMsgCommentary commentary) {

        addReply(msgId, commentary);
    }

    @Override
    public void resultMsgReplyDel(String msgId, int replyId) {

    }

    @Override
    public void resultMsgDelete(String msgId) {

        // The flag is set before onBackPressed so the broadcast reports the deletion.
        isDelete = true;
        onBackPressed();
    }


    @Override
    public void resultMsgDetail(ClasszoneMessage message) {
        // msg must be assigned first, since xmlParse rewrites its inner message and initValue
        // reads it.
        msg = message;
        xmlParse(message);
        initValue();
    }

    @Override
    public void resultMsgZanAdd(String msgId, String zansId) {
        // Results for any other message id are ignored.
        if (msgId.equals(msg.getMsgId())) {
            List<ClasszoneMsgApproval> zans = msg.getZans();
            // A local approval with the returned id and the current user lets isApproved and
            // getZanId find this like without reloading.
            ClasszoneMsgApproval msgApproval = buildZan(zansId, msg);
            // A null list is created and attached to msg so the new like is kept.
            if (zans == null) {
                zans = new ArrayList<>();
                msg.setZans(zans);
            }
            zans.add(msgApproval);
            initZanValue();

            initTabLayout();
        }
    }


    @Override
    public void resultMsgZanDel(String msgId, String zansId) {
        if (msgId.equals(msg.getMsgId())) {
            List<ClasszoneMsgApproval> zans = msg.getZans();
            if (zans != null) {

                // Removes only the first approval by the current user, found by creator id.
                for (Iterator<ClasszoneMsgApproval> it = zans.iterator(); it.hasNext(); ) {
                    ClasszoneMsgApproval zan = it.next();
                    if (String.valueOf(zan.getCreatorId()).equals(UserMethod.getInstance().getUserId())) {
                        it.remove();
                        break;
                    }
                }

                initZanValue();

                initTabLayout();
            }
        }
    }

    @Override
    public void resultRefreshDataError() {

    }



    // Builds the local like entry; its person name is stuName followed by "家长", so a null stuName
    // gives "null家长".
    private ClasszoneMsgApproval buildZan(String zansId, ClasszoneMessage classzoneBean) {
        ClasszoneMsgApproval msgApproval = new ClasszoneMsgApproval();
        msgApproval.setZanId(zansId);
        msgApproval.setMsgId(classzoneBean.getMsg().getMsgId());
        msgApproval.setqId(classzoneBean.getMsg().getqId());
        msgApproval.setCreatorId(UserMethod.getInstance().getUserId());
        msgApproval.setPersonName(String.format("%s家长", stuName));
        return msgApproval;
    }

    private void initZanValue() {
        // The like icon shows the filled or empty state from isApproved.
        mBinding.zanBtn.setImageResource(isApproved(msg) ? R.mipmap.classzone_approvals_icon : R.mipmap.classzone_approve_no_icon);
    }

    private void showMoreDialog() {

        // 2 = may also delete: msg power 2 or 3, or the current user wrote the message
        int whetherShow;
        // Without a unit, message power cannot be checked, so level 1 is passed.
        if (unit == null) {
            whetherShow = 1;
        } else {
            whetherShow = (unit.getMsgPower() == 2 || unit.getMsgPower() == 3 ||
                    String.valueOf(msg.getMsg().getCreatorId()).equals(UserMethod.getInstance().getUserId())) ? 2 : 1;
        }

        new ClasszoneMorePopupwindow().show(activity, mBinding.moreBtn, whetherShow, new ClasszoneMorePopupwindow.IClasszoneMoreCallBack() {
            @Override
            public void onComplain() {
                ARouter.getInstance().build("/classzone/msgComplain").withString("msgId", String.valueOf(msg.getMsgId())).navigation();
            }

            @Override
            public void onDelete() {
                // A message in state 2 gets a toast instead of the delete confirmation.
                if (2 == msg.getState()) {
                    showToastMsg("动态无法删除");
                    return;
                }
                msgDeleteDialog(msg.getMsgId());
            }

        });

    }

    // The delete request is sent only when the dialog is confirmed; resultMsgDelete handles the
    // result.
    private void msgDeleteDialog(String msgId) {
        NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("确定删除该消息吗?");
        normalDialog.setOnClickListener(v -> {
            classzonePresenter.classzoneMsgDelete(msgId);
            normalDialog.dismiss();
        });
        normalDialog.show(getSupportFragmentManager(), "classzone_msg_delete");
    }

    @Override
    public void onBackPressed() {
        // The super call finishes the screen, then the broadcast "CLASSZONE_DETAIL_MSG_CHANGE"
        // sends position, isDelete and the current msg.
        super.onBackPressed();
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("isDelete", isDelete);
        intent.putExtra("classzoneBean", msg);
        BroadcastUtils.sendBroadcastIntent(activity, "CLASSZONE_DETAIL_MSG_CHANGE", intent);
    }

    // Converts every file to a commonlib FileBean holding only its md5 and id, then opens the
    // media browser at the tapped index.
    private void gotoMediaBrowse(int position) {
        List<cn.dortanor.commonlib.file.bean.FileBean> fileList = new ArrayList<>();
        for (int i = 0; i < msg.getMsg().getFiles().size(); i++) {
            cn.dortanor.commonlib.file.bean.FileBean file = new cn.dortanor.commonlib.file.bean.FileBean();
            file.setFileMd5(msg.getMsg().getFiles().get(i).getFileMd5());
            file.setFileId(msg.getMsg().getFiles().get(i).getFileId());
            fileList.add(file);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("files", (ArrayList<cn.dortanor.commonlib.file.bean.FileBean>) fileList);
        bundle.putInt("position", position);
        gotoRouter("/main/mediaBrowse", bundle);
    }

    private void showCommentPopup() {
        ClasszoneCommentDialog classzoneCommentDialog = new ClasszoneCommentDialog();
        classzoneCommentDialog.setCommentListener((replyId, content) -> {
            // Empty or whitespace-only content shows a toast and leaves the dialog open; otherwise
            // the reply is sent and the dialog closes.
            if (TextUtils.isEmpty(content.trim())) {
                showToastMsg("请输入评论内容!");
                return;
            }
            // The dialog's replyId is sent as a string.
            replyPresenter.classzoneReplyAdd(msg.getMsgId(), String.valueOf(replyId), content);
            classzoneCommentDialog.dismiss();
        });
        classzoneCommentDialog.show(getSupportFragmentManager(), "classzone_detail_comment");
    }

    // Playback is identified by the video's file id and md5 only.
    private void gotoPlayVideo(ClasszoneMsgVideo msgVideo) {
        cn.dortanor.commonlib.file.bean.FileBean file = new cn.dortanor.commonlib.file.bean.FileBean();
        file.setFileId(msgVideo.getFileId());
        file.setFileMd5(msgVideo.getVideoMD5());
        Bundle bundle = new Bundle();
        bundle.putSerializable("fileBean", file);
        gotoRouter("/main/videoPlay", bundle);
    }

    // True when any approval's creator id, compared as a string, equals the current user id; a
    // null or empty list gives false.
    public boolean isApproved(ClasszoneMessage message) {
        boolean isApproved = false;
        List<ClasszoneMsgApproval> zans = message.getZans();
        if (zans != null && zans.size() > 0) {
            for (ClasszoneMsgApproval approval : zans) {
                if (String.valueOf(approval.getCreatorId()).equals(UserMethod.getInstance().getUserId())) {
                    isApproved = true;
                }
            }
        }
        return isApproved;
    }

    // The reply is appended only when the ids match and the reply list exists; with a null list
    // nothing is stored and the tabs are not rebuilt.
    private void addReply(String msgId, ClasszoneMsgCommentary commentary) {
        if (msgId.equals(msg.getMsgId())) {
            List<ClasszoneMsgCommentary> replies = msg.getReplies();
            if (replies != null) {
                replies.add(commentary);
                initTabLayout();
            }
        }
    }


    // The content passes through XMLUtils.checkXmlChar, then a SAX parse fills
    // ClasszoneMessageXmlHandler, whose fields are copied onto the inner message. A failure while
    // creating the parser or reader returns early and leaves msg unchanged.
    private void xmlParse(ClasszoneMessage message) {
        String contentStr = XMLUtils.checkXmlChar(message.getMsg().getContent());

        SAXParserFactory spf = SAXParserFactory.newInstance();

        SAXParser parser;
        try {
            parser = spf.newSAXParser();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return;
        } catch (SAXException e) {
            e.printStackTrace();
            return;
        }

        StringReader reader = new StringReader(contentStr);
        XMLReader xr;
        try {
            xr = parser.getXMLReader();
        } catch (SAXException e) {
            e.printStackTrace();
            return;
        }

        // Message content is untrusted; never resolve external entities
        try {
            // A failure to set either feature is only logged, and parsing still goes ahead.
            xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            e.printStackTrace();
        }

        ClasszoneMessageXmlHandler classzoneMessageXmlHandler = new ClasszoneMessageXmlHandler();
        xr.setContentHandler(classzoneMessageXmlHandler);

        try {
            // Parse errors are only logged, and the copying below runs anyway.
            xr.parse(new InputSource(reader));
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // These six fields are always replaced with whatever the handler collected, which may be
        // partial after a parse error.
        ClasszoneMsgMessage msgMessage = message.getMsg();
        msgMessage.setContent(classzoneMessageXmlHandler.content);
        msgMessage.setFiles(classzoneMessageXmlHandler.files);
        msgMessage.setMsgType(classzoneMessageXmlHandler.MsgType);
        msgMessage.setMsgVideo(classzoneMessageXmlHandler.msgVideo);
        msgMessage.setRank(classzoneMessageXmlHandler.czWeekRank);
        msgMessage.setShares(classzoneMessageXmlHandler.shares);

        message.setMsg(msgMessage);

    }


    @Override
    public void onReplyAddListener(String msgId, ClasszoneMsgCommentary commentary) {
        addReply(msgId, commentary);
    }

    // Removes the first reply with the given id, then rebuilds the tabs; with a null reply list
    // nothing happens.
    @Override
    public void deleteCommentListener(int replyId) {
        List<ClasszoneMsgCommentary> replies = msg.getReplies();
        if (replies != null) {
            for (Iterator<ClasszoneMsgCommentary> it = replies.iterator(); it.hasNext(); ) {
                ClasszoneMsgCommentary comment = it.next();
                if (comment.getReplyId() == replyId) {
                    it.remove();
                    break;
                }
            }

            initTabLayout();
        }
    }
}
