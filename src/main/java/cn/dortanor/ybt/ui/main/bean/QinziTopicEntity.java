/*
 * A multi-type list item that wraps a list of banners, reporting type 2 so the adapter gives it
 * the banner layout.
 */
package cn.dortanor.ybt.ui.main.bean;

import cn.dortanor.ybt.ui.square.entity.YBT_SquareTopicBannerResponse_struct;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class QinziTopicEntity implements MultiItemEntity {
    List<YBT_SquareTopicBannerResponse_struct.Banner> banners;

    public QinziTopicEntity(List<YBT_SquareTopicBannerResponse_struct.Banner> banners) {
        this.banners = banners;
    }

    /**
     * Returns the stored list reference, so changes made through it are shared with the caller
     * that built the entity.
     */
    public List<YBT_SquareTopicBannerResponse_struct.Banner> getBanners() {
        return banners;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
