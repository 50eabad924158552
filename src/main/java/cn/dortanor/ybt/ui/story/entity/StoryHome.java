package cn.dortanor.ybt.ui.story.entity;

import java.io.Serializable;

/**
 * 首页热播、猜你喜欢的条目
 */
public class StoryHome implements Serializable {

	public int type;// 1故事 2专辑
	public String name;// 名称
	public String sentence;// 简介
	public String imgurl;// 故事图片
	public String logo;// 专辑图片
	public String storynum;// 集数
	public int hits;// 播放次数
	public String timelen;// 音频时长
}
