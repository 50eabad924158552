/*
 * Opens the ShareSDK one-tap share panel for a topic, building every link from the topic's id and
 * the image URL from a file id. Each call initialises the SDK and builds a fresh panel. The empty
 * listener methods are not passed to setCallback here.
 */
package cn.dortanor.ybt.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.dortanor.ybt.square.entity.Topic;

import com.google.gson.Gson;

import java.util.HashMap;

public class TopicShare implements PlatformActionListener {
	public void shareTopic(Context context, Topic topic){
		ShareSDK.initSDK(context);
		final Gson gson = new Gson();
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		//设置标题
		oks.setTitle(topic.getTopicName());
		// The title, page and site links are the same topic page; for example, topic id 5 gives
		// ...topicpage.do?topicId=5.
		oks.setTitleUrl("http://portal.example/m/topicpage.do?" +
				"topicId=" + topic.getTopicId());//其他平台分享链接
		oks.setText(topic.getTopicIntro());//文本
		// The topic's image value is used as a file id inside a download URL, not as a URL itself.
		oks.setImageUrl("http://portal.example/ajax/getFile.do?fileId=" + topic.getTopicImg());//网络图或者本地图
		oks.setUrl("http://portal.example/m/topicpage.do?" +
				"topicId=" + topic.getTopicId());
		oks.setSite("示例应用");
		oks.setSiteUrl("http://portal.example/m/topicpage.do?" +
				"topicId=" + topic.getTopicId());
//启动分享GUI
		oks.show(context);
	}


	@Override
	public void onCancel(Platform platform, int i) {

	}
	@Override
	public void onComplete(Platform platform, int i,
			HashMap<String, Object> hashMap) {

	}
	@Override
	public void onError(Platform platform, int i, Throwable throwable) {

	}

}
