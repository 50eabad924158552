/*
 * Receives which of the two menu entries the user picked.
 */
package cn.evrovik.widget.popuplayout;

/**
 * 删除/举报弹窗的选择回调
 */
public interface DeleteAndComplainCallBack {

    void onDelete();

    void onComplain();
}
