/*
 * Activity shown as a full-width window pinned to the bottom of the screen that shares one web
 * link to WeChat, WeChat Moments or QQ through the Umeng share SDK. onCreate lays out the window,
 * wires the three share rows and cancel, then reads the ShareBean from the starting intent. A tap
 * builds a web card from the bean and starts the share. The listener shows a progress dialog while
 * the share runs; on success, error or cancel it closes the dialog, shows a toast and leaves
 * through onBackPressed.
 */
package cn.dortanor.ybt;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import cn.dortanor.commonlib.bean.ShareBean;
import cn.dortanor.module.main.R;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

/**
 * 分享
 */

public class ShareDialogActivity extends Activity {
    LinearLayout layoutShareWechat;
    LinearLayout layoutShareMoments;
    LinearLayout layoutShareQq;
    TextView cancel;
    private ProgressDialog dialog;
    //要分享的内容
    private ShareBean shareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity_share);
        initAnim();
        initView();

        // The bean is read only when a row is tapped, and taps cannot be handled during onCreate,
        // so loading it after initView is enough.
        initData();

    }

    /**
     * 窗口底部显示
     */
    private void initAnim() {
        getWindow().setGravity(Gravity.BOTTOM);
        // 设置对话框宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // MATCH_PARENT stretches the window from edge to edge; the height is left as the layout
        // and theme set it.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void initView() {
        layoutShareWechat = findViewById(R.id.layout_share_wechat);
        layoutShareMoments = findViewById(R.id.layout_share_moments);
        layoutShareQq = findViewById(R.id.layout_share_qq);
        cancel = findViewById(R.id.fragment_share_cancel);
        layoutShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        layoutShareMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        layoutShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(SHARE_MEDIA.QQ);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        // Created up front so that every listener callback has a dialog to show or close.
        dialog = new ProgressDialog(this);
        if (getIntent() != null) {
            // The starting intent must carry the bean as a Serializable under key shareBean; it is
            // the only content that share sends.
            shareBean = (ShareBean) getIntent().getSerializableExtra("shareBean");
        }
    }



    /**
     * 开启分享
     *
     * @param platform 要分享的平台SHARE_MEDIA
     */
    private void share(SHARE_MEDIA platform) {
        // The same bean content goes to every platform; only the SHARE_MEDIA value differs between
        // the three rows.
        UMImage image = new UMImage(this, shareBean.getImgUrl());
        UMWeb web = new UMWeb(shareBean.getUrl());
        web.setTitle(shareBean.getTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareBean.getDescription());//描述
        // share() returns at once, and the outcome arrives later on shareListener.
        new ShareAction(this)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    private void permission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports this page's resume and pause to Umeng analytics, paired with the call in
        // onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 接收分享返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every request code through unfiltered, so the SDK decides which results belong to
        // it and then calls shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every ending callback closes the progress dialog and leaves through onBackPressed. The
     * activity therefore stays open only before a tap or while a share is in progress.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ShareDialogActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            SocializeUtils.safeCloseDialog(dialog);
            onBackPressed();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            // The message is appended by string concatenation, so a throwable without a message
            // shows as the text null.
            Toast.makeText(ShareDialogActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();

            onBackPressed();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(ShareDialogActivity.this, "分享取消", Toast.LENGTH_LONG).show();
            onBackPressed();
        }
    };

}
