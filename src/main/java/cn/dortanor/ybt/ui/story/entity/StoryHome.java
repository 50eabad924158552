package cn.dortanor.ybt.ui.story.entity;

import java.io.Serializable;

/**
 * 首页各栏目（热播、猜你喜欢、专题、广告）的条目
 */
public class StoryHome implements Serializable {

	public String id;// 专辑id
	public String dataId;// 故事id
	public int type;// 1故事 2专辑
	public String name;// 名称
	public String sentence;// 简介
	public String imgurl;// 故事图片
	public String logo;// 专辑图片
	public String storynum;// 集数
	public int hits;// 播放次数
	public String timelen;// 音频时长
	public String linkurl;// 链接
	private int homeType;// 所在栏目的类型

	public void setType(int type) {
		this.type = type;
	}

	public int getHomeType() {
		return homeType;
	}

	public void setHomeType(int homeType) {
		this.homeType = homeType;
	}
}
