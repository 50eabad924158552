/*
 * View callback told that a survey's answers were posted successfully.
 */
package cn.dortanor.module.form.mvp;

import cn.priraren.framework.mvp.BaseMvpView;

public interface IFormCommitView extends BaseMvpView {
    void resultFormCommitted();
}
