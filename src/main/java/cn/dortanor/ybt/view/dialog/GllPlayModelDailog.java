/*
 * Lets the user choose how story playback stops: by a timer, by a play count, or not at all. Three
 * RadioGroups act as one choice set, so checking a button in one group clears the other two. On
 * open, the type saved by SharePrefUtil is checked without being acted on. A real choice resets
 * the alarm or sets the count, saves the type with the current time, broadcasts it, shows a toast
 * and closes the dialog.
 */
package cn.dortanor.ybt.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.story.service.GllPlayService;
import cn.dortanor.ybt.ui.story.util.AlarmUtils;
import cn.dortanor.ybt.ui.story.util.ToolUtils;
import cn.evrovik.framework.util.SharePrefUtil;

public class GllPlayModelDailog extends Dialog {
	private Context mContext;
	private RadioGroup radioGroup,radioGroup2,radioGroup3;
	
	/**
	 * While this is true, OnChangeListener ignores events. This stops the initial restore, and the
	 * clearCheck calls on the other groups, from being handled as choices.
	 */
	private Boolean changeedGroup = false;
	private android.widget.RadioGroup.OnCheckedChangeListener checkChange;
	
	private View.OnClickListener mOnClick;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_define_pop_window);
		
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);//参数设置屏幕大小.	
		
		initViews();
	}
	
	public GllPlayModelDailog(Context context) {
		super(context);
		this.mContext = context;
	}
	
	public GllPlayModelDailog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}

	private void initViews() {
		radioGroup3 = (RadioGroup) findViewById(R.id.radioGroup3);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		radioGroup2 = (RadioGroup) findViewById(R.id.radioGroup2);
		
		radioGroup.setOnCheckedChangeListener(new OnChangeListener());
		radioGroup2.setOnCheckedChangeListener(new OnChangeListener());
		radioGroup3.setOnCheckedChangeListener(new OnChangeListener());
		
		// 获取已设定的play timing
		int playModel = SharePrefUtil.getGllPlayTimingType(mContext);
		Log.i("DefinePopWindow", "设置的定时/定量Id是：" + ToolUtils.gllStoryTiming(playModel));
		// setChecked in rbByType fires the group listeners. Raising the flag first keeps the
		// stored type from being saved and broadcast again when the dialog opens.
		changeedGroup = true;
		rbByType(playModel);
		changeedGroup = false;
	}
	
	/**
	 * Maps a stored type from 0 to 6 onto its button. Any other value checks nothing.
	 */
	public void rbByType(int type) {
		RadioButton rb = null;
		
		switch (type) {
			case 0:
				rb = (RadioButton)findViewById(R.id.not_setting);
				rb.setChecked(true);
				break;
			case 1:
				rb = (RadioButton)findViewById(R.id.thirty);
				rb.setChecked(true);
				break;
			case 2:
				rb = (RadioButton)findViewById(R.id.fourty);
				rb.setChecked(true);
				break;
			case 3:
				rb = (RadioButton)findViewById(R.id.sixty);
				rb.setChecked(true);
				break;
			case 4:
				rb = (RadioButton)findViewById(R.id.three);
				rb.setChecked(true);
				break;
			case 5:
				rb = (RadioButton)findViewById(R.id.five);
				rb.setChecked(true);
				break;
			case 6:
				rb = (RadioButton)findViewById(R.id.ten);
				rb.setChecked(true);
				break;
		}
	}
	
	private void onCheckedChangedListener(RadioGroup group, int checkedId){
		Log.i("PlayingActivity", "选中的定时/定量:" + checkedId);
        long millis = System.currentTimeMillis();
		// Starts at 5 because the five branch never assigns it.
		int timingType = 5;
		// Timer choices: thirty gives type 1 and 10 * 60 * 1000 = 600000 ms, fourty gives type 2
		// with 20 minutes, and sixty gives type 3 with 40 minutes. Each calls cancleMusicTime
		// before sendMusicTime.
		if (checkedId == R.id.thirty) {
			timingType = 1;
			AlarmUtils.cancleMusicTime(mContext);
			AlarmUtils.sendMusicTime(mContext, 10 * 60 * 1000);
		} else if (checkedId == R.id.fourty) {
			timingType = 2;
			AlarmUtils.cancleMusicTime(mContext);
			AlarmUtils.sendMusicTime(mContext, 20 * 60 * 1000);
		} else if (checkedId == R.id.sixty) {
			AlarmUtils.cancleMusicTime(mContext);
			AlarmUtils.sendMusicTime(mContext, 40 * 60 * 1000);
			timingType = 3;
		} else if (checkedId == R.id.three) {
			timingType = 4;
			AlarmUtils.cancleMusicTime(mContext);
			GllPlayService.setCount(3);
		} else if (checkedId == R.id.five) {
			AlarmUtils.cancleMusicTime(mContext);
			GllPlayService.setCount(5);
		} else if (checkedId == R.id.ten) {
			timingType = 6;
			AlarmUtils.cancleMusicTime(mContext);
			GllPlayService.setCount(8);
		} else {
			timingType = 0;
		}

        SharePrefUtil.saveGllPlayTimingType(mContext, timingType, millis);

		// 每次切换完定时/定量功能均要发送广播
		Intent intent = new Intent();
		intent.putExtra("type", timingType);
		intent.setAction("com.app.gululu.app.TIMING_SETTING");
		mContext.sendBroadcast(intent);
		Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();

        dismiss();
	}
	
	class OnChangeListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// clearCheck on the other groups re-enters this method with checkedId -1. The flag
			// turns those calls into no-ops, so only the user's own group is handled.
			if(!changeedGroup){
				changeedGroup= true;
				if (group == radioGroup) {
					radioGroup2.clearCheck();
					radioGroup3.clearCheck();
				} else if (group == radioGroup2) {
					radioGroup.clearCheck();
					radioGroup3.clearCheck();
				} else if (group == radioGroup3) {
					radioGroup.clearCheck();
					radioGroup2.clearCheck();
				}
				onCheckedChangedListener(group,checkedId);
				changeedGroup= false;
			}
		}
	}
}
