/*
 * Builds one list row for a notice that shows only a time and a sender or recipient line, plus a
 * button that opens ReceiveOpenStateActivity for this notice. setData first calls DecodeContent on
 * the notice and then fills the widgets from its handler; initView runs it after the widgets are
 * found and before bindListener attaches the handlers. Taps on the name go to the shared click
 * listener with the phone-book entry stored in pb, and the checkbox keeps noticeItem.isDelete in
 * step with what the user ticks.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.ui.notice.activity.ReceiveOpenStateActivity;
import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.commonlib.util.TimeUtil;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class ReceiveNoticeItemView_not extends ReceiveNoticeItemView{

	private TextView tv_time;
	private TextView tv_from;
	private CheckBox ch;

	private TextView tv_content;
	
	private PhoneBookItemBean pb=null;
	
	private Button stateBtn;
	
	NoticeItemBean item = null;
	// 1 = received notice, 2 = sent notice
	private int noticeType = 1; 
	public ReceiveNoticeItemView_not(Context context,NoticeItemBean ibean) {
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
		rootView = mInflater.inflate(R.layout.item_list_receivenotice_not, null);
		
		ch = (CheckBox)rootView.findViewById(R.id.item_quick_inbox_checkbox);
		
		tv_time = (TextView) rootView.findViewById(R.id.time);
		tv_from = (TextView) rootView.findViewById(R.id.from);
		
		stateBtn = (Button) rootView.findViewById(R.id.open_state_btn);
		
		setData();
		bindListener();
	}

	@Override
	public void destroyView() {
	}

	public void setData() {
		
		try {
			// Runs before any handler field is read; a parser configuration or SAX failure is only
			// printed, and the row is still filled from whatever the notice holds.
			noticeItem.DecodeContent();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		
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
		
		// Looked up on each setData call; the name handlers read the field at click time.
		pb=UserMethod.getUserItemBean(null, String.valueOf(noticeItem.sendAccountId));
		
		tv_time.setText(TimeUtil.noticeShowDate(noticeItem.handler.createTime));
		
		// Any type other than 2 shows the sender, so the default of 1 reads as a received notice.
		if(noticeType == 2) {
			tv_from.setText("发给："+noticeItem.handler.ToUserName);
		} else {
			tv_from.setText("来自："+noticeItem.handler.FromUserName);			
		}
	}

	public void bindListener(){
		
		// Stores the check state in the notice before calling the callback, so the owner sees the
		// updated isDelete.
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
		
		// Returning true when a listener ran consumes the long press so the plain click does not
		// also fire.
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
		
		// Starts the activity from mCtx with the notice id and sender name taken from item, under
		// the extra keys noticeId and fromName.
		stateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mCtx, ReceiveOpenStateActivity.class);
				intent.putExtra("noticeId", item.NoticeMsgId);
				intent.putExtra("fromName", item.handler.FromUserName);
				mCtx.startActivity(intent);
			}
		});
	}

}
