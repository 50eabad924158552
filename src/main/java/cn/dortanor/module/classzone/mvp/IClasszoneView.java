/*
 * View callbacks for the class-circle message list, message deletion and message detail results.
 */
package cn.dortanor.module.classzone.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgListGetResponse;

public interface IClasszoneView extends BaseMvpView {
    void resultMsgListData(boolean isRefresh, ClasszoneMsgListGetResponse data);// 家长圈消息列表

    void resultMsgDelete(String msgId);//删除消息

    void resultMsgDetail(ClasszoneMessage message); //家长圈消息详情查询接口
    
    /**
     * Called when a refresh fails and no cached list exists for the class.
     */
    void resultRefreshDataError();
}
