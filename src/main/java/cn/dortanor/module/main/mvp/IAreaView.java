/*
 * Callback through which a view receives a list of Area entries.
 */
package cn.dortanor.module.main.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.me.Area;

import java.util.List;

public interface IAreaView extends BaseMvpView {
    void resultMyAreaList(List<Area> addressV2List);
}
