/*
 * List item that carries the banner list for the header row. getItemType always returns 0,
 * matching TYPE_HEADER and kept apart from the message types 1 and 2.
 */
package cn.dortanor.common.service.squre.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class TopicMsgHeaereEntity implements MultiItemEntity {
    public static final int TYPE_HEADER = 0;

    private ArrayList<Banner> bannerList;

    public TopicMsgHeaereEntity(ArrayList<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public ArrayList<Banner> getBannerList() {
        return bannerList;
    }

    @Override
    public int getItemType() {
        return TYPE_HEADER;
    }

}
