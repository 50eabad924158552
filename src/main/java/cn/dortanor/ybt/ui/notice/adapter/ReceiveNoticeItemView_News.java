/*
 * Builds one list row for a notice that can carry text, a grid of images and a list of attached
 * files, and forwards taps on each part to the shared click listener. initView inflates the layout
 * and looks up the widgets, then setData fills them from noticeItem.handler, then bindListener
 * attaches the handlers; the widgets must be found before either of the later steps. The checkbox
 * and noticeItem.isDelete are kept in step in both directions. The sender's phone-book entry that
 * setData stores in pb is handed to the name click handlers.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.view.listViews.ListViewPlus;

public class ReceiveNoticeItemView_News extends ReceiveNoticeItemView{
	
	private TextView tv_time;
	private TextView tv_from;
	public TextView tv_newsContent;
	public GridViewPlus gv_pic;
	public ListViewPlus lv_files;
	private CheckBox ch;

	private PhoneBookItemBean pb=null;
	
	public ShowReceiveNoticeGridViewAdp gvAdp=null;
	public ShowReceiveNoticeListViewAdp lvAdp=null;
	
	NoticeItemBean item = null;
	
	// 1 = received notice, 2 = sent notice
	private int noticeType = 1; 
	public ReceiveNoticeItemView_News(Context context,NoticeItemBean ibean) {
		super(context,ibean, callback, isSelector);
		
		item = ibean;
	}

	@Override
	public void setNoticeType(int nType){
		noticeType = nType;
	}
	
	/**
	 * Read from the logged-in user once per instance, while the object is being constructed.
	 */
	int userType = UserMethod.getLoginUser().UserType;
	String userId = UserMethod.getLoginUser().account_id;
	
	@Override
	public void initView(){
		rootView = mInflater.inflate(R.layout.item_list_receivenotice_news, null);
		
		ch = (CheckBox)rootView.findViewById(R.id.item_quick_inbox_checkbox);
		tv_time = (TextView) rootView.findViewById(R.id.time);
		tv_from = (TextView) rootView.findViewById(R.id.from);
		
		tv_newsContent = (TextView) rootView.findViewById(R.id.newsContent);
		gv_pic = (GridViewPlus) rootView.findViewById(R.id.gd_files);
		lv_files = (ListViewPlus) rootView.findViewById(R.id.lv_files);
		
		setData();
		bindListener();
	}
	
	@Override
	public void destroyView() {
	}

	/**
	 * Each widget's visibility or content is set on both branches of its check, so calling this
	 * again for a changed notice leaves nothing from the previous state showing.
	 */
	public void setData() {
		if(isSelector){
			ch.setVisibility(View.VISIBLE);
		}else{
			ch.setVisibility(View.GONE);
		}
		
		// Restores the checkbox from isDelete, which the checkbox listener writes back, so a
		// re-filled row shows the current selection.
		if(noticeItem.isDelete){
			ch.setChecked(true);
		}else{
			ch.setChecked(false);
		}
		
		// pb is the phone-book entry for the sender's account id; the name handlers read the field
		// when clicked, so they get the value from the latest setData.
		pb=UserMethod.getUserItemBean(null, String.valueOf(noticeItem.sendAccountId));
		
		tv_time.setText(TimeUtil.noticeShowDate(noticeItem.handler.createTime));
		
		// Any type other than 2 shows the sender, so the default of 1 and any unexpected value
		// both read as a received notice.
		if(noticeType == 2) {
			tv_from.setText("发给："+noticeItem.handler.ToUserName);
		} else {
			tv_from.setText("来自："+noticeItem.handler.FromUserName);			
		}
		
		// Null or empty content hides the text view instead of leaving a blank gap in the row.
		if(noticeItem.handler.content!=null && noticeItem.handler.content.length()>0){
			tv_newsContent.setVisibility(View.VISIBLE);
			tv_newsContent.setText(noticeItem.handler.content);
		}else{
			tv_newsContent.setVisibility(View.GONE);
		}
		
		if(noticeItem.handler.imageFiles!=null && noticeItem.handler.imageFiles.size()>0){
		
			// The grid adapter is created on first use and reused on later calls, with only its
			// data replaced.
			if(gvAdp==null){
				gvAdp = new ShowReceiveNoticeGridViewAdp(mCtx);
			}
			
			gvAdp.setData(noticeItem.handler.imageFiles);
			gv_pic.setVisibility(View.VISIBLE);
			gv_pic.setAdapter(gvAdp);
			gvAdp.notifyDataSetChanged();
			
		}else{
			gv_pic.setVisibility(View.GONE);
		}
		
		if(noticeItem.handler.files != null && noticeItem.handler.files.size() > 0) {
				
			// The file list gets a new adapter on every call that has files.
			lvAdp = new ShowReceiveNoticeListViewAdp(mCtx);
			lvAdp.setData(noticeItem.handler.files);
			lv_files.setVisibility(View.VISIBLE);
			lv_files.setAdapter(lvAdp);
			lvAdp.notifyDataSetChanged();
			
		} else {
			lv_files.setVisibility(View.GONE);
		}
	}
	
	public void bindListener(){
		
		// Stores the new check state in the notice before calling the callback, so the owner
		// already sees the updated isDelete.
		ch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				noticeItem.isDelete=ch.isChecked();
				callback.noticeDeleteLinstener();
			}
		});
		
		tv_from.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(clickListener!=null){ 
					clickListener.onClickUserFace(noticeItem, tv_from,pb);
				}
			}
		});
		
		// Returns true only when a listener handled the press, consuming it so the plain click
		// handler does not also fire; with no listener the press is not consumed.
		tv_from.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(clickListener!=null){ 
					clickListener.onLongClickUserFace(noticeItem, tv_from,pb);
					return true;
				}
				return false;
			}
		});
		
		tv_newsContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickListener != null) {
					clickListener.onClickText(noticeItem, tv_newsContent);
				}
			}
		});
		
		tv_newsContent.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(clickListener != null) {
					clickListener.onLongClickText(noticeItem, tv_newsContent);
					return true;
				}
				return false;
			}
		});

		// Forwards only the tapped cell position with the notice and the grid; the listener works
		// out which image it was.
		gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				if(clickListener!=null)
					clickListener.onClickPic(noticeItem, gv_pic, position);
			}
		});
		
		gv_pic.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(clickListener != null){
					clickListener.onLongClickPic(noticeItem, gv_pic, position);
					return true;
				}
				return false;
			}
		});

		// Same pattern as the image grid: the notice, the list view and the tapped row position go
		// to the listener.
		lv_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				if(clickListener!=null)
					clickListener.onClickFile(noticeItem, lv_files, position);
			}
		});
		
		lv_files.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
				if(clickListener != null){
					clickListener.onLongClickFile(noticeItem, lv_files, position);
					return true;
				}
				return false;
			}
		});
		
	}
}
