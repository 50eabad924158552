/*
 * Sorts meeting list beans by meeting id in descending numeric order. The ids are strings parsed
 * as int, so "12" sorts before "9", whereas a string comparison would put "9" first. A null or
 * non-numeric id throws NumberFormatException and aborts the sort.
 */
package cn.dortanor.ybt.activity.jzh.db.util;

import cn.dortanor.ybt.activity.jzh.bean.JzhListBean;

import java.util.Comparator;

public class JzhListSortComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		JzhListBean lo = (JzhListBean)arg0;
		JzhListBean ro = (JzhListBean)arg1;
		int i_lo_meeting_id = Integer.parseInt(lo.getMeetingId());
		int i_ro_meeting_id = Integer.parseInt(ro.getMeetingId());
		// The explicit three-way comparison returns -1 when the left id is larger, which puts
		// larger ids first. It also avoids the overflow that subtracting two ints can cause.
		return (i_lo_meeting_id>i_ro_meeting_id)?-1:((i_lo_meeting_id==i_ro_meeting_id)?0:1);
	}

}
