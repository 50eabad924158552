/*
 * Dialog listing the play queue held in GllPlayService.playList, shown through StoryAdapter over a
 * local copy. Its buttons act directly on the service's static state. The mode button flips
 * PLAY_LOOPING_STATUS between single and loop-all, and the sort button reverses the shared list
 * and recomputes currentPlay. Tapping an item starts the service at that story's index when a
 * different story is chosen, then broadcasts UPDATE_ACTION and closes.
 */
package cn.dortanor.module.story.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.adapter.StoryAdapter;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.databinding.DialogGllPlayQueueBinding;
import cn.dortanor.module.story.service.GllPlayService;
import cn.dortanor.module.story.util.ToolUtils;
import cn.dortanor.module.story.util.XlogUtils;

import com.aliyun.common.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能：播放队列弹窗
 */

public class GllPlayQueDialog extends BaseDialogFragment {

    private DialogGllPlayQueueBinding mBinding;
    private Context mContext;
    private View.OnClickListener mOnClick;
    /**
     * Dialog-side copy of GllPlayService.playList; the adapter holds this same list object, so
     * initData refreshes it by clearing, refilling and notifying rather than replacing it.
     */
    private List<StoryData> entityList = new ArrayList<StoryData>();
    // 适配器
    private StoryAdapter adapter;

    public GllPlayQueDialog() {

    }

    @Override
    public View getLayoutView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        mBinding = DialogGllPlayQueueBinding.inflate(layoutInflater);
        return mBinding.getRoot();
    }

    @Override
    public void initView(View v) {
        mContext = getActivity();
        adapter = new StoryAdapter(mContext, entityList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(mContext, RecyclerView.VERTICAL));
        mBinding.recyclerView.setAdapter(adapter);

        // The shown mode comes from the service's static status; any value other than
        // PLAY_LOOPING_ONE is rewritten to PLAY_LOOPING_ALL, so opening the dialog can change the
        // service's mode.
        if (GllPlayService.PLAY_LOOPING_STATUS == GllPlayService.PLAY_LOOPING_ONE) { // 若当前播放模式为单曲，则显示文字单曲及图标
            mBinding.playTypeIcon.setImageResource(R.mipmap.story_play_type_one_icon);
            mBinding.playTypeText.setText("单曲播放");
        } else {
            GllPlayService.PLAY_LOOPING_STATUS = GllPlayService.PLAY_LOOPING_ALL;
            mBinding.playTypeIcon.setImageResource(R.mipmap.story_play_type_all_icon);
            mBinding.playTypeText.setText("循环播放");
        }
        initData();
        initEven();
    }

    private void initEven(){
        /**
         * 循环播放事件
         */
        mBinding.playTypeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playMode();
            }
        });

        /**
         * 正倒排序事件
         */
        mBinding.playSortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The playing story is captured before the reverse so that its new position can be
                // looked up afterwards.
                StoryData playingStory = GllPlayService.getPlayingStory();
                // Reverses the service's shared list in place, not only this dialog's copy, so
                // playback order changes too.
                Collections.reverse(GllPlayService.playList);
                // The current label text decides the direction: 正序 switches to 倒序 and its icon,
                // and anything else switches back to 正序.
                if (mBinding.playSortText.getText().toString().trim().equals("正序")) {
                    mBinding.playSortText.setText("倒序");
                    mBinding.playSortIcon.setImageResource(R.mipmap.story_list_desc_icon);
                } else {
                    mBinding.playSortText.setText("正序");
                    mBinding.playSortIcon.setImageResource(R.mipmap.story_list_asc_icon);
                }
                // 更新当前播放歌曲位置
                GllPlayService.currentPlay = GllPlayService.getStoryIndex(playingStory);
                initData();
            }
        });

        mBinding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final StoryData entity = (StoryData) adapter.getItem(position);
                StoryData playingStory = GllPlayService.getPlayingStory();
                // A service start is sent only when nothing is playing or the tapped story has a
                // different dataId; tapping the playing story skips it but still broadcasts and
                // dismisses.
                if (playingStory == null || (!playingStory.getDataId().equals(entity.getDataId()))) {
                    if (playingStory != null){
                        // The story being left is logged as a new-story end with its dataId.
                        XlogUtils.getInstance().storyNewEnd(mContext,playingStory.getDataId());
                    }
                    Intent i = new Intent();
                    i.setAction("cn.evrovik.gululu.MUSIC_SERVICE");
                    i.putExtra("listPosition", GllPlayService.getStoryIndex(entity));
                    i.putExtra("MSG", ToolUtils.PLAY_MSG);
                    // Setting the package makes the action-based intent explicit to this app,
                    // which Android 5.0 and later require for startService.
                    i.setPackage(mContext.getPackageName());
                    mContext.startService(i);
                }
                // UPDATE_ACTION carries the tapped story's index in "current" whether or not
                // playback was restarted.
                Intent intent = new Intent();
                intent.putExtra("current",GllPlayService.getStoryIndex(entity));
                BroadcastUtils.sendBroadcastIntent(mContext, ReceiverCommon.UPDATE_ACTION,intent);
                dismiss();
            }
        });
    }

    /**
     * 功能:初始化数据
     */
    public void initData() {
        entityList.clear();
        for (StoryData entity : GllPlayService.playList) {
            entityList.add(entity);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 播放模式处理
     */
    private void playMode() {
        // Toggles between single and loop-all, updates the icon and label, shows a toast for the
        // new mode, and closes the dialog.
        if (GllPlayService.PLAY_LOOPING_STATUS != GllPlayService.PLAY_LOOPING_ONE) { // 若为循环模式
            GllPlayService.PLAY_LOOPING_STATUS = GllPlayService.PLAY_LOOPING_ONE;
            mBinding.playTypeIcon.setImageResource(R.mipmap.story_play_type_one_icon);
            mBinding.playTypeText.setText("单曲播放");
            ToastUtil.showToast(mContext, "设定单曲播放完成");
        } else { // 若为单曲模式
            GllPlayService.PLAY_LOOPING_STATUS = GllPlayService.PLAY_LOOPING_ALL;
            mBinding.playTypeIcon.setImageResource(R.mipmap.story_play_type_all_icon);
            mBinding.playTypeText.setText("循环播放");
            ToastUtil.showToast(mContext, "设定循环播放完成");
        }
        dismiss();
    }

    public void setOnClickListener(View.OnClickListener onClick) {
        this.mOnClick = onClick;
    }
}
