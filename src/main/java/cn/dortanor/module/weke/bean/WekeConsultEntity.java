/*
 * Wraps a WeikeConsultListBean as a multi-type list item whose item type is whatever int was
 * passed in.
 */
package cn.dortanor.module.weke.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WekeConsultEntity implements MultiItemEntity {

    private int type;

    /**
     * This constructor leaves type at its default 0, so getItemType returns 0 for items built this
     * way.
     */
    public WekeConsultEntity(WeikeConsultListBean data) {
        this.data = data;
    }

    public WeikeConsultListBean getData() {
        return data;
    }

    private WeikeConsultListBean data;

    public WekeConsultEntity(int type, WeikeConsultListBean data){
        this.type = type;
        this.data = data;
    }


    @Override
    public int getItemType() {
        return type;
    }

}
