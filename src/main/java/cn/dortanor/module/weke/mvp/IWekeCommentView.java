/*
 * Callbacks through which the comment presenter delivers a paged comment list and the raw Data
 * results of adding, deleting and complaining about comments.
 */
package cn.dortanor.module.weke.mvp;

import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.weke.bean.WekeComment;

import java.util.List;

public interface IWekeCommentView extends IWekeView {
    void resultWekeCommentList(boolean isRefresh, List<WekeComment> list);

    void resultWekeCommentAdd(Data data);

    void resultWekeCommentDel(Data data);

    void resultWekeCommentComplain(Data data);
}
