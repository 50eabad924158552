package cn.dortanor.ybt.ui;

/**
 * 广告栏实体
 */
public class BannerItem{
	//图片URL
	public String imgUrl;
	//图片标题
	public String title;
}
