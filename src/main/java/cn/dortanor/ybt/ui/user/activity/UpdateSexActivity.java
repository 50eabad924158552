/*
 * Lets the user choose between two gender values, "1" (the man row) and "0" (the woman row), each
 * shown with a check image, and saves the choice on the server together with the unchanged
 * nickname. initDatas reads the current value and nickname from the launching Intent. A tap on the
 * row that is already selected just closes the screen; a tap on the other row sends an update
 * request. The base class then calls onStartResult (loading dialog), onSuccessResult or
 * onFailResult. On success, mHandler stores the new value, returns it to the caller and finishes;
 * any failure leaves the screen open with an alert.
 */
package cn.dortanor.ybt.ui.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.user.network.YBT_UpdateMyInfoRequest;
import cn.dortanor.ybt.ui.user.network.YBT_UpdateMyInfoResult;
import cn.dortanor.ybt.view.TitleBarView;

public class UpdateSexActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarView titleView;
    private RelativeLayout rl_man;
    private RelativeLayout rl_woman;
    private ImageView img_man;
    private ImageView img_woman;

    /**
     * Current gender from the Intent extra "sex"; null when the extra is absent, and then neither
     * check image is changed in initDatas.
     */
    private String sex;
    /**
     * Value sent in the latest request; the handler reads it only when sex held neither "1" nor
     * "0".
     */
    private String pendingSex;
    /**
     * Sent back unchanged in every update request, since that request carries both gender and
     * nickname.
     */
    private String nickName;

    /**
     * Serves both as the request call id checked in the result callbacks and as the message code
     * handled by mHandler.
     */
    private static final int UPDATEMYINFO = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_update_sex);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        rl_man = (RelativeLayout) findViewById(R.id.rl_man);
        rl_woman = (RelativeLayout) findViewById(R.id.rl_woman);
        img_man = (ImageView) findViewById(R.id.img_man);
        img_woman = (ImageView) findViewById(R.id.img_woman);
    }

    @Override
    public void setListener() {
        rl_man.setOnClickListener(this);
        rl_woman.setOnClickListener(this);
        titleView.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initDatas() {
        sex = getIntent().getStringExtra("sex");
        nickName = getIntent().getStringExtra("nickName");
        // For any other value, including null, both images keep their layout-defined visibility.
        if ("1".equals(sex)) {
            img_man.setVisibility(View.VISIBLE);
            img_woman.setVisibility(View.GONE);
        } else if ("0".equals(sex)) {
            img_man.setVisibility(View.GONE);
            img_woman.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDatas() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_man:
                // A request goes out only when the value would change: with sex "0", tapping this
                // row sends "1"; with sex "1", it simply finishes.
                if (!"1".equals(sex)) {
                    pendingSex = "1";
                    SendRequets(new YBT_UpdateMyInfoRequest(UPDATEMYINFO, "1", nickName), "post", false);
                } else {
                    finish();
                }
                break;
            case R.id.rl_woman:
                if (!"0".equals(sex)) {
                    pendingSex = "0";
                    SendRequets(new YBT_UpdateMyInfoRequest(UPDATEMYINFO, "0", nickName), "post", false);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created with the no-argument constructor, so messages are handled on the Looper of the
     * thread that builds the activity, the main thread, where views may be changed.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(android.os.Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case UPDATEMYINFO:
                    // This flips the stored value instead of reading back what was sent. That
                    // relies on a request only ever going out for the other option. A value other
                    // than "1" or "0" is replaced by the gender just sent.
                    if ("1".equals(sex)) {
                        sex = "0";
                        img_man.setVisibility(View.GONE);
                        img_woman.setVisibility(View.VISIBLE);
                    } else if ("0".equals(sex)) {
                        sex = "1";
                        img_man.setVisibility(View.VISIBLE);
                        img_woman.setVisibility(View.GONE);
                    } else {
                        sex = pendingSex;
                    }
                    // The caller receives RESULT_OK with the new value under the same "sex" key it
                    // passed in.
                    Intent data = new Intent();
                    data.putExtra("sex", sex);
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        switch (result.getCallid()) {
            case UPDATEMYINFO:
                YBT_UpdateMyInfoResult resultData = (YBT_UpdateMyInfoResult) result;
                // Dismissed before branching, so the dialog closes whether the server accepts or
                // rejects the change.
                DismissLoadDialog();
                // Only result code "1" counts as success; any other code shows the server's
                // message, keeps sex unchanged and leaves the screen open.
                if ("1".equals(resultData.messageresult.resultCode)) {
                    mHandler.sendEmptyMessage(UPDATEMYINFO);
                } else {
                    alertCommonText(resultData.messageresult.resultMsg);
                }
                break;
        }
    }

    @Override
    public void onStartResult(int callID, Object result) {
        super.onStartResult(callID, result);
        switch (callID) {
            case UPDATEMYINFO:
                showLoadDialog("修改中...");
                break;
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        switch (result.getCallid()) {
            case UPDATEMYINFO:
                // Transport failures show a fixed text instead of a server message, and the stored
                // value is not touched.
                DismissLoadDialog();
                alertCommonText("修改失败");
                break;
        }
    }
}
