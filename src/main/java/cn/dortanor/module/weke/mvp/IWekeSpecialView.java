/*
 * Callbacks that receive a page of Special items with a first-page flag, or a single Special for a
 * detail view.
 */
package cn.dortanor.module.weke.mvp;

import cn.dortanor.module.weke.bean.Special;

import java.util.List;

public interface IWekeSpecialView extends IWekeView {
    void resultWekeSpecialList(boolean isRefresh, List<Special> data);

    void resultWekeSpecialDetail(Special data);
}
