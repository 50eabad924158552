/*
 * Pairs a school name with a list of units; the list starts as an empty ArrayList, so callers can
 * add to it without a null check.
 */
package cn.dortanor.ybt.square.entity;

import cn.dortanor.ybt.classzone.network.YBT_UnitListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SquareMsgNewChooseAdapterBean implements Serializable {

    public String schoolName;

    public List<YBT_UnitListResponse.UnitList_Unit> unitList = new ArrayList<>();

}
