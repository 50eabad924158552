/*
 * Read-only record of a past class: organization and unit names, join and leave times as text, and
 * a numeric id.
 */
package cn.dortanor.common.service.classzone.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 历史班级
 */
public class HistoryUnit extends BaseBean {
    private String orgName;
    private String unitName;
    private String incomeTime;
    private String outTime;
    private int id;

    public String getOrgName() {
        return orgName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getIncomeTime() {
        return incomeTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public int getId() {
        return id;
    }
}
