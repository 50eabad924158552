/*
 * Binds each topic message into a feed row: author name, avatar and area, a tappable "#topic#" tag
 * followed by tappable content, a media area, the date, and like and reply counts. The media area
 * is chosen by the message type: "news" shows an image grid, "video" shows a thumbnail for the
 * first file, "text" shows no media, and any other type shows a notice in place of the content.
 * Navigation goes through ARouter paths, while image, video, delete and like actions are handed to
 * the ITopicMsgListener supplied by the host. A like tap changes the bound TopicMessage in place
 * and then asks the adapter to rebind that row, so the count and icon are redrawn from the changed
 * fields.
 */
package cn.dortanor.module.square.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.classzone.bean.FileBean;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.ClasszoneMorePopupwindow;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.module.square.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TopicMsgAdapter extends BaseQuickAdapter<TopicMessage, BaseViewHolder> {

    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;
    private final static int TYPE_HEADER = 2;
    private final static int TYPE_FOOTER_END = 3;
    /**
     * Obtained once in the constructor; supplies the screen width and dp-to-pixel conversions for
     * sizing the image grid.
     */
    ScreenTools screenTools;
    Context context;
    /**
     * The image-click and delete paths skip the call when this is null, but the video and like
     * handlers call it directly.
     */
    ITopicMsgListener listener;
    List<TopicMessage> list;
    private boolean isLoadMore = false;

    /**
     * Every position passed to these callbacks is the holder's adapter position at click time,
     * except onClickImageListener, which gets the index within the image grid.
     */
    public interface ITopicMsgListener {
        public void onClickImageListener(TopicMessage topic, int position);

        public void onClickVideoListener(FileBean file);

        public void onTopicMsgDelete(String delId, int position);

        public void addTopicMsgZan(String topicMsgId, int position);

        public void cancelTopicMsgZan(String topicMsgId, int position);
    }


    public TopicMsgAdapter(Context context, List<TopicMessage> data, ITopicMsgListener listener) {
        super(R.layout.square_msg_item, data);
        // Holds the same list reference that the base adapter binds from.
        this.list = data;
        this.context = context;
        this.listener = listener;
        screenTools = ScreenTools.instance(context);
    }


    @Override
    protected void convert(BaseViewHolder helper, TopicMessage item) {
        initHoldMsg(helper, item);
    }

    /**
     * Rebinds every view in the row on each call, including the visibility of both media views,
     * because holders are recycled between messages of different types.
     */
    private void initHoldMsg(BaseViewHolder helper, TopicMessage item) {
        helper.setText(R.id.item_topic_msg_name_tv, item.getCreatorName());
        CircleImageView img = helper.getView(R.id.item_topic_msg_head_iv);
        img.setImageUrl(item.getCreatorAvatar(), R.mipmap.default_face, R.mipmap.default_face);
        // An empty or null area name shows a fixed placeholder text instead.
        helper.setText(R.id.item_topic_msg_address_tv, TextUtils.isEmpty(item.getAreaName()) ? "未知星球" : item.getAreaName());

        SpannableStringBuilder sb = new SpannableStringBuilder();
        // The click span covers the whole tag, including both '#' characters, and opens the topic
        // detail screen with the topic's id and name.
        SpannableString span = new SpannableString("#" + item.getTopicName() + "#");
        span.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.yellow_fba42e));
                ds.setUnderlineText(false);      //不显示下划线
            }

            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/square/topicDetail")
                        .withString("topicId", item.getTopicId())
                        .withString("topicName", item.getTopicName())
                        .navigation();
            }
        }, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(span);

        // The leading space separates the content from the tag. Tapping the content opens the
        // message detail screen unless the creator name equals the fixed marker string checked
        // below.
        SpannableString span1 = new SpannableString(" " + item.getContent());
        span1.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.black_333333));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                //如果是我 就不跳转  如果不是我 就跳转详情
                if("我".equals(item.getCreatorName())){
                    return;
                }
                ARouter.getInstance().build("/square/squareMsgInfo")
                        .withSerializable("topicMessage", item)
                        .navigation();
            }
        }, 0, span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(span1);
        TextView tvContent = helper.getView(R.id.item_topic_msg_content_tv);
        tvContent.setText(sb);
        // Without LinkMovementMethod the TextView does not dispatch touches to the ClickableSpans,
        // so neither the tag nor the content would respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        GridViewPlus gvImg = helper.getView(R.id.item_topic_msg_image_gv);
        FrameLayout videoLayout = helper.getView(R.id.item_classzone_video_view_layout);
        List<FileBean> fileList = item.getFiles();

        if ("news".equals(item.getMsgType())) {//图片

            videoLayout.setVisibility(View.GONE);
            if (fileList != null && fileList.size() > 0) {
                // The grid width is the screen width less 12 dp margins on both sides and a 6 dp
                // gap. On a 1080 px screen where 12 dp is 36 px and 6 dp is 18 px, that gives 1080
                // - 72 - 18 = 990, and each image cell is 330.
                int gridWidth = screenTools.getScreenWidth() - screenTools.dip2px(12) * 2
                        - screenTools.dip2px(6);
                int imageSize = gridWidth / 3;//图片大小

                // One image and two or four images both use a width of two cells plus the gap (678
                // in the example above), with one column for a single image and two columns for
                // two or four. Any other count uses three columns across the full grid width.
                if (fileList.size() == 1) {
                    gvImg.setNumColumns(1);
                    gvImg.setLayoutParams(
                            new RelativeLayout.LayoutParams(imageSize * 2 +
                                    screenTools.dip2px(6), RelativeLayout.LayoutParams.WRAP_CONTENT));
                } else if (fileList.size() == 2 || fileList.size() == 4) {
                    gvImg.setNumColumns(2);
                    gvImg.setLayoutParams(
                            new RelativeLayout.LayoutParams(imageSize * 2 +
                                    screenTools.dip2px(6), RelativeLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    gvImg.setNumColumns(3);
                    gvImg.setLayoutParams(
                            new RelativeLayout.LayoutParams(gridWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
                }
                TopicImageAdapter messageImgGvAdpater = new TopicImageAdapter(context, fileList, 9);
                gvImg.setAdapter(messageImgGvAdpater);
                // A new listener is set on every bind, so the callback always receives the item
                // currently bound to this row.
                gvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                        if (listener != null) {
                            listener.onClickImageListener(item, index);
                        }
                    }
                });
                gvImg.setVisibility(View.VISIBLE);
            } else
                gvImg.setVisibility(View.GONE);
        } else if ("video".equals(item.getMsgType())) { //视频
            gvImg.setVisibility(View.GONE);
            RoundImageView videoThumb = helper.getView(R.id.item_classzone_video_thumb_iv);
            ImageButton videoPlayButton = helper.getView(R.id.item_classzone_video_play_btn);
            if (fileList != null && fileList.size() > 0) {
                // Only the first file is shown for a video message, and the click listeners are
                // attached only when that file is non-null.
                FileBean file = fileList.get(0);
                if (file != null) {
                    // Without a file id, the thumbnail is built from the file URL through Utils;
                    // otherwise it is loaded from the path ImageUtil derives from the id.
                    if (TextUtils.isEmpty(file.getFileId()))
                        videoThumb.setImageBitmap(Utils.getVideoThumbnail(file.getFileUrl()));
                    else
                        videoThumb.setImageUrl(ImageUtil.fileIdVideoThumbToPath(file.getFileId()));
                    videoPlayButton.setOnClickListener(v -> listener.onClickVideoListener(file));
                    videoLayout.setOnClickListener(v -> listener.onClickVideoListener(file));
                }
                videoLayout.setVisibility(View.VISIBLE);
            } else videoLayout.setVisibility(View.GONE);
        } else if ("text".equals(item.getMsgType())) { //纯文本
            videoLayout.setVisibility(View.GONE);
            gvImg.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.GONE);
            gvImg.setVisibility(View.GONE);
            // Overwrites the spanned content set above with plain text, so the clickable tag and
            // content are dropped for unsupported types.
            helper.setText(R.id.item_topic_msg_content_tv, "此版本不支持该消息类型");
        }

        // The creation date string is parsed with the shared timestamp format and then formatted
        // for display by messageMainShowDate.
        helper.setText(R.id.item_topic_msg_datetime,
                TimeUtil.messageMainShowDate(TimeUtil.dateStringToLong(item.getCreatedate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1)));
        TextView tvZanBtn = (TextView) helper.getView(R.id.item_topic_msg_zan_tv);
        TextView tvion = (TextView) helper.getView(R.id.item_topic_msg_comment_tv);
        ImageButton downArrow = helper.getView(R.id.item_topic_msg_down_arrow);

        tvZanBtn.setText(item.getZannum());
        tvion.setText(item.getReplynum());

        downArrow.setOnClickListener(v -> {
            // The popup receives 2 when the current user created the message and 1 otherwise, and
            // onDelete forwards the message id to the listener.
            int type = 1;
            if (item.getCreatorId().equals(UserMethod.getInstance().getUserId())) {
                type = 2;
            }
            ClasszoneMorePopupwindow morePopupwindow = new ClasszoneMorePopupwindow();
            morePopupwindow.show(context, downArrow, type, new ClasszoneMorePopupwindow.IClasszoneMoreCallBack() {
                @Override
                public void onComplain() {
                    ARouter.getInstance().build("/square/topicComplain")
                            .withString("msgId", item.getMsgId())
                            .navigation();
                }

                @Override
                public void onDelete() {
                    if (listener != null)
                        listener.onTopicMsgDelete(item.getMsgId(), helper.getAdapterPosition());
                }
            });
        });
        // A liked message ("1") gets the liked icon and any other value gets the not-liked icon.
        // The bounds must be set because setCompoundDrawables draws using the drawable's existing
        // bounds.
        if ("1".equals(item.getZaned())) {
            Drawable drawables = context.getResources().getDrawable(R.mipmap.classzone_approvals_icon);//区分统一消息是否我已点过赞分别使用两个不同图标
            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
            tvZanBtn.setCompoundDrawables(drawables, null, null, null);
        } else {
            Drawable drawables = context.getResources().getDrawable(R.mipmap.classzone_approve_no_icon);
            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
            tvZanBtn.setCompoundDrawables(drawables, null, null, null);
        }
        tvZanBtn.setText(item.getZannum());
        tvZanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The count is parsed as an int, so a non-numeric count throws
                // NumberFormatException here. For zannum "5" and zaned "0", a tap stores "6" and
                // "1" and then calls addTopicMsgZan, and a second tap restores "5" and "0" and
                // calls cancelTopicMsgZan.
                String zannum = item.getZannum();

                if ("1".equals(item.getZaned())) {
                    item.setZannum(String.valueOf(Integer.parseInt(zannum) - 1));
                    item.setZaned("0");
                    listener.cancelTopicMsgZan(item.getMsgId(), helper.getAdapterPosition());
                } else {
                    item.setZannum(String.valueOf(Integer.parseInt(zannum) + 1));
                    item.setZaned("1");
                    listener.addTopicMsgZan(item.getMsgId(), helper.getAdapterPosition());
                }
                // Causes convert to run again for this row, which redraws the icon and count from
                // the changed item.
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
        tvion.setText(item.getReplynum());

    }

}
