/*
 * A list header row whose adapter view type is passed to the constructor, so one class can serve
 * several title layouts.
 */
package cn.dortanor.common.service.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ItemTitle implements MultiItemEntity {



    private  String title;
    private  int  type;
    /**
     * Stays false when the two-argument constructor is used.
     */
    private boolean isShowMore;



    public ItemTitle(int type,String title) {
        this.title = title;
        this.type =type;
    }

    public ItemTitle(int type,String title,boolean isShowMore) {
        this.title = title;
        this.type =type;
        this.isShowMore =isShowMore;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public String getTitle(){
        return title;
    }


    public int getType(){
        return type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
