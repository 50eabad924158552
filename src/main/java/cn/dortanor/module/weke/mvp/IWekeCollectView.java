/*
 * Callbacks for a screen that shows a paged WeKeSpecial list and confirms a save by row position.
 */
package cn.dortanor.module.weke.mvp;

import cn.dortanor.module.weke.bean.WeKeSpecial;

import java.util.List;

public interface IWekeCollectView extends IWekeView {
    void resultWekeCollectList(boolean isRefresh, List<WeKeSpecial> list);

    void resultWekeCollectSave(int position);
}
