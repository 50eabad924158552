/*
 * Activity shown as a dialog with three buttons. The close button only finishes. The other two
 * both broadcast GLL_NETWORK_PLAY_ACTION with no extras and then finish; they differ only in what
 * they record first: one stores a preference, the other sets a process-wide static field.
 */
package cn.dortanor.ybt.ui.story.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.evrovik.framework.util.SharePrefUtil;

public class GllNetworkPlayDialog extends Activity implements View.OnClickListener {
    Button closeBtn;
    Button cancel, done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, because window features cannot be requested once
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gll_story_play);

        closeBtn = (Button) findViewById(R.id.close_btn);
        cancel = (Button) findViewById(R.id.normal_dialog_cancel);
        done = (Button) findViewById(R.id.normal_dialog_done);

        closeBtn.setOnClickListener(this);
        cancel.setOnClickListener(this);
        done.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                finish();
                break;
            // Stores the store play switch as true through SharePrefUtil, so the choice outlives
            // the process. The broadcast then tells listeners to go ahead.
            case R.id.normal_dialog_cancel:
                //不再提醒
                SharePrefUtil.saveStorePlaySwitch(this, true);
                BroadcastUtils.sendBroadcast(this, ReciverCommon.GLL_NETWORK_PLAY_ACTION, null);
                finish();
                break;
            // Sets only the static YBTAppliction.isNetworkPlay field, which lasts as long as the
            // process, and then sends the same broadcast as the cancel button.
            case R.id.normal_dialog_done:
                YBTAppliction.isNetworkPlay = true;
                BroadcastUtils.sendBroadcast(this, ReciverCommon.GLL_NETWORK_PLAY_ACTION, null);
                finish();
                break;
        }
    }
}
