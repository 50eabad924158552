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
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment2;
import cn.dortanor.ybt.story.entity.Story;
import cn.dortanor.ybt.story.service.GllPlayService;

public class GllStoryDigestFragment extends BaseFragment2 {
    private Story story;
    TextView digest;

    /**
     * Registered here and unregistered in onDestroyView; the two calls must stay paired across
     * each view lifetime.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        registerReciver();
        return inflater.inflate(R.layout.fragment_gll_story_digest, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        initView(view);
    }

    public void setStory(Story story) {
        this.story = story;
    }

    /**
     * 初始化视图
     *
     * @param view
     */
    private void initView(View view) {
        digest = (TextView)view.findViewById(R.id.story_digest);
        // Replaces any story set through setStory with the service's playing story.
        story = GllPlayService.getPlayingStory();
        //初始化显示数据
        initData();
    }

    private void initData() {
        // Null when nothing is playing; the digest text then stays as laid out.
        if(story!=null){
            digest.setText(story.getDigest());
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
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only track changes update the digest; MUSIC_CURRENT and MUSIC_DURATION are received
            // but ignored.
            if (action.equals("com.app.gululu.app.UPDATE_ACTION")) {
                // 获取Intent中的current消息，current代表当前正在播放的歌曲
                int listPosition = intent.getIntExtra("current", -1);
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
}
