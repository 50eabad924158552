/*
 * View callbacks for UnitPresenter: the unit list with its refresh flag, and loss of unit
 * permission.
 */
package cn.dortanor.module.classzone.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;

import java.util.List;

public interface IUnitView extends BaseMvpView {

    public void resultUnitList(boolean isRefresh,List<ClasszoneUnit> units);

    public void noUnitPower();

}
