/*
 * Declares the callback a score detail screen receives once the detail request succeeds.
 */
package cn.dortanor.module.score.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.module.score.bean.Score;

public interface IScoreDetailView extends BaseMvpView {
    /**
     * 获取到成绩单详情
     *
     * @param score Score
     */
    void resultScoreDetail(Score score);
}
