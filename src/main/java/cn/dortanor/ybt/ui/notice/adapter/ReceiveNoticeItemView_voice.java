/*
 * Builds one list row for a voice notice: a time, a sender or recipient line, a length label such
 * as 1'15'', and a bubble whose width grows with the recording length. setData turns the handler's
 * VoiceLength string into seconds, writes the label, then pads a second text view with one space
 * per second, capped at 40. initView finds the widgets before setData and bindListener run; taps
 * on the bubble and on the name go to the shared click listener. The checkbox keeps
 * noticeItem.isDelete in step with what the user ticks.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.commonlib.util.StringUtils;
import cn.dortanor.commonlib.util.TimeUtil;

public class ReceiveNoticeItemView_voice extends ReceiveNoticeItemView{
	
	private TextView tv_time,tv_from;
	private TextView tv_voice_length,tv_voice_length_tag;
	CheckBox ch;

	private PhoneBookItemBean pb=null;

	private LinearLayout ly_voice_img_back;
	private ImageView iv_voice_body;
	NoticeItemBean item = null;
	// 1 = received notice, 2 = sent notice
	private int noticeType = 1; 
	public ReceiveNoticeItemView_voice(Context context,NoticeItemBean ibean) {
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
		rootView = mInflater.inflate(R.layout.item_list_receivenotice_voice, null);
		
		ch = (CheckBox)rootView.findViewById(R.id.item_quick_inbox_checkbox);
		tv_time = (TextView) rootView.findViewById(R.id.time);
		tv_from = (TextView) rootView.findViewById(R.id.from);
		
		tv_voice_length = (TextView) rootView.findViewById(R.id.tv_voice_length);
		tv_voice_length_tag = (TextView) rootView.findViewById(R.id.voice_length_tag);
		ly_voice_img_back = (LinearLayout) rootView.findViewById(R.id.ly_voice_img_back);
		iv_voice_body = (ImageView) rootView.findViewById(R.id.iv_voice_body);
		
		setData();
		bindListener();
	}
	
	@Override
	public void destroyView() {
	}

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
		
		// pb is refreshed on each setData call and read by the name handlers when clicked.
		pb=UserMethod.getUserItemBean(null, String.valueOf(noticeItem.sendAccountId));
		
		tv_time.setText(TimeUtil.noticeShowDate(noticeItem.handler.createTime));
		// Any type other than 2 shows the sender, so the default of 1 reads as a received notice.
		if(noticeType == 2) {
			tv_from.setText("发给："+noticeItem.handler.ToUserName);
		} else {
			tv_from.setText("来自："+noticeItem.handler.FromUserName);			
		}
		
		// 6 seconds is the fallback when VoiceLength is null or not an integer string.
		int vocieTime = 6;
		if(noticeItem.handler.VoiceLength!=null && StringUtils.isInteger(noticeItem.handler.VoiceLength)){
			vocieTime = Integer.parseInt(noticeItem.handler.VoiceLength);
		}
		
		// Splits seconds into minutes and seconds: 75 gives 1 and 15, shown as 1'15''; 45 gives 0
		// and 45, shown as 45'' because a zero minute part is left out.
		int vocieMin = vocieTime/60;
		int vocieSen = vocieTime%60;
		
		if(vocieMin==0){
			tv_voice_length.setText(vocieSen+"''");
		}else{
			tv_voice_length.setText(vocieMin+"'"+vocieSen+"''");
		}
		
		// The cap comes after the label is set, so the label keeps the full length while the
		// padding stops growing past 40; 75 seconds still gets only 40 spaces.
		if(vocieTime>40){
			vocieTime = 40;
		}
		
		// blank padding whose width grows with the voice length
		String voic_tag = "";
		// One space per second, so the 6 second fallback gives 6 spaces.
		for(int i=0;i<vocieTime;i++){
			voic_tag = voic_tag + " ";
		}
		
		tv_voice_length_tag.setText(voic_tag);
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
		
		// A tap anywhere in the bubble layout passes the image view inside it, not the layout, to
		// the listener.
		ly_voice_img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickListener!=null){ 
					clickListener.onClickVoice(noticeItem, iv_voice_body);
				}
			}
		});
		
		// Returning true when a listener ran consumes the long press, so the plain bubble click
		// does not also fire.
		ly_voice_img_back.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(clickListener!=null){ 
					clickListener.onLongClickVoice(noticeItem, iv_voice_body);
					return true;
				}
				return false;
			}
		});
	}

}
