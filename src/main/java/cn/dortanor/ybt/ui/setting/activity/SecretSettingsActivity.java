/*
 * A settings screen with three playback/download switches and two destructive actions. setDatas
 * loads the story-play, story-download and live-play switches from SharePrefUtil, and their
 * listeners save every toggle back. Tapping the chat-record row opens a confirm dialog that
 * reports the choice to dialoghandler as message 0 or 1, and only 1 clears the records. Tapping
 * the cache row opens a dialog whose confirm button deletes the cache folder and story data
 * directly. Network results with call id 0 or 1 store a friend-confirm flag as "0" or "1", or show
 * a failure text.
 */
package cn.dortanor.ybt.ui.setting.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.chat.db.ChatUtil;
import cn.dortanor.module.story.db.StoryDbUtil;
import cn.dortanor.module.story.db.StoryDownDbUtil;
import cn.dortanor.ybt.ui.user.bean.SetConst;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.util.FileUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.TitleBarView;

public class SecretSettingsActivity extends BaseActivity implements View.OnClickListener {
	private TitleBarView titleView;
	private RelativeLayout clearchatmessage,clearCache;
	/**
	 * Call ids matched against HttpResultBase.getCallid(). Id 1 stores "1" and id 0 stores "0"
	 * under the friend-confirm key.
	 */
	private static int FRIENDCONFIRMON = 1;
	private static int FRIENDCONFIRMOFF = 0;
	CheckBox download_ch;
	CheckBox live_ch;
	CheckBox play_ch;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_set_secretset);
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		clearchatmessage = (RelativeLayout) findViewById(R.id.clearchatmessage);
		clearCache = (RelativeLayout) findViewById(R.id.clearCache);
		download_ch = (CheckBox) findViewById(R.id.swbtn_story_download);
		play_ch = (CheckBox) findViewById(R.id.swbtn_story_play);
		live_ch = (CheckBox) findViewById(R.id.swbtn_live_play);
	}

	@Override
	public void setListener() {
		clearCache.setOnClickListener(this);
		clearchatmessage.setOnClickListener(this);
		// Each switch writes its new state immediately, so there is no save step when leaving.
		play_ch.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharePrefUtil.saveStorePlaySwitch(SecretSettingsActivity.this.activity, isChecked);

			}
		});
		download_ch.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharePrefUtil.saveStoreDownloadSwitch(SecretSettingsActivity.this.activity, isChecked);

			}
		});
		live_ch.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharePrefUtil.saveLivePlaySwitch(SecretSettingsActivity.this.activity, isChecked);

			}
		});

		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SecretSettingsActivity.this.finish();
			}
		});
	}



	@Override
	public void setDatas() {
		// The three values are read before any checkbox is set. If listeners are already attached,
		// each setChecked writes the same value back.
		boolean downswitch = SharePrefUtil.getStoreDownloadSwitch(activity);
		boolean playswitch = SharePrefUtil.getStorePlaySwitch(activity);
		boolean liveswitch = SharePrefUtil.getLivePlaySwitch(activity);
		play_ch.setChecked(playswitch);
		download_ch.setChecked(downswitch);
		live_ch.setChecked(liveswitch);
	}

	@Override
	public void initDatas() {

	}

	@Override
	public void onClick(View v) {
		// View.equals is identity here, so only the exact row instances bound in bindController
		// match.
		if (v.equals(clearchatmessage)) {
			showClearChatDialog(dialoghandler);
		} else if (v.equals(clearCache)) {
			showClearCacheDialog();
		}
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		// super runs first so the base class handles the result before the flag is stored. Results
		// with any other call id only get the base handling.
		if (result.getCallid() == FRIENDCONFIRMOFF) {
			SharePrefUtil.saveString(this, SetConst.SET_FRIEND_CONFIRM(this), "0");
		} else if (result.getCallid() == FRIENDCONFIRMON) {
			SharePrefUtil.saveString(this, SetConst.SET_FRIEND_CONFIRM(this), "1");
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		// Both friend-confirm ids show the same failure text, and nothing is written to
		// preferences on failure.
		if (result.getCallid() == FRIENDCONFIRMOFF) {
			alertFailText("设置失败");
		} else if (result.getCallid() == FRIENDCONFIRMON) {
			alertFailText("设置失败");
		}
	}

	/**
	 * 显示清空聊天记录dialog
	 */
	private void showClearChatDialog(final Handler handler) {
		// The caller's handler receives the outcome as a message instead of doing the work inside
		// the click listener: 0 for cancel, 1 for confirm.
		final NewNormalDialog dialog = new NewNormalDialog(SecretSettingsActivity.this, R.style.popup_dialog_style);
		Window dailogWindow = dialog.getWindow();
		dailogWindow.setGravity(Gravity.CENTER);

		WindowManager m = getWindowManager();
		dailogWindow.setWindowManager(m, null, null);
		// Outside touches are ignored, so the dialog closes only through one of its two buttons
		// and always sends a message first.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setTitleText("提示");
		dialog.setTitleLayoutGoneOrText();
		dialog.setContentText("确定清空所有单聊和群聊记录?");
		dialog.setConfirmButtonText("确定");
		dialog.setCancelButtonText("取消");
		dialog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.widget_normal_dialog_new_cancel_layout:
						// Cancel sends 0, which dialoghandler ignores. Confirm sends 1, which
						// triggers the clear.
						handler.sendEmptyMessage(0);
						dialog.dismiss();
						break;
					case R.id.widget_normal_dialog_new_confirm_layout:
						handler.sendEmptyMessage(1);
						dialog.dismiss();
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * 显示清除本地缓存dialog
	 */
	private void showClearCacheDialog() {
		final NewNormalDialog dialog = new NewNormalDialog(activity, R.style.popup_dialog_style);
		Window dailogWindow = dialog.getWindow();
		dailogWindow.setGravity(Gravity.CENTER);

		WindowManager m = getWindowManager();
		dailogWindow.setWindowManager(m, null, null);
		// Unlike the chat dialog, touching outside dismisses this one without deleting anything.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setTitleText("提示");
		dialog.setTitleLayoutGoneOrText();
		dialog.setContentText("清除本地缓存文件?");
		dialog.setConfirmButtonText("确定");
		dialog.setCancelButtonText("取消");
		dialog.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.widget_normal_dialog_new_cancel_layout:
						dialog.dismiss();
						break;
					case R.id.widget_normal_dialog_new_confirm_layout:
						// Deletion runs on the UI thread in the click callback in this order: the
						// cache folder, the story table, then the downloaded-story records. The
						// success toast follows the three calls.
						FileUtils.delFolder(CommonUtil.COMMON_PATH);//删除缓存文件
						StoryDbUtil.getInstance().deleteStoryTable(activity);//删除故事数据库表
						StoryDownDbUtil.getInstance().deleteAllStory();//删除已下载故事的数据库记录
						alertCommonText("清除成功!");
						dialog.dismiss();
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * Created with no Looper argument, the Handler binds to the thread that constructs the
	 * activity, so the chat clearing in handleMessage runs on that thread.
	 */
	private Handler dialoghandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					break;
				case 1:
					ChatUtil.clearAllChatMessageRecord();
					break;
			}
			// Only message 1, the confirm choice, shows the success text. Message 0 leaves the
			// chat records and the screen unchanged.
			if (msg.what == 1) {
				alertSucccessText("所有聊天记录已经清空");
			}
		}
	};
}
