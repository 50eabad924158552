/*
 * Builds one list row for a plain text notice: a time, a sender or recipient line and the body
 * text, with a checkbox shown only in selection mode. initView inflates the layout and finds the
 * widgets before setData fills them and bindListener attaches the handlers that forward taps to
 * the shared click listener. The checkbox writes its state into noticeItem.isDelete and setData
 * reads it back, so the two stay in step.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.commonlib.util.TimeUtil;

public class ReceiveNoticeItemView_Text extends ReceiveNoticeItemView{
	
	private TextView tv_time;
	private TextView tv_from;
	private TextView tv_content;	
	private CheckBox ch;

	private PhoneBookItemBean pb=null;
	
	NoticeItemBean item = null;
	// 1 = received notice, 2 = sent notice
	private int noticeType = 1; 
	public ReceiveNoticeItemView_Text(Context context,NoticeItemBean ibean) {
		super(context,ibean, callback, isSelector);
		
		item = ibean;
	}
	
	@Override
	public void setNoticeType(int nType){
		noticeType = nType;
	}

	/**
	 * Read from the logged-in user once per instance, during construction.
	 */
	int userType = UserMethod.getLoginUser().UserType;
	String userId = UserMethod.getLoginUser().account_id;
	
	@Override
	public void initView(){
		rootView = mInflater.inflate(R.layout.item_list_receivenotice_text, null);
		
		ch = (CheckBox)rootView.findViewById(R.id.item_quick_inbox_checkbox);
		tv_time = (TextView) rootView.findViewById(R.id.time);
		tv_from = (TextView) rootView.findViewById(R.id.from);
		tv_content = (TextView) rootView.findViewById(R.id.body);
		
		setData();
		bindListener();
	}
	
	@Override
	public void destroyView() {
	}

	/**
	 * The body text is set without a null or empty check, and its view is never hidden here.
	 */
	public void setData() {
		
		if(isSelector){
			ch.setVisibility(View.VISIBLE);
		}else{
			ch.setVisibility(View.GONE);
		}
		
		if(noticeItem.isDelete){
			ch.setChecked(true);
		}else{
			ch.setChecked(false);
		}
		
		pb=UserMethod.getUserItemBean(null, String.valueOf(noticeItem.sendAccountId));
		
		tv_time.setText(TimeUtil.noticeShowDate(noticeItem.handler.createTime));
		// Here only type 1 shows the sender; any other value, not just 2, shows the recipient.
		if(noticeType == 1) {
			tv_from.setText("来自："+noticeItem.handler.FromUserName);
		} else {
			tv_from.setText("发给："+noticeItem.handler.ToUserName);
		}
		
		tv_content.setText(noticeItem.handler.content);
	}

	public void bindListener(){
		
		// Stores the check state in the notice before the callback runs, so the owner sees the new
		// isDelete.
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
		
		// Returning true when a listener ran consumes the long press, so the plain click on the
		// name does not also fire.
		tv_from.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(clickListener != null) {
					clickListener.onLongClickUserFace(noticeItem, tv_from,pb);
					return true;
				}				
				return false;
			}
		});

		tv_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickListener != null) {
					clickListener.onClickText(noticeItem, tv_content);
				}
			}
		});
		
		// Returns false even when a listener ran, so the long press is not consumed and the plain
		// click handler on the body can fire as well.
		tv_content.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(clickListener != null) {
					clickListener.onLongClickText(noticeItem, tv_content);
				}
				return false;
			}
		});
		
	}

}
