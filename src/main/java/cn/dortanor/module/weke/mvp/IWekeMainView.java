/*
 * Callbacks for the main screen, which receive the free course list and notice messages page by
 * page, each with a first-page flag, and the home data as one object.
 */
package cn.dortanor.module.weke.mvp;

import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.WekeMain;
import cn.dortanor.module.weke.bean.WekeMsg;

import java.util.List;

public interface IWekeMainView extends IWekeView {

    void resultWekeFreeList(boolean isRefresh, List<Course> data);

    void resultWekeMainData(WekeMain data);

    void resultMsgNoticeList(boolean isRefresh, List<WekeMsg> list);
}
