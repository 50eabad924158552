/*
 * Pairs a school name with its unit list. The list starts empty rather than null, so callers can
 * add to it at once.
 */
package cn.dortanor.ybt.ui.square.entity;

import cn.dortanor.ybt.ui.classzone.network.YBT_UnitListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SquareMsgNewChooseAdapterBean  implements Serializable {
	public String schoolName;
	public List<YBT_UnitListResponse.UnitList_Unit> unitList= new ArrayList<>();
}
