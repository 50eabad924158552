/*
 * Serializable holder that pairs a school name with its list of class-zone units. The list starts
 * out empty rather than null.
 */
package cn.dortanor.common.service.squre.bean;

import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SquareMsgNewChooseAdapterBean implements Serializable {

    public List<ClasszoneUnit> unitList = new ArrayList<>();
    public String schoolName;

    public SquareMsgNewChooseAdapterBean() {
    }
}
