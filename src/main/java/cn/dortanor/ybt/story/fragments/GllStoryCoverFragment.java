/*
 * Shows the playing story's cover in a circular image and spins it while playback runs. The story
 * is read from GllPlayService when the view is created, and it is replaced when an UPDATE_ACTION
 * broadcast carries a valid playlist index. Every broadcast received also rechecks
 * GllPlayService.isPause to start or stop the spin. The receiver registered in onCreateView must
 * stay paired with the unregister call in onDestroyView.
 */
package cn.dortanor.ybt.story.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment2;
import cn.dortanor.ybt.story.entity.Story;
import cn.dortanor.module.story.service.GllPlayService;

import com.nineoldandroids.animation.ObjectAnimator;

public class GllStoryCoverFragment extends BaseFragment2 {

    CircleImageView imageView;//封面
    private Story story;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        registerReciver();
        return inflater.inflate(R.layout.fragment_gll_story_cover, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        initView(view);
    }

    /**
     * The value set here is overwritten by initView with the service's playing story once the view
     * is created.
     */
    public void setStory(Story story) {
        this.story = story;
    }

    /**
     * 初始化视图
     */
    private void initView(View view) {
        imageView = (CircleImageView) view.findViewById(R.id.cover_iv);
        story = GllPlayService.getPlayingStory();
        //初始化显示数据
        initData();
    }

    private void initData() {
        // With no story the image keeps what the layout shows; otherwise the same default drawable
        // is passed for both fallback slots.
        if (story != null) {
            imageView.setImageUrl(story.getImgurl(), R.drawable.ic_gll_play_cover_default_image, R.drawable.ic_gll_play_cover_default_image);
        }
    }


    /**
     * 注册(动态注册广播接收器)
     */
    private void registerReciver() {

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.app.gululu.app.UPDATE_ACTION");
        filter.addAction("com.app.gululu.app.MUSIC_CURRENT");
        filter.addAction("com.app.gululu.app.MUSIC_DURATION");
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(receiver);
        // Cancelling and clearing the animator drops its hold on this view's imageView, so a later
        // view builds a fresh animator for its own image.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Runs for all three registered actions, so progress and duration broadcasts also keep
            // the spin in step with the pause state.
            updateControl();
            if (action.equals("com.app.gululu.app.UPDATE_ACTION")) {
                // 获取Intent中的current消息，current代表当前正在播放的歌曲
                int listPosition = intent.getIntExtra("current", -1);
                // A missing "current" extra yields -1 and fails the lower bound; with a playlist
                // of 3, index 3 fails the upper bound, so get never goes out of range.
                if (GllPlayService.playList != null && listPosition >= 0
                        && listPosition < GllPlayService.playList.size()) {
                    story = GllPlayService.playList.get(listPosition);
                    initData();
                }
            }
        }
    };

    @Override
    public void onSuccessResult(HttpResultBase result) {

    }

    @Override
    public void onFailResult(HttpResultBase result) {

    }

    @Override
    public void onStartResult(int callid, Object tag) {

    }

    @Override
    public void onStopResult(int callid, Object tag) {

    }

    ObjectAnimator animator;

    public void updateControl() {
        if (GllPlayService.isPause) {
            //暂停时停止封面旋转
            if (animator != null) {
                // end() stops the spin on pause; isStarted is then false, so the next unpaused
                // broadcast starts it again.
                animator.end();
            }

        } else {
            if (animator == null) {
                // Two full turns, 0 to 720 degrees, over 36000 ms is 20 degrees per second, one
                // turn every 18 seconds; linear interpolation keeps that speed steady and a repeat
                // count of -1 repeats without end.
                animator = ObjectAnimator.ofFloat(imageView, "rotation", 0.0f, 720f);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatCount(-1);
                animator.setDuration(36000);
            }
            // Once started, repeated broadcasts during playback skip calling start again.
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }
}
