/*
 * Client-side entry points for story downloads and playback. Each download method puts a
 * DownloadCommon.Service flag, and the story where needed, into an intent for StoryDownService and
 * starts it through ServiceStartUtil. addDownload and addListDownload first write rows to
 * StoryDownDbUtil. playStroy fills GllPlayService.playList, starts the play service when the story
 * changes, opens GllPlayActivity and broadcasts the selected index.
 */
package cn.dortanor.ybt.ui.story.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.dortanor.ybt.notification.ServiceStartUtil;
import cn.dortanor.ybt.ui.story.activity.GllPlayActivity;
import cn.dortanor.ybt.ui.story.db.StoryDownDbUtil;
import cn.dortanor.ybt.ui.story.entity.AllStory;
import cn.dortanor.ybt.ui.story.service.DownloadCommon;
import cn.dortanor.ybt.ui.story.service.GllPlayService;
import cn.dortanor.ybt.ui.story.service.StoryDownService;
import cn.dortanor.module.story.util.XlogUtils;

import java.util.ArrayList;
import java.util.List;

public class StoryUtil {
    /**
     * 加入下载列表
     *
     * @param c
     * @param story
     */
    public static void addDownload(Context c, AllStory story) {
        /**
         * 加入数据库
         */
        StoryDownDbUtil.getInstance().installDownStory(story);
        // The row is inserted before the service starts because onSuccess, which nativeFileCheck
        // may call at once, reads the row back to copy the story into the story table.
        Intent i = new Intent(c, StoryDownService.class);
        i.putExtra("flag", DownloadCommon.Service.ADD_TASK);
        i.putExtra("story", story);
        ServiceStartUtil.startService(c, i);
        Toast.makeText(c, "已添加到下载队列", Toast.LENGTH_SHORT).show();
    }

    /**
     * 加入下载列表
     */

    public static void addListDownload(Context c, ArrayList<AllStory> storyList) {
        /**
         * 加入数据库
         */
        if (StoryDownDbUtil.getInstance().installALLDownStory(storyList)) {
            // The list travels as one Serializable extra, which the service casts back to
            // List<AllStory>. When the batch insert fails, nothing is sent to the service.
            Intent i = new Intent(c, StoryDownService.class);
            i.putExtra("flag", DownloadCommon.Service.ADD_TASK_LIST);
            i.putExtra("storyList", storyList);
            ServiceStartUtil.startService(c, i);
            Toast.makeText(c, "已添加到下载队列", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(c, "加入下载队列失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开启下载
     *
     * @param c
     * @param story
     */
    public static void startDownload(Context c, AllStory story) {
        Intent i = new Intent(c, StoryDownService.class);
        i.putExtra("flag", DownloadCommon.Service.START_TASK);
        i.putExtra("story", story);
        ServiceStartUtil.startService(c, i);
    }

    /**
     * 暂停下载
     *
     * @param c
     * @param story
     */
    public static void stopDownload(Context c, AllStory story) {
        // Whether the service then ends is decided by hasActiveTask inside the service.
        Intent i = new Intent(c, StoryDownService.class);
        i.putExtra("flag", DownloadCommon.Service.STOP_TASK);
        i.putExtra("story", story);
        ServiceStartUtil.startService(c, i);
    }

    /**
     * 删除下载
     *
     * @param c
     * @param story
     */
    public static void deleteDownload(Context c, AllStory story) {

        Intent i = new Intent(c, StoryDownService.class);
        i.putExtra("flag", DownloadCommon.Service.DELETE_TASK);
        i.putExtra("story", story);
        ServiceStartUtil.startService(c, i);
    }

    /**
     * 全部开始下载
     *
     * @param c
     */
    public static void allStartDownload(Context c) {
        Intent i = new Intent(c, StoryDownService.class);
        // No story is sent; the service acts on every task its manager holds.
        i.putExtra("flag", DownloadCommon.Service.ALL_START_TASK);
        ServiceStartUtil.startService(c, i);
    }

    /**
     * 全部停止下载
     *
     * @param c
     */
    public static void allStopDownload(Context c) {
        Intent i = new Intent(c, StoryDownService.class);
        i.putExtra("flag", DownloadCommon.Service.ALL_STOP_TASK);
        ServiceStartUtil.startService(c, i);
    }

    /**
     * 全部删除下载
     *
     * @param c
     */
    public static void allDeleteDownload(Context c) {

        Intent i = new Intent(c, StoryDownService.class);
        i.putExtra("flag", DownloadCommon.Service.ALL_DELETE_TASK);
        ServiceStartUtil.startService(c, i);
    }

    /**
     * 播放故事列表
     *
     * @param c
     * @param storyList
     * @param story
     */
    public static void playStroy(final Context c, List<AllStory> storyList, AllStory story) {
			/*
			 * 后台播放
			 */
        AllStory old = GllPlayService.getPlayingStory();
        // Playback restarts only when nothing is playing or the ids differ. Tapping the story that
        // is already playing skips straight to opening the activity and broadcasting its index.
        if (old == null || !old.getDataId().equals(story.getDataId())) {
            // 本次点击与历史点击不一致
            if (old != null)
                XlogUtils.getInstance().storyNewEnd(c,old.getDataId());
            // playList is the service's static list, so it is replaced before getStoryIndex runs.
            // The index sent is therefore the story's position in the new list.
            GllPlayService.playList.clear();
            GllPlayService.playList.addAll(storyList);

            Intent i = new Intent();
            i.setAction(ServiceCommon.LAUNCHER_PLAY_SERVICE);
            i.putExtra("listPosition", GllPlayService.getStoryIndex(story));
            i.putExtra("MSG", ToolUtils.PLAY_MSG);
            // Setting the package keeps this action-based intent acceptable to startService, which
            // rejects implicit service intents on Android 5.0 and later.
            i.setPackage(c.getPackageName());
            c.startService(i);
        }
        c.startActivity(new Intent(c, GllPlayActivity.class));
        // Sent on both paths, carrying the story's index in the current playList.
        Intent i = new Intent(ReciverCommon.UPDATE_ACTION);
        i.putExtra("current", GllPlayService.getStoryIndex(story));
        c.sendBroadcast(i);
    }

    // 仅保留类型为0或1的故事
    private static List<AllStory>storyFilter(List<AllStory> storyList) {
        // Returns a new list and leaves the input unchanged. An empty input gives an empty list.
        List<AllStory> playList = new ArrayList<>();
        for (AllStory s : storyList) {
            if (s.getType() == 0 || s.getType() == 1)
                playList.add(s);
        }
        return playList;
    }
}
