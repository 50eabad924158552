/*
 * Orders notice-list entries by their sendTime strings through TimeUtil.compareStringTime. Because
 * the Comparator is raw, any element that is not a GetNoticeList_Notice throws ClassCastException.
 */
package cn.dortanor.ybt.activity.notice;

import cn.dortanor.commonlib.util.TimeUtil;

import java.util.Comparator;

/**
 * 消息比较类
 */
public class NoticeSortComparator implements Comparator{

	@Override
	public int compare(Object lhs, Object rhs) {
		YBT_GetNoticeListResult.GetNoticeList_Notice lo = (YBT_GetNoticeListResult.GetNoticeList_Notice)lhs;
		YBT_GetNoticeListResult.GetNoticeList_Notice ro = (YBT_GetNoticeListResult.GetNoticeList_Notice)rhs;
		return TimeUtil.compareStringTime(lo.sendTime,ro.sendTime);
	}

}
