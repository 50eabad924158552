/*
 * Binds the rows of a mixed topic feed: a header with a horizontal banner list and an
 * unread-message notice, rows for messages that are still being published from the device, and
 * rows for published messages. The list library calls convert for each row being shown, and
 * convert hands the row to one of three binder methods based on the item's type code. The
 * constructor maps each code to a layout, and the entities must report the same codes. Both
 * message binders share the author, content-span, media and date logic. Only the published row
 * adds like, comment-count and delete/complain controls. Clicks either start activities through
 * the stored context or are passed to the owner's listener.
 */
package cn.dortanor.ybt.ui.square.adapter;

import android.content.Context;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.evrovik.widget.popuplayout.DeleteAndComplainCallBack;
import cn.evrovik.widget.popuplayout.DeleteAndComplainView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.module.square.adapter.TopicImageAdapter;
import cn.dortanor.ybt.ui.main.activity.YbtVideoPlayActivity;
import cn.dortanor.module.square.SquareMsgInfoActivity;
import cn.dortanor.ybt.ui.square.activity.SquareTopicListActivity;
import cn.dortanor.module.square.TopicDetailActivity;
import cn.dortanor.module.square.TopicMsgComplainActivity;
import cn.dortanor.module.square.TopicMsgRemindActivity;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.ybt.ui.square.entity.TopicMsgEntity;
import cn.dortanor.ybt.ui.square.entity.TopicMsgHeaereEntity;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.view.gridview.FullyLinearLayoutManager;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.ybt.view.gridView.GridViewInScrollView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Items implement MultiItemEntity, so each item's getItemType picks the layout registered for it
 * in the constructor.
 */
public class TopicMsgAdapter2 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Used to start every activity in the click handlers below, and for resources and sizing.
     */
    Context context;
    /**
     * Supplies the screen width and dp-to-px conversion used to size the image grid. It is fetched
     * once in the constructor.
     */
    ScreenTools screenTools;
    /**
     * Receives image taps, deletes and like toggles. The image and delete paths check it for null
     * before calling it.
     */
    ITopicMsgListener listener;

    public TopicMsgAdapter2(Context context, List<MultiItemEntity> data, ITopicMsgListener listener) {
        super(data);
        this.context = context;
        this.listener = listener;
        // 0: header, 1: offline message, 2: message
        addItemType(0, R.layout.item_square_banner_header);
        // Each layout must match the entity class that convert casts to for the same code.
        addItemType(1, R.layout.item_topic_offline_msg_adapter);
        addItemType(2, R.layout.item_topic_msg_adapter);
        // Only this field is set after the layouts are registered, and it is used later in the
        // news branch of both message binders.
        screenTools = ScreenTools.instance(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                initHoldHeader(helper, (TopicMsgHeaereEntity) item);
                break;
            case 1:
                initHoldOfflineMsg(helper, (TopicMsgEntity) item);
                break;
            case 2:
                initHoldMsg(helper, (TopicMsgEntity) item);
                break;
        }
    }

    /**
     * Creates a new layout manager and banner adapter on every bind, so a recycled header row
     * always shows the banner list of the header entity it is bound to.
     */
    private void initHoldHeader(BaseViewHolder helper, TopicMsgHeaereEntity item) {
        TextView moreView = helper.getView(R.id.topic_more);
        RecyclerView bannerList = helper.getView(R.id.banner_list);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
        bannerList.setLayoutManager(linearLayoutManager);
        // Fixed size lets the RecyclerView skip re-measuring itself when the banner adapter's
        // contents change.
        bannerList.setHasFixedSize(true);
        // The orientation is set after construction and before layout, so the banners scroll
        // sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        SquareMainBannerListAdapter adapter = new SquareMainBannerListAdapter(context, item.getBannerList());
        bannerList.setAdapter(adapter);

        //更多的话题
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SquareTopicListActivity.class);
                context.startActivity(intent);
            }
        });

        //有新消息时显示提示
        TextView newsView = helper.getView(R.id.tv_new_msg);
        // The unread count comes from shared preferences at bind time, not from the entity, so the
        // notice only changes when the header is rebound. For example, a stored 3 shows the notice
        // with the count 3 before the fixed suffix, while 0 or less hides it.
        int count = SharePrefUtil.getMyTopicMsgNewMark(context);
        if (count > 0) {
            helper.setVisible(R.id.rl_new_msg, true);
            newsView.setText(count + "条新消息");
        } else {
            helper.setVisible(R.id.rl_new_msg, false);
        }
        newsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the notice at once on tap. The stored count is not touched here, so
                // whether the notice shows after a rebind depends on the stored value.
                helper.setVisible(R.id.rl_new_msg, false);
                Intent intent = new Intent(context, TopicMsgRemindActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Binds a message that exists only on the device. States 0 and 2 show the progress layout with
     * different status text and the message's progress value. Every other state shows the error
     * layout with its delete and resend buttons instead.
     */
    private void initHoldOfflineMsg(BaseViewHolder helper, TopicMsgEntity item) {
        TopicMessage msg = item.getMessage();
        if (msg.state == 0) {
            helper.setVisible(R.id.progress_layout, true);
            helper.setText(R.id.progress_tv, "等待发布中...");
            helper.setVisible(R.id.error_layout, false);
            helper.setProgress(R.id.item_progressbar, msg.progress);
        } else if (msg.state == 2) {
            helper.setVisible(R.id.progress_layout, true);
            helper.setText(R.id.progress_tv, "正在发布中...");
            helper.setVisible(R.id.error_layout, false);
            helper.setProgress(R.id.item_progressbar, msg.progress);
        } else {
            helper.setVisible(R.id.progress_layout, false);
            helper.setVisible(R.id.error_layout, true);
        }
        // Registers the error buttons with the library's child-click mechanism. Their taps go to
        // the item child click listener set on this adapter by the owner, not to
        // ITopicMsgListener.
        helper.addOnClickListener(R.id.item_error_del);
        helper.addOnClickListener(R.id.item_error_send);


        helper.setText(R.id.item_topic_msg_name_tv, msg.creatorName);
        CircleImageView iconIV = helper.getView(R.id.item_topic_msg_head_iv);
        // The same face drawable serves as both the placeholder and the error image.
        iconIV.setImageUrl(msg.creatorAvatar, R.drawable.face, R.drawable.face);
        // A fixed label is shown when the area name is null or empty.
        String areaname = "未知星球";
        if (!TextUtils.isEmpty(msg.areaName)) {
            areaname = msg.areaName;
        }
        helper.setText(R.id.item_topic_msg_address_tv, areaname);

        // The content text is built from two spans: the topic name wrapped in '#', then a space
        // and the body. Each part has its own ClickableSpan, so tapping the tag opens topic
        // details and tapping the body opens message details.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        ClickableSpan clickableSpanTitle = null;
        ClickableSpan clickableSpanContent = null;
        // For a topicName of Cats this gives "#Cats#", and the span below covers indexes 0 to 6.
        SpannableString topicMsg = new SpannableString("#" + msg.topicName + "#");
        clickableSpanTitle = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The default link colour is replaced and the underline removed, so the tag draws
                // in the fixed accent colour rather than as a standard hyperlink.
                ds.setColor(context.getResources().getColor(R.color.yellow_ff9900));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, TopicDetailActivity.class);
                intent.putExtra("topicId", msg.topicId);
                intent.putExtra("topicName", msg.topicName);
                context.startActivity(intent);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        topicMsg.setSpan(clickableSpanTitle, 0, topicMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(topicMsg);

        // The leading space separates the body from the closing '#' of the tag.
        SpannableString contentMsg = new SpannableString(" " + msg.content);
        clickableSpanContent = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.black_333333));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if ("我".equals(msg.creatorName)) {

                } else {
                    Intent intent = new Intent(context, SquareMsgInfoActivity.class);
                    // The whole message is sent as an extra, which the putExtra overload requires
                    // to be Serializable or Parcelable.
                    intent.putExtra("TopicMessage", msg);
                    context.startActivity(intent);
                }
            }
        };
        contentMsg.setSpan(clickableSpanContent, 0, contentMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(contentMsg);


        TextView contentTV = helper.getView(R.id.item_topic_msg_content_tv);
        contentTV.setText(stringBuilder);
        // Without LinkMovementMethod the ClickableSpans would draw their colours but never receive
        // taps.
        contentTV.setMovementMethod(LinkMovementMethod.getInstance());

        GridViewInScrollView imageGV = helper.getView(R.id.item_topic_msg_image_gv);
        FrameLayout videoLayout = helper.getView(R.id.item_classzone_video_view_layout);

        // These files use a different FileBean class from the imported one, and the video click
        // handlers copy fields across.
        List<cn.dortanor.common.service.classzone.bean.FileBean> mData = msg.files;
        if ("news".equals(msg.msgType)) {
            videoLayout.setVisibility(View.GONE);
            // 只含文字或图片消息
            if (mData != null && mData.size() > 0) {
                // The width is the screen minus 12dp on each side and a 6dp gap. On a 1080px
                // screen at density 3: 1080 - 72 - 18 = 990, so each third is 330. One, two or
                // four images give 330*2 + 18 = 678px, and other counts use 990px.
                int screenWidth = screenTools.getScreenWidth();
                int width = screenWidth - screenTools.dip2px(12) * 2 - screenTools.dip2px(6);
                int gvItemWidth = width / 3;
                RelativeLayout.LayoutParams params = null;
                // One image uses a single column. Two or four images use two columns, so four form
                // a 2x2 grid. Every other count, such as 3 or 5 and up, uses three columns.
                if (mData.size() == 1) {
                    imageGV.setNumColumns(1);
                    params = new RelativeLayout.LayoutParams(gvItemWidth * 2 + screenTools.dip2px(6), RelativeLayout.LayoutParams.WRAP_CONTENT);
                } else if (mData.size() == 2 || mData.size() == 4) {
                    imageGV.setNumColumns(2);
                    params = new RelativeLayout.LayoutParams(gvItemWidth * 2 + screenTools.dip2px(6), RelativeLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    imageGV.setNumColumns(3);
                    params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                imageGV.setLayoutParams(params);
                imageGV.setAdapter(new TopicImageAdapter(context, mData, 9));
                imageGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reports the tapped index in the file list together with the message. The
                        // adapter opens no viewer itself.
                        if (listener != null) listener.onClickImageListener(msg, position);
                    }
                });
                imageGV.setVisibility(View.VISIBLE);
            } else {
                imageGV.setVisibility(View.GONE);
            }
        } else if ("video".equals(msg.msgType)) {
            // 只含有全局视频时，用自定义的单一视频View
            imageGV.setVisibility(View.GONE);
            LoadImageView videoThumbIV = helper.getView(R.id.item_classzone_video_thumb_iv);
            Button videoPlayBtn = helper.getView(R.id.item_classzone_video_play_btn);
            if (mData != null && mData.size() > 0) {
                final cn.dortanor.common.service.classzone.bean.FileBean file = mData.get(0);
                // A null first file skips thumbnail and handler setup, but the video layout is
                // still made visible below.
                if (file != null) {
                    // A file with no server id gets a thumbnail built from its file URL. A file
                    // with an id loads a thumbnail path derived from that id.
                    if (TextUtils.isEmpty(file.getFileId())) {
                        videoThumbIV.setImageBitmap(Utils.getVideoThumbnail(file.getFileUrl()));
                    } else {
                        videoThumbIV.setImageUrl(ImageUtil.fileIdVideoThumbToPath(file.getFileId()));
                    }

                    // The play button and the surrounding layout both start the player with the
                    // same FileBean: the id, the URL and the MD5.
                    videoPlayBtn.setOnClickListener(v -> {
                        Intent intent = new Intent(context, YbtVideoPlayActivity.class);
                        FileBean fileBean = new FileBean();
                        fileBean.setFileId(file.getFileId());
                        // The URL is chosen the same way as the thumbnail: an id-derived path when
                        // an id exists, otherwise the raw file URL.
                        fileBean.setFileUrl(TextUtils.isEmpty(file.getFileId()) ? file.getFileUrl() : ImageUtil.fileIdToPath(file.getFileId()));
                        fileBean.setVideoMD5(file.getFileMd5());
                        intent.putExtra("filebean", fileBean);
                        context.startActivity(intent);
                    });
                    videoLayout.setOnClickListener(v -> {
                        Intent intent = new Intent(context, YbtVideoPlayActivity.class);
                        FileBean fileBean = new FileBean();
                        fileBean.setFileId(file.getFileId());
                        fileBean.setFileUrl(TextUtils.isEmpty(file.getFileId()) ? file.getFileUrl() : ImageUtil.fileIdToPath(file.getFileId()));
                        fileBean.setVideoMD5(file.getFileMd5());
                        intent.putExtra("filebean", fileBean);
                        context.startActivity(intent);
                    });
                }
                videoLayout.setVisibility(View.VISIBLE);
            } else {
                videoLayout.setVisibility(View.GONE);
            }
        } else if ("text".equals(msg.msgType)) {
            videoLayout.setVisibility(View.GONE);
            imageGV.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.GONE);
            imageGV.setVisibility(View.GONE);
            // This replaces the span-built content text set above with a fixed notice, so the tag
            // and body links are not shown for unknown types.
            helper.setText(R.id.item_topic_msg_content_tv, "此版本不支持该消息类型");
        }

        // The creation date is passed both as the original string and as its parsed timestamp to
        // build the shown date.
        helper.setText(R.id.item_topic_msg_datetime, TimeUtil.messageMainShowDate(msg.createdate, TimeUtil.StringToTimestamp(msg.createdate)));
    }

    /**
     * Binds a published message. The author, content, media and date steps are the same as in the
     * offline binder. It then adds like and comment counts and the overflow menu.
     */
    private void initHoldMsg(BaseViewHolder helper, TopicMsgEntity item) {
        final TopicMessage msg = item.getMessage();

        helper.setText(R.id.item_topic_msg_name_tv, msg.creatorName);
        CircleImageView iconIV = helper.getView(R.id.item_topic_msg_head_iv);
        iconIV.setImageUrl(msg.creatorAvatar, R.drawable.face, R.drawable.face);
        String areaname = "未知星球";
        if (!TextUtils.isEmpty(msg.areaName)) {
            areaname = msg.areaName;
        }
        helper.setText(R.id.item_topic_msg_address_tv, areaname);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        ClickableSpan clickableSpanTitle = null;
        ClickableSpan clickableSpanContent = null;
        SpannableString topicMsg = new SpannableString("#" + msg.topicName + "#");
        clickableSpanTitle = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.yellow_ff9900));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, TopicDetailActivity.class);
                intent.putExtra("topicId", msg.topicId);
                intent.putExtra("topicName", msg.topicName);
                context.startActivity(intent);
            }
        };
        topicMsg.setSpan(clickableSpanTitle, 0, topicMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(topicMsg);

        SpannableString contentMsg = new SpannableString(" " + msg.content);
        clickableSpanContent = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.black_333333));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if ("我".equals(msg.creatorName)) {

                } else {
                    Intent intent = new Intent(context, SquareMsgInfoActivity.class);
                    intent.putExtra("TopicMessage", msg);
                    context.startActivity(intent);
                }
            }
        };
        contentMsg.setSpan(clickableSpanContent, 0, contentMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(contentMsg);


        TextView contentTV = helper.getView(R.id.item_topic_msg_content_tv);
        contentTV.setText(stringBuilder);
        contentTV.setMovementMethod(LinkMovementMethod.getInstance());

        GridViewInScrollView imageGV = helper.getView(R.id.item_topic_msg_image_gv);
        FrameLayout videoLayout = helper.getView(R.id.item_classzone_video_view_layout);

        List<cn.dortanor.common.service.classzone.bean.FileBean> mData = msg.files;
        if ("news".equals(msg.msgType)) {
            videoLayout.setVisibility(View.GONE);
            // 只含文字或图片消息
            if (mData != null && mData.size() > 0) {
                int screenWidth = screenTools.getScreenWidth();
                int width = screenWidth - screenTools.dip2px(12) * 2 - screenTools.dip2px(6);
                int gvItemWidth = width / 3;
                RelativeLayout.LayoutParams params = null;
                if (mData.size() == 1) {
                    imageGV.setNumColumns(1);
                    params = new RelativeLayout.LayoutParams(gvItemWidth * 2 + screenTools.dip2px(6), RelativeLayout.LayoutParams.WRAP_CONTENT);
                } else if (mData.size() == 2 || mData.size() == 4) {
                    imageGV.setNumColumns(2);
                    params = new RelativeLayout.LayoutParams(gvItemWidth * 2 + screenTools.dip2px(6), RelativeLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    imageGV.setNumColumns(3);
                    params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                imageGV.setLayoutParams(params);
                imageGV.setAdapter(new TopicImageAdapter(context, mData, 9));
                imageGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (listener != null) listener.onClickImageListener(msg, position);
                    }
                });
                imageGV.setVisibility(View.VISIBLE);
            } else {
                imageGV.setVisibility(View.GONE);
            }
        } else if ("video".equals(msg.msgType)) {
            // 只含有全局视频时，用自定义的单一视频View
            imageGV.setVisibility(View.GONE);
            LoadImageView videoThumbIV = helper.getView(R.id.item_classzone_video_thumb_iv);
            Button videoPlayBtn = helper.getView(R.id.item_classzone_video_play_btn);
            if (mData != null && mData.size() > 0) {
                final cn.dortanor.common.service.classzone.bean.FileBean file = mData.get(0);
                if (file != null) {
                    if (TextUtils.isEmpty(file.getFileId())) {
                        videoThumbIV.setImageBitmap(Utils.getVideoThumbnail(file.getFileUrl()));
                    } else {
                        videoThumbIV.setImageUrl(ImageUtil.fileIdVideoThumbToPath(file.getFileId()));
                    }

                    videoPlayBtn.setOnClickListener(v -> {
                        Intent intent = new Intent(context, YbtVideoPlayActivity.class);
                        FileBean fileBean = new FileBean();
                        fileBean.setFileId(file.getFileId());
                        fileBean.setFileUrl(TextUtils.isEmpty(file.getFileId()) ? file.getFileUrl() : ImageUtil.fileIdToPath(file.getFileId()));
                        fileBean.setVideoMD5(file.getFileMd5());
                        intent.putExtra("filebean", fileBean);
                        context.startActivity(intent);
                    });
                    videoLayout.setOnClickListener(v -> {
                        Intent intent = new Intent(context, YbtVideoPlayActivity.class);
                        FileBean fileBean = new FileBean();
                        fileBean.setFileId(file.getFileId());
                        fileBean.setFileUrl(TextUtils.isEmpty(file.getFileId()) ? file.getFileUrl() : ImageUtil.fileIdToPath(file.getFileId()));
                        fileBean.setVideoMD5(file.getFileMd5());
                        intent.putExtra("filebean", fileBean);
                        context.startActivity(intent);
                    });
                }
                videoLayout.setVisibility(View.VISIBLE);
            } else {
                videoLayout.setVisibility(View.GONE);
            }
        } else if ("text".equals(msg.msgType)) {
            videoLayout.setVisibility(View.GONE);
            imageGV.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.GONE);
            imageGV.setVisibility(View.GONE);
            helper.setText(R.id.item_topic_msg_content_tv, "此版本不支持该消息类型");
        }

        helper.setText(R.id.item_topic_msg_datetime, TimeUtil.messageMainShowDate(msg.createdate, TimeUtil.StringToTimestamp(msg.createdate)));

        TextView zanTV = helper.getView(R.id.item_topic_msg_zan_tv);
        TextView commentTV = helper.getView(R.id.item_topic_msg_comment_tv);

        ImageButton item_classzone_down_arrow = helper.getView(R.id.item_topic_msg_down_arrow);

        // The counts are strings, so setText shows them as text. The like count is set again
        // below, after its icon is chosen.
        zanTV.setText(msg.zannum);
        commentTV.setText(msg.replynum);
        item_classzone_down_arrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is 1 by default and 0 when the logged-in user created the message, and
                // it is passed to the popup as its third argument. This needs a non-null creatorId
                // and a logged-in user, because equals is called on creatorId and account_id is
                // read from getLoginUser().
                int iscanCompalin = 1;
                if (msg.creatorId.equals(UserMethod.getLoginUser().account_id)) {
                    iscanCompalin = 0;
                }
                DeleteAndComplainView deleteAndComplainView = new DeleteAndComplainView();
                deleteAndComplainView.show(context, item_classzone_down_arrow, iscanCompalin, new DeleteAndComplainCallBack() {
                    @Override
                    public void onComplain() {
                        // 投诉
                        Intent intent = new Intent(context, TopicMsgComplainActivity.class);
                        // Only the message id is passed to the complaint screen.
                        intent.putExtra("msgId", msg.msgId);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onDelete() {
                        // 删除
                        if (listener != null) {
                            // The adapter position is reduced by one before it is reported. The
                            // like handlers below report the unshifted position.
                            listener.onTopicMsgDelete(msg.msgId, helper.getAdapterPosition()-1);
                        }
                    }
                });

            }
        });

        // The liked state is stored as the string "1". Any other value, including null, shows the
        // not-liked icon.
        if ("1".equals(msg.zaned)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.classzone_icon_approve_yes);
            // setCompoundDrawables uses the drawable's bounds as they are, so the bounds must be
            // set first or the icon draws at zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
            zanTV.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.classzone_icon_approve_no);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
            zanTV.setCompoundDrawables(drawable, null, null, null);
        }
        zanTV.setText(msg.zannum);
        zanTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like state is changed on the message object in the list before the listener
                // is told, and then the row is rebound. For example, a count of "5" with the flag
                // "1" becomes "4" and "0". The count must parse as an integer.
                String zameNum = msg.zannum;
                if ("1".equals(msg.zaned)) {
                    //取消赞
                    msg.zannum = String.valueOf(Integer.parseInt(zameNum) - 1);
                    msg.zaned = "0";
                    listener.cancelTopicMsgZan(msg.msgId, helper.getAdapterPosition());
                } else {
                    //添加赞
                    msg.zannum = String.valueOf(Integer.parseInt(zameNum) + 1);
                    msg.zaned = "1";
                    listener.addTopicMsgZan(msg.msgId, helper.getAdapterPosition());
                }
                // Rebinding runs initHoldMsg again, which picks the icon and count from the
                // changed message.
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
        commentTV.setText(msg.replynum);
    }


    /**
     * Callbacks the owner implements. Each position is read from the view holder at the moment of
     * the tap.
     */
    public interface ITopicMsgListener {
        /**
         * The position here is the adapter position minus one.
         */
        void onTopicMsgDelete(String msgId, int position);

        /**
         * The position is the index of the tapped image in the message's file list.
         */
        void onClickImageListener(TopicMessage topicMessage, int position);

        void onClickItemListener(TopicMessage message, int position);

        /**
         * Called after the local count and flag have already been changed.
         */
        void addTopicMsgZan(String msgId, int position);

        /**
         * Called after the local count has already been lowered and the flag cleared.
         */
        void cancelTopicMsgZan(String msgId, int position);
    }

}
