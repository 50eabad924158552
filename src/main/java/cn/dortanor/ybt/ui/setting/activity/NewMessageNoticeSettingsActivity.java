/*
 * Lets the user switch new-message notification options on and off, each stored as a boolean in
 * SharePrefUtil. initDatas reads the saved values into the checkboxes, and setListener attaches
 * one listener per checkbox that writes the new state back as soon as it changes. Sound,
 * vibration, night and class-zone photo use keys that SetConst builds from the context.
 * Attendance, news and community messages use dedicated SharePrefUtil save/get helpers instead. A
 * separate master notice flag, which this screen never changes, decides whether the sound and
 * vibration rows are shown.
 */
package cn.dortanor.ybt.ui.setting.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.user.bean.SetConst;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.TitleBarView;

public class NewMessageNoticeSettingsActivity extends BaseActivity{
	private TitleBarView titleView;
	private CheckBox news_msg_ch;
	private CheckBox swbtn_newmessage_voice;
	private CheckBox swbtn_newmessage_vibration;
	private CheckBox swbtn_newmessage_night;
	private CheckBox swbtn_newmessage_calsszone_photo;
	private CheckBox attendance_ch;
	private CheckBox community_msg_ch;
	/**
	 * Rows holding the sound and vibration switches, hidden as a group when the master notice flag
	 * is off.
	 */
	private RelativeLayout voice_rl,vibration_rl;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_set_newmessageset);
	}
	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		news_msg_ch = (CheckBox) findViewById(R.id.news_msg_ch);
		swbtn_newmessage_voice = (CheckBox) findViewById(R.id.swbtn_newmessage_voice);
		swbtn_newmessage_vibration = (CheckBox) findViewById(R.id.swbtn_newmessage_vibration);
		swbtn_newmessage_night = (CheckBox) findViewById(R.id.swbtn_newmessage_night);
		attendance_ch = (CheckBox) findViewById(R.id.attendance_ch);
		swbtn_newmessage_calsszone_photo = (CheckBox) findViewById(R.id.swbtn_newmessage_calsszone_photo);
		community_msg_ch = (CheckBox) findViewById(R.id.community_msg_ch);
		voice_rl = (RelativeLayout) findViewById(R.id.voice_rl);
		vibration_rl = (RelativeLayout) findViewById(R.id.vibration_rl);
	}

	@Override
	public void setListener() {
		// Leaving saves nothing extra, because every toggle has already been persisted by its
		// listener.
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewMessageNoticeSettingsActivity.this.finish();
			}
		});

		// Each if/else stores exactly isChecked, so the stored value always mirrors the checkbox
		// after any change, whether from the user or from setChecked.
		swbtn_newmessage_voice.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(!isChecked){
					// The key comes from SetConst with this activity as context, so the exact
					// preference name is decided there.
					SharePrefUtil.setShareBooleanData(SetConst.SET_NEW_MESSAGE_NOTICE_VOICE(NewMessageNoticeSettingsActivity.this), false);

				}else {
					SharePrefUtil.setShareBooleanData(SetConst.SET_NEW_MESSAGE_NOTICE_VOICE(NewMessageNoticeSettingsActivity.this), true);

				}
			}
		});
		swbtn_newmessage_vibration.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(!isChecked){
					SharePrefUtil.setShareBooleanData(SetConst.SET_NEW_MESSAGE_NOTICE_VIBRATION(NewMessageNoticeSettingsActivity.this), false);

				}else {
					SharePrefUtil.setShareBooleanData(SetConst.SET_NEW_MESSAGE_NOTICE_VIBRATION(NewMessageNoticeSettingsActivity.this), true);
				}
			}
		});
		swbtn_newmessage_night.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(!isChecked){
					SharePrefUtil.setShareBooleanData(SetConst.SET_NEW_MESSAGE_NOTICE_NIGHT(NewMessageNoticeSettingsActivity.this), false);

				}else {
					SharePrefUtil.setShareBooleanData(SetConst.SET_NEW_MESSAGE_NOTICE_NIGHT(NewMessageNoticeSettingsActivity.this), true);
				}
			}
		});
		swbtn_newmessage_calsszone_photo.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(!isChecked){
					SharePrefUtil.setShareBooleanData(SetConst.SET_NEWNOTICE_CLASSZONE(NewMessageNoticeSettingsActivity.this), false);
				}else {
					SharePrefUtil.setShareBooleanData(SetConst.SET_NEWNOTICE_CLASSZONE(NewMessageNoticeSettingsActivity.this), true);
				}
			}
		});
		// These three switches go through named SharePrefUtil helpers that take no context and no
		// key.
		attendance_ch.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharePrefUtil.saveAttendNewMsgMark(isChecked);

			}
		});
		community_msg_ch.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharePrefUtil.saveSquareNewMsgMark(isChecked);

			}
		});
		news_msg_ch.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharePrefUtil.saveNewsNewMsgMark(isChecked);

			}
		});

	}

	@Override
	public void initDatas() {
		// The master flag defaults to true, so with nothing stored yet the sound and vibration
		// rows are visible.
		if (SharePrefUtil.getBoolean(this, SetConst.SET_NEW_MESSAGE_NOTICE(this), true)) {
			voice_rl.setVisibility(View.VISIBLE);
			vibration_rl.setVisibility(View.VISIBLE);
		}else{
			voice_rl.setVisibility(View.GONE);
			vibration_rl.setVisibility(View.GONE);
		}
		// Every key read here defaults to true. On a fresh install with no stored values, all four
		// switches start checked. If listeners are already attached, setChecked fires them and
		// writes that same value straight back.
		if (SharePrefUtil.getBoolean(this, SetConst.SET_NEW_MESSAGE_NOTICE_VOICE(this), true)) {
			swbtn_newmessage_voice.setChecked(true);
		}else{
			swbtn_newmessage_voice.setChecked(false);
		}
		if (SharePrefUtil.getBoolean(this, SetConst.SET_NEW_MESSAGE_NOTICE_VIBRATION(this), true)) {
			swbtn_newmessage_vibration.setChecked(true);
		}else{
			swbtn_newmessage_vibration.setChecked(false);
		}
		if (SharePrefUtil.getBoolean(this, SetConst.SET_NEW_MESSAGE_NOTICE_NIGHT(this), true)) {
			swbtn_newmessage_night.setChecked(true);
		}else{
			swbtn_newmessage_night.setChecked(false);
		}
		if (SharePrefUtil.getBoolean(this, SetConst.SET_NEWNOTICE_CLASSZONE(this), true)) {
			swbtn_newmessage_calsszone_photo.setChecked(true);
		}else{
			swbtn_newmessage_calsszone_photo.setChecked(false);
		}
		// The defaults for these three marks come from the SharePrefUtil getters, not from this
		// class.
		attendance_ch.setChecked(SharePrefUtil.getAttendNewMsgMark());
		news_msg_ch.setChecked(SharePrefUtil.getNewsNewMsgMark());
		community_msg_ch.setChecked(SharePrefUtil.getSquareNewMsgMark());
	}
	@Override
	public void setDatas() {
		
	}
}
