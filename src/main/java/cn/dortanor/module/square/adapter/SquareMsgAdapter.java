/*
 * Binds a mixed list of square feed rows to a RecyclerView through BaseMultiItemQuickAdapter: item
 * type 0 is a header with a horizontal banner strip and a new-message notice, type 1 is a post
 * still waiting, sending or failed, and type 2 is a published post. convert switches on
 * getItemType and casts each item to the entity class for that type, so the data list must pair
 * each type code with the matching class. Post rows build a tappable topic-plus-content text,
 * choose an image grid or a video thumbnail by message type, and pass image, video, delete and
 * like events to the ITopicMsgListener given at construction. A like is toggled on the
 * TopicMessage itself and the row is then redrawn with notifyItemChanged.
 */
package cn.dortanor.module.square.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.classzone.bean.FileBean;
import cn.dortanor.common.service.squre.bean.Banner;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.common.service.squre.bean.TopicMsgEntity;
import cn.dortanor.common.service.squre.bean.TopicMsgHeaereEntity;
import cn.dortanor.commonlib.util.ImageUrl;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.ClasszoneMorePopupwindow;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.commonlib.view.gridview.FullyLinearLayoutManager;
import cn.dortanor.module.square.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class SquareMsgAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    Context context;
    /**
     * Some call sites check this for null (image taps, delete) and others call it directly (video
     * taps, likes), so a null listener only works for rows that never reach the unchecked calls.
     */
    ITopicMsgListener listener;
    public SquareMsgAdapter(Context context, List<MultiItemEntity> data, ITopicMsgListener listener) {
        super(data);
        this.context = context;
        this.listener = listener;
        // These codes must equal the values the entities return from getItemType; convert casts
        // type 0 to TopicMsgHeaereEntity and types 1 and 2 to TopicMsgEntity.
        this.addItemType(0,R.layout.square_banner_header);
        this.addItemType(1,R.layout.square_topic_offline_msg_item);
        this.addItemType(2, R.layout.square_msg_item);
        // Assigned here although the field is declared below; the image grid width in both post
        // binders depends on it.
        screenTools = ScreenTools.instance(context);
    }

    ScreenTools screenTools ;
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // There is no default branch, so an item with any other type code is shown with nothing
        // bound.
        switch (item.getItemType()) {
            case 0:
                initHoldHeader(helper, (TopicMsgHeaereEntity) item);
                break;
            case 1:
                initHoldOfflineMsg(helper,(TopicMsgEntity) item);
                break;
            case 2:
                initHoldMsg(helper, (TopicMsgEntity) item);
                break;
        }
    }
    /**
     * Runs on every bind and builds a new layout manager and banner adapter each time, so nothing
     * from an earlier bind is reused.
     */
    private void initHoldHeader(BaseViewHolder holder , TopicMsgHeaereEntity entity){
        TextView moreTv = (TextView)holder.getView(R.id.topic_more);
        RecyclerView listView = holder.getView(R.id.banner_list);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
        listView.setLayoutManager(linearLayoutManager);
        listView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(FullyLinearLayoutManager.HORIZONTAL);
        // Copying into a new list means the extra trailing entry is added only to the copy;
        // appending to the entity's own list would add one more entry on every rebind.
        List<Banner> bannerList = new ArrayList<>();
        bannerList.addAll(entity.getBannerList());
        Banner banner = new Banner();
        banner.setTopicName("全部话题");
        bannerList.add(banner);
        SquareMainBannerListAdapter adapter = new SquareMainBannerListAdapter(bannerList);
        listView.setAdapter(adapter);
        moreTv.setOnClickListener(v->{
            ARouter.getInstance().build("/square/topicList").navigation();
        });

        TextView newMsgTv = (TextView)holder.getView(R.id.tv_new_msg);
        // BaseViewHolder.setGone(id, true) makes the view visible and false makes it gone. A
        // stored count of 3 shows the notice with the count text; 0 or less hides it.
        int newMsgCount = SharePrefUtil.getInstance().getSquareNewMsgMark();
        if (newMsgCount > 0){
            holder.setGone(R.id.rl_new_msg,true);
            newMsgTv.setText(newMsgCount + "条新消息");
        }else {
            holder.setGone(R.id.rl_new_msg,false);
        }
        // Only the view is hidden; this handler does not reset the stored count, so a later rebind
        // shows the notice again while that count stays above zero.
        newMsgTv.setOnClickListener(v->{
            holder.setGone(R.id.rl_new_msg,false);
            ARouter.getInstance().build("/square/topicMsgRemind").navigation();
        });
    }

    private void initHoldOfflineMsg(BaseViewHolder helper, TopicMsgEntity item){
        final TopicMessage topicMessage = item.getMessage();
        // State 0 and state 2 both show the progress bar with different wording; every other state
        // hides it and shows the error layout.
        if (topicMessage.getState() == 0){
            helper.setGone(R.id.progress_layout,true);
            helper.setText(R.id.progress_tv,"等待发布中...");
            helper.setGone(R.id.error_layout,false);
            helper.setProgress(R.id.item_progressbar,topicMessage.getProgress());
        }else if (topicMessage.getState() == 2){
            helper.setGone(R.id.progress_layout,true);
            helper.setText(R.id.progress_tv,"正在发布中...");
            helper.setGone(R.id.error_layout,false);
            helper.setProgress(R.id.item_progressbar,topicMessage.getProgress());
        }else {
            helper.setGone(R.id.progress_layout,false);
            helper.setGone(R.id.error_layout,true);
        }
        // These child clicks are delivered through the base adapter's item-child click callback
        // rather than through ITopicMsgListener.
        helper.addOnClickListener(R.id.item_error_del);
        helper.addOnClickListener(R.id.item_error_send);
        helper.setText(R.id.item_topic_msg_name_tv, topicMessage.getCreatorName());
        CircleImageView headIv = (CircleImageView) helper.getView(R.id.item_topic_msg_head_iv);
        // Pending rows load the avatar from the message's own avatar field, while published rows
        // build it from the creator id.
        headIv.setImageUrl(topicMessage.getCreatorAvatar(), R.mipmap.default_face, R.mipmap.default_face);
        helper.setText(R.id.item_topic_msg_address_tv,TextUtils.isEmpty(topicMessage.getAreaName())?"未知星球":topicMessage.getAreaName());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The topic is wrapped in '#' and gets its own span, so tapping the topic and tapping the
        // body lead to different screens.
        SpannableString topicString = new SpannableString("#"+topicMessage.getTopicName()+"#");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.yellow_fba42e));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                ARouter.getInstance()
                        .build("/square/topicDetail")
                        .withString("topicId", topicMessage.getTopicId())
                        .withString("topicName",topicMessage.getTopicName())
                        .navigation();
            }
        };
        topicString.setSpan(clickableSpan1,0,topicString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(topicString);
        SpannableString contentString = new SpannableString(" "+topicMessage.getContent());
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.black_333333));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // A tap on the body is ignored when the creator name is the literal 我; otherwise
                // the whole TopicMessage is passed as a Serializable extra.
                if ("我".equals(topicMessage.getCreatorName())){
                    return;
                }
                ARouter.getInstance()
                        .build("/square/squareMsgInfo")
                        .withSerializable("topicMessage",topicMessage)
                        .navigation();
            }
        };
        contentString.setSpan(clickableSpan2,0,contentString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(contentString);
        TextView contentTv = (TextView)helper.getView(R.id.item_topic_msg_content_tv);
        contentTv.setText(builder);
        // Without a LinkMovementMethod the TextView draws the spans but never sends touches to
        // their onClick.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance()); //这行是必须要加的

        GridViewPlus imageGv = (GridViewPlus) helper.getView(R.id.item_topic_msg_image_gv);
        FrameLayout videoView = (FrameLayout) helper.getView(R.id.item_classzone_video_view_layout);
        List<FileBean> imageFiles = topicMessage.getFiles();
        // Rows are recycled, so every branch sets the visibility of both the grid and the video
        // frame; leaving either unset would show views from an earlier item.
        if ("news".equals(topicMessage.getMsgType())) {
            videoView.setVisibility(View.GONE);
            if (imageFiles != null && imageFiles.size() > 0) {
                // Screen width minus 12dp on each side and one 6dp gap, then split into thirds.
                // With a 1080px screen, dip2px(12)=36 and dip2px(6)=18, this is 990 and
                // columnWidth 330; one, two or four images narrow the grid to 330*2+18=678, while
                // three or five to nine keep 990.
                int dp100 = screenTools.getScreenWidth() - screenTools.dip2px(12) * 2 - screenTools.dip2px(6);
                int columnWidth = dp100 / 3;
                if (imageFiles.size() == 1) {
                    imageGv.setNumColumns(1);
                    dp100 = columnWidth * 2 + screenTools.dip2px(6);
                } else if (imageFiles.size() == 2 || imageFiles.size() == 4) {
                    // Two columns for four images give a 2x2 block instead of a 3+1 layout.
                    imageGv.setNumColumns(2);
                    dp100 = columnWidth * 2 + screenTools.dip2px(6);
                } else {
                    imageGv.setNumColumns(3);
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp100, RelativeLayout.LayoutParams.WRAP_CONTENT);
                imageGv.setLayoutParams(layoutParams);
                // The image adapter is capped at 9 cells, so files after the ninth are not shown.
                imageGv.setAdapter(new TopicImageAdapter(context, imageFiles, 9));
                imageGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (listener != null)
                            listener.onClickImageListener(topicMessage, position);
                    }
                });
                imageGv.setVisibility(View.VISIBLE);
            } else {
                imageGv.setVisibility(View.GONE);
            }
        } else if ("video".equals(topicMessage.getMsgType())) {
            imageGv.setVisibility(View.GONE);
            RoundImageView videoThumbIv = (RoundImageView) helper.getView(R.id.item_classzone_video_thumb_iv);
            ImageButton palyBtn = (ImageButton) helper.getView(R.id.item_classzone_video_play_btn);
            if (imageFiles != null && imageFiles.size() > 0) {
                // Only the first file is used for a video post.
                final FileBean vbean = imageFiles.get(0);
                if (vbean != null) {
                    // An empty file id is treated as a local file and its thumbnail is taken from
                    // the file URL; otherwise the server thumbnail path is derived from the id.
                    if (TextUtils.isEmpty(vbean.getFileId())){
                        Bitmap thumb = Utils.getVideoThumbnail(vbean.getFileUrl());
                        videoThumbIv.setImageBitmap(thumb);
                    }else {
                        videoThumbIv.setImageUrl(ImageUtil.fileIdVideoThumbToPath(vbean.getFileId()));
                    }
                    // The play button and the whole frame send the same FileBean, so either tap
                    // opens the same video.
                    palyBtn.setOnClickListener(v -> listener.onClickVideoListener(vbean));
                    videoView.setOnClickListener(v -> listener.onClickVideoListener(vbean));
                }
                videoView.setVisibility(View.VISIBLE);
            } else {
                videoView.setVisibility(View.GONE);
            }
        } else if ("text".equals(topicMessage.getMsgType())) {
            videoView.setVisibility(View.GONE);
            imageGv.setVisibility(View.GONE);
        } else {
            videoView.setVisibility(View.GONE);
            imageGv.setVisibility(View.GONE);
            // This runs after the span text was set and replaces it, so an unknown type shows only
            // the notice.
            helper.setText(R.id.item_topic_msg_content_tv, "此版本不支持该消息类型");
        }
        // The creation date string is parsed with the fixed format constant into a timestamp and
        // then formatted for the list.
        helper.setText(R.id.item_topic_msg_datetime, TimeUtil.messageMainShowDate(TimeUtil.dateStringToLong(topicMessage.getCreatedate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1)));
    }

    /**
     * Binds a published post: the same text, media and date steps as a pending row, plus the like,
     * comment and more-menu controls.
     */
    private void initHoldMsg(BaseViewHolder helper, TopicMsgEntity item) {
        final TopicMessage topicMessage = item.getMessage();
        helper.setText(R.id.item_topic_msg_name_tv, topicMessage.getCreatorName());
        CircleImageView headIv = (CircleImageView) helper.getView(R.id.item_topic_msg_head_iv);
        // The avatar URL is derived from the creator id rather than read from the message.
        headIv.setImageUrl(ImageUrl.headerPicByUserId(topicMessage.getCreatorId()), R.mipmap.default_face, R.mipmap.default_face);
        helper.setText(R.id.item_topic_msg_address_tv,TextUtils.isEmpty(topicMessage.getAreaName())?"未知星球":topicMessage.getAreaName());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString topicString = new SpannableString("#"+topicMessage.getTopicName()+"#");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.yellow_fba42e));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                ARouter.getInstance()
                        .build("/square/topicDetail")
                        .withString("topicId", topicMessage.getTopicId())
                        .withString("topicName",topicMessage.getTopicName())
                        .navigation();
            }
        };
        topicString.setSpan(clickableSpan1,0,topicString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(topicString);
        SpannableString contentString = new SpannableString(" "+topicMessage.getContent());
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.black_333333));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if ("我".equals(topicMessage.getCreatorName())){
                    return;
                }
                ARouter.getInstance()
                        .build("/square/squareMsgInfo")
                        .withSerializable("topicMessage",topicMessage)
                        .navigation();
            }
        };
        contentString.setSpan(clickableSpan2,0,contentString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(contentString);
        TextView contentTv = (TextView)helper.getView(R.id.item_topic_msg_content_tv);
        contentTv.setText(builder);
        contentTv.setMovementMethod(LinkMovementMethod.getInstance()); //这行是必须要加的
        GridViewPlus imageGv = (GridViewPlus) helper.getView(R.id.item_topic_msg_image_gv);
        FrameLayout videoView = (FrameLayout) helper.getView(R.id.item_classzone_video_view_layout);
        List<FileBean> imageFiles = topicMessage.getFiles();
        // Same column and width rules as the pending row: with the 1080px example, one, two or
        // four images use a 678px-wide grid and other counts use 990px.
        if ("news".equals(topicMessage.getMsgType())) {
            videoView.setVisibility(View.GONE);
            if (imageFiles != null && imageFiles.size() > 0) {
                int dp100 = screenTools.getScreenWidth() - screenTools.dip2px(12) * 2 - screenTools.dip2px(6);
                int columnWidth = dp100 / 3;
                if (imageFiles.size() == 1) {
                    imageGv.setNumColumns(1);
                    dp100 = columnWidth * 2 + screenTools.dip2px(6);
                } else if (imageFiles.size() == 2 || imageFiles.size() == 4) {
                    imageGv.setNumColumns(2);
                    dp100 = columnWidth * 2 + screenTools.dip2px(6);
                } else {
                    imageGv.setNumColumns(3);
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp100, RelativeLayout.LayoutParams.WRAP_CONTENT);
                imageGv.setLayoutParams(layoutParams);
                imageGv.setAdapter(new TopicImageAdapter(context, imageFiles, 9));
                imageGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (listener != null)
                            listener.onClickImageListener(topicMessage, position);
                    }
                });
                imageGv.setVisibility(View.VISIBLE);
            } else {
                imageGv.setVisibility(View.GONE);
            }
        } else if ("video".equals(topicMessage.getMsgType())) {
            imageGv.setVisibility(View.GONE);
            RoundImageView videoThumbIv = (RoundImageView) helper.getView(R.id.item_classzone_video_thumb_iv);
            ImageButton palyBtn = (ImageButton) helper.getView(R.id.item_classzone_video_play_btn);
            if (imageFiles != null && imageFiles.size() > 0) {
                final FileBean vbean = imageFiles.get(0);
                if (vbean != null) {
                    // An empty file id means a local video whose thumbnail comes from its URL;
                    // otherwise the server thumbnail path comes from the id.
                    if (TextUtils.isEmpty(vbean.getFileId())){
                        Bitmap thumb = Utils.getVideoThumbnail(vbean.getFileUrl());
                        videoThumbIv.setImageBitmap(thumb);
                    }else {
                        videoThumbIv.setImageUrl(ImageUtil.fileIdVideoThumbToPath(vbean.getFileId()));
                    }
                    palyBtn.setOnClickListener(v -> listener.onClickVideoListener(vbean));
                    videoView.setOnClickListener(v -> listener.onClickVideoListener(vbean));
                }
                videoView.setVisibility(View.VISIBLE);
            } else {
                videoView.setVisibility(View.GONE);
            }
        } else if ("text".equals(topicMessage.getMsgType())) {
            videoView.setVisibility(View.GONE);
            imageGv.setVisibility(View.GONE);
        } else {
            videoView.setVisibility(View.GONE);
            imageGv.setVisibility(View.GONE);
            // Replaces the text set above, so unsupported types show only this notice.
            helper.setText(R.id.item_topic_msg_content_tv, "此版本不支持该消息类型");
        }
        helper.setText(R.id.item_topic_msg_datetime, TimeUtil.messageMainShowDate(TimeUtil.dateStringToLong(topicMessage.getCreatedate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1)));
        //初始化评论点赞
        TextView zan = helper.getView(R.id.item_topic_msg_zan_tv);//点赞
        TextView comment = helper.getView(R.id.item_topic_msg_comment_tv);//评论
        ImageButton downArrow = helper.getView(R.id.item_topic_msg_down_arrow);//更多
        zan.setText(topicMessage.getZannum());
        comment.setText(topicMessage.getReplynum());
        downArrow.setOnClickListener(v -> {
            int state;
            // State 2 is passed when the post's creator id matches the signed-in user id, and 1
            // otherwise; the popup receives this value to choose its menu.
            if (topicMessage.getCreatorId().equals(UserMethod.getInstance().getUserId()))
                state = 2;
            else
                state = 1;
            new ClasszoneMorePopupwindow()
                    .show(context, downArrow, state, new ClasszoneMorePopupwindow.IClasszoneMoreCallBack() {
                        @Override
                        public void onComplain() {
                            ARouter.getInstance()
                                    .build("/square/topicComplain")
                                    .withString("msgId",topicMessage.getMsgId())
                                    .navigation();
                        }

                        @Override
                        public void onDelete() {
                            if (listener != null)
                                listener.onTopicMsgDelete(topicMessage.getMsgId(), helper.getAdapterPosition() - 1);
                        }
                    });
        });

        // A zaned value of "1" shows the filled icon, and any other value, including null, shows
        // the hollow one.
        if ("1".equals(topicMessage.getZaned())) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.classzone_approvals_icon);
            // setCompoundDrawables draws a drawable using its current bounds, so without setBounds
            // the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            zan.setCompoundDrawables(drawable,null,null,null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.classzone_approve_no_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            zan.setCompoundDrawables(drawable,null,null,null);
        }
        zan.setText(topicMessage.getZannum());
        zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zannum must be a numeric string, or parseInt throws. Example: zannum "5" with
                // zaned "0" becomes "6" with "1" and calls addTopicMsgZan; tapping again gives "5"
                // with "0" and calls cancelTopicMsgZan. The model is changed before the listener
                // is told, and notifyItemChanged then rebinds the row so the icon and count are
                // read from the updated model.
                String count = topicMessage.getZannum();
                if ("1".equals(topicMessage.getZaned())) {
                    topicMessage.setZannum(String.valueOf(Integer.parseInt(count) - 1));
                    topicMessage.setZaned("0");
                    listener.cancelTopicMsgZan(topicMessage.getMsgId(),helper.getAdapterPosition());
                } else {
                    topicMessage.setZannum(String.valueOf(Integer.parseInt(count) + 1));
                    topicMessage.setZaned("1");
                    listener.addTopicMsgZan(topicMessage.getMsgId(),helper.getAdapterPosition());
                }
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
        comment.setText(topicMessage.getReplynum());
    }

    /**
     * Implemented by the screen that owns the list, which handles navigation and requests for
     * these row events.
     */
    public interface ITopicMsgListener {
        //点击图片
        void onClickImageListener(TopicMessage topicMessage, int position);
        //点击视频
        void onClickVideoListener(FileBean classgroupFileBean);
        //删除动态
        void onTopicMsgDelete(String msgId ,int position);
        //点赞
        void addTopicMsgZan(String msgId, int position);
        //取消点赞
        void cancelTopicMsgZan(String msgId, int position);
    }
}
