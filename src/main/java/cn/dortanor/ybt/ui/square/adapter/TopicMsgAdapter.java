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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.evrovik.widget.popuplayout.DeleteAndComplainCallBack;
import cn.evrovik.widget.popuplayout.DeleteAndComplainView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.ui.main.activity.YbtVideoPlayActivity;
import cn.dortanor.ybt.ui.square.activity.SquareMsgInfoActivity;
import cn.dortanor.ybt.ui.square.activity.SquareTopicListActivity;
import cn.dortanor.ybt.ui.square.activity.TopicDetailActivity;
import cn.dortanor.ybt.ui.square.activity.TopicMsgComplainActivity;
import cn.dortanor.ybt.ui.square.db.SquareDbUtil;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareTopicBannerResponse_struct;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.view.gridview.FullyLinearLayoutManager;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.ybt.view.gridView.GridViewInScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed adapter. An optional banner header sits at position 0, and exactly one footer always sits
 * last: either the load-more spinner or the end marker.
 */
public class TopicMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView
    private static final int TYPE_HEADER = 2;  //顶部HeaderView
    private static final int TYPE_FOOTER_END = 3;  //底部FootView
    private boolean isLoadMore=false;
    private boolean isShowOffline=false;
    private boolean isShowHeader=false;
    private boolean isShowMyMessage=false;
    List<TopicMessage> list;
    Context context;
    ITopicMsgListener listener;
    ScreenTools screenTools;
    ArrayList<YBT_SquareTopicBannerResponse_struct.Banner> bannerList;

    public TopicMsgAdapter(Context context, List<TopicMessage> list, ITopicMsgListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
        screenTools = ScreenTools.instance(context);
    }
    public TopicMsgAdapter(Context context, List<TopicMessage> list, ArrayList<YBT_SquareTopicBannerResponse_struct.Banner> mlistMenu, ITopicMsgListener listener) {
        this.list = list;
        this.context = context;
        this.bannerList = mlistMenu;
        this.listener = listener;
        screenTools = ScreenTools.instance(context);
    }
    @Override
    public int getItemCount() {
        // The footer is always counted, so an empty list still shows one row. The header adds a
        // second extra row.
        return isShowHeader ? list.size()+2:list.size()+1;
    }
    @Override
    public int getItemViewType(int position) {
        if (isShowHeader&&position == 0) {
            return TYPE_HEADER;
        }else if(isShowHeader ? position==list.size()+1:position==list.size()){
            if (isLoadMore){
                return TYPE_FOOTER;
            }
            return TYPE_FOOTER_END;
        }else{
            return TYPE_ITEM;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          // Rows are inflated with a null parent, so the XML root's layout params are dropped. The
          // footer holders set their own params for that reason.
          if(viewType==TYPE_HEADER){
              return new TopicMsgAdapter.HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_banner_header, null));
          }else if(viewType==TYPE_FOOTER){
            return new TopicMsgAdapter.FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classzone_adapter_progressbar, null));
        } else if (viewType == TYPE_FOOTER_END){
            return new TopicMsgAdapter.FooterEndHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_footer_end, null));
        } else {
            return new TopicMsgAdapter.TopicMsgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_msg_adapter, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicMsgAdapter.HeaderHolder) {
            TopicMsgAdapter.HeaderHolder headerHolder = (TopicMsgAdapter.HeaderHolder) holder;
            // The header builds a fresh layout manager and banner adapter on every bind.
            FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
            headerHolder.banner_listview.setLayoutManager(linearLayoutManager);
            headerHolder.banner_listview.setHasFixedSize(true);
            linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            SquareMainBannerListAdapter squareMainMenuListAdapter=new SquareMainBannerListAdapter(context,bannerList);
            headerHolder.banner_listview.setAdapter(squareMainMenuListAdapter);

            /*全部主题*/
            headerHolder.topic_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SquareTopicListActivity.class);
                    context.startActivity(intent);
                }
            });

            return;
        }
        // Binding the spinner footer is what asks for the next page. It fires on every bind while
        // isLoadMore is true.
        if (holder instanceof TopicMsgAdapter.FooterHolder) {
            if (listener!=null){
                listener.onLoadMore();
            }
        } else if (holder instanceof TopicMsgAdapter.TopicMsgHolder) {
            final TopicMsgHolder topicHolder = (TopicMsgHolder) holder;
            // The data index is one less than the adapter position when the header occupies
            // position 0.
            final TopicMessage item = list.get(isShowHeader?position-1:position);

            topicHolder.item_topic_msg_name_tv.setText(item.creatorName);
            topicHolder.item_topic_msg_head_iv.setImageUrl(item.creatorAvatar, R.drawable.face, R.drawable.face);

            if (!TextUtils.isEmpty(item.areaName)) {
                topicHolder.area.setText(item.areaName);
            } else {
                topicHolder.area.setText("未知星球");
            }

            SpannableStringBuilder ssb = new SpannableStringBuilder();

            // The topic name is wrapped in '#' and opens the topic detail page when tapped. The
            // span only receives clicks because of the movement method set below.
            SpannableString topicSS = new SpannableString("#"+item.topicName+"#");
            topicSS.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.yellow_ff9900));
                    ds.setUnderlineText(false);
                }
                @Override
                public void onClick(View widget) {
                    Intent intent=new Intent(context,
                            TopicDetailActivity.class);
                    intent.putExtra("topicId",item.topicId);
                    intent.putExtra("topicName",item.topicName);
                    context.startActivity(intent);
                }
            }, 0, topicSS.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(topicSS);

            // A leading space separates the content from the topic tag. Taps on content are
            // ignored when creatorName is "我".
            SpannableString contentSS = new SpannableString(" "+item.content);
            contentSS.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.black_333333));
                    ds.setUnderlineText(false);
                }
                @Override
                public void onClick(View widget) {
                    if ("我".equals(item.creatorName)) return;
                    Intent intent=new Intent(context,
                            SquareMsgInfoActivity.class);
                    intent.putExtra("TopicMessage",item);
                    context.startActivity(intent);
                }
            }, 0, contentSS.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(contentSS);
            topicHolder.item_topic_msg_content_tv.setText(ssb);
            // Without LinkMovementMethod the ClickableSpans above draw their colours but never
            // receive clicks.
            topicHolder.item_topic_msg_content_tv.setMovementMethod(LinkMovementMethod.getInstance());

            List<FileBean> files=item.files;
            // Every branch sets the visibility of both the grid and the video block, because
            // holders are recycled between message types.
            if ("news".equals(item.msgType)){//图片
                topicHolder.video_layout.setVisibility(View.GONE);
                if (files != null && files.size() > 0) {
                    // Example: a 1080px screen at density 3 gives totalWidth 990 and singW 330.
                    // One, two or four images use width 678 (two cells plus a gap), so four form a
                    // 2x2 block; other counts use three columns at 990.
                    int totalWidth = screenTools.getScreenWidth() - screenTools.dip2px(12) * 2 - screenTools.dip2px(6);
                    int singW = totalWidth / 3;
                    RelativeLayout.LayoutParams params = null;
                    if (files.size() == 1) {
                        topicHolder.item_topic_msg_image_gv.setNumColumns(1);
                        params = new RelativeLayout.LayoutParams(singW * 2 + screenTools.dip2px(6), ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else if (files.size() == 2 || files.size()==4) {
                        topicHolder.item_topic_msg_image_gv.setNumColumns(2);
                        params = new RelativeLayout.LayoutParams(singW * 2 + screenTools.dip2px(6), ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        topicHolder.item_topic_msg_image_gv.setNumColumns(3);
                        params = new RelativeLayout.LayoutParams(totalWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }

                    topicHolder.item_topic_msg_image_gv.setLayoutParams(params);
                    // A new image adapter capped at 9 cells is attached on every bind.
                    topicHolder.item_topic_msg_image_gv.setAdapter(new TopicImageAdapter(context, files, 9));
                    topicHolder.item_topic_msg_image_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (listener != null) {
                                listener.onClickImageListener(item, position);
                            }
                        }
                    });
                    // Returning true consumes the long press, so the grid does nothing further
                    // with it.
                    topicHolder.item_topic_msg_image_gv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                            return true;
                        }
                    });

                    topicHolder.item_topic_msg_image_gv.setVisibility(View.VISIBLE);
                } else {
                    topicHolder.item_topic_msg_image_gv.setVisibility(View.GONE);
                }
            } else if ("video".equals(item.msgType)){
                topicHolder.item_topic_msg_image_gv.setVisibility(View.GONE);
                if (files != null && files.size() > 0) {/**视频*/
                    // Only the first file of a video message is used.
                    final FileBean bean = files.get(0);
                    if (bean != null) {
                        // A video without a fileId is treated as local, and its thumbnail is
                        // extracted from FileUrl. Otherwise the thumbnail comes from the server by
                        // fileId.
                        if (TextUtils.isEmpty(bean.fileId)) {
                            topicHolder.videoThumbIv.setImageBitmap(Utils.getVideoThumbnail(bean.FileUrl)); // 设置视频封面
                        } else {
                            topicHolder.videoThumbIv.setImageUrl(ImageUtil.fileIdVideoThumbToPath(bean.fileId));
                        }
                        // The play button and the whole video block open the player with the same
                        // FileBean. Its URL is FileUrl for local videos and the server path
                        // otherwise.
                        topicHolder.videoPlayBtn.setOnClickListener(v -> { // 播放视频
                            Intent intent = new Intent(context, YbtVideoPlayActivity.class);
                            FileBean imagepath = new FileBean();
                            imagepath.setFileId(bean.fileId);
                            imagepath.setFileUrl(TextUtils.isEmpty(bean.fileId) ? bean.FileUrl : ImageUtil.fileIdToPath(bean.fileId));
                            imagepath.setVideoMD5(bean.FileMd5);
                            intent.putExtra("filebean", imagepath);
                            context.startActivity(intent);
                        });

                        topicHolder.video_layout.setOnClickListener(v -> { // 播放视频
                            Intent intent = new Intent(context, YbtVideoPlayActivity.class);
                            FileBean imagepath = new FileBean();
                            imagepath.setFileId(bean.fileId);
                            imagepath.setFileUrl(TextUtils.isEmpty(bean.fileId) ? bean.FileUrl : ImageUtil.fileIdToPath(bean.fileId));
                            imagepath.setVideoMD5(bean.FileMd5);
                            intent.putExtra("filebean", imagepath);
                            context.startActivity(intent);
                        });
                    }

                    topicHolder.video_layout.setVisibility(View.VISIBLE);
                } else {
                    topicHolder.video_layout.setVisibility(View.GONE);
                }
            } else if ("text".equals(item.msgType)){ // 纯文本消息
                topicHolder.video_layout.setVisibility(View.GONE);
                topicHolder.item_topic_msg_image_gv.setVisibility(View.GONE);
            } else { // 其他消息
                topicHolder.video_layout.setVisibility(View.GONE);
                topicHolder.item_topic_msg_image_gv.setVisibility(View.GONE);
                // This replaces the topic and content spans set above with a plain notice.
                topicHolder.item_topic_msg_content_tv.setText("此版本不支持该消息类型");
            }
            // createdate is passed both as the raw string and as a parsed timestamp.
            topicHolder.item_topic_msg_datetime.setText(TimeUtil.messageMainShowDate(item.createdate, TimeUtil.StringToTimestamp(item.createdate)));
            topicHolder.item_topic_msg_zan_tv.setText(item.zannum);
            topicHolder.item_topic_msg_comment_tv.setText(item.replynum);

            /**删除*/
            topicHolder.item_classzone_down_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is shown with 0 when the logged-in account created the message, and
                    // 1 otherwise.
                    boolean isMyMessage = item.creatorId.equals(UserMethod.getLoginUser().account_id);
                    DeleteAndComplainView presenter = new DeleteAndComplainView();
                    presenter.show(context, topicHolder.item_classzone_down_arrow, isMyMessage ? 0:1 , new DeleteAndComplainCallBack() {
                        @Override
                        public void onDelete() {
                            if (listener!=null){
                                // The delete callback receives the data index with the header
                                // offset removed. The like callbacks below receive the adapter
                                // position instead.
                                listener.onTopicMsgDelete(item.msgId,isShowHeader ? position-1:position);
                            }
                        }

                        @Override
                        public void onComplain() {
                            Intent intent1 = new Intent(context, TopicMsgComplainActivity.class);
                            intent1.putExtra("msgId", item.msgId);
                            context.startActivity(intent1);
                        }
                    });
                }
            });
            /**点赞*/
            if ("1".equals(item.zaned)) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.classzone_icon_approve_yes);
                // setCompoundDrawables uses the drawable's bounds as given, so without setBounds
                // the icon would have zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                topicHolder.item_topic_msg_zan_tv.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.classzone_icon_approve_no);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                topicHolder.item_topic_msg_zan_tv.setCompoundDrawables(drawable, null, null, null);
            }

            topicHolder.item_topic_msg_zan_tv.setText(item.zannum);
            topicHolder.item_topic_msg_zan_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The like is applied locally first: the count and the flag change before the
                    // listener is told, then the row is rebound. zannum must hold an integer
                    // string for parseInt.
                    String znum = item.zannum;
                    if ("1".equals(item.zaned)) {
                        item.zannum = String.valueOf(Integer.parseInt(znum) - 1);
                        item.zaned = "0";
                        listener.cancelTopicMsgZan(item.msgId,position);
                    } else {
                        item.zannum = String.valueOf(Integer.parseInt(znum) + 1);
                        item.zaned = "1";
                        listener.addTopicMsgZan(item.msgId,position);
                    }
                    //列表刷新
                    notifyItemChanged(position);
                }
            });
            topicHolder.item_topic_msg_comment_tv.setText(item.replynum);

            topicHolder.item_topic_msg_rootview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows whose creatorName is "我" ignore taps on the row itself.
                    if (!"我".equals(item.creatorName) && listener != null) {
                        listener.onClickItemListener(item,position);
                    }
                }
            });
        }
    }

    /**
     * These setters only store flags. isLoadMore changes the footer's view type and isShowHeader
     * shifts every position, so the caller must notify the adapter after changing them.
     */
    public void setLoadMore(boolean isLoadMore){
        this.isLoadMore = isLoadMore;
    }
    public void setShowHeader(boolean isShowHeader){
        this.isShowHeader = isShowHeader;
    }
    public void setShowOffline(boolean isShowOffline){
        this.isShowOffline = isShowOffline;
    }
    public void setShowMyMessage(boolean isShowMyMessage){
        this.isShowMyMessage = isShowMyMessage;
    }

    private class TopicMsgHolder extends RecyclerView.ViewHolder {
        public CircleImageView item_topic_msg_head_iv;
        public TextView item_topic_msg_name_tv;
        public ImageButton item_classzone_down_arrow;
        public RelativeLayout item_topic_msg_name_layout;
        public TextView item_topic_msg_content_tv;
        public GridViewInScrollView item_topic_msg_image_gv;
        public RelativeLayout item_topic_msg_image_gv_layout;
        public TextView item_topic_msg_datetime;
        public TextView item_topic_msg_re_up;
        public TextView item_topic_msg_zan_tv;
        public TextView item_topic_msg_comment_tv;
        public LinearLayout item_topic_msg_bottom_layout;

        public TextView area;
        public FrameLayout video_layout;
        public LoadImageView videoThumbIv;
        public Button videoPlayBtn;

        public RelativeLayout item_topic_msg_rootview;
        public RelativeLayout rl_new_msg;
        public TextView tv_new_msg;

        public TopicMsgHolder(View itemView) {
            super(itemView);
            this.item_topic_msg_head_iv = itemView.findViewById(R.id.item_topic_msg_head_iv);
            this.item_topic_msg_name_tv = itemView.findViewById(R.id.item_topic_msg_name_tv);
            this.item_classzone_down_arrow = itemView.findViewById(R.id.item_topic_msg_down_arrow);
            this.item_topic_msg_name_layout = itemView.findViewById(R.id.item_topic_msg_name_layout);
            this.item_topic_msg_content_tv = itemView.findViewById(R.id.item_topic_msg_content_tv);
            this.item_topic_msg_image_gv = itemView.findViewById(R.id.item_topic_msg_image_gv);
            this.item_topic_msg_image_gv_layout = itemView.findViewById(R.id.item_topic_msg_image_gv_layout);
            this.item_topic_msg_datetime = itemView.findViewById(R.id.item_topic_msg_datetime);
            this.item_topic_msg_re_up = itemView.findViewById(R.id.item_topic_msg_re_up);
            this.item_topic_msg_zan_tv = itemView.findViewById(R.id.item_topic_msg_zan_tv);
            this.item_topic_msg_comment_tv = itemView.findViewById(R.id.item_topic_msg_comment_tv);
            this.item_topic_msg_bottom_layout = itemView.findViewById(R.id.item_topic_msg_bottom_layout);

            this.area = itemView.findViewById(R.id.item_topic_msg_address_tv);
            this.video_layout = itemView.findViewById(R.id.item_classzone_video_view_layout);
            this.videoThumbIv = itemView.findViewById(R.id.item_classzone_video_thumb_iv);
            this.videoPlayBtn =itemView.findViewById(R.id.item_classzone_video_play_btn);

            this.item_topic_msg_rootview = itemView.findViewById(R.id.item_topic_msg_rootview);
            this.rl_new_msg = itemView.findViewById(R.id.rl_new_msg);
            this.tv_new_msg = itemView.findViewById(R.id.tv_new_msg);

        }
    }

    /**
     * Forces the footer to full width, since it was inflated without a parent.
     */
    private class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(lp);
        }
    }

    private class FooterEndHolder extends RecyclerView.ViewHolder {
        public FooterEndHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(lp);
        }
    }
    private class HeaderHolder extends RecyclerView.ViewHolder {
        RecyclerView banner_listview;
        TextView topic_more;


        public HeaderHolder(View itemView) {
            super(itemView);
            this.banner_listview = itemView.findViewById(R.id.banner_list);
            this.topic_more = itemView.findViewById(R.id.topic_more);
        }
    }

    /**
     * Callbacks from the feed. imagePos is the index within the image grid. Positions are adapter
     * positions, except onTopicMsgDelete, which gets the data index.
     */
    public interface ITopicMsgListener{
        void onClickImageListener(TopicMessage bean, int imagePos);
        void onClickItemListener(TopicMessage bean, int pos);
        void onTopicMsgDelete(String msgId, int pos);
        void addTopicMsgZan(String msgId, int position);
        void cancelTopicMsgZan(String msgId, int pos);
        void onLoadMore();
    }

    /**
     * 获取当前不在线的校园信消息个数
     */
    private int isContainOfflineFailMessage() {
        // 查询当前不在线的校园圈个数
        ArrayList<TopicMessage> datas = SquareDbUtil.selectOfflineSquareMsg(context, "-1");
        return datas.size();
    }
    /**
     * 判断是否存在我的校园信
     */
    private int isHasMyMessage() {
        return SharePrefUtil.getMyTopicMsgNewMark(context);
    }


}
