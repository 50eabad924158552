/*
 * Callback through which a count of items is passed as an int.
 */
package cn.dortanor.ybt.ui.notice.adapter;

/**
 * 通知公告，新建页面上下文接口
 * */
public interface ISelectItem {
	public void notifyItemCount(int size);
}
