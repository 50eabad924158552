package cn.dortanor.ybt.story.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment2;
import cn.dortanor.ybt.story.adapter.StoryTiningAdapter;
import cn.dortanor.ybt.story.db.GllStoryDbUtil;
import cn.dortanor.ybt.story.entity.Story;
import cn.dortanor.ybt.story.service.GllPlayService;

import java.util.ArrayList;
import java.util.List;

public class GllStoryTiningFragment extends BaseFragment2 {

    RecyclerView recyclerView;
    StoryTiningAdapter adapter;
    List<Story> list;

    /**
     * Bound to the Looper of the thread that constructs the fragment.
     */
    Handler  handler = new Handler();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before the view exists so intiData can clear and refill it.
        list = new ArrayList<>();
        registerReciver();
        return inflater.inflate(R.layout.fragment_gll_story_tining, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView(view);
    }

    /**
     * 初始化视图
     *
     * @param view
     */
    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.tining_recyclerview);
        intiData();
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
            if (action.equals("com.app.gululu.app.UPDATE_ACTION")) {
                if(adapter!=null){
                    // Posting defers the refresh to a later message on the handler's thread
                    // instead of running it inside onReceive.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter holds this.list, a copy of playList taken in intiData.
                            // This refresh redraws that copy, so stories added to or removed from
                            // playList afterwards do not appear.
                            adapter.notifyDataSetChanged();
                        }
                    });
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

    /**
     * 设置播放列表
     */
    private void intiData() {
        // When the service's play list is empty, it is seeded from the stored listening list. This
        // fragment and the service then start from the same items.
        if (GllPlayService.playList == null || GllPlayService.playList.size() <= 0) {
            //播放列表为空时从数据库读取听清单
            List<Story> list = GllStoryDbUtil.getInstance().queryTiningList(getActivity());
            GllPlayService.playList.addAll(list);
        }
        // Cleared first so recreating the view does not duplicate entries.
        this.list.clear();
        this.list.addAll(GllPlayService.playList);

        // A new adapter is built each time the view is created.
        adapter = new StoryTiningAdapter(getActivity(), this.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(adapter);

    }
}
