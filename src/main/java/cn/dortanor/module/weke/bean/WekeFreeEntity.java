/*
 * Wraps a whole list of Course objects as one list item with the fixed item type 44.
 */
package cn.dortanor.module.weke.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class WekeFreeEntity implements MultiItemEntity {

    private List<Course> frees;

    public WekeFreeEntity(List<Course> frees) {
        this.frees = frees;
    }

    public List<Course> getFrees() {
        return frees;
    }

    @Override
    public int getItemType() {
        return 44;
    }

}
