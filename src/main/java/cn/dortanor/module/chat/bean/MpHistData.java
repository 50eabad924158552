/*
 * Wraps MpHistMsg entries in a single resultList field, which stays null until it is set.
 */
package cn.dortanor.module.chat.bean;

import java.util.List;

public class MpHistData {
    private List<MpHistMsg> resultList;

    public List<MpHistMsg> getResultList() {
        return resultList;
    }

    public void setResultList(List<MpHistMsg> resultList) {
        this.resultList = resultList;
    }
}
