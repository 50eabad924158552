/*
 * Feeds a list that opens with a cover header for a class unit, followed by one row per archived
 * class-zone post. Position 0 always returns the single header view built in the constructor, and
 * position n shows list element n - 1. A post row shows author, time and text, plus an optional
 * share card, video thumbnail and an image grid backed by ClasszoneImageAdapter. Tapping these
 * opens the news viewer, the video player or the image preview. The context must be an Activity,
 * since it is cast to one to inflate layouts.
 */
package cn.dortanor.ybt.ui.classzone.adapter;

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
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.chat.activity.FirstParentsNewsInfoActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.classzone.entity.ClasszoneMsgVideo;
import cn.dortanor.ybt.ui.classzone.entity.HistoryClasszone;
import cn.dortanor.ybt.ui.classzone.network.YBT_HistoryUnitListResponse;
import cn.dortanor.ybt.ui.classzone.util.ClasszoneMessageXmlHandler;
import cn.dortanor.ybt.ui.classzone.util.PowerUtil;
import cn.dortanor.ybt.ui.main.activity.ImagePreviewActivity;
import cn.dortanor.ybt.ui.main.activity.YbtVideoPlayActivity;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.view.gridView.GridViewInScrollView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HistoryClasszoneAdapter extends BaseAdapter {
	Context context;
	List<HistoryClasszone> list;
	YBT_HistoryUnitListResponse.HistoryUnitList_Unit unit;
	View headerView;
	ScreenTools screenTools;

	public HistoryClasszoneAdapter(
			Context c,
			List<HistoryClasszone> list,
			YBT_HistoryUnitListResponse.HistoryUnitList_Unit unit) {
		this.context = c;
		this.list = list;
		this.unit = unit;
		screenTools = ScreenTools.instance(context);
		// The header is inflated once and kept, so every request for position 0 returns this same
		// view with its cover and name refreshed.
		headerView = ((Activity) context).getLayoutInflater().inflate(
				R.layout.item_history_classzone_header, null);
		HeaderViewHolder holder = new HeaderViewHolder(headerView);
		headerView.setTag(holder);
	}

	private class HeaderViewHolder {
		private LoadImageView iv;
		private TextView tv;

		public HeaderViewHolder(View v) {
			this.iv = (LoadImageView) v
					.findViewById(R.id.item_history_classzone_header_iv);
			this.tv = (TextView) v
					.findViewById(R.id.item_history_classzone_header_tv);
		}
	}

	@Override
	public int getCount() {
		// The -1 is only a placeholder that both branches overwrite. Five posts give six rows,
		// while no posts give zero rows, which hides the header too.
		int num = -1;
		if (list.size() > 0)
			num = list.size() + 1;
		else
			num = 0;
		return num;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final HistoryClasszone historyClasszone;
		
		/*
		 * Headview
		 */
		if (position == 0) {
			HeaderViewHolder holder = (HeaderViewHolder) headerView.getTag();
			// A positive coverPicId is appended to the large-file URL. Otherwise the default cover
			// is set as the background, and the unit name is still shown when a unit exists.
			if (unit != null && unit.coverPicId > 0) {
				holder.iv
						.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET_L
								+ unit.coverPicId);
				holder.tv.setText(unit.unitName);
			} else {
				holder.iv.setBackgroundResource(R.drawable.classzone_cover_default);
				if (unit != null)
					holder.tv.setText(unit.unitName);
			}
			return headerView;

		}
		// The adapter reports a single view type, so the list may hand the header back as
		// convertView. Its tag is a HeaderViewHolder, and reusing it would make the ViewHolder
		// cast below fail.
		if (convertView == headerView) {
			convertView = null;// 如果第一个，则无需判断，直接renew
		}
		/*
		 * Message field
		 */
		if (convertView == null) {
			convertView = ((Activity) this.context).getLayoutInflater()
					.inflate(R.layout.item_history_classzone, null);
			convertView.setTag(new ViewHolder(convertView));
		}
		// Offset by one for the header: position 1 reads the first post.
		historyClasszone = this.list.get(position - 1);

		ViewHolder holder = (ViewHolder) convertView.getTag();

		// The date string is passed together with its parsed timestamp.
		holder.tvmsgdatetime
				.setText(TimeUtil.messageMainShowDate(
						historyClasszone.getCreatedate(),
						TimeUtil.StringToTimestamp(historyClasszone
								.getCreatedate())));
		holder.tvauthorname.setText(historyClasszone.getPersonName());
		holder.tvmsgcontent.setText(historyClasszone.getContentStr());

		// A missing portrait clears the image, so a recycled row does not show a previous author's
		// face.
		if (historyClasszone.getU_headportrait() != null
				&& historyClasszone.getU_headportrait().length() > 0) {
			holder.headimg.setImageUrl(historyClasszone.getU_headportrait());
		} else {
			holder.headimg.setImageDrawable(null);
		}
		// Share rows read only the first share item; a "shareurl" post whose share list is empty
		// throws here.
		if ("shareurl".equals(historyClasszone.getMsgType())) {
			holder.shareLiner.setVisibility(View.VISIBLE);
			holder.sharedesc.setVisibility(View.VISIBLE);
			holder.sharetitle.setText(historyClasszone.getShares().get(0).Title);
			holder.shareimage.setImageUrl(historyClasszone.getShares().get(0).PicUrl);
			holder.shareLiner.setTag(position);
			// The tap copies the share fields into a push item and sends it as the "dataj" extra.
			// It also wraps the item as JSON in a forwarded chat message under "transmitdata",
			// using the creator id as the message id.
			holder.shareLiner.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, FirstParentsNewsInfoActivity.class);
					ClasszoneMessageXmlHandler.ItemStruct it = historyClasszone
							.getShares().get(0);
					PushXmlHandler.ItemStruct push = new PushXmlHandler.ItemStruct();
					push.ArticleId = it.ArticleId;
					push.Description = it.Description;
					push.FromMpId = it.FromMpId;
					push.FromUserName = it.FromUserName;
					push.PicUrl = it.PicUrl;
					push.sourceType = it.sourceType;
					push.Title = it.Title;
					push.Url = it.Url;
					intent.putExtra("dataj", push);
					ChatMessageBean messageBean = new ChatMessageBean();
					messageBean.setName(historyClasszone.getPersonName());
					messageBean.setMessageId(String.valueOf(historyClasszone
							.getCreatorId()));
					messageBean
							.setContentType(ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS);
					messageBean.setTransmitContent(new Gson().toJson(push));
					messageBean.setContent(new Gson().toJson(push));
					intent.putExtra("transmitdata", messageBean);
					HistoryClasszoneAdapter.this.context.startActivity(intent);
				}
			});

		} else {
			holder.shareLiner.setVisibility(View.GONE);
			holder.sharedesc.setVisibility(View.GONE);
		}
		// For video posts the thumbnail is shown, and the play button opens the player with a
		// FileBean holding the file id, URL and MD5. A video post without video data leaves the
		// layout's visibility as the recycled row had it.
		if("video".equals(historyClasszone.getMsgType())){
			final ClasszoneMsgVideo video=historyClasszone.getMsgVideo();
			if(video!=null){
				holder.videoLayout.setVisibility(View.VISIBLE);
				holder.thumbIv.setImageUrl(video.ThumbUrl);
				holder.playBtn.setOnClickListener((View v)->{
				
					Intent intent=new Intent(context,YbtVideoPlayActivity.class);
					FileBean fb=new FileBean();
					fb.setFileId(video.FileId);
					fb.setFileUrl(video.FileUrl);
					fb.setVideoMD5(video.videoMD5);
					intent.putExtra("filebean", fb);
					context.startActivity(intent);
					
				});
				holder.playBtn.setOnClickListener((v)->{
					
					Intent intent=new Intent(context,YbtVideoPlayActivity.class);
					FileBean fb=new FileBean();
					fb.setFileId(video.FileId);
					fb.setFileUrl(video.FileUrl);
					fb.setVideoMD5(video.videoMD5);
					intent.putExtra("filebean", fb);
					context.startActivity(intent);
				
				});
			}
		}else{
			holder.videoLayout.setVisibility(View.GONE);
		}
		final List<FileBean> historyImageFiles = historyClasszone.getFiles();
		// The column count follows the image count: one column for one image, two for two or four
		// images, three otherwise.
		if (historyImageFiles != null && historyImageFiles.size() > 0) {
			int w = 0;
			int g = 0;
			if (historyImageFiles.size() == 1) {
				holder.gdclasszonepics.setNumColumns(1);
				w = screenTools.dip2px(90) * 2;
				g = screenTools.dip2px(2);
			} else if (historyImageFiles.size() == 2
					|| historyImageFiles.size() == 4) {
				holder.gdclasszonepics.setNumColumns(2);
				w = screenTools.dip2px(90) * 2;
				g = screenTools.dip2px(2);
			} else {
				holder.gdclasszonepics.setNumColumns(3);
				w = screenTools.dip2px(90) * 3;
				g = screenTools.dip2px(2) * 2;
			}
			// The width is 90 dp per column plus the gaps. For example, if 90 dp is 270 px and 2
			// dp is 6 px, three columns give 810 + 12 = 822 px. The one- and two-column cases both
			// give 540 + 6 = 546 px.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w + g,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			holder.gdclasszonepics.setLayoutParams(params);
			// A fresh image adapter is attached on each bind, capped at nine thumbnails.
			holder.gdclasszonepics
					.setAdapter(new ClasszoneImageAdapter(this.context,
							historyImageFiles, 9));
			holder.gdclasszonepics.setVisibility(View.VISIBLE);
		} else {
			holder.gdclasszonepics.setVisibility(View.GONE);
		}

		// The listener is set even when the grid is hidden. The position it receives is the index
		// within the grid, not the list row.
		holder.gdclasszonepics
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						lookBigPic(historyClasszone, position);
					}
				});
		return convertView;
	}

	/**
	 * 点击看迷你班级圈的大图
	 */
	private void lookBigPic(HistoryClasszone item, int position) {
		// The file list must be an ArrayList at runtime, or the cast throws ClassCastException.
		// The creator id is passed as a string.
		Intent intent = new Intent(context, ImagePreviewActivity.class);
		intent.putExtra(ImagePreviewActivity.IMAGE_LIST,
				(ArrayList<FileBean>) item.getFiles());
		intent.putExtra(ImagePreviewActivity.POSITION, position);
		intent.putExtra(ImagePreviewActivity.CREATE_ID, String.valueOf(item.getCreatorId()));
		context.startActivity(intent);
	}

	/**
	 * Holds every child view of a post row, resolved once per inflation.
	 */
	private class ViewHolder {

		public View root;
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
		public FrameLayout videoLayout;
		public LoadImageView thumbIv;
		public Button playBtn;

		public ViewHolder(View root) {
			this.headimg = (CircleImageView) root.findViewById(R.id.head_img);
			this.tvauthorname = (TextView) root.findViewById(R.id.tv_author_name);
			this.sharedesc = (TextView) root.findViewById(R.id.share_desc);
			this.tvmsgcontent = (TextView) root.findViewById(R.id.tv_msg_content);
			this.shareimage = (LoadImageView) root.findViewById(R.id.share_image);
			this.sharetitle = (TextView) root.findViewById(R.id.share_title);
			this.shareLiner = (RelativeLayout) root.findViewById(R.id.shareLiner);
			this.tvmsgcontentfull = (TextView) root
					.findViewById(R.id.tv_msg_content_full);
			this.tvmsgcontentpackup = (TextView) root
					.findViewById(R.id.tv_msg_content_packup);
			this.gdclasszonepics = (GridViewInScrollView) root
					.findViewById(R.id.gd_classzone_pics);
			this.tvmsgdatetime = (TextView) root.findViewById(R.id.tv_msg_datetime);
			this.llmsg = (LinearLayout) root.findViewById(R.id.ll_msg);
			this.fullcontent = (LinearLayout) root.findViewById(R.id.fullcontent);
			this.videoLayout=(FrameLayout) root.findViewById(R.id.hist_classzone_video_view_layout);
			this.thumbIv=(LoadImageView)root.findViewById(R.id.hist_classzone_video_thumb_iv);
			this.playBtn=(Button)root.findViewById(R.id.hist_classzone_video_play_btn);
			this.root = root;

		}
	}

	/**
	 * Parallel arrays of menu ids and labels, filled by intBrowserMenu.
	 */
	private String[] itemIds,itemLabels;
	/**
	 * 初始化item的菜单
	 */
	private void intBrowserMenu(){
		// Teachers get the extra id 102. String.split drops trailing empty strings, so the teacher
		// branch yields four ids and three labels, and the other branch three of each.
		if(PowerUtil.isTeacher()){
			itemIds="101,102,103,104,".split(",");
			itemLabels="转发到聊天,收藏,保存到手机,".split(",");
		}else{
			itemIds="101,103,104".split(",");
			itemLabels="转发到聊天,收藏,保存到手机".split(",");
		}
	}
	
	

}
