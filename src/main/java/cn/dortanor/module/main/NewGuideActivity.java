/*
 * Shows a three-page image carousel on first launch and records the current app version under a
 * preference key. The user moves on through a button that appears only on the last page.
 * onCreateActivity writes the version, then wires the button click, then loads the carousel pages.
 * launchMain picks the next screen from the stored user id and token and from the cached ad list.
 */
package cn.dortanor.module.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.priraren.framework.util.AppUtils;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.main.bean.LaunchAd;
import cn.dortanor.module.main.databinding.ActivityNewGuideBinding;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class NewGuideActivity extends BaseBindingActivity<ActivityNewGuideBinding> {

    /**
     * Drawable ids in display order. The page count, and so the last page index (length - 1), come
     * from this array.
     */
    private int[] images  = new int[]{
            R.mipmap.welcome_image_1, R.mipmap.welcome_image_2, R.mipmap.welcome_image_3
    };

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // 沉浸式状态栏
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Runs on every creation of this screen and overwrites any earlier value stored for the
        // key.
        SharePrefUtil.getInstance().put("appFirstLaunch_",AppUtils.getAppVersionName());
        initEvent();
        initData();
    }

    private void initData() {
        List<Integer> mImages = new ArrayList<>();
        for(int id : images){
            mImages.add(id);
        }
        // The carousel gets boxed copies of the ids. The loader below ignores the model and reads
        // images[position], so the list and the array must stay in the same order.
        mBinding.xbanner.setData(mImages,null);
        mBinding.xbanner.loadImage((banner, model, view, position) -> {
            ImageView imageView = (ImageView) view;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(images[position]);
        });
        mBinding.xbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images the last index is 2, so the button shows only on page 2. Every
                // other page hides it with GONE, which also frees its layout space.
                mBinding.btn.setVisibility(position == images.length-1?View.VISIBLE:View.GONE);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initEvent() {
        mBinding.btn.setOnClickListener(v -> launchMain());
    }

    private void launchMain(){
        String uid = UserMethod.getInstance().getUserId();
        String token = UserMethod.getInstance().getToken();
        // If either the user id or the token is missing, the user goes to the login route instead
        // of any home screen.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            gotoRouter("/login/main",true);
            return;
        }
        String launchAdString = SharePrefUtil.getInstance().get("appLaunchAdJson_","");
        List<LaunchAd> launchAdList = GsonUtil.getInstance().toListObject(launchAdString,LaunchAd.class);
        // An empty saved JSON, or one that parses to null or to no items, leads straight to
        // HomeActivity. Any cached ad sends the user to AdActivity first.
        if (launchAdList == null || launchAdList.size() == 0) {
            gotoActivity(HomeActivity.class, true);
        } else {
            gotoActivity(AdActivity.class, true);
        }
    }
}
