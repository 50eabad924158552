/*
 * Binds punch-in feed entries into a multi-type list. The constructor maps view types 1, 2 and 3
 * to the text, image and video layouts, and type 10 to a separate layout. convert fills the shared
 * header for every type before adding the parts for that type. Types 1 to 3 also get a collapsible
 * body, whose "#title#" prefix opens the task detail screen, and a like/comment footer; type 2
 * adds an image grid and type 3 a video thumbnail. Image and video taps go to IPunchinMsgListener,
 * while the more, punch-in and like buttons are reported through the adapter's item-child click
 * listener.
 */
package cn.dortanor.module.clock.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.util.WindowUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.commonlib.view.emote.EmoteTextView;
import cn.dortanor.module.clock.PunchinTaskDetailActivity;
import cn.dortanor.module.clock.R;
import cn.dortanor.module.clock.bean.Punchin;
import cn.dortanor.module.clock.bean.PunchinReplie;
import cn.dortanor.module.clock.bean.PunchinZan;
import cn.dortanor.module.clock.interfaces.IPunchinMsgListener;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PunchinAdapter extends BaseMultiItemQuickAdapter<Punchin, BaseViewHolder> {

    // 内容超出多少行显示出来
    private static final int CONTENT_MAX_LINES = 4;
    //多张图 图片间隔
    private static final int IMAGE_SPACING = 6;

    /**
     * Receives image and video taps; it is set through setFunctionListener, and while it is null
     * those taps are ignored.
     */
    private IPunchinMsgListener functionListener;

    public PunchinAdapter(List<Punchin> data) {
        super(data);

        // Each Punchin's item type picks one of these layouts, and convert switches on the same
        // numbers, so a new type needs an entry in both places.
        addItemType(1, R.layout.punchin_item_msg_text);
        addItemType(2, R.layout.punchin_item_msg_news);
        addItemType(3, R.layout.punchin_item_msg_video);
        addItemType(10, R.layout.punchin_item_msg_other);
    }

    public void setFunctionListener(IPunchinMsgListener functionListener) {
        this.functionListener = functionListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Punchin item) {
        // Runs for every type, including 10, which gets nothing beyond this header.
        msgUserInfo(helper, item);

        switch (helper.getItemViewType()) {
            case 1:
                punchinMsgText(helper, item);
                zanComment(helper, item);
                break;
            case 2:
                punchinMsgText(helper, item);
                msgNews(helper, item);
                zanComment(helper, item);
                break;
            case 3:
                punchinMsgText(helper, item);
                msgVideo(helper, item);
                zanComment(helper, item);
                break;
            default:
                break;
        }
    }

    private void msgUserInfo(BaseViewHolder helper, final Punchin item) {
        helper.setText(R.id.name, item.getPersonName());

        CircleImageView headerIv = helper.getView(R.id.header_iv);
        headerIv.setImageUrl(ImageUtil.headerPicByUserId(item.getCreatorId()), R.mipmap.normal_face_icon);

        // The progress note follows the formatted date after a fixed run of spaces, so both share
        // one text view.
        helper.setText(R.id.time, TimeUtil.messageMainShowDate(item.getCreatedate()) + "       " + "打卡进度: " + item.getNote());

        //不关联任务
        helper.setGone(R.id.punchin_task_layout, false);
        // Hiding comment_btn here means the reply count that zanComment later writes into it stays
        // invisible, since setting text does not change visibility.
        helper.setGone(R.id.comment_btn, false);
    }

    private void punchinMsgText(BaseViewHolder helper, final Punchin item) {
        final TextView tvContent = (TextView) helper.getView(R.id.content);
        final TextView tvContentFull = (TextView) helper.getView(R.id.content_full);

        // contentSb holds the collapsed text and contentFullSb the whole text; the expand toggle
        // below swaps the view between them.
        final SpannableStringBuilder contentSb = new SpannableStringBuilder();
        final SpannableStringBuilder contentFullSb = new SpannableStringBuilder();

        // The title is appended first to both builders, so its length is the offset where the
        // content starts in each.
        final SpannableString titleSpString = new SpannableString("#" + item.getTitle() + "#");


        // The span colours the title orange with no underline, and a tap opens
        // PunchinTaskDetailActivity with this entry's clockId.
        titleSpString.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {

                super.updateDrawState(ds);

                ds.setColor(UiUtils.getResources().getColor(R.color.orange_ff952e));
                ds.setUnderlineText(false);

            }

            @Override
            public void onClick(View widget) {
                Intent recordDetailintent = new Intent(mContext, PunchinTaskDetailActivity.class);
                recordDetailintent.putExtra("clockId", item.getClockId());
                mContext.startActivity(recordDetailintent);
            }
        }, 0, titleSpString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentSb.append(titleSpString);
        contentFullSb.append(titleSpString);

        // Views are recycled, so the content area is made visible on every bind rather than
        // relying on its previous state.
        helper.setGone(R.id.content_layout, true);

        SpannableString contentSpanString = new SpannableString(item.getContent());

        contentFullSb.append(contentSpanString);

        final int maxLines = CONTENT_MAX_LINES;
        //加上title宽度
        final TextPaint tvContentPaint = tvContent.getPaint();
        // Measuring uses the screen width less 24dp, not the TextView's own width, so the line
        // count only matches the display when the view really has that width.
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int maxWidth = screenWidth - DimenUtils.dp2px(24);

        // StaticLayout wraps the plain string (toString drops the spans) with the TextView's
        // paint, which gives the line breaks the full text would get at maxWidth.
        StaticLayout layout = new StaticLayout(contentFullSb.toString(), tvContentPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

        //是否超过4行
        if (layout.getLineCount() > maxLines) {
            // getLineStart(4) is the first character of line five; one less, minus the title
            // length already in contentSb, is the length of the content prefix. Example: title
            // "#Run#" (5 chars) and line five starting at offset 120 gives subSequence(0, 114), so
            // the collapsed text is 119 characters long.
            contentSb.append(contentSpanString.subSequence(0, layout.getLineStart(maxLines) - 1 - contentSb.length()));
            // The toggle below checks for this exact label, so both strings must stay identical.
            tvContentFull.setText("查看全文");
            tvContentFull.setVisibility(View.VISIBLE);
        } else {
            contentSb.append(contentSpanString);
            tvContentFull.setVisibility(View.GONE);
        }
        tvContent.setText(contentSb);

        // LinkMovementMethod is what delivers taps to the title's ClickableSpan; without it the
        // title cannot be clicked.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // The toggle decides by the current label: the expand label switches to contentFullSb and
        // the collapse label, and any other label restores contentSb.
        tvContentFull.setOnClickListener(v -> {
            if ("查看全文".equals(tvContentFull.getText().toString().trim())) {
                tvContent.setText(contentFullSb);
                tvContentFull.setText("收起");
            } else {
                tvContent.setText(contentSb);
                tvContentFull.setText("查看全文");
            }
        });


        // Taps on these ids are not handled here but reported through the base adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.more_btn);
        helper.addOnClickListener(R.id.punchin_btn);
    }

    private void msgNews(final BaseViewHolder helper, final Punchin item) {
        GridViewPlus imagesGv = (GridViewPlus) helper.getView(R.id.images);
        int screenWidth = WindowUtils.getScreenWidth(mContext);
        List<FileBean> imageList = item.getFileList();

        // At 1080px and density 3, realWidth is 1080 - 90 = 990 and singleWidth is 330.
        int realWidth = screenWidth - DimenUtils.dp2px(15) * 2;
        int singleWidth = realWidth / 3;

        int layoutW = realWidth;
        // One image, or two or four, uses a grid two cells plus one spacing wide (330*2 + 18 = 678
        // in the example), so four images form a 2×2 block; all other counts use three columns at
        // full width.
        if (imageList.size() == 1) {
            imagesGv.setNumColumns(1);
            layoutW = singleWidth * 2 + DimenUtils.dp2px(IMAGE_SPACING);
        } else if (imageList.size() == 2 || imageList.size() == 4) {
            imagesGv.setNumColumns(2);
            layoutW = singleWidth * 2 + DimenUtils.dp2px(IMAGE_SPACING);
        } else {
            imagesGv.setNumColumns(3);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutW, WindowManager.LayoutParams.WRAP_CONTENT);
        imagesGv.setLayoutParams(layoutParams);
        // PunchinImageAdapter shows at most 9 cells and sizes each cell itself; here only the
        // column count and overall width are fixed.
        imagesGv.setAdapter(new PunchinImageAdapter(mContext, imageList, 9));
        imagesGv.setOnItemClickListener((parent, view, position, id) -> {
            if (functionListener != null) {
                // getAdapterPosition is read at tap time, so the reported row follows later
                // inserts or removals; position is the image's index within the grid.
                functionListener.onClickImage(helper.getAdapterPosition(), position, item);
            }
        });
    }

    private void msgVideo(BaseViewHolder helper, final Punchin item) {
        // Only the first file is used, so a video entry needs a non-empty file list or get(0)
        // throws.
        FileBean fileBean = item.getFileList().get(0);
        RoundImageView videoThumbIv = helper.getView(R.id.video_thumb_iv);
        ImageButton playBtn = helper.getView(R.id.play_btn);

        // Without a file id the thumbnail comes from the local file path; with one, it comes from
        // the id-based video thumbnail URL.
        if (TextUtils.isEmpty(fileBean.getFileId())) {
            videoThumbIv.setImageUrl(ImageUtil.frescoToNavite(fileBean.getFilePath()));
        } else {
            videoThumbIv.setImageUrl(ImageUtil.fileIdVideoThumbToPath(fileBean.getFileId()));
        }

        playBtn.setOnClickListener(v -> {
            if (functionListener != null) {
                functionListener.onClickVideo(helper.getAdapterPosition(), item);
            }
        });
    }

    private void zanComment(BaseViewHolder helper, final Punchin item) {
        List<PunchinZan> zans = item.getZans();
        List<PunchinReplie> replies = item.getReplies();
        // 已赞按钮
        approvedBtn(helper, item);
        // 评论按钮
        helper.setText(R.id.comment_btn, String.valueOf(replies != null ? replies.size() : "0"));
        // 已赞文字
        approvedText(helper, item);

        // The footer shows when there is at least one like or reply, and only then are the reply
        // rows rebuilt.
        if ((zans != null && zans.size() > 0)
                || (replies != null && replies.size() > 0)) {

            commentLayout(helper, item);

            helper.setGone(R.id.bottom_layout, true);
        } else {
            helper.setGone(R.id.bottom_layout, false);
        }
        // zan_btn taps go to the item-child listener; by then approvedBtn has stored the current
        // user's zanId, or null, on the item.
        helper.addOnClickListener(R.id.zan_btn);
        final TextView commentBt = (TextView) helper.getView(R.id.comment_btn);
        commentBt.setOnClickListener(view -> {

        });
    }

    /**
     * A like counts as the current user's when its creator id equals the logged-in user id and its
     * user type is 2. Each non-matching like resets zanId to null, while a match sets it and stops
     * the loop, so zanId ends up as the user's like id or null. Example: three likes with the
     * user's as the second gives the liked icon and the text "3".
     */
    private void approvedBtn(BaseViewHolder helper, final Punchin item) {
        List<PunchinZan> zans = item.getZans();
        // 已赞按钮
        final TextView zanIv = (TextView) helper.getView(R.id.zan_btn);
        int zanNumber = 0;
        boolean isAddZan = false;

        if (zans != null && zans.size() > 0) {
            for (PunchinZan zan : zans) {
                // getCreatorId must not be null, since equals is called on it.
                if (zan.getCreatorId().equals(UserMethod.getInstance().getUserId())
                        && 2 == zan.getJxlxUserType()) {
                    isAddZan = true;
                    item.setZanId(zan.getZanId());
                    break;
                } else {
                    item.setZanId(null);
                }
            }
            zanNumber = zans.size();
        } else {
            item.setZanId(null);
        }

        Drawable drawableT = UiUtils.getResources().getDrawable(isAddZan ? R.mipmap.classzone_approvals_icon :
                R.mipmap.classzone_approve_no_icon);
        // setCompoundDrawables draws with the bounds as given, so they are set to the drawable's
        // minimum size first; without bounds the icon would not show.
        drawableT.setBounds(0, 0, drawableT.getMinimumWidth(), drawableT.getMinimumHeight());
        zanIv.setCompoundDrawables(drawableT, null, null, null);

        zanIv.setText(String.valueOf(zanNumber));
    }


    /**
     * Joins every liker's name with commas and shows zan_layout only when there is at least one
     * like.
     */
    private void approvedText(BaseViewHolder helper, Punchin item) {
        List<PunchinZan> zans = item.getZans();
        // 已赞文字
        StringBuilder approvedSb = new StringBuilder();
        if (zans != null && zans.size() > 0) {
            for (PunchinZan zan : zans) {
                approvedSb.append(zan.getPersonName() + ",");
            }
            helper.setGone(R.id.zan_layout, true);
        } else {
            helper.setGone(R.id.zan_layout, false);
        }
        // Drops the trailing comma, so "A,B," becomes "A,B"; with no likes the text is empty.
        String zanText = approvedSb.length() > 1 ? approvedSb.substring(0, approvedSb.length() - 1) : "";
        helper.setText(R.id.zan_tv, zanText);
    }

    /**
     * 加评论
     */
    private void commentLayout(BaseViewHolder helper, Punchin punchin) {
        List<PunchinReplie> replies = punchin.getReplies();
        LinearLayout commentLayout = (LinearLayout) helper.getView(R.id.comment_layout);
        // Holders are recycled, so rows left from a previous entry are cleared before this entry's
        // replies are added.
        commentLayout.removeAllViews();
        if (replies != null && replies.size() > 0) {
            for (int i = 0; i < replies.size(); i++) {
                PunchinReplie reply = replies.get(i);
                // The last argument is true only for the final reply.
                comment(helper, commentLayout, reply, !(i != replies.size() - 1));
            }
            commentLayout.setVisibility(View.VISIBLE);
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }

    private void comment(final BaseViewHolder helper, LinearLayout container, final PunchinReplie reply, boolean isLast) {
        // Inflated without a parent, so the root's layout_ attributes are ignored and the
        // LinearLayout's default layout params apply when it is added.
        View commentView = LayoutInflater.from(mContext).inflate(R.layout.punchin_item_comment_layout, null);
        EmoteTextView commentTv = (EmoteTextView) commentView.findViewById(R.id.name);
        // Builds "name: content", or "name回复target: content" when the reply names a target person.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString myjSS = new SpannableString(reply.getPersonName());
        ssb.append(myjSS);
        if (!TextUtils.isEmpty(reply.getToPersonName())) {
            ssb.append("回复");
            ssb.append(new SpannableString(reply.getToPersonName()));
        }
        ssb.append(": " + reply.getContent());
        commentTv.setText(ssb);

        container.addView(commentView);
    }

}
