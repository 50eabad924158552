/*
 * Callbacks from UnitPresenter: the unit list on success, and noUnitPower when the server answers
 * with error code 2.
 */
package cn.dortanor.module.classalbum.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;

import java.util.List;

public interface IUnitView extends BaseMvpView {
    void noUnitPower();

    void resultUnitList(List<ClasszoneUnit> unitList);
}
