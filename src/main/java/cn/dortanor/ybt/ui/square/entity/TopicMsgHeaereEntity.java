/*
 * Header row for a multi-type list that carries the topic banner list. getItemType always returns
 * 0, so TopicMsgEntity rows need a different type value to stay distinct from it.
 */
package cn.dortanor.ybt.ui.square.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class TopicMsgHeaereEntity  implements MultiItemEntity {

	/**
	 * The list reference is kept as passed, so later changes to that list show through
	 * getBannerList.
	 */
	public TopicMsgHeaereEntity(ArrayList<YBT_SquareTopicBannerResponse_struct.Banner> bannerList) {
		this.bannerList = bannerList;
	}

	private ArrayList<YBT_SquareTopicBannerResponse_struct.Banner> bannerList;
	
	public ArrayList<YBT_SquareTopicBannerResponse_struct.Banner> getBannerList() {
		return bannerList;
	}
	
	@Override
	public int getItemType() {
		return 0;
	}
}
