/*
 * Binds the rows of a multi-type RecyclerView list of class-zone posts: text, image grid, video,
 * shared article, recipe, check-in variants and recommend cards. convert first fills the shared
 * header through msgUserInfo, then picks the body helpers by item type, and most types end with
 * zanComment for likes and replies. Several helpers set the same view ids, so the call order
 * decides which visibility wins. Taps go through the optional IClasszoneFunctionListener or the
 * base adapter's child-click hooks, and the reply permission comes from the unit field, which must
 * be set before binding.
 */
package cn.dortanor.module.classzone.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.util.WindowUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgApproval;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgCommentary;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgVideo;
import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;
import cn.dortanor.common.service.classzone.bean.CzWeekRank;
import cn.dortanor.common.service.classzone.bean.FileBean;
import cn.dortanor.common.service.classzone.bean.ItemStruct;
import cn.dortanor.common.service.classzone.bean.Recommend;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.commonlib.view.emote.EmoteTextView;
import cn.dortanor.module.classzone.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.List;

/**
 * 家园本消息内容
 */
public class ClasszoneMsgAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Optional receiver for taps on topics, images, videos, shares and comments; every call site
     * checks it for null, so taps do nothing until it is set.
     */
    private IClasszoneFunctionListener functionListener;
    /**
     * Read on each bind of a type 0 post to decide whether the comment button shows; set it before
     * binding or refresh the list after setting it.
     */
    private ClasszoneUnit unit;
    /**
     * Maximum lines of post text before the body is cut and the toggle label shows.
     */
    private static final int CONTENT_MAX_LINES = 4;
    /**
     * Gap between grid images in dp, added once to the two-column width in msgNews.
     */
    private static final int IMAGE_SPACING = 6;

    /**
     * mContext is assigned here so the helpers can use it for resources, layout inflation and text
     * styles when building rows.
     */
    public ClasszoneMsgAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.mContext = context;
        addItemType(ClasszoneMessage.MSG_TYPE_TEXT, R.layout.classzone_item_msg_text);
        addItemType(ClasszoneMessage.MSG_TYPE_NEWS, R.layout.classzone_item_msg_news);
        addItemType(ClasszoneMessage.MSG_TYPE_VIDEO, R.layout.classzone_item_msg_video);
        addItemType(ClasszoneMessage.MSG_TYPE_SHARE, R.layout.classzone_item_msg_share);
        addItemType(ClasszoneMessage.MSG_TYPE_RECIPE, R.layout.classzone_item_msg_recipe);
        addItemType(ClasszoneMessage.MSG_PUNCHIN_TYPE_TEXT, R.layout.classzone_punchin_item_msg_text);
        addItemType(ClasszoneMessage.MSG_PUNCHIN_TYPE_NEWS, R.layout.classzone_punchin_item_msg_news);
        addItemType(ClasszoneMessage.MSG_PUNCHIN_TYPE_VIDEO, R.layout.classzone_punchin_item_msg_video);
        // convert casts items of type 12 to Recommend, so only Recommend entities may report this
        // type.
        addItemType(12, R.layout.classzone_item_recommend_msg);
        addItemType(ClasszoneMessage.MSG_TYPE_OTHER, R.layout.classzone_item_msg_other);
    }

    /**
     * Rows are recycled, so each helper resets the visibility, text and listeners it owns on every
     * bind rather than relying on defaults.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity entity) {
        // Each case casts to ClasszoneMessage, so any entity reporting one of those types must be
        // that class or the cast throws.
        int itemViewType = entity.getItemType();
        // The header is bound first for every ClasszoneMessage; later helpers such as
        // offlineStateView and msgRecipe override its more_btn and name settings, so this call
        // must stay ahead of the switch.
        if (entity instanceof ClasszoneMessage) {
            msgUserInfo(helper, (ClasszoneMessage) entity);
        }
        // A registered type with no case here, such as MSG_TYPE_OTHER, gets only the header from
        // msgUserInfo.
        switch (itemViewType) {
            case ClasszoneMessage.MSG_TYPE_TEXT:
                ClasszoneMessage item = (ClasszoneMessage) entity;
                offlineStateView(helper, item);
                msgText(helper, item);
                zanComment(helper, item);
                break;
            case ClasszoneMessage.MSG_TYPE_NEWS:
                ClasszoneMessage item2 = (ClasszoneMessage) entity;
                offlineStateView(helper, item2);
                msgText(helper, item2);
                msgNews(helper, item2);
                zanComment(helper, item2);
                break;
            case ClasszoneMessage.MSG_TYPE_VIDEO:
                ClasszoneMessage item3 = (ClasszoneMessage) entity;
                offlineStateView(helper, item3);
                msgText(helper, item3);
                msgVideo(helper, item3);
                zanComment(helper, item3);
                break;
            // Shared posts skip offlineStateView, so the upload and error layouts are not toggled
            // for this type.
            case ClasszoneMessage.MSG_TYPE_SHARE:
                ClasszoneMessage item4 = (ClasszoneMessage) entity;
                msgText(helper, item4);
                msgShare(helper, item4);
                zanComment(helper, item4);
                break;
            case ClasszoneMessage.MSG_TYPE_RECIPE:
                ClasszoneMessage item5 = (ClasszoneMessage) entity;
                msgRecipe(helper, item5);
                zanComment(helper, item5);
                break;
            case ClasszoneMessage.MSG_PUNCHIN_TYPE_TEXT:
                ClasszoneMessage item6 = (ClasszoneMessage) entity;
                punchinMsgText(helper, item6);
                zanComment(helper, item6);
                break;
            case ClasszoneMessage.MSG_PUNCHIN_TYPE_NEWS:
                ClasszoneMessage item7 = (ClasszoneMessage) entity;
                punchinMsgText(helper, item7);
                msgNews(helper, item7);
                zanComment(helper, item7);
                break;
            case ClasszoneMessage.MSG_PUNCHIN_TYPE_VIDEO:
                ClasszoneMessage item8 = (ClasszoneMessage) entity;
                punchinMsgText(helper, item8);
                msgVideo(helper, item8);
                zanComment(helper, item8);
                break;
            case 12:
                msgRecommend(helper, (Recommend) entity);
                break;
        }
    }

    /**
     * 离线状态界面
     */
    private void offlineStateView(BaseViewHolder helper, ClasszoneMessage item) {
        /***********添加离线消息界面提示**************/
        boolean isNoId = TextUtils.isEmpty(item.getMsgId());
        // A message with no id is shown with the upload panel, and its more button and
        // like/comment bar are hidden; once it has an id the panel hides and both controls return.
        helper.setGone(R.id.upload_layout, isNoId);
        helper.setGone(R.id.more_btn, !isNoId);
        helper.setGone(R.id.zan_comment_layout, !isNoId);
        if (isNoId) {
            int MsgState = item.getState();
            int MsgProgress = item.getProgress();
            // The error layout is first made invisible, then each branch below sets it gone or
            // shown.
            helper.setVisible(R.id.error_layout, false);
            // States 0 and 2 differ only in their label; both show the progress bar with the
            // stored progress. Every other state shows the error layout instead.
            if (MsgState == 0) {
                helper.setGone(R.id.progress_layout, true);
                helper.setText(R.id.progress_tv, "等待发布中...");
                helper.setGone(R.id.error_layout, false);
                helper.setProgress(R.id.item_progressbar, MsgProgress);
            } else if (MsgState == 2) {
                helper.setGone(R.id.progress_layout, true);
                helper.setText(R.id.progress_tv, "正在发布中...");
                helper.setGone(R.id.error_layout, false);
                helper.setProgress(R.id.item_progressbar, MsgProgress);
            } else {
                //错误状态
                helper.setGone(R.id.progress_layout, false);
                helper.setGone(R.id.error_layout, true);
            }
            // Delete and resend reach the base adapter's item-child click listener, which can then
            // act on this row's position.
            helper.addOnClickListener(R.id.item_error_del);
            helper.addOnClickListener(R.id.item_error_send);
        }
    }

    /**
     * Fills the header shared by all ClasszoneMessage rows: name, avatar, badges, time, and the
     * check-in controls by message type.
     */
    private void msgUserInfo(BaseViewHolder helper, ClasszoneMessage item) {
        ClasszoneMsgMessage m = item.getMsg();
        helper.setText(R.id.name, m.getPersonName());
        // A user type of 0 turns the name orange; any other value turns it dark grey.
        helper.setTextColor(R.id.name, UiUtils.getColor(m.getJxlxUserType() == 0 ? R.color.orange_ff9900 : R.color.black_333333));
        helper.setGone(R.id.tch_mark_iv, item.getIsClassTeacher() == 1);
        helper.setGone(R.id.top_mark_iv, item.getIsTop() == 1);
        CircleImageView iv = (CircleImageView) helper.getView(R.id.header_iv);
        // The avatar URL is derived from the creator id, with the default face shown until it
        // loads or if it fails.
        iv.setImageUrl(ImageUtil.headerPicByUserId(String.valueOf(m.getCreatorId())), R.mipmap.default_face);
        // Type 2 posts add the note as progress after the formatted time, with fixed spaces
        // between; other types show the time alone.
        if (item.getType() == 2) {
            String createDate = m.getCreatedate();
            long createDateL = TimeUtil.dateStringToLong(createDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
            String dataTiem = TimeUtil.messageMainShowDate2(createDateL);
            helper.setText(R.id.time, String.format("%s       打卡进度: %s", dataTiem, item.getNote()));
        } else {
            String createDate = m.getCreatedate();
            long createDateL = TimeUtil.dateStringToLong(createDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
            String dataTiem = TimeUtil.messageMainShowDate2(createDateL);
            helper.setText(R.id.time, dataTiem);
        }
        // Type 1 shows the check-in task bar and hides the more button; type 2 hides the task bar
        // and shows more; every other type only shows more and leaves the task bar as it was.
        if (item.getType() == 1) {
            helper.setText(R.id.punchin_name, item.getTitle());
            helper.setGone(R.id.punchin_task_layout, true);
            helper.setGone(R.id.more_btn, false);
            helper.addOnClickListener(R.id.punchin_btn);
        } else if (item.getType() == 2) {
            helper.setGone(R.id.punchin_task_layout, false);
            helper.setGone(R.id.more_btn, true);
        } else {
            helper.setGone(R.id.more_btn, true);
        }
    }

    /**
     * 普通文本消息
     */
    private void msgText(final BaseViewHolder helper, final ClasszoneMessage item) {
        // Builds two versions of the text: ssbOrigiContent holds the topic and full body,
        // ssbContent the topic and a body cut to CONTENT_MAX_LINES. The toggle swaps between them.
        final TextView tvContent = helper.getView(R.id.content);
        final TextView tvContentFull = helper.getView(R.id.content_full);
        final SpannableStringBuilder ssbOrigiContent = new SpannableStringBuilder();
        final SpannableStringBuilder ssbContent = new SpannableStringBuilder();

        String body = item.getMsg().getContent();
        // The text block is hidden only when both the body and the topic name are empty.
        if (TextUtils.isEmpty(body) && TextUtils.isEmpty(item.getTopicName())) {
            helper.setGone(R.id.content_layout, false);
        } else {
            helper.setGone(R.id.content_layout, true);

            if (!TextUtils.isEmpty(item.getTopicName())) {
                // The topic is wrapped in # marks with a trailing space, and the whole run is one
                // clickable span.
                final SpannableString topicString = new SpannableString("#" + item.getTopicName() + "# ");
                topicString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Paints the topic orange with no underline instead of the default link
                        // look.
                        ds.setColor(mContext.getResources().getColor(R.color.orange_ff9900));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        if (functionListener != null) {
                            // Uses the adapter position at tap time, so the callback gets the
                            // row's current position even if rows shifted after binding.
                            functionListener.onGotoSquareTopicDetail(helper.getAdapterPosition(), item);
                        }
                    }
                }, 0, topicString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ssbOrigiContent.append(topicString);
                ssbContent.append(topicString);
            }
            // A null body is treated as empty so the builders and the measurement still work.
            SpannableString ssbBody = new SpannableString(body == null ? "" : body);
            ssbOrigiContent.append(ssbBody);

            TextPaint textPaint = tvContent.getPaint();
            // The width is the screen width minus 24dp, an estimate of the text view's width,
            // since the view may not be laid out yet during binding.
            int maxLineWidth = mContext.getResources().getDisplayMetrics().widthPixels - DimenUtils.dp2px(24);
            // Measures the plain string with the view's own paint so the line breaks match what
            // the view will draw.
            StaticLayout staticLayout = new StaticLayout(ssbOrigiContent.toString(), textPaint, maxLineWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

            if (staticLayout.getLineCount() > CONTENT_MAX_LINES) {
                // Turns the start of the fifth line into a body offset: one character before that
                // line, minus the prefix already in ssbContent. For a 6-char topic "#Art# " and a
                // fifth line starting at 120, index is 120 - 1 - 6 = 113, keeping body chars 0 to
                // 112 before the "...".
                int index = staticLayout.getLineStart(CONTENT_MAX_LINES) - 1 - ssbContent.length();
                ssbContent.append(ssbBody.subSequence(0, index));
                ssbContent.append("...");
                // This label is the one the click handler below tests for; the two handlers must
                // use the same literal.
                tvContentFull.setText("\u67e5\u770b\u5168\u6587");
                tvContentFull.setVisibility(View.VISIBLE);
            } else {
                ssbContent.append(ssbBody);
                tvContentFull.setVisibility(View.GONE);
            }

            tvContent.setText(ssbContent);
        }

        // Set on every bind, so the lambda closes over this bind's builders; when the content
        // block is hidden it still holds empty builders.
        tvContentFull.setOnClickListener(v -> {
            // Decides by the current label text: if it shows the truncation label, show the full
            // text and switch to the second label; otherwise restore the cut text.
            if ("\u67e5\u770b\u5168\u6587".equals(tvContentFull.getText().toString().trim())) {
                tvContent.setText(ssbOrigiContent);
                tvContentFull.setText("\u6536\u8d77");
            } else {
                tvContent.setText(ssbContent);
                tvContentFull.setText("\u67e5\u770b\u5168\u6587");
            }
        });

        // Without LinkMovementMethod the ClickableSpan in the topic would not receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        helper.addOnClickListener(R.id.more_btn);
    }

    /**
     * 文本与图片
     */
    private void msgNews(BaseViewHolder helper, final ClasszoneMessage item) {
        // Sizes the image grid by photo count so one, two or four photos form a narrower block and
        // other counts use three columns across the full width.
        GridViewPlus gridView = helper.getView(R.id.images);
        /***********计算gridView布局大小**************/
        int widowWidth = WindowUtils.getScreenWidth(mContext);
        List<FileBean> files = item.getMsg().getFiles();
        // Takes 15dp of padding from each side. At 1080px wide and density 3: 1080 - 90 = 990, so
        // each column is 330.
        int paddingH = DimenUtils.dp2px(15) * 2;
        int imagesLayoutWidth = (widowWidth - paddingH);
        int itemWidth = imagesLayoutWidth / 3;
        int layoutW = imagesLayoutWidth;
        int layoutH = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // One photo still uses the two-column width, only with one column. At the numbers above
        // that width is 330 * 2 + 18 = 678; three or more photos (except four) keep the full 990.
        if (files.size() == 1) {
            gridView.setNumColumns(1);
            layoutW = itemWidth * 2 + DimenUtils.dp2px(IMAGE_SPACING);
        } else if (files.size() == 2 || files.size() == 4) {
            gridView.setNumColumns(2);
            layoutW = itemWidth * 2 + DimenUtils.dp2px(IMAGE_SPACING);
        } else {
            gridView.setNumColumns(3);
        }

        // Replaces the layout params on each bind so a recycled grid does not keep the width from
        // its last message.
        RelativeLayout.LayoutParams originalLp = new RelativeLayout.LayoutParams(layoutW, layoutH);
        gridView.setLayoutParams(originalLp);

        // Builds a new image adapter per bind over this message's files, with 9 passed as its
        // limit.
        ClasszoneImageAdapter imageAdapter = new ClasszoneImageAdapter(mContext, files, 9);
        gridView.setAdapter(imageAdapter);
        // 点击
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // 查看图片大图
            if (functionListener != null) {
                // position is the tapped cell's index among the files, passed with the row
                // position.
                functionListener.onClickImage(helper.getAdapterPosition(), position, item);
            }
        });
    }

    /**
     * 视频消息
     */
    private void msgVideo(BaseViewHolder helper, final ClasszoneMessage item) {
        ClasszoneMsgVideo video = item.getMsg().getMsgVideo();
        RoundImageView videoIm = (RoundImageView) helper.getView(R.id.video_thumb_iv);
        ImageButton playBtn = (ImageButton) helper.getView(R.id.play_btn);
        RelativeLayout videoLayout = (RelativeLayout) helper.getView(R.id.video_layout);
        if (video != null) {
            // A file URL containing a local storage path segment is read from disk for its
            // thumbnail; any other URL loads the server thumbnail.
            if (video.getFileUrl().contains("storage/") || video.getFileUrl().contains("sdcard/") || video.getFileUrl().contains("mnt/")) {
                videoIm.setImageBitmap(Utils.getVideoThumbnail(video.getFileUrl()));
            } else {
                videoIm.setImageUrl(video.getThumbUrl());
            }
            // 播放
            playBtn.setOnClickListener(v -> gotoPlayVideo(helper.getAdapterPosition(), item));
            // 播放
            videoLayout.setOnClickListener(v -> gotoPlayVideo(helper.getAdapterPosition(), item));
        }

    }

    /**
     * Forwards a video tap to the listener with the row position given by the caller.
     */
    private void gotoPlayVideo(int pos, ClasszoneMessage item) {
        if (functionListener != null) {
            functionListener.onClickVideo(pos, item);
        }

    }

    /**
     * 打卡普通文本消息
     */
    private void punchinMsgText(final BaseViewHolder helper, final ClasszoneMessage item) {
        // Check-in version of msgText: the topic is the task title, it opens the task, and the
        // text block is always shown.
        final TextView tvContent = helper.getView(R.id.content);
        final TextView tvContentFull = helper.getView(R.id.content_full);
        // setVisible(false) makes the unit name invisible but keeps its space in the layout.
        helper.setVisible(R.id.unit_name, false);

        final SpannableStringBuilder ssbOrigiContent = new SpannableStringBuilder();
        final SpannableStringBuilder ssbContent = new SpannableStringBuilder();
        // Unlike msgText, the title run has no trailing space, so the body follows the closing #
        // directly.
        SpannableString topicString = new SpannableString("#" + item.getTitle() + "#");

        topicString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Uses a different orange resource from the topic in msgText.
                ds.setColor(UiUtils.getResources().getColor(R.color.orange_ff952e));        //设置文字颜色
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if (functionListener != null)
                    functionListener.onGotoPunchinTask(helper.getAdapterPosition(), item);
            }
        }, 0, topicString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssbOrigiContent.append(topicString);
        ssbContent.append(topicString);

        helper.setGone(R.id.content_layout, true);
        // The body is used as given, with no null fallback unlike msgText.
        SpannableString ss1 = new SpannableString(item.getMsg().getContent());
        ssbOrigiContent.append(ss1);
        TextPaint textPaint = tvContent.getPaint();
        int maxLineWidth = mContext.getResources().getDisplayMetrics().widthPixels - DimenUtils.dp2px(24);
        StaticLayout staticLayout = new StaticLayout(ssbOrigiContent.toString(), textPaint, maxLineWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

        if (staticLayout.getLineCount() > CONTENT_MAX_LINES) {
            // Same cut-point math as msgText: the fifth line's start, minus one, minus the title
            // prefix length, gives the body offset.
            int index = staticLayout.getLineStart(CONTENT_MAX_LINES) - 1 - ssbContent.length();
            ssbContent.append(ss1.subSequence(0, index));
            ssbContent.append("...");
            tvContentFull.setText("\u67e5\u770b\u5168\u6587");
            tvContentFull.setVisibility(View.VISIBLE);
        } else {
            ssbContent.append(ss1);
            tvContentFull.setVisibility(View.GONE);
        }
        tvContent.setText(ssbContent);

        // Same label-driven toggle as msgText; the literals must match those set just above.
        tvContentFull.setOnClickListener(v -> {
            if ("\u67e5\u770b\u5168\u6587".equals(tvContentFull.getText().toString().trim())) {
                tvContent.setText(ssbOrigiContent);
                tvContentFull.setText("\u6536\u8d77");
            } else {
                tvContent.setText(ssbContent);
                tvContentFull.setText("\u67e5\u770b\u5168\u6587");
            }
        });
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        helper.addOnClickListener(R.id.more_btn);
        // punchin_btn is also registered by msgUserInfo for type 1, so a check-in tap reaches the
        // base adapter's child-click listener.
        helper.addOnClickListener(R.id.punchin_btn);
    }

    /**
     * 微信文章转发
     */
    private void msgShare(BaseViewHolder helper, final ClasszoneMessage item) {
        // Only the first share entry is shown, so shares must hold at least one item.
        final ItemStruct itemStruct = item.getMsg().getShares().get(0);
        if (TextUtils.isEmpty(itemStruct.getTitle())) {
            helper.setGone(R.id.share_title, false);
            // The old title is cleared along with hiding, so a recycled row does not keep the last
            // post's title.
            helper.setText(R.id.share_title, "");
        } else {
            helper.setText(R.id.share_title, itemStruct.getTitle());
            helper.setGone(R.id.share_title, true);
        }
        RoundImageView imageView = (RoundImageView) helper.getView(R.id.share_image);
        if (!TextUtils.isEmpty(itemStruct.getPicUrl())) {
            // A present picture URL loads with a 16 corner value and center crop; otherwise a
            // fixed link icon is shown.
            imageView.setImageUrl(itemStruct.getPicUrl(), 16, ScalingUtils.ScaleType.CENTER_CROP);
        } else {
            imageView.setImageResource(R.mipmap.classzone_url_link_icon);
        }

        RelativeLayout view = (RelativeLayout) helper.getView(R.id.item_classzone_share_layout);
        // The link is parsed on tap, not at bind time, so the URL is read only when the user opens
        // it.
        view.setOnClickListener(v -> {
            Uri uri = Uri.parse(itemStruct.getUrl());
            String dataId = uri.getQueryParameter("dataId");
            // With no dataId and a listener set, the share opens as an article page and returns.
            // In every other case where a listener is set, dataId is non-empty and it opens as a
            // story.
            if (TextUtils.isEmpty(dataId)) {
                MpInfo info = new MpInfo();
                info.setArticleId(itemStruct.getArticleId());
                info.setTitle(itemStruct.getTitle());
                info.setUrl(itemStruct.getUrl());
                info.setPicUrl(itemStruct.getPicUrl());
                info.setFromUserName(itemStruct.getFromUserName());
                info.setDescription(itemStruct.getDescription());
                info.setFromMpId(itemStruct.getFromMpId());
                // An empty source type becomes 0; any other value is parsed as a whole number.
                info.setSourceType(TextUtils.isEmpty(itemStruct.getSourceType()) ? 0 : Integer.parseInt(itemStruct.getSourceType()));
                if (functionListener != null) {
                    // This path passes the layout position, while the other callbacks pass the
                    // adapter position.
                    functionListener.onGotoMpWeb(helper.getLayoutPosition(), info);
                    return;
                }
            }

            if (functionListener != null) {
                String linkType = uri.getQueryParameter("linkType");
                // The story gets the post title rather than the share's own title, with linkType
                // read from the same URL.
                functionListener.onGotoStory(dataId, item.getTitle(), linkType);
            }
        });
    }

    /**
     * 食谱消息
     */
    private void msgRecipe(BaseViewHolder helper, final ClasszoneMessage item) {
        // Recipe rows change the header only when rank data is present; otherwise the header from
        // msgUserInfo stays.
        CzWeekRank rank = item.getMsg().getRank();
        if (rank != null) {
            helper.setGone(R.id.more_btn, false);
            // Overrides the name and avatar that msgUserInfo already set, so this must run after
            // it.
            helper.setText(R.id.name, "幼儿园管理员");
            CircleImageView iv = (CircleImageView) helper.getView(R.id.header_iv);
            iv.setImageUrl(rank.getUserAvatar(), R.mipmap.classzone_recipe_manager_face_icon);
            SpannableString ss1 = new SpannableString(item.getMsg().getContent());
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.classzone_recipe_info_bg);
            // The left bound of 8 moves the image right within its own width.
            drawable.setBounds(8, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The image span covers the last character of the content, so that character is drawn
            // as the image. For "Menu!" the span covers index 4 to 5, the "!".
            ss1.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), ss1.length() - 1, ss1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.item_classzone_recipe_content, ss1);
        }
    }

    /**
     * 推荐
     */
    private void msgRecommend(BaseViewHolder helper, final Recommend item) {
        // Recommend rows have no like or comment bar and are bound from the Recommend fields
        // alone.
        helper.setText(R.id.name, item.getUser());
        CircleImageView iv = (CircleImageView) helper.getView(R.id.header_iv);
        iv.setImageUrl(item.getHeadportrait(), R.mipmap.default_face, R.mipmap.default_face);
        helper.setText(R.id.item_classzone_content_tv, item.getContent());
        RoundImageView riv = (RoundImageView) helper.getView(R.id.item_cz_recomment_image);
        riv.setImageUrl(item.getImg());
    }

    /**
     * 处理点赞功能
     */
    private void zanComment(BaseViewHolder helper, final ClasszoneMessage item) {
        // Binds the like button, the liker names, the comment button and, when any likes or
        // replies exist, the reply list.
        List<ClasszoneMsgApproval> approvalss = item.getZans();
        List<ClasszoneMsgCommentary> commentarys = item.getReplies();

        approvedBtn(helper, item);
        approvedText(helper, item);

        // Check-in types 1 and 2 never show the comment button; type 0 shows it only if a unit is
        // set and its reply power is above zero; other types keep the visibility they had.
        if (item.getType() == 1 || item.getType() == 2) {
            helper.setGone(R.id.comment_btn, false);
        } else if (item.getType() == 0) {
            helper.setGone(R.id.comment_btn, getUnit() != null && getUnit().getReplyPower() > 0);
        }

        // The bottom area shows if there is at least one like or one reply; commentLayout is built
        // only then.
        if ((approvalss != null && approvalss.size() > 0) || (commentarys != null && commentarys.size() > 0)) {
            helper.setGone(R.id.bottom_layout, true);
            commentLayout(helper, item);
        } else {
            helper.setGone(R.id.bottom_layout, false);
        }
        // Like taps go to the base adapter's child-click listener, not to functionListener.
        helper.addOnClickListener(R.id.zan_btn);
        ((TextView) helper.getView(R.id.comment_btn)).setOnClickListener(view -> {
            // Null commentary and view mark a new top-level comment, not a reply; type 2 posts
            // never open it.
            if (functionListener != null && item.getType() != 2)
                functionListener.onItemComment(helper.getAdapterPosition(), item.getMsgId(), null, null);
        });
    }

    /**
     * Sets the like icon: filled if the current user is among the likers, outline otherwise.
     */
    private void approvedBtn(BaseViewHolder helper, final ClasszoneMessage item) {
        TextView zanBtn = (TextView) helper.getView(R.id.zan_btn);
        boolean isApproved = isApproved(item);
        Drawable drawable = UiUtils.getResources().getDrawable(isApproved ? R.mipmap.classzone_approvals_icon : R.mipmap.classzone_approve_no_icon);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon has no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        zanBtn.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 评论布局
     */
    private void commentLayout(BaseViewHolder helper, final ClasszoneMessage item) {
        // Rebuilds the reply rows from scratch on each bind from the message's replies.
        List<ClasszoneMsgCommentary> commentarys = item.getReplies();
        LinearLayout commentLayout = (LinearLayout) helper.getView(R.id.comment_layout);
        // Clears rows added when this recycled view showed another post; without it replies would
        // pile up.
        commentLayout.removeAllViews();
        if (commentarys != null && commentarys.size() > 0) {
            for (int i = 0; i < commentarys.size(); i++) {
                // The third argument is true unless the post is type 2, and comment uses it to
                // allow replying to a comment.
                comment(helper, commentLayout, commentarys.get(i), item.getType() != 2, i == commentarys.size() - 1);
            }
            commentLayout.setVisibility(View.VISIBLE);
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 评论操作布局
     */
    private void comment(BaseViewHolder helper, LinearLayout commentLayout, final ClasszoneMsgCommentary commentary, boolean paddingBottom, boolean isLast) {
        // Inflates one reply row with no parent and attaches it to the list at the end.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.classzone_item_comment_layout, null);
        EmoteTextView tvComment = (EmoteTextView) itemView.findViewById(R.id.name);

        SpannableStringBuilder ssbFromTo = new SpannableStringBuilder();
        // Builds "sender" or "sender 回复 recipient" with both names styled, followed by ": " and
        // the content.
        SpannableString ssFromName = new SpannableString(commentary.getPersonName());
        ssFromName.setSpan(new TextAppearanceSpan(mContext, R.style.cz_comment_item_name), 0, ssFromName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssbFromTo.append(ssFromName);

        if (!TextUtils.isEmpty(commentary.getToPersonName())) {
            ssbFromTo.append("回复");
            SpannableString ssFromTo = new SpannableString(commentary.getToPersonName());
            ssFromTo.setSpan(new TextAppearanceSpan(mContext, R.style.cz_comment_item_name), 0, ssFromTo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssbFromTo.append(ssFromTo);
        }

        tvComment.setOnClickListener(view -> {
            // Reply taps pass the tapped commentary and its row view, and only when replies are
            // allowed for this post type.
            if (functionListener != null && paddingBottom) {
                functionListener.onItemComment(helper.getAdapterPosition(), commentary.getMsgId(), commentary, itemView);
            }
        });
        ssbFromTo.append(": " + commentary.getContent());
        tvComment.setText(ssbFromTo);
        commentLayout.addView(itemView);
    }

    /**
     * Returns true if any like's creator id, as a string, equals the current user id; null or
     * empty likes give false. The loop scans all likes without stopping early.
     */
    public boolean isApproved(ClasszoneMessage item) {
        List<ClasszoneMsgApproval> approvalss = item.getZans();
        boolean isApproved = false;
        if (approvalss != null && approvalss.size() > 0) {
            for (ClasszoneMsgApproval approval : approvalss) {
                if (String.valueOf(approval.getCreatorId()).equals(UserMethod.getInstance().getUserId())) {
                    isApproved = true;
                }
            }
        }
        return isApproved;
    }

    /**
     * Joins liker names with commas and hides the names area when there are no likes.
     */
    private void approvedText(BaseViewHolder helper, ClasszoneMessage item) {
        List<ClasszoneMsgApproval> approvalss = item.getZans();
        StringBuilder sb = new StringBuilder();
        if (approvalss != null && approvalss.size() > 0) {
            for (ClasszoneMsgApproval approval : approvalss) {
                sb.append(approval.getPersonName() + ",");
            }
            helper.setGone(R.id.zan_layout, true);
        } else {
            helper.setGone(R.id.zan_layout, false);
        }

        // Drops the final comma: ["A","B"] builds "A,B," and shows "A,B". A single like with an
        // empty name builds just ",", length 1, so the text is empty.
        String approvalStr = sb.length() > 1 ? sb.substring(0, sb.length() - 1) : "";
        helper.setText(R.id.zan_tv, approvalStr);
    }

    /**
     * Passing null is allowed; every call site checks for null.
     */
    public void setFunctionListener(IClasszoneFunctionListener functionVOnListener) {
        this.functionListener = functionVOnListener;
    }

    public ClasszoneUnit getUnit() {
        return unit;
    }

    public void setUnit(ClasszoneUnit unit) {
        this.unit = unit;
    }

    public static String imageTranslateUri(Context buildContext, int resId) {
        Resources r = buildContext.getResources();
        String resUri = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                r.getResourcePackageName(resId) + "/" +
                r.getResourceTypeName(resId) + "/" +
                r.getResourceEntryName(resId);
        return Uri.parse(resUri).toString();
    }

    /**
     * Callbacks the host supplies for taps on rows; position arguments come from the view holder
     * at tap time.
     */
    public interface IClasszoneFunctionListener {
        void onClickVideo(int position, ClasszoneMessage item);

        /**
         * index is the tapped image's position in the message's file list.
         */
        void onClickImage(int position, int index, ClasszoneMessage item);

        void onItemLongClick(int position, int index, ClasszoneMessage item);

        /**
         * commentary and itemView are null for a new comment from the comment button, and set when
         * replying to an existing comment.
         */
        void onItemComment(int position, String msgid, ClasszoneMsgCommentary commentary, View itemView);

        //跳转微信文章详情
        void onGotoMpWeb(int position, MpInfo item);

        //跳转打卡首页
        void onGotoPunchinTask(int position, ClasszoneMessage item);

        //跳转广场话题详情
        void onGotoSquareTopicDetail(int position, ClasszoneMessage item);

        /**
         * Called only with a non-empty dataId, since an empty one takes the article path whenever
         * a listener is set.
         */
        void onGotoStory(String dataId, String title, String linkType);
    }

}
