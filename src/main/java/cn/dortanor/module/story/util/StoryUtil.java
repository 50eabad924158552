/*
 * Static entry points for the story screens. The download helpers delegate to the StoryDownService
 * singleton, playStroy hands a list to GllPlayService and opens the player, and storyFilter
 * narrows a list by type. The download helpers write the download table before queuing, so the
 * service callbacks find the row they read.
 */
package cn.dortanor.module.story.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.module.story.GllPlayActivity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.db.StoryDownDbUtil;
import cn.dortanor.module.story.service.GllPlayService;
import cn.dortanor.module.story.service.StoryDownService;

import java.util.ArrayList;
import java.util.List;

/**
 * 故事相关工具类
 */
public class StoryUtil {

    /**
     * Used together with setPackage in playStroy, so the intent resolves only to a service in this
     * app's package.
     */
    public static final String LAUNCHER_PLAY_SERVICE = "cn.evrovik.gululu.MUSIC_SERVICE";

    /**
     * 添加故事到下载队列
     * @param context Context实例
     * @param story 故事实例
     */
    public static void addDownload(Context context, StoryData story){
        // The row is inserted first because addStoryTask may call onSuccess at once when the file
        // is already on disk, and onSuccess reads this row to copy the story into the story table.
        StoryDownDbUtil.getInstance().installDownStory(story);
        StoryDownService.getInstance(context).addStoryTask(story);
        Toast.makeText(context, "已添加到下载队列", Toast.LENGTH_SHORT).show();
    }

    /**
     * 添加故事列表到下载队列
     * @param context context实例
     * @param storys 故事列表
     */
    public static void addListDownload(Context context, ArrayList<StoryData> storys){
        // Tasks are queued only when the batch insert reports success. On failure nothing is
        // queued and a failure toast is shown instead.
        if(StoryDownDbUtil.getInstance().installALLDownStory(storys)){
            StoryDownService.getInstance(context).addStoryTaskList(storys);
            Toast.makeText(context, "已添加到下载队列", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "加入下载队列失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开始下载
     * @param context Context实例
     * @param storyData StoryData实例
     */
    public static void startDownload(Context context, StoryData storyData){
        StoryDownService.getInstance(context).startStoryTask(storyData);
    }

    /**
     * 停止下载
     * @param context Context实例
     * @param storyData StoryData实例
     */
    public static void stopDownload(Context context, StoryData storyData){
        StoryDownService.getInstance(context).stopStoryTask(storyData);
    }

    /**
     * 删除下载
     * @param context Context实例
     * @param storyData StoryData实例
     */
    public static void deleteDownload(Context context, StoryData storyData){
        StoryDownService.getInstance(context).deleteStoryTask(storyData);
    }

    /**
     * 开始所有下载
     * @param context Context实例
     */
    public static void allStartDownload(Context context){
        StoryDownService.getInstance(context).startAllStoryTask();
    }

    /**
     * 停止所有下载
     * @param context Context实例
     */
    public static void allStopDownload(Context context){
        StoryDownService.getInstance(context).stopAllStoryTask();
    }

    /**
     * 删除所有下载
     * @param context Context实例
     */
    public static void allDeleteDownload(Context context){
        StoryDownService.getInstance(context).deleteAllStoryTask();
    }

    /**
     * 播放故事
     * @param context Context实例
     * @param records 要播放的列表
     * @param story 当前需要播放的故事，可从列表中fork
     */
    public static void playStroy(Context context, List<StoryData> records, StoryData story){
        // Sent on every call, even when the chosen story is already playing and playback is not
        // restarted.
        BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.WEKE_PLAY_SERVICE_DESTROY, null);
        StoryData playingStory = GllPlayService.getPlayingStory();
        // Playback restarts only when nothing is playing or a different story is chosen. Choosing
        // the story that is already playing just reopens the player and re-sends its index.
        if(playingStory == null || !playingStory.getDataId().equals(story.getDataId())){
            if(playingStory != null){
                // The story being replaced gets an end record before the list is swapped out.
                XlogUtils.getInstance().storyNewEnd(context, playingStory.getDataId());
            }
            // The shared playList is replaced before getStoryIndex runs, so the index below is
            // looked up in the new list.
            GllPlayService.playList.clear();
            GllPlayService.playList.addAll(records);
            Intent intent = new Intent();
            intent.setAction(LAUNCHER_PLAY_SERVICE);
            intent.putExtra("listPosition", GllPlayService.getStoryIndex(story));
            intent.putExtra("MSG", ToolUtils.PLAY_MSG);
            intent.setPackage(context.getPackageName());
            context.startService(intent);
        }
        context.startActivity(new Intent(context, GllPlayActivity.class));
        Intent intent = new Intent();
        // In the same-story case, this index comes from the list GllPlayService already holds, not
        // from records.
        intent.putExtra("current", GllPlayService.getStoryIndex(story));
        BroadcastUtils.sendBroadcastIntent(context, ReceiverCommon.UPDATE_ACTION, intent);
    }

    /**
     * 故事筛选，只保留类型为0和1的数据
     */
    public static List<StoryData> storyFilter(List<StoryData> datas){
        List<StoryData> results = new ArrayList<>();
        for (StoryData storyData : datas) {
            // Keeps the input order and returns a new list, and an empty input yields an empty
            // list. For example, types [0, 2, 1] keep the first and third items.
            if (storyData.getType() != 0 && storyData.getType() != 1) {
                continue;
            }
            results.add(storyData);
        }
        return results;
    }
}
