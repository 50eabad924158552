/*
 * Turns a story, a series or a topic into a ShareBean with a title, link, image and description.
 * It then opens the "/share/main" route through ARouter, passing the bean as the serializable
 * "shareBean" extra. Every link ends with the current user's id, added by shareUrlUid.
 */
package cn.dortanor.module.story.util;

import cn.dortanor.commonlib.bean.ShareBean;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.story.bean.SeriesStory;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StoryTopic;

import com.alibaba.android.arouter.launcher.ARouter;

public class StoryShareUtil {

    /**
     * Starts with "&" because each base URL already carries its own query parameter; for user id
     * 42 it yields "&srcybtId=42".
     */
    private static String shareUrlUid() {
        return "&srcybtId=" + UserMethod.getInstance().getUserId();
    }

    public static void story(StoryData storyData) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(storyData.getName());
        // Single stories use a different host and the plain http scheme. Their description comes
        // from the digest, while series and topics use their sentence.
        shareBean.setUrl("http://m.storyshare.example/gsw/story.do?id=" + storyData.getDataId() + shareUrlUid());
        shareBean.setImgUrl(storyData.getImgurl());
        shareBean.setDescription(storyData.getDigest());
        ARouter.getInstance().build("/share/main")
                .withSerializable("shareBean", shareBean)
                .navigation();
    }

    public static void storySeries(SeriesStory seriesStory) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(seriesStory.getName());
        shareBean.setUrl("https://web.storyshare.example/gsw2/storyseries.do?seriesId=" + seriesStory.getDataId() + shareUrlUid());
        shareBean.setImgUrl(seriesStory.getImgurl());
        shareBean.setDescription(seriesStory.getSentence());
        ARouter.getInstance().build("/share/main")
                .withSerializable("shareBean", shareBean)
                .navigation();
    }

    public static void storyTopic(StoryTopic storyTopic) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(storyTopic.getName());
        // Topics are keyed by getId rather than getDataId.
        shareBean.setUrl("https://web.storyshare.example/gsw2/storytopic.do?topicId=" + storyTopic.getId() + shareUrlUid());
        shareBean.setImgUrl(storyTopic.getImgurl());
        shareBean.setDescription(storyTopic.getSentence());
        ARouter.getInstance().build("/share/main")
                .withSerializable("shareBean", shareBean)
                .navigation();
    }
}
