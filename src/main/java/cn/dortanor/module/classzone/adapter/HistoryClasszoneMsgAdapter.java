/*
 * Binds historical class-space posts to list rows whose layout is chosen by the post's item type.
 * For every post, convert fills the author row first. For text, news, video and share posts it
 * then adds collapsible text, and for the last three it also adds an image grid, a video thumbnail
 * or a link card. Taps on images, videos and share cards are passed to the
 * IHistClasszoneFunctionListener given through setFunctionListener, and the adapter does no
 * navigation itself.
 */
package cn.dortanor.module.classzone.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.WindowUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgVideo;
import cn.dortanor.common.service.classzone.bean.FileBean;
import cn.dortanor.common.service.classzone.bean.HistoryClasszone;
import cn.dortanor.common.service.classzone.bean.ItemStruct;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.module.classzone.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.List;

/**
 * 历史班级空间adapter
 */
public class HistoryClasszoneMsgAdapter extends BaseMultiItemQuickAdapter<HistoryClasszone, BaseViewHolder> {
    /**
     * 文本多于6行，折叠起来
     */
    private static final int CONTENT_MAX_LINES = 6;
    /**
     * 图片之间的间隔
     */
    private static final int IMAGE_SPACING = 6;
    /**
     * Context used to read screen metrics and to build the nested image adapters.
     */
    private Context mContext;
    private IHistClasszoneFunctionListener functionListener;

    /**
     * Each item type returned by HistoryClasszone.getItemType is mapped to its own row layout, so
     * the view ids used in the bind methods must exist in the layout for that type.
     */
    public HistoryClasszoneMsgAdapter(final Context context, final List<HistoryClasszone> array) {
        super(array);
        mContext = context;
        // 文本
        addItemType(HistoryClasszone.MSG_TYPE_TEXT, R.layout.classzone_item_hist_msg_text);
        // 新闻
        addItemType(HistoryClasszone.MSG_TYPE_NEWS, R.layout.classzone_item_hist_msg_news);
        // 视频
        addItemType(HistoryClasszone.MSG_TYPE_VIDEO, R.layout.classzone_item_hist_msg_video);
        // 分享
        addItemType(HistoryClasszone.MSG_TYPE_SHARE, R.layout.classzone_item_hist_msg_share);
        //其它
        addItemType(HistoryClasszone.MSG_TYPE_OTHER, R.layout.classzone_item_hist_msg_other);
    }

    public void setFunctionListener(IHistClasszoneFunctionListener l){
        functionListener = l;
    }


    /**
     * MSG_TYPE_OTHER matches no case, so its rows show only the author name, avatar and time.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final HistoryClasszone classzone) {
        msgUserInfo(holder, classzone);
        switch (classzone.getItemType()) {
            case HistoryClasszone.MSG_TYPE_TEXT:
                msgText(holder, classzone);
                break;
            case HistoryClasszone.MSG_TYPE_NEWS:
                msgText(holder, classzone);
                msgNews(holder, classzone);
                break;
            case HistoryClasszone.MSG_TYPE_VIDEO:
                msgText(holder, classzone);
                msgVideo(holder, classzone);
                break;
            case HistoryClasszone.MSG_TYPE_SHARE:
                msgText(holder, classzone);
                msgShare(holder, classzone);
                break;
        }
    }

    /**
     * 用户信息
     */
    private void msgUserInfo(final BaseViewHolder holder, final HistoryClasszone classzone) {
        holder.setText(R.id.name, classzone.getPersonName());
        CircleImageView headerIv = holder.getView(R.id.header_iv);
        // The avatar URL is derived from the creator id, with default_face as the fallback image.
        headerIv.setImageUrl(ImageUtil.headerPicByUserId(String.valueOf(classzone.getCreatorId())),R.mipmap.default_face);
        holder.setText(R.id.time, classzone.getCreatedate());
    }

    /**
     * 文本
     */
    private void msgText(final BaseViewHolder holder, final HistoryClasszone classzone) {
        // contentBuilder holds the full text and showContentBuilder the possibly shortened text;
        // the toggle listener below swaps between the two.
        final TextView contentView = holder.getView(R.id.content);
        final TextView fullView = holder.getView(R.id.content_full);

        SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
        SpannableStringBuilder showContentBuilder = new SpannableStringBuilder();

        // With setGone, false hides the view and true shows it, so posts with empty content hide
        // the whole text block.
        if (TextUtils.isEmpty(classzone.getContentStr())) {
            holder.setGone(R.id.content_layout, false);
        } else {
            holder.setGone(R.id.content_layout, true);
            SpannableString contentString = new SpannableString(classzone.getContentStr());
            contentBuilder.append(contentString);
            TextPaint textPaint = contentView.getPaint();
            int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            int dp24 = DimenUtils.dp2px(24);
            // The text is measured with the content view's own paint at screen width minus 24dp.
            // This matches how it will wrap, so the line count decides folding.
            StaticLayout layout = new StaticLayout(contentBuilder.toString(), textPaint, screenWidth - dp24, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
            if (layout.getLineCount() > CONTENT_MAX_LINES) {
                // showContentBuilder is still empty here, so the cut ends one character before the
                // seventh line starts. For example, if getLineStart(6) is 120, characters 0 to 118
                // are shown followed by "...".
                showContentBuilder.append(contentString.subSequence(0, layout.getLineStart(CONTENT_MAX_LINES) - 1 - showContentBuilder.length()));
                showContentBuilder.append("...");
                fullView.setVisibility(View.VISIBLE);
            } else {
                showContentBuilder.append(contentString);
                fullView.setVisibility(View.GONE);
            }
            contentView.setText(showContentBuilder);
        }

        // Text that fits in six lines leaves fullView gone, so this toggle is only reachable on
        // folded posts.
        fullView.setOnClickListener(v -> {
            // The label acts as the state. "查看全文" (view full text) expands the post and relabels
            // it "收起" (collapse), and any other label folds the text back.
            if ("查看全文".equals(fullView.getText().toString().trim())) {
                contentView.setText(contentBuilder);
                fullView.setText("收起");
            } else {
                contentView.setText(showContentBuilder);
                fullView.setText("查看全文");
            }
        });
        // Clicks on more_btn go to the adapter's child-click listener. Only the types that call
        // msgText register it.
        holder.addOnClickListener(R.id.more_btn);
    }

    /**
     * 新闻
     */
    private void msgNews(final BaseViewHolder holder, final HistoryClasszone classzone) {
        GridViewPlus imageGridView = holder.getView(R.id.images);
        int screenWidth = WindowUtils.getScreenWidth(mContext);
        List<FileBean> fileList = classzone.getFiles();
        RelativeLayout.LayoutParams params;
        // The grid is screen width minus 15dp on each side, split into thirds. With 1080 pixels
        // and 15dp equal to 45 pixels, gridWidth is 990 and itemSize is 330.
        int gridWidth = screenWidth - DimenUtils.dp2px(15) * 2;
        int itemSize = gridWidth / 3;
        // A single image uses one column in a grid two items wide plus spacing. With the numbers
        // above, that is 660 plus 6dp.
        if (fileList.size() == 1) {
            imageGridView.setNumColumns(1);
            gridWidth = itemSize * 2 + DimenUtils.dp2px(IMAGE_SPACING);
        } else if (fileList.size() == 2 || fileList.size() == 4) {
            imageGridView.setNumColumns(2);
            gridWidth = itemSize * 2 + DimenUtils.dp2px(IMAGE_SPACING);
        } else {
            // Any other count keeps three columns at the full grid width.
            imageGridView.setNumColumns(3);
        }
        params = new RelativeLayout.LayoutParams(gridWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageGridView.setLayoutParams(params);
        // A new image adapter is built on every bind, so the grid always reflects this post's
        // files.
        imageGridView.setAdapter(new ClasszoneImageAdapter(mContext, fileList, 9));
        imageGridView.setOnItemClickListener((parent, v, position, id) -> {
            if(functionListener != null){
                // The row position is read at click time, not at bind time, so it stays correct if
                // rows shift after binding.
                functionListener.onClickImage(holder.getAdapterPosition(), position, classzone);
            }
        });
    }

    /**
     * 视频
     */
    private void msgVideo(final BaseViewHolder holder, final HistoryClasszone classzone) {
        final ClasszoneMsgVideo video = classzone.getMsgVideo();

        RoundImageView videoImageView = holder.getView(R.id.video_thumb_hist_iv);
        ImageButton playBtn = holder.getView(R.id.play_btn);
        RelativeLayout videLayout = holder.getView(R.id.video_layout);

        // With a video, both the play button and the whole video area open the same video through
        // onClickVideo.
        if (video != null) {
            videoImageView.setImageUrl(video.getThumbUrl());

            playBtn.setOnClickListener(v -> {
                functionListener.onClickVideo(video);
            });

            videLayout.setOnClickListener(v -> {
                functionListener.onClickVideo(video);
            });
        }
    }

    /**
     * 分享方式
     */
    private void msgShare(final BaseViewHolder holder, final HistoryClasszone classzone) {
        // Only the first share of the post is shown and used as the link card.
        final ItemStruct itemStruct = classzone.getShares().get(0);

        // An empty title hides the title view and clears its text, so a recycled row does not show
        // an earlier title.
        if (TextUtils.isEmpty(itemStruct.getTitle())) {
            holder.setGone(R.id.share_title, false);
            holder.setText(R.id.share_title, "");
        } else {
            holder.setText(R.id.share_title, itemStruct.getTitle());
            holder.setGone(R.id.share_title, true);
        }

        RoundImageView shareImage = holder.getView(R.id.share_image);
        // Without a picture URL, the card falls back to the local link icon.
        if (!TextUtils.isEmpty(classzone.getShares().get(0).getPicUrl())) {
            shareImage.setImageUrl(classzone.getShares().get(0).getPicUrl(), 16f, ScalingUtils.ScaleType.CENTER_CROP);
        } else {
            shareImage.setImageResource(R.mipmap.classzone_url_link_icon);
        }
        RelativeLayout rl_layout = holder.getView(R.id.item_classzone_share_layout);
        rl_layout.setOnClickListener(v -> {
            // The share is read again when clicked, so the click uses the post's data as it is at
            // that moment.
            final ItemStruct itemStructCurt = classzone.getShares().get(0);
            Uri uri = Uri.parse(itemStructCurt.getUrl());
            // A dataId query parameter in the share URL marks a story link; without one, the URL
            // is opened as a web article.
            String sid = uri.getQueryParameter("dataId");

            if (TextUtils.isEmpty(sid)) {
                //web链接
                MpInfo mpInfo = new MpInfo();
                mpInfo.setArticleId(itemStructCurt.getArticleId());
                mpInfo.setTitle(itemStructCurt.getTitle());
                mpInfo.setUrl(itemStructCurt.getUrl());
                mpInfo.setPicUrl(itemStructCurt.getPicUrl());
                mpInfo.setFromUserName(itemStructCurt.getFromUserName());
                mpInfo.setDescription(itemStructCurt.getDescription());
                mpInfo.setFromMpId(itemStructCurt.getFromMpId());
                // An empty source type becomes 0. A non-numeric value makes Integer.parseInt throw
                // NumberFormatException inside the click handler.
                int sourceType = !TextUtils.isEmpty(itemStructCurt.getSourceType()) ? Integer.parseInt(itemStructCurt.getSourceType()) : 0;
                mpInfo.setSourceType(sourceType);
                if (functionListener != null) {
                    // The web route passes the layout position, while the image route uses the
                    // adapter position.
                    functionListener.onGotoMpWeb(holder.getLayoutPosition(), mpInfo);
                }
            } else {
                if (functionListener != null) {
                    // linkType comes from the same URL and is passed as is, or as null when the
                    // URL has no such parameter.
                    String linkType = uri.getQueryParameter("linkType");
                    functionListener.onGotoStory(sid, itemStructCurt.getTitle(), linkType);
                }
            }
        });
    }

    /**
     * Callbacks through which the host screen handles navigation for articles, stories, image
     * previews and video playback.
     */
    public interface IHistClasszoneFunctionListener {
        void onGotoMpWeb(final int position, final MpInfo mpInfo);
        void onGotoStory(final String sid, final String title, final String linkType);
        void onClickImage(final int itemPosition, final int position, final HistoryClasszone classzone);
        void onClickVideo(final ClasszoneMsgVideo video);
    }

}
