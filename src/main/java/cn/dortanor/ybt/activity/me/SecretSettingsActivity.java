/*
 * Shows a settings screen with two story switches, a clear-chat action and a clear-cache action.
 * Each check box writes its state to SharePrefUtil as soon as it changes, and setDatas reads the
 * same stored values back to set the boxes. Clearing chat history goes from a confirm dialog
 * through dialoghandler as message 1, and then ChatUtil wipes the records. Clearing the cache runs
 * directly in its dialog's confirm branch. Network results carrying the friend-confirm call ids
 * store "0" or "1" under the per-account key from SetConst, which SettingUtil.isAddFriendConfirmOn
 * later reads.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.chat.ChatUtil;
import cn.dortanor.ybt.story.db.GllStoryDbUtil;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.util.FileUtils;
import cn.evrovik.framework.util.SharePrefUtil;

/*
* 隐私设置
* */
public class SecretSettingsActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Call ids matched against HttpResultBase.getCallid() in the result callbacks; going by what
     * onSuccessResult stores, 0 marks the friend-confirm setting as turned off and 1 as turned on.
     */
    private static int FRIENDCONFIRMOFF = 0;
    private static int FRIENDCONFIRMON = 1;

    private RelativeLayout ly_back;
    private TextView tv_title;
    private ImageButton btn_back;// 左上角的图标
    private ImageButton btn_logo;
    private RelativeLayout clearchatmessage;
    private RelativeLayout clearCache;

    /**
     * Story download and play switches; their checked state mirrors the download and play values
     * kept by SharePrefUtil.
     */
    CheckBox download_ch;
    CheckBox  play_ch;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_set_secretset);
    }

    @Override
    public void bindController() {
        ly_back = (RelativeLayout) findViewById(R.id.back_area);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_logo = (ImageButton) findViewById(R.id.btn_logo);
        clearchatmessage = (RelativeLayout) findViewById(R.id.clearchatmessage);
        clearCache = (RelativeLayout) findViewById(R.id.clearCache);
        download_ch= (CheckBox) findViewById(R.id.swbtn_story_download) ;
        play_ch= (CheckBox) findViewById(R.id.swbtn_story_play);
    }

    @Override
    public void setListener() {
        ly_back.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        clearchatmessage.setOnClickListener(this);
        // Each toggle is saved the moment it changes, so there is no separate save step; leaving
        // the screen keeps whatever was last toggled.
        play_ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharePrefUtil.saveStorePlaySwitch(activity, b);
            }
        });
        download_ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharePrefUtil.saveStoreDownloadSwitch(activity, b);
            }
        });
    }

    @Override
    public void initDatas() {
        tv_title.setText("通用设置");
    }

    @Override
    public void setDatas() {
        // If this runs after setListener, the setChecked calls below fire the change listeners,
        // which write the same values back unchanged.
        boolean download=SharePrefUtil.getStoreDownloadSwitch(activity);
        boolean play=SharePrefUtil.getStorePlaySwitch(activity);
        play_ch.setChecked(play);
        download_ch.setChecked(download);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields; a click on any other view does
        // nothing.
        if (v.equals(clearchatmessage)) {
            showClearChatDialog(dialoghandler);
        } else if (v.equals(btn_back)) {
            finish();
        } else if (v.equals(ly_back)) {
            finish();
        } else if (v.equals(clearCache)) {
            showClearCacheDialog();
        }
    }

    /**
     * Receives the clear-chat dialog's choice: confirm sends 1, which clears every chat record and
     * shows a notice, while cancel sends 0, which falls to the default branch and does nothing.
     */
    private Handler dialoghandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ChatUtil.clearAllChatMessageRecord();
                    alertSucccessText("所有聊天记录已经清空");
                    break;


                default:
                    break;
            }
        }
    };

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        // The stored value is a string, "0" or "1", not a boolean, which matches the "0" default
        // that SettingUtil.isAddFriendConfirmOn returns when nothing is saved.
        if (result.getCallid() == FRIENDCONFIRMOFF) {
            SharePrefUtil.saveString(SecretSettingsActivity.this, SetConst.SET_FRIEND_CONFIRM(SecretSettingsActivity.this), "0");
        } else if (result.getCallid() == FRIENDCONFIRMON) {
            SharePrefUtil.saveString(SecretSettingsActivity.this, SetConst.SET_FRIEND_CONFIRM(SecretSettingsActivity.this), "1");
        }

    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        if (result.getCallid() == FRIENDCONFIRMOFF) {
            alertSucccessText("设置成功");
        } else if (result.getCallid() == FRIENDCONFIRMON) {
            alertFailText("设置失败");
        }
    }

    private void showClearChatDialog(final Handler handler) {
        // The window is centred and given the activity's window manager before show(); the texts
        // and the listener are set after show(), on the dialog that is already visible.
        final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        win.setWindowManager(mWindowManager, null, null);
        // Touching outside cannot dismiss this dialog, so the user must pick confirm or cancel;
        // the cache dialog below does allow outside touches.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setTitleText("提示");
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("确定清空所有单聊和群聊记录?");
        dialog.setConfirmButtonText("确定");
        dialog.setCancelButtonText("取消");
        // Only the two button layouts are handled; a click with any other view id falls through
        // the switch and leaves the dialog open.
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        handler.sendEmptyMessage(0);
                        dialog.dismiss();
                        break;

                    case R.id.widget_normal_dialog_new_confirm_layout:
                        handler.sendEmptyMessage(1);
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    private void showClearCacheDialog() {
        final NewNormalDialog dialog = new NewNormalDialog(activity, R.style.popup_dialog_style);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        win.setWindowManager(mWindowManager, null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleText("提示");
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("清除本地缓存文件?");
        dialog.setConfirmButtonText("确定");
        dialog.setCancelButtonText("取消");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        dialog.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        // Deletes the shared cache folder first and then the stored download
                        // records, so the story database no longer lists downloads whose files
                        // were just removed; the notice appears before the dialog closes.
                        FileUtils.delFolder(CommonUtil.COMMON_PATH);
                        GllStoryDbUtil gllStoryDbUtil = GllStoryDbUtil.getInstance();
                        gllStoryDbUtil.deleteAllDownloadStory(getApplicationContext());
                        alertCommonText("清除成功!");
                        dialog.dismiss();
                        break;
                }
            }
        });
    }
}
