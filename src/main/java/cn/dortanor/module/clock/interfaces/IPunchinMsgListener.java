/*
 * Reports clicks on a check-in item's video or on one of its images, with the list position and
 * the item.
 */
package cn.dortanor.module.clock.interfaces;

import cn.dortanor.module.clock.bean.Punchin;

public interface IPunchinMsgListener {
    void onClickVideo(int position, Punchin detailBean);

    void onClickImage(int position, int index, Punchin detailBean);
}
