/*
 * Renders a received news notice: the sender's face and names, the time, optional text, a grid of
 * images and a list of attached files. initView chooses a send or receive layout and finds the
 * child views. setData then fills them from the item's handler, and bindListener forwards clicks
 * to clickListener. Each section without data is set to GONE so the row collapses around the parts
 * present. pb, found in setData, is passed to the face callbacks.
 */
package cn.dortanor.ybt.activity.notice.receive;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.notice.NoticeItemBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.ybt.view.listViews.ListViewPlus;
import cn.dortanor.commonlib.util.TimeUtil;

public class ReceiveNoticeItemView_News extends ReceiveNoticeItemView {

	private CircleImageView cv_face;
	public TextView tv_newsContent;
	private TextView tv_time;
	private TextView tv_from;
	private TextView tv_to;
	public GridViewPlus gv_pic;
	public ListViewPlus lv_files;
	private PhoneBookItemBean pb=null;

	public ShowReceiveNoticeGridViewAdp gvAdp=null;
	public ShowReceiveNoticeListViewAdp lvAdp = null;
	NoticeItemBean item = null;
	/**
	 * These are evaluated per instance, after the base constructor returns, from the currently
	 * logged-in user.
	 */
	int userType = UserMethod.getLoginUser().UserType;
	String userId = UserMethod.getLoginUser().account_id;
	public ReceiveNoticeItemView_News(Context ctx, NoticeItemBean item) {
		super(ctx, item);
		this.item=item;
	}

	@Override
	public void initView() {
		// For example, a login user with UserType 2 and account_id "1001" viewing a notice whose
		// sendAccountId is 1001 gets the send layout. Anyone else gets the receive layout.
		if(userType == 2 && String.valueOf(item.sendAccountId).equals(userId)){
			rootView = mInflater.inflate(R.layout.send_item_list_receivenotice_news, null);
		}else{
			rootView = mInflater.inflate(R.layout.item_list_receivenotice_news, null);
		}
		
		tv_time=(TextView) rootView.findViewById(R.id.time);
		cv_face=(CircleImageView) rootView.findViewById(R.id.face);
		tv_from=(TextView) rootView.findViewById(R.id.from);
		tv_to=(TextView) rootView.findViewById(R.id.to);
		tv_newsContent=(TextView) rootView.findViewById(R.id.newsContent);
		gv_pic=(GridViewPlus) rootView.findViewById(R.id.gd_files);
		lv_files = (ListViewPlus) rootView.findViewById(R.id.lv_files);
		setData();
		bindListener();
	}
	
	public void setData(){
		pb=UserMethod.getUserItemBean(null, String.valueOf(noticeItem.sendAccountId));
		//未设置头像的加载默认头像
		tv_time.setText(TimeUtil.noticeShowDate(noticeItem.handler.createTime));
		cv_face.setTag("");
		if(pb==null){
			cv_face.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.pb_teacher));
		}
		else{
			// A face URL of two characters or fewer counts as absent and shows the pb_teacher
			// drawable. A longer URL is loaded with no fallback images passed.
			if(pb.getFace_url()!=null && pb.getFace_url().length() > 2){
				cv_face.setImageUrl(pb.getFace_url());
			}
			else{
				cv_face.setImageDrawable(mCtx.getResources().getDrawable(R.drawable.pb_teacher));
			}
		}
		
		tv_from.setText(noticeItem.handler.FromUserName);
		tv_to.setText(noticeItem.handler.ToUserName);
		// Null or empty content hides the text view. Any non-empty string, even whitespace, is
		// shown.
		if(noticeItem.handler.content!=null && noticeItem.handler.content.length()>0){
			tv_newsContent.setVisibility(View.VISIBLE);
			tv_newsContent.setText(noticeItem.handler.content);
		}
		else{
			tv_newsContent.setVisibility(View.GONE);
		}
		if(noticeItem.handler.imageFiles!=null && noticeItem.handler.imageFiles.size()>0){
			// The grid adapter is created once and reused across setData calls, receiving the
			// current image list each time. The file adapter below is instead rebuilt on every
			// call.
			if(gvAdp==null){
				gvAdp=new ShowReceiveNoticeGridViewAdp(mCtx);
			}
			gvAdp.setData(noticeItem.handler.imageFiles);
			gv_pic.setVisibility(View.VISIBLE);
			gv_pic.setAdapter(gvAdp);
			gvAdp.notifyDataSetChanged();
		}
		else{
			gv_pic.setVisibility(View.GONE);
		}
		// A null or empty file list hides the list view.
		if(noticeItem.handler.files!=null && noticeItem.handler.files.size()>0){
			lvAdp=new ShowReceiveNoticeListViewAdp(mCtx);
			lvAdp.setData(noticeItem.handler.files);
			lv_files.setVisibility(View.VISIBLE);
			lv_files.setAdapter(lvAdp);
			lvAdp.notifyDataSetChanged();
		}
		else{
			lv_files.setVisibility(View.GONE);
		}
	}
	public void bindListener(){
		tv_from.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(clickListener!=null){
					clickListener.onClickUserFace(noticeItem, cv_face, pb);
				}
			}
		});
		tv_from.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				if(clickListener!=null){
					clickListener.onLongClickUserFace(noticeItem, cv_face, pb);
					return true;
				}
				return false;
			}
		});
		
		cv_face.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(clickListener!=null){
					clickListener.onClickUserFace(noticeItem, cv_face, pb);
				}
			}
		});
		cv_face.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				if(clickListener!=null){
					clickListener.onLongClickUserFace(noticeItem, cv_face, pb);
					return true;
				}
				return false;
			}
		});
		
		// Taps on the text go to the text callbacks, separately from the face and attachment
		// callbacks.
		tv_newsContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(clickListener!=null){
					clickListener.onClickText(noticeItem, tv_newsContent);
				}
			}
		});
		tv_newsContent.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				if(clickListener!=null){
					clickListener.onLongClickText(noticeItem, tv_newsContent);
					return true;
				}
				return false;
			}
		});
		
		// arg2 is the tapped cell's position within gvAdp's data, passed through so the listener
		// can tell which image was chosen.
		gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if(clickListener!=null){
					clickListener.onClickPic(noticeItem, gv_pic, arg2);
				}
			}
		});
		gv_pic.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int arg2, long arg3) {
				// True consumes the long press only when a listener handled it. Otherwise false
				// leaves the event to default handling.
				if(clickListener!=null){
					clickListener.onLongClickPic(noticeItem, gv_pic, arg2);
					return true;
				}
				return false;
			}
		});
		
		// arg2 is the tapped row's position within lvAdp's data, identifying which file was
		// chosen.
		lv_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if(clickListener!=null){
					clickListener.onClickFile(noticeItem, lv_files, arg2);
				}
			}
		});
		lv_files.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					View view, int position, long id) {
				// As with the grid, the long press is consumed only when a listener is present.
				if(clickListener!=null){
					clickListener.onLongClickFile(noticeItem, lv_files, position);
					return true;
				}
				return false;
			}
		});
		
	}
	
	
	@Override
	public void destroyView() {
	}
}
