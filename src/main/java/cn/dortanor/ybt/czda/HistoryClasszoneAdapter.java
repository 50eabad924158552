/*
 * Renders the history classzone list with a single header row above the posts. Position 0 shows
 * the unit's cover picture and name, and position n shows post n − 1 of the list the activity
 * owns. Each post row shows the date, author, avatar and text. Depending on its message type and
 * files, a row also shows a share card, a video thumbnail or an image grid, and these open the
 * news, video player and image preview screens. Post rows are recycled through ViewHolder tags,
 * while the header is one view inflated once and reused for every bind.
 */
package cn.dortanor.ybt.czda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.ImagePreviewActivity;
import cn.dortanor.ybt.activity.VideoPlayActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.bean.HistoryClasszone;
import cn.dortanor.ybt.classzone.adapter.ClasszoneImageAdapter;
import cn.dortanor.ybt.classzone.entity.ClasszoneMsgVideo;
import cn.dortanor.ybt.classzone.util.ClasszoneMessageXmlHandler;
import cn.dortanor.ybt.classzone.util.PowerUtil;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.firstparent.activity.FirstParentsNewsInfoActivity;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.view.gridView.GridViewInScrollView;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.dortanor.commonlib.util.TimeUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HistoryClasszoneAdapter extends BaseAdapter {

    Context context;
    List<HistoryClasszone> list;
    ScreenTools screenTools;
    /**
     * Menu ids and labels, filled only by intBrowserMenu.
     */
    private String[] itemIds;
    private String[] itemLabels;
    YBT_HistoryUnitListResponse.HistoryUnitList_Unit unit;
    /**
     * The context must be an Activity, because this constructor and getView both cast it to get a
     * layout inflater. The header view is built here once, so every bind of position 0 returns
     * this same view.
     */
    public HistoryClasszoneAdapter(Context context, List<HistoryClasszone> list,YBT_HistoryUnitListResponse.HistoryUnitList_Unit unit) {
        this.context = context;
        this.list = list;
        this.unit = unit;
        screenTools = ScreenTools.instance(context);
        headerView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_history_classzone_header, null);
        HeaderViewHolder headerH = new HeaderViewHolder(headerView);
        headerView.setTag(headerH);
    }

    @Override
    public int getCount() {
        // The header is counted only when there are posts, so an empty list yields zero rows and
        // no header; for example, 3 posts give 4 rows.
        if (list.size() > 0) {
            return list.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    View headerView;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (position == 0) {
            HeaderViewHolder headerH = (HeaderViewHolder) headerView.getTag();
            // A positive coverPicId loads the cover from the file URL with that id appended;
            // otherwise the default cover drawable is set as the background.
            if(unit!=null && unit.coverPicId>0){
                headerH.iv.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET_L+unit.coverPicId);
                headerH.tv.setText(unit.unitName);
            }else{
                headerH.iv.setBackgroundResource(R.drawable.classzone_cover_default);
                // The name is still filled when there is no cover picture; a null unit leaves the
                // text null.
                headerH.tv.setText(unit != null ? unit.unitName : null);
            }
            convertView = headerView;
        } else {
            // A recycled header must not be reused as a post row: its tag is a HeaderViewHolder,
            // so the ViewHolder cast below would fail.
            if(convertView == headerView){
                convertView = null;
            }
            if (convertView == null) {
                // The holder is stored as the row's tag, so later binds reuse the views it already
                // looked up.
                convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_history_classzone, null);
                ViewHolder h = new ViewHolder(convertView);
                convertView.setTag(h);
            }
            // Shift by one for the header: row 1 shows list element 0.
            final HistoryClasszone historyClasszone = list.get(position - 1);
            ViewHolder h = (ViewHolder) convertView.getTag();

            // The creation date string is passed to the formatter both as text and converted to a
            // timestamp.
            h.tvmsgdatetime
                    .setText(TimeUtil.messageMainShowDate(
                            historyClasszone.getCreatedate(),
                            TimeUtil.StringToTimestamp(historyClasszone.getCreatedate()) ));
            h.tvauthorname.setText(historyClasszone.getPersonName());
            // 圈文字内容
            h.tvmsgcontent.setText(historyClasszone.getContentStr());

            // A null or empty portrait URL counts as having no avatar.
            if (historyClasszone.getU_headportrait() != null
                    && historyClasszone.getU_headportrait().length() > 0) {
                h.headimg.setImageUrl(historyClasszone
                        .getU_headportrait());
            } else {
                // Clearing the avatar keeps a recycled row from showing the previous author's
                // picture.
                h.headimg.setImageDrawable(null);
            }
            //大家谈-begin-----
            if ("shareurl".equals(historyClasszone.getMsgType())) {
                // Only the first share entry is displayed and opened, so a shareurl message needs
                // at least one entry in its shares.
                h.shareLiner.setVisibility(View.VISIBLE);
                h.sharedesc.setVisibility(View.VISIBLE);
                h.sharetitle.setText(historyClasszone.getShares().get(0).Title);
                h.shareimage.setImageUrl(historyClasszone.getShares().get(0).PicUrl);
                h.shareLiner.setTag(position);
                h.shareLiner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent in = new Intent();
                        in.setClass(context, FirstParentsNewsInfoActivity.class);


                        ClasszoneMessageXmlHandler.ItemStruct item1 = historyClasszone.getShares().get(0);
                        // Fields are copied one by one from the classzone struct into the push
                        // struct that the news screen receives as "dataj".
                        PushXmlHandler.ItemStruct item = new PushXmlHandler.ItemStruct();
                        item.ArticleId=item1.ArticleId;
                        item.Description=item1.Description;
                        item.FromMpId=item1.FromMpId;
                        item.FromUserName=item1.FromUserName;
                        item.PicUrl=item1.PicUrl;
                        item.sourceType=item1.sourceType;
                        item.Title=item1.Title;
                        item.Url=item1.Url;

                        in.putExtra("dataj", item);
                        // The same item, serialized to JSON with Gson, fills both the content and
                        // the transmit content of a chat message bean. That bean is typed as a
                        // forwarded parents' article and passed as "transmitdata".
                        ChatMessageBean mMsg = new ChatMessageBean();
                        mMsg.setName(historyClasszone.getPersonName());// 设置消息名字，该字段发送端不用设置，接收时接收
                        mMsg.setMessageId(String.valueOf(historyClasszone.getCreatorId()));
                        mMsg.setContentType(ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS);// 设置消息类型,转发家长趣闻
                        mMsg.setTransmitContent(new Gson().toJson(item));// 转发家长趣闻时，该字段设置为真正发送的内容
                        mMsg.setContent(new Gson().toJson(item));
                        in.putExtra("transmitdata", mMsg);// 消息实体
                        context.startActivity(in);
                    }
                });
            } else {
                // Hidden for other types because the row may be recycled from a share post.
                h.shareLiner.setVisibility(View.GONE);
                h.sharedesc.setVisibility(View.GONE);
            }
            //大家谈-end-----

            //video-begin
            if ("video".equals(historyClasszone.getMsgType())) {
                // The thumbnail and play button are bound only when the message carries video
                // data; pressing play opens the video player with the file URL.
                final ClasszoneMsgVideo msgVideo = historyClasszone.getMsgVideo();
                if ( msgVideo != null) {
                    h.videoLayout.setVisibility(View.VISIBLE);
                    h.thumbIv.setImageUrl(msgVideo.ThumbUrl);
                    h.playBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent in = new Intent(context,VideoPlayActivity.class);
                            in.putExtra("videoPath", msgVideo.FileUrl);
                            context.startActivity(in);
                        }
                    });
                    h.playBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent in = new Intent(context,VideoPlayActivity.class);
                            in.putExtra("videoPath", msgVideo.FileUrl);
                            context.startActivity(in);
                        }
                    });
                }

            } else {
                // Hidden for non-video rows, again because rows are recycled.
                h.videoLayout.setVisibility(View.GONE);
            }
            //video-end

            // 圈图片加载
            List<FileBean> imageFiles = historyClasszone.getFiles();
            if (imageFiles != null && imageFiles.size() > 0) {
                int LayoutWidth = 0;


                // The grid shape depends on the image count. One image gets one column in an area
                // two cells wide, two or four images get two columns, and any other count gets
                // three columns. The width is the cells at dip2px(90) each plus dip2px(2) gaps;
                // for example, three columns need 3 × dip2px(90) + 2 × dip2px(2).
                if (imageFiles.size() == 1) {
                    h.gdclasszonepics.setNumColumns(1);
                    LayoutWidth = screenTools.dip2px(90) * 2 + screenTools.dip2px(2) * 1;
                } else if (imageFiles.size() == 2 || imageFiles.size() == 4) {
                    h.gdclasszonepics.setNumColumns(2);
                    LayoutWidth = screenTools.dip2px(90) * 2 + screenTools.dip2px(2) * 1;
                } else {
                    h.gdclasszonepics.setNumColumns(3);
                    LayoutWidth = screenTools.dip2px(90) * 3 + screenTools.dip2px(2) * 2;
                }
                // New layout params are built on each bind, so a recycled grid takes the width
                // computed for this post.
                RelativeLayout.LayoutParams mRelativeLayout = new RelativeLayout.LayoutParams(LayoutWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                h.gdclasszonepics.setLayoutParams(mRelativeLayout);

                h.gdclasszonepics.setAdapter(new ClasszoneImageAdapter(context, imageFiles, 9));
                h.gdclasszonepics.setVisibility(View.VISIBLE);
            } else {
                h.gdclasszonepics.setVisibility(View.GONE);

            }
            // The click listener is rebound on every bind so it captures this row's post; the
            // tapped grid index becomes the starting image of the preview.
            h.gdclasszonepics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int position, long arg3) {
                    lookBigPic(historyClasszone,position);
                }
            });
        }
        return convertView;
    }

    /**
     * Opens the preview at the tapped image, passing the post's whole file list and its creator id
     * as a string.
     */
    private void lookBigPic(HistoryClasszone historyClasszone,int position){
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        ArrayList<FileBean> mClassZoneFiles = (ArrayList<FileBean>) historyClasszone.getFiles();
        intent.putExtra(ImagePreviewActivity.IMAGE_LIST, mClassZoneFiles);
        intent.putExtra(ImagePreviewActivity.POSITION, position);
        intent.putExtra(ImagePreviewActivity.CREATE_ID, String.valueOf(historyClasszone.getCreatorId()));
        context.startActivity(intent);
    }
    /**
     * Teachers also get id 102. String.split drops trailing empty strings, so "101,102,103,104,"
     * yields four ids, and the trailing comma in the label string adds no empty label.
     */
    private void intBrowserMenu(){
        if(PowerUtil.isTeacher()){
            itemIds = "101,102,103,104,".split(",");
            itemLabels="转发到聊天,收藏,保存到手机,".split(",");
        }else{
            itemIds = "101,103,104".split(",");
            itemLabels="转发到聊天,收藏,保存到手机".split(",");
        }
    }

    /**
     * Caches the subviews of one post row, so getView reaches them through the row's tag instead
     * of searching the layout again.
     */
    private class ViewHolder {

        public CircleImageView headimg;
        public TextView tvauthorname;
        public TextView sharedesc;
        public TextView tvmsgcontent;
        public LoadImageView shareimage;
        public TextView sharetitle;
        public RelativeLayout shareLiner;
        public TextView tvmsgcontentfull;
        public TextView tvmsgcontentpackup;
        public GridViewInScrollView gdclasszonepics;
        public TextView tvmsgdatetime;
        public LinearLayout llmsg;
        public LinearLayout fullcontent;

        /***
         * Video
         */
        public FrameLayout videoLayout;
        public LoadImageView thumbIv;
        public Button playBtn;
        public View root;

        public ViewHolder(View root) {
            headimg = (CircleImageView) root.findViewById(R.id.head_img);
            tvauthorname = (TextView) root.findViewById(R.id.tv_author_name);
            sharedesc = (TextView) root.findViewById(R.id.share_desc);
            tvmsgcontent = (TextView) root.findViewById(R.id.tv_msg_content);
            shareimage = (LoadImageView) root.findViewById(R.id.share_image);
            sharetitle = (TextView) root.findViewById(R.id.share_title);
            shareLiner = (RelativeLayout) root.findViewById(R.id.shareLiner);
            tvmsgcontentfull = (TextView) root
                    .findViewById(R.id.tv_msg_content_full);
            tvmsgcontentpackup = (TextView) root
                    .findViewById(R.id.tv_msg_content_packup);
            gdclasszonepics = (GridViewInScrollView) root
                    .findViewById(R.id.gd_classzone_pics);
            tvmsgdatetime = (TextView) root.findViewById(R.id.tv_msg_datetime);
            llmsg = (LinearLayout) root.findViewById(R.id.ll_msg);
            fullcontent = (LinearLayout) root.findViewById(R.id.fullcontent);


            videoLayout = (FrameLayout)root.findViewById(R.id.hist_classzone_video_view_layout);
            thumbIv = (LoadImageView)root.findViewById(R.id.hist_classzone_video_thumb_iv);
            playBtn = (Button)root.findViewById(R.id.hist_classzone_video_play_btn);
            this.root = root;


        }
    }
    /**
     * Holds the cover image and unit name views of the single shared header view.
     */
    private class HeaderViewHolder {
        private LoadImageView iv;
        private TextView tv;
        public HeaderViewHolder(View view){
            iv = (LoadImageView) view.findViewById(R.id.item_history_classzone_header_iv);
            tv = (TextView) view.findViewById(R.id.item_history_classzone_header_tv);
        }
    }
}
