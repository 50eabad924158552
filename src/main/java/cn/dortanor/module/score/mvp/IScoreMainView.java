package cn.dortanor.module.score.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.module.score.bean.Score;

import java.util.List;

/**
 * View for the paged score list; firstPage is true only when page 1 was the page loaded.
 */
public interface IScoreMainView extends BaseMvpView {
    /**
     * 获取到成绩单列表
     *
     * @param firstPage boolean 是否首页
     * @param data      List<Score>
     */
    void resultScoreList(boolean firstPage, List<Score> data);
}
