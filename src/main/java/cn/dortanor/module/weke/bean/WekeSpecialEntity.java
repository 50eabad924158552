package cn.dortanor.module.weke.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Wraps one special as an adapter item with fixed type 45.
 */
public class WekeSpecialEntity implements MultiItemEntity {

    private Special special;

    public WekeSpecialEntity(Special special) {
        this.special = special;
    }

    public Special getSpecial() {
        return special;
    }

    @Override
    public int getItemType() {
        return 45;
    }
}
