/*
 * Wraps one Course as a list item that always reports item type 30.
 */
package cn.dortanor.module.weke.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WekeCourseEntity implements MultiItemEntity {

    private Course course;

    public WekeCourseEntity(Course course) {
        this.course = course;
    }

    /**
     * Despite its name, getSpecial returns the Course set by the constructor or by setCourse.
     */
    public Course getSpecial() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    @Override
    public int getItemType() {
        return 30;
    }

}
