/*
 * Callbacks the view receives after a class-circle message is liked or unliked, keyed by message
 * id.
 */
package cn.dortanor.module.classzone.mvp;

import cn.priraren.framework.mvp.BaseMvpView;

public interface IClasszoneZanView extends BaseMvpView {

    public void resultMsgZanAdd(String msgId, String userName);  // 班级圈点赞操作（赞）

    public void resultMsgZanDel(String msgId,String userId);  // 班级圈点赞操作（取消赞）

}
