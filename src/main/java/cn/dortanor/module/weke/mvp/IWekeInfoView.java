package cn.dortanor.module.weke.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.commonlib.base.Data;

/**
 * Extends BaseMvpView directly, so unlike the paged views it has no loadMoreFail.
 */
public interface IWekeInfoView extends BaseMvpView {
    /**
     * falg is true with the server's message on success, and false with the upload task's message
     * on failure.
     */
    void resultWekeCopyRight(boolean falg, String msg);

    void resultWekeReplyComplain(Data data);
}
