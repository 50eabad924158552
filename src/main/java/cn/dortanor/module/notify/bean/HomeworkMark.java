/*
 * Data record for a homework mark, holding the last-update timestamp and the name of the parent
 * who confirmed it. Both fields have plain getters and setters.
 */
package cn.dortanor.module.notify.bean;

import cn.dortanor.commonlib.base.Data;

public class HomeworkMark extends Data {

    private long lstupdTime;
    private String confirmParentName;

    public long getLstupdTime() {
        return lstupdTime;
    }

    public void setLstupdTime(long lstupdTime) {
        this.lstupdTime = lstupdTime;
    }

    public String getConfirmParentName() {
        return confirmParentName;
    }

    public void setConfirmParentName(String confirmParentName) {
        this.confirmParentName = confirmParentName;
    }
}
