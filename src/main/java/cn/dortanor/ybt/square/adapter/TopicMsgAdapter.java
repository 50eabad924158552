/*
 * Binds a feed of topic messages into a RecyclerView. The feed can start with a banner header and
 * always ends with one footer row, which either triggers loading more or marks the end of the
 * list. getItemViewType picks one of four view types from the position, the header flag and the
 * load-more flag. Message rows map back to list indices by subtracting one when the header is
 * shown. Binding a message row builds a tappable topic tag and content text, sizes an image grid
 * by image count, and sends like, menu, image and row taps to the ITopicMsgListener or to other
 * screens. The flag setters only store state, so the caller must notify the adapter for a change
 * to show.
 */
package cn.dortanor.ybt.square.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.evrovik.widget.popuplayout.DeleteAndComplainCallBack;
import cn.evrovik.widget.popuplayout.DeleteAndComplainView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.square.activity.SquareMsgInfoActivity;
import cn.dortanor.ybt.square.activity.SquareOfflineMsgActivity;
import cn.dortanor.ybt.square.activity.SquareTopicListActivity;
import cn.dortanor.ybt.square.activity.TopicDetailActivity;
import cn.dortanor.ybt.square.activity.TopicMsgComplainActivity;
import cn.dortanor.ybt.square.activity.TopicMsgRemindActivity;
import cn.dortanor.ybt.square.db.SquareDbUtil;
import cn.dortanor.ybt.square.entity.SquareOfflineMsgBean;
import cn.dortanor.ybt.square.entity.TopicMessage;
import cn.dortanor.ybt.square.entity.YBT_SquareTopicBannerResponse_struct;
import cn.dortanor.commonlib.view.gridview.FullyLinearLayoutManager;
import cn.dortanor.ybt.view.gridView.GridViewInScrollView;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing messages, held by reference from the caller; the like handler edits these items in
     * place, so the caller's objects change too.
     */
    List<TopicMessage> list;
    Context context;
    ScreenTools screenTools;
    ITopicMsgListener listener;
    /**
     * Banners for the header row. Only the four-argument constructor sets this; with the other
     * constructor it stays null and is passed on as null to the banner adapter if the header is
     * shown.
     */
    ArrayList<YBT_SquareTopicBannerResponse_struct.Banner> bannerList;

    /**
     * View type values returned by getItemViewType and switched on in onCreateViewHolder;
     * TYPE_FOOTER is the loading footer and TYPE_FOOTER_END the end-of-list footer.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_FOOTER_END = 3;


    /**
     * Chooses the footer: true gives the loading footer, whose binding calls onLoadMore; false
     * gives the end-of-list footer.
     */
    private boolean isLoadMore = false;
    /**
     * Together with a non-zero count of failed offline uploads in the local database, enables the
     * failed-upload notice on the row at position 1.
     */
    private boolean isShowOffline = false;
    /**
     * Adds the header row at position 0 and shifts every message down by one position.
     */
    private boolean isShowHeader = false;
    private boolean isShowMyMessage = false;//是否显示新消息布局

    /**
     * Callbacks for row events. The index arguments differ: onTopicMsgDelete receives the list
     * index, while the like, unlike and row-click callbacks receive the adapter position, which is
     * one higher when the header is shown. onClickImageListener receives the image's position in
     * its grid.
     */
    public interface ITopicMsgListener {
        /**
         * 加载更多
         */
        void onLoadMore();

        /**
         * 图片点击
         *
         * @param msg
         * @param index
         */
        void onClickImageListener(TopicMessage msg, int index);

        /**
         * 点击整栏
         */
        void onClickItemListener(TopicMessage msg, int index);

        /**
         * 添加赞
         */
        void addTopicMsgZan(final String msgId, final int index);

        void onTopicMsgDelete(String msgId, int index);

        /**
         * 取消赞
         */
        void cancelTopicMsgZan(final String msgId, final int index);
    }

    /**
     * Builds an adapter without a banner list; screenTools is kept for the dp-to-pixel conversions
     * used when sizing image grids.
     */
    public TopicMsgAdapter(Context context, List<TopicMessage> list,ITopicMsgListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
        screenTools = ScreenTools.instance(context);
    }
    public TopicMsgAdapter(Context context, List<TopicMessage> list,ArrayList<YBT_SquareTopicBannerResponse_struct.Banner> bannerList,ITopicMsgListener listener) {
        this.list = list;
        this.context = context;
        this.bannerList = bannerList;
        this.listener = listener;
        screenTools = ScreenTools.instance(context);
    }

    /**
     * Adds one row for the footer, plus one for the header when it is shown. With 10 messages and
     * the header, that gives 12 rows: header at 0, messages at 1 to 10, footer at 11. An empty
     * list still yields the footer row.
     */
    @Override
    public int getItemCount() {
        if (isShowHeader) {
            return list.size() + 2;
        } else {
            return list.size() + 1;
        }
    }

    /**
     * Position 0 is the header when it is shown, the last position is the footer, and every
     * position in between is a message row.
     */
    @Override
    public int getItemViewType(int position) {
        if (isShowHeader && position == 0) {
            return TYPE_HEADER;
        }
        if (isShowHeader) {
            if (position == list.size() + 1) {
                return isLoadMore ? TYPE_FOOTER : TYPE_FOOTER_END;
            }
        } else {
            if (position == list.size()) {
                return isLoadMore ? TYPE_FOOTER : TYPE_FOOTER_END;
            }
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == TYPE_HEADER) {
            // Each view is inflated with a null parent, which drops the layout root's params; the
            // two footer holders set full-width params to make up for this.
            holder = new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_banner_header, null));
        } else if (viewType == TYPE_FOOTER) {
            holder = new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classzone_adapter_progressbar, null));
        } else if (viewType == TYPE_FOOTER_END) {
            holder = new FooterEndHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_footer_end, null));
        } else {
            holder = new TopicMsgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_msg_adapter, null));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        if (holder1 instanceof HeaderHolder) {
            HeaderHolder holder = (HeaderHolder) holder1;
            // Every header bind creates a new horizontal layout manager and a new banner adapter.
            FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(context);
            holder.banner_listview.setLayoutManager(mLayoutManager);
            holder.banner_listview.setHasFixedSize(true);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            SquareMainBannerListAdapter adapter = new SquareMainBannerListAdapter(context, bannerList);
            holder.banner_listview.setAdapter(adapter);

            //话题更多布局
            holder.topic_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //话题更多
                    Intent intento = new Intent(context, SquareTopicListActivity.class);
                    context.startActivity(intento);
                }
            });
        } else if (holder1 instanceof FooterHolder) {
            // Binding the loading footer is what requests more data. Each time that row is bound,
            // onLoadMore fires, so the listener can get repeated calls until isLoadMore is set to
            // false.
            if (listener != null) {
                listener.onLoadMore();
            }
        } else if (holder1 instanceof TopicMsgHolder) {
            final TopicMsgHolder holder = (TopicMsgHolder) holder1;

            // Only adapter position 1 can carry a notice: the first message when the header is
            // shown, the second otherwise. The failed-upload notice takes priority over the
            // new-message notice. Every other branch hides both notices, because holders are
            // reused across positions.
            if(position ==1){
                //第一个显示
                if (isShowOffline && isContainOfflineFailMessage() > 0) {
                    //显示离线信息
                    holder.upload_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //进入上传队列
                            Intent intento = new Intent(context, SquareOfflineMsgActivity.class);
                            context.startActivity(intento);

                        }
                    });
                    holder.upload_ll.setVisibility(View.VISIBLE);
                    holder.rl_new_msg.setVisibility(View.GONE);
                    // The database count is queried again to build the text: the number of failed
                    // uploads followed by a fixed prompt.
                    holder.stateTv.setText(isContainOfflineFailMessage() + "条内容上传失败，点击进入上传队列");
                }else{
                    holder.upload_ll.setVisibility(View.GONE);
                    if(isShowMyMessage && isHasMyMessage()>0){
                        holder.rl_new_msg.setVisibility(View.VISIBLE);
                        holder.tv_new_msg.setText(isHasMyMessage() + "条新消息");
                        holder.rl_new_msg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //进入新消息提醒页面
                                SharePrefUtil.saveMyTopicMsgNewMark(context, 0);
                                holder.rl_new_msg.setVisibility(View.GONE);
                                Intent  intent = new Intent(context, TopicMsgRemindActivity.class);
                                context.startActivity(intent);
                            }
                        });
                    }else{
                        holder.rl_new_msg.setVisibility(View.GONE);
                    }
                }
            }else{
                holder.upload_ll.setVisibility(View.GONE);
                holder.rl_new_msg.setVisibility(View.GONE);
            }
            // Converts the adapter position to a list index: with the header shown, position 1
            // maps to index 0.
            final TopicMessage item = list.get(isShowHeader ? position - 1 : position);
            holder.item_topic_msg_name_tv.setText(item.creatorName);
            holder.item_topic_msg_head_iv.setImageUrl(item.creatorAvatar, R.drawable.face, R.drawable.face);

            // A null or empty area name falls back to a fixed placeholder text.
            if (item.areaName != null && !item.areaName.equals("")) {
                holder.area.setText(item.areaName);
            } else {
                holder.area.setText("未知星球");
            }
            // The content line is built from two spans. The topic name wrapped in # marks opens
            // the topic screen; a space and the message text after it open the message detail.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString ss = new SpannableString("#" + item.topicName + "#");
            ss.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Colour and underline are set after super so they override the default link
                    // look.
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.yellow_ff9900));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    //进入话题详情页面
                    Intent intento = new Intent(context, TopicDetailActivity.class);
                    intento.putExtra("topicId", item.topicId);
                    intento.putExtra("topicName", item.topicName);
                    context.startActivity(intento);
                }
            }, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss);

            SpannableString ss1 = new SpannableString(" " + item.content);
            ss1.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.black_333333));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {

                    // The detail screen is skipped when the creator name equals the literal
                    // compared here; the row click applies the same test.
                    if (!"我".equals(item.creatorName)) {
                        //进入消息详情
                        Intent intento = new Intent(context, SquareMsgInfoActivity.class);
                        intento.putExtra("TopicMessage", item);
                        context.startActivity(intento);
                    }

                }
            }, 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss1);

            holder.item_topic_msg_content_tv.setText(ssb);
            // LinkMovementMethod lets the ClickableSpans receive taps; without it the text would
            // only display.
            holder.item_topic_msg_content_tv.setMovementMethod(LinkMovementMethod.getInstance());

            List<FileBean> imageFiles = item.files;
            // Columns and width follow the image count. One image gets one column at two-cell
            // width; two or four images get two columns; three or five and more get three columns.
            // Cells are 90 dp with 2 dp gaps, so two cells give 2*90+2 = 182 dp and three give
            // 3*90+2*2 = 274 dp, converted to pixels by dip2px.
            if (imageFiles != null && imageFiles.size() > 0) {
                int gridViewW = 0;
                if (imageFiles.size() == 1) {
                    holder.item_topic_msg_image_gv.setNumColumns(1);
                    gridViewW = screenTools.dip2px(90) * 2 + screenTools.dip2px(2);
                } else if (imageFiles.size() == 2 || imageFiles.size() == 4) {
                    holder.item_topic_msg_image_gv.setNumColumns(2);
                    gridViewW = screenTools.dip2px(90) * 2 + screenTools.dip2px(2);
                } else {
                    holder.item_topic_msg_image_gv.setNumColumns(3);
                    gridViewW = screenTools.dip2px(90) * 3 + screenTools.dip2px(2) * 2;
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gridViewW, RelativeLayout.LayoutParams.WRAP_CONTENT);

                holder.item_topic_msg_image_gv.setLayoutParams(params);
                holder.item_topic_msg_image_gv.setAdapter(new TopicImageAdapter(context, imageFiles, 9));
                holder.item_topic_msg_image_gv.setVisibility(View.VISIBLE);
            } else {
                holder.item_topic_msg_image_gv.setVisibility(View.GONE);
            }
            // The image click passes the tapped image's index within the grid, not the row
            // position.
            holder.item_topic_msg_image_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        listener.onClickImageListener(item, position);
                    }
                }
            });
            // Returning true consumes long presses on images, so they are not handled any further.
            holder.item_topic_msg_image_gv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    return true;
                }
            });
            // The date helper is given both the raw date string and the timestamp parsed from it.
            holder.item_topic_msg_datetime.setText(TimeUtil.messageMainShowDate(item.createdate, TimeUtil.StringToTimestamp(item.createdate)));
            holder.item_topic_msg_zan_tv.setText(item.zannum);
            holder.item_topic_msg_comment_tv.setText(item.replynum);

            holder.item_classzone_down_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isShowDelete;
                    // isShowDelete is true only when the message creator's id matches the
                    // logged-in account's id.
                    if (item.creatorId.equals(UserMethod.getLoginUser().account_id)) {
                        isShowDelete = true;
                    } else {
                        isShowDelete = false;
                    }
                    DeleteAndComplainView deleteAndComplainView = new DeleteAndComplainView();
                    deleteAndComplainView.show(context, holder.item_classzone_down_arrow, isShowDelete,new DeleteAndComplainCallBack() {
                        @Override
                        public void onComplain() {
                            //投诉
                            Intent intent = new Intent(context, TopicMsgComplainActivity.class);
                            intent.putExtra("msgId", item.msgId);
                            context.startActivity(intent);
                        }

                        @Override
                        public void onDelete() {
                            if (listener != null) {
                                // Delete passes the list index, subtracting the header offset from
                                // the position captured at bind time.
                                listener.onTopicMsgDelete(item.msgId, isShowHeader ? position - 1 :position);
                            }
                        }
                    });
                }
            });
            String zaned = item.zaned;
            // A zaned value of "1" selects the liked icon. Bounds must be set because
            // setCompoundDrawables draws a drawable only within the bounds it already has.
            if ("1".equals(zaned)) {
                Resources res = context.getResources();
                Drawable dd = res.getDrawable(R.drawable.classzone_icon_approve_yes);
                dd.setBounds(0, 0, dd.getMinimumWidth(), dd.getMinimumHeight());
                holder.item_topic_msg_zan_tv.setCompoundDrawables(dd, null, null, null);
            } else {
                Resources res = context.getResources();
                Drawable dd = res.getDrawable(R.drawable.classzone_icon_approve_no);
                dd.setBounds(0, 0, dd.getMinimumWidth(), dd.getMinimumHeight());
                holder.item_topic_msg_zan_tv.setCompoundDrawables(dd, null, null, null);
            }
            holder.item_topic_msg_zan_tv.setText(item.zannum);
            holder.item_topic_msg_zan_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Optimistic toggle: the item's count and flag change before the listener
                    // call, then notifyItemChanged rebinds the row. For example, zannum "5" with
                    // zaned "1" becomes "4" with "0", and cancelTopicMsgZan is called. zannum must
                    // parse as an integer, or parseInt throws NumberFormatException.
                    String num = item.zannum;
                    String zaned = item.zaned;
                    if ("1".equals(zaned)) {
                        item.zannum = String.valueOf(Integer.parseInt(num) - 1);
                        item.zaned = "0";
                        listener.cancelTopicMsgZan(item.msgId, position);
                    } else {
                        item.zannum = String.valueOf(Integer.parseInt(num) + 1);
                        item.zaned = "1";
                        listener.addTopicMsgZan(item.msgId, position);
                    }
                    notifyItemChanged(position);
                }
            });
            holder.item_topic_msg_comment_tv.setText(item.replynum);
            holder.item_topic_msg_rootview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps are ignored for the same creator-name literal that the content span
                    // checks.
                    if (!"我".equals(item.creatorName)) {
                        //整栏点击
                        if (listener != null) {
                            listener.onClickItemListener(item, position);
                        }
                    }
                }
            });
        }
    }

    /**
     * The setters below only store a flag. getItemCount and getItemViewType read these flags, so
     * the caller must call a notify method afterwards for the change to show.
     */
    public void setLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public void setShowHeader(boolean isShowHeader) {
        this.isShowHeader = isShowHeader;
    }

    public void setShowOffline(boolean isShowOffline) {
        this.isShowOffline = isShowOffline;
    }

    public void setShowMyMessage(boolean isShowMyMessage) {

        this.isShowMyMessage = isShowMyMessage;
    }

    /**
     * 离线上传失败的消息数
     *
     * @return
     */
    private int isContainOfflineFailMessage() {
        // Queries the local database with the argument "-1" and returns how many rows come back;
        // every call runs a new query.
        List<SquareOfflineMsgBean> list = SquareDbUtil.selectOfflineSquareMsg(context, "-1");
        return list.size();
    }

    //新消息数
    private int isHasMyMessage() {
        // Reads the stored new-message count from shared preferences; a tap on the new-message
        // notice resets it to 0.
        return SharePrefUtil.getMyTopicMsgNewMark(context);
    }


    /**
     * Holds the views of one message row, looked up once per inflated view.
     */
    private class TopicMsgHolder extends RecyclerView.ViewHolder {


        public CircleImageView item_topic_msg_head_iv;
        public TextView item_topic_msg_name_tv;
        public RelativeLayout item_topic_msg_name_layout;

        public TextView item_topic_msg_content_tv;

        public GridViewInScrollView item_topic_msg_image_gv;
        public RelativeLayout item_topic_msg_image_gv_layout;

        public TextView item_topic_msg_datetime;
        public TextView item_topic_msg_re_up;
        public TextView item_topic_msg_zan_tv;
        public TextView item_topic_msg_comment_tv;
        public LinearLayout item_topic_msg_bottom_layout;
        public RelativeLayout upload_ll;//离线消息
        public TextView area;//地区
        public RelativeLayout item_topic_msg_rootview;
        public ProgressBar progressBar;
        public ImageView uploadErrorIv;
        public TextView stateTv;
        public ImageButton item_classzone_down_arrow;

        //新消息提醒
        public RelativeLayout rl_new_msg;
        public TextView tv_new_msg;

        public TopicMsgHolder(View itemView) {
            super(itemView);
            item_topic_msg_head_iv = (CircleImageView) itemView.findViewById(R.id.item_topic_msg_head_iv);
            item_topic_msg_name_tv = (TextView) itemView.findViewById(R.id.item_topic_msg_name_tv);
            // This field's name differs from its view id; it holds the button that opens the
            // delete and complain menu.
            item_classzone_down_arrow = (ImageButton) itemView.findViewById(R.id.item_topic_msg_down_arrow);

            item_topic_msg_name_layout = (RelativeLayout) itemView.findViewById(R.id.item_topic_msg_name_layout);
            item_topic_msg_content_tv = (TextView) itemView.findViewById(R.id.item_topic_msg_content_tv);

            item_topic_msg_image_gv = (GridViewInScrollView) itemView.findViewById(R.id.item_topic_msg_image_gv);
            item_topic_msg_image_gv_layout = (RelativeLayout) itemView.findViewById(R.id.item_topic_msg_image_gv_layout);

            item_topic_msg_datetime = (TextView) itemView.findViewById(R.id.item_topic_msg_datetime);
            item_topic_msg_re_up = (TextView) itemView.findViewById(R.id.item_topic_msg_re_up);
            item_topic_msg_zan_tv = (TextView) itemView.findViewById(R.id.item_topic_msg_zan_tv);
            item_topic_msg_comment_tv = (TextView) itemView.findViewById(R.id.item_topic_msg_comment_tv);
            item_topic_msg_bottom_layout = (LinearLayout) itemView.findViewById(R.id.item_topic_msg_bottom_layout);
            area = (TextView) itemView.findViewById(R.id.item_topic_msg_address_tv);
            item_topic_msg_rootview = (RelativeLayout) itemView.findViewById(R.id.item_topic_msg_rootview);
            upload_ll = (RelativeLayout) itemView.findViewById(R.id.item_upload_ll);
            progressBar = (ProgressBar) itemView.findViewById(R.id.item_classzone_progress);
            uploadErrorIv = (ImageView) itemView.findViewById(R.id.item_upload_error);
            stateTv = (TextView) itemView.findViewById(R.id.tv_item_state);

            rl_new_msg = (RelativeLayout) itemView.findViewById(R.id.rl_new_msg);
            tv_new_msg = (TextView) itemView.findViewById(R.id.tv_new_msg);
        }
    }


    /**
     * Header row: a horizontal banner list and a link that opens the full topic list.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {
        RecyclerView banner_listview;
        TextView topic_more;

        public HeaderHolder(View itemView) {
            super(itemView);
            banner_listview = (RecyclerView) itemView.findViewById(R.id.banner_list);
            topic_more = (TextView) itemView.findViewById(R.id.topic_more);
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {


        /**
         * Sets full-width params because onCreateViewHolder inflates with a null parent, which
         * leaves the view without layout params.
         */
        public FooterHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }
    }

    private class FooterEndHolder extends RecyclerView.ViewHolder {


        /**
         * Uses the same full-width params as the loading footer, for the end-of-list row.
         */
        public FooterEndHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }
    }



}
