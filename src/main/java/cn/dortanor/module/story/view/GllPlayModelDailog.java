/*
 * Dialog offering timer and track-count choices spread over three RadioGroups that behave as one
 * set. On open it restores the saved type code into the matching button while a guard flag keeps
 * the listener quiet. A user choice cancels any earlier timer alarm, then either schedules a new
 * alarm or passes a count to GllPlayService. It saves the type with a start time, broadcasts
 * TIMING_SETTING_ACTION, and closes.
 */
package cn.dortanor.module.story.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.databinding.DialogDefinePopWindowBinding;
import cn.dortanor.module.story.service.GllPlayService;
import cn.dortanor.module.story.util.AlarmUtils;
import cn.dortanor.module.story.util.ToolUtils;

/**
 * 功能：定时模式弹窗
 */

public class GllPlayModelDailog extends BaseDialogFragment {

    private DialogDefinePopWindowBinding mBinding;
    private Context mContext;
    private View.OnClickListener mOnClick;
    private RadioGroup.OnCheckedChangeListener checkChange;
    /**
     * Guard against re-entry: while true, OnChangeListener ignores check changes, which covers the
     * restore in initView and the clearCheck calls on the other groups.
     */
    private Boolean changeedGroup = false;

    public GllPlayModelDailog() {
        super();
    }

    @Override
    public View getLayoutView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        mBinding = DialogDefinePopWindowBinding.inflate(layoutInflater);
        return mBinding.getRoot();
    }

    @Override
    public void initView(View v) {
        mContext = getContext();
        checkChange = new OnChangeListener();
        mBinding.radioGroup.setOnCheckedChangeListener(checkChange);
        mBinding.radioGroup2.setOnCheckedChangeListener(checkChange);
        mBinding.radioGroup3.setOnCheckedChangeListener(checkChange);
        int type = SharePrefUtil.getInstance().getGllPlayTimingType(mContext);
        Log.i("DefinePopWindow", "设置的定时/定量Id是：" + ToolUtils.gllStoryTiming(type));
        // The flag is raised around rbByType so the programmatic setChecked does not run
        // onCheckedChangedListener, which would cancel alarms, save, broadcast and dismiss the
        // dialog as soon as it opens.
        changeedGroup = true;
        rbByType(type);
        changeedGroup = false;
    }

    /**
     * Type codes match those saved by onCheckedChangedListener: 0 notSetting, 1 thirty, 2 fourty,
     * 3 sixty, 4 three, 5 five, 6 ten; any other value checks nothing.
     */
    public void rbByType(int type) {
        switch (type) {
            case 0:
                mBinding.notSetting.setChecked(true);
                break;
            case 1:
                mBinding.thirty.setChecked(true);
                break;
            case 2:
                mBinding.fourty.setChecked(true);
                break;
            case 3:
                mBinding.sixty.setChecked(true);
                break;
            case 4:
                mBinding.three.setChecked(true);
                break;
            case 5:
                mBinding.five.setChecked(true);
                break;
            case 6:
                mBinding.ten.setChecked(true);
                break;
        }
    }

    /**
     * 单选按钮点击后的响应处理
     */
    private void onCheckedChangedListener(RadioGroup v, int checkedId) {
        Log.i("PlayingActivity", "选中的定时/定量:" + checkedId);
        int type = 0;
        // Saved together with the type as the moment the choice was made.
        long starttime = System.currentTimeMillis();

        // Timer choices cancel any earlier alarm before scheduling a new one: thirty schedules 10
        // * 60 * 1000 = 600000 ms, fourty 1200000 ms and sixty 2400000 ms.
        if (checkedId == R.id.thirty) {
            type = 1;
            AlarmUtils.cancleMusicTime(mContext);
            AlarmUtils.sendMusicTime(mContext, 10 * 60 * 1000);
        } else if (checkedId == R.id.fourty) {
            type = 2;
            AlarmUtils.cancleMusicTime(mContext);
            AlarmUtils.sendMusicTime(mContext, 20 * 60 * 1000);
        } else if (checkedId == R.id.sixty) {
            AlarmUtils.cancleMusicTime(mContext);
            AlarmUtils.sendMusicTime(mContext, 40 * 60 * 1000);
            type = 3;
        } else if (checkedId == R.id.three) {// 定量3首
            type = 4;
            AlarmUtils.cancleMusicTime(mContext);
            GllPlayService.setCount(3);
        } else if (checkedId == R.id.five) {// 定量5首
            type = 5;
            AlarmUtils.cancleMusicTime(mContext);
            GllPlayService.setCount(5);
        } else if (checkedId == R.id.ten) {
            type = 6;
            AlarmUtils.cancleMusicTime(mContext);
            // The ten option passes a count of 8 to the service while saving type 6.
            GllPlayService.setCount(8);
        } else {
            // 不设置则是0
            type = 0;
        }
        // The type is saved before the broadcast, and the broadcast carries the same type in its
        // "type" extra.
        SharePrefUtil.getInstance().saveGllPlayTimingType(mContext, type, starttime);
        Intent i = new Intent();
        i.putExtra("type", type);
        BroadcastUtils.sendBroadcastIntent(mContext, ReceiverCommon.TIMING_SETTING_ACTION, i);

        Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    /**
     * Makes the three RadioGroups act as one: a check in any group clears the other two, and the
     * choice is handled once. clearCheck reports a change with id -1 to this same listener, and
     * the raised flag ignores it, so clearing does not cause a second save.
     */
    class OnChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (!changeedGroup) {
                changeedGroup = true;
                if (group == mBinding.radioGroup) {
                    mBinding.radioGroup2.clearCheck();
                    mBinding.radioGroup3.clearCheck();
                } else if (group == mBinding.radioGroup2) {
                    mBinding.radioGroup.clearCheck();
                    mBinding.radioGroup3.clearCheck();
                } else if (group == mBinding.radioGroup3) {
                    mBinding.radioGroup.clearCheck();
                    mBinding.radioGroup2.clearCheck();
                }
                onCheckedChangedListener(group, checkedId);
                changeedGroup = false;
            }
        }
    }
}
