/*
 * Opens the ShareSDK share panel either from a chat message whose transmitContent holds a JSON
 * item, or from explicit title, link, description and picture values. The context comes from the
 * constructor. The no-argument share() also needs the message bean, so it depends on the
 * two-argument constructor. All listener methods are empty.
 */
package cn.dortanor.ybt.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;

import com.google.gson.Gson;

import java.util.HashMap;

public class Share implements PlatformActionListener {
	private Context context;
	/**
	 * Chat message whose transmitContent is parsed by share(); it stays null when the context-only
	 * constructor is used.
	 */
	private ChatMessageBean bean;
	/**
	 * Item parsed by the most recent share() call.
	 */
	private PushXmlHandler.ItemStruct itemStruct;
	public Share(Context context, ChatMessageBean bean) {
		super();
		this.context = context;
		this.bean = bean;
	}
	public Share(Context context) {
		super();
		this.context = context;
	}

	public void share(){
		ShareSDK.initSDK(context);
		final Gson gson = new Gson();
		// Gson fills ItemStruct from JSON keys that match its field names, and its Title, Url,
		// Description and PicUrl then fill the panel.
		itemStruct = gson.fromJson(bean.transmitContent, PushXmlHandler.ItemStruct.class);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
//设置标题
		oks.setTitle(itemStruct.Title);
		// The item's Url serves as both the title link and the page link, while the site link is
		// fixed.
		oks.setTitleUrl(itemStruct.Url);//其他平台分享链接
		oks.setText(itemStruct.Description);//文本
		oks.setImageUrl(itemStruct.PicUrl);//网络图或者本地图
		oks.setUrl(itemStruct.Url);
		oks.setSite("示例应用");
		oks.setSiteUrl("http://home.example");
//启动分享GUI
		oks.show(context);
	}

	/**
	 * Builds the same panel as share() from the four values given directly, so no bean is needed
	 * and it works after the context-only constructor.
	 */
	public void share(String Title,String Url,String Description,String PicUrl){
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
//设置标题
		oks.setTitle(Title);
		oks.setTitleUrl(Url);//其他平台分享链接
		oks.setText(Description);//文本
		oks.setImageUrl(PicUrl);//网络图或者本地图
		oks.setUrl(Url);
		oks.setSite("示例应用");
		oks.setSiteUrl("http://home.example");
//启动分享GUI
		oks.show(context);
	}
	@Override
	public void onCancel(Platform platform, int action) {

	}
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> hashMap) {

	}
	@Override
	public void onError(Platform platform, int action, Throwable throwable) {

	}

}
