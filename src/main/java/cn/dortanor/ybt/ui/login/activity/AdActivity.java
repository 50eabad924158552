/*
 * Shows one splash ad from the locally stored list, moving to the next entry on each launch by
 * saving the last shown id in shared preferences, and then sends the user to MainActivity. A
 * Handler runs a one-second countdown once the image is set. The skip label, a back press, a
 * remote image load failure, or the countdown reaching zero lead to MainActivity, while tapping
 * the image opens the ad's link instead. The jumpFlag field is shared by these paths so that the
 * countdown's automatic jump is dropped once another path has taken over.
 */
package cn.dortanor.ybt.ui.login.activity;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.ui.login.bean.SplashAd;
import cn.dortanor.ybt.ui.login.db.LoginDbUtils;
import cn.dortanor.ybt.ui.login.util.SkipUtil;
import cn.dortanor.ybt.ui.main.activity.MainActivity;
import cn.dortanor.commonlib.util.ImageUtil;

import com.facebook.drawee.controller.ControllerListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class AdActivity extends BaseActivity {

    LoadImageView image_url;
    TextView tv_daojishi;

    /**
     * Id of the ad shown on the previous launch, read from the "splashid" preference; stays null
     * on the first launch after install.
     */
    String lastId=null;
    // 获得闪屏页广告信息列表
    List<SplashAd> splashAdList;
    /**
     * The ad chosen for this launch, which the click listener reads for its link fields; initDatas
     * sets it only when the stored list is non-empty.
     */
    SplashAd bean =null;
    /**
     * Seconds left on the countdown shown in tv_daojishi; message 1 resets it to 3.
     */
    private int delay = 3;
    /**
     * Set false by the skip, back-key, load-failure and image-click paths and by message 3; case 2
     * only posts message 3 while it is still true.
     */
    boolean jumpFlag= true;
    /**
     * Message 1 starts the countdown, 2 is the once-per-second tick and 3 opens MainActivity.
     * Trace: 1 shows "3 跳过"; ticks one, two and three seconds later show 2, 1 and 0; the tick at
     * four seconds finds delay at 0 and posts 3.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
           switch (msg.what){
               case 1:
                   delay=3;
                   tv_daojishi.setText(delay+" 跳过");
                   mHandler.sendEmptyMessageDelayed(2,1000);
                   break;
               case 2:
                   if(delay>0){
                       delay--;
                       tv_daojishi.setText(delay+" 跳过");
                       mHandler.sendEmptyMessageDelayed(2,1000);
                   }else{
                       // At zero the tick does not reschedule itself, so the chain ends here
                       // whether or not the jump happens.
                       tv_daojishi.setText(delay+" 跳过");
                       if(jumpFlag){
                           mHandler.sendEmptyMessageDelayed(3,0);
                       }
                   }
                   break;
               case 3:
                   jumpFlag= false;
                   Intent inte = new Intent();
                   inte.setClass(AdActivity.this,MainActivity.class);
                   // CLEAR_TOP with NEW_TASK clears the activities above an existing MainActivity
                   // in its task; each intent this class builds uses the same pair of flags.
                   inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                   startActivity(inte);
                   finish();
                   break;
           }
        }
    };





    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ad);
    }
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .init();
    }
    @Override
    public void bindController() {
        image_url=findViewById(R.id.image_url);
        tv_daojishi=findViewById(R.id.tv_daojishi);
    }
    @Override
    public void setListener() {
        image_url.setOnClickListener(oncl);
        tv_daojishi.setOnClickListener(oncl);
    }
    @Override
    public void setDatas() {

    }

    @Override
    public void initDatas() {
        // A missing or empty list skips the ad entirely, and message 3 opens MainActivity with no
        // countdown.
        splashAdList = LoginDbUtils.getSplashAdlist(this);
        if (splashAdList == null || splashAdList.size() == 0) {
            mHandler.sendEmptyMessage(3);
        } else {
            // 获得存储的上一次的id
            lastId = SharePreTableUtil.selectSharePr(this, "splashid");
            // 如果能取到,说明有过以前的，不是本次安装序后的第一次启动
            if(lastId != null){
                int thisIndex = 0;
                // 获得上一次的下标位置
                for(int i = 0; i < splashAdList.size(); i++){
                    // Picks the ad after the last shown one. With three ads and lastId matching
                    // index 2, thisIndex becomes 3, which is out of range, so the check below
                    // wraps it to 0. An id that is no longer in the list leaves thisIndex at 0.
                    if(lastId.equals(splashAdList.get(i).id)){
                        thisIndex = i+1;
                        break;
                    }
                }
                // 如果上一次是最后一个，从头开始
                if(thisIndex >= splashAdList.size()){
                    thisIndex = 0; //从新开始了
                }
                // 确认好本次要显示哪个了
                bean = splashAdList.get(thisIndex);
            }else{ // 本次安装后的第一次启动
                bean = splashAdList.get(0);
            }
            // Saved before the image loads, so the next launch advances even if this one is
            // skipped or the image fails.
            SharePreTableUtil.insertSharePre(this, "splashid", bean.id);

            // A local copy is preferred and starts the countdown at once; otherwise the countdown
            // starts only in onFinalImageSet, after the remote image is actually set.
            if(!TextUtils.isEmpty(bean.localpath)){
                image_url.setImageUrl(ImageUtil.nativeImageToPath(bean.localpath));
                mHandler.sendEmptyMessage(1);
            }else{
                image_url.setImageUrl(bean.imgurl, new ControllerListener() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {
                    }
                    @Override
                    public void onIntermediateImageSet(String id, Object imageInfo) {
                    }
                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                    }
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // Guarded by jumpFlag so that a failure arriving after a skip or back
                        // press does not start MainActivity again.
                        if(jumpFlag){
                            jumpFlag=false;
                            Intent inte = new Intent();
                            inte.setClass(AdActivity.this,MainActivity.class);
                            inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(inte);
                            finish();
                        }
                    }
                    @Override
                    public void onRelease(String id) {
                    }
                    @Override
                    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                        mHandler.sendEmptyMessage(1);
                    }
                });
            }
        }

    }
    /**
     * Tapping the image acts only when the ad has a non-empty linkurl: linktype "3" passes the
     * parsed URI to SkipUtil, and any other type opens SplashAdInfoActivity with the ad bean. The
     * skip label goes straight to MainActivity.
     */
    private View.OnClickListener oncl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.equals(image_url)){
                if("3".equals(bean.linktype)){
                    if(!TextUtils.isEmpty(bean.linkurl)){
                        // Clearing jumpFlag stops the countdown from also opening MainActivity;
                        // this branch does not call finish, so the ad screen stays in place.
                        jumpFlag=false;
                        Uri url =Uri.parse(bean.linkurl);
                        SkipUtil sk = new SkipUtil();
                        sk.doUri(url,AdActivity.this,"1");

                    }
                }else{
                    if(!TextUtils.isEmpty(bean.linkurl)){
                        jumpFlag=false;
                        Intent inte = new Intent(AdActivity.this,SplashAdInfoActivity.class);
                        inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        inte.putExtra("datas",bean);
                        inte.putExtra("adstr","&flash=1");
                        startActivity(inte);
                        finish();
                    }
                }
            }else  if(v.equals(tv_daojishi)){
                jumpFlag=false;
                Intent inte = new Intent();
                inte.setClass(AdActivity.this,MainActivity.class);
                inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(inte);
                finish();
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            jumpFlag = false;
            // Removing every pending message stops the countdown ticks after finish; returning
            // true consumes the key.
            mHandler.removeCallbacksAndMessages(null);
            Intent intent = new Intent(AdActivity.this,MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
}
