/*
 * Describes one list entry with image, name, count and ids, and chooses its list item type from
 * dataType.
 */
package cn.dortanor.module.weke.bean;

import cn.dortanor.commonlib.base.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WeKeSpecial extends BaseBean implements MultiItemEntity {

    private int fileType;
    private int isDiscount;
    private int dataType;

    private String imgurl;

    /**
     * totalNum is a String, not a number, so callers have to parse it before doing arithmetic with
     * it.
     */
    private String totalNum;

    private String name;

    private String specialId;

    private String courseId;

    public String getImgurl() {
        return imgurl;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getName() {
        return name;
    }

    public String getSpecialId() {
        return specialId;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getFileType() {
        return fileType;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public int getDataType() {
        return dataType;
    }

    @Override
    public int getItemType() {
        // dataType 1 yields item type 30, the same fixed type WekeCourseEntity reports; every
        // other value, including the default 0, yields 45.
        return dataType == 1 ? 30 : 45;
    }
}
