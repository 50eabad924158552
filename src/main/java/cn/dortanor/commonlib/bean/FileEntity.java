/*
 * Pairs a FileBean with a list item type so BaseRecyclerViewAdapterHelper's multi-type adapter can
 * choose a layout from getItemType.
 */
package cn.dortanor.commonlib.bean;

import cn.dortanor.commonlib.file.bean.FileBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FileEntity implements MultiItemEntity {
    private FileBean fileBean;
    private int type;

    /**
     * Type values for the constructor; the class does not check that the type it is given is one
     * of them.
     */
    public static final int TIEM_TYPE_ADD = 0;
    public static final int TIEM_TYPE_DEL = 1;
    public static final int TIEM_TYPE_IMAGE = 2;
    public static final int TIEM_TYPE_VIDEO = 3;

    public FileEntity(int type, FileBean fileBean) {
        this.fileBean = fileBean;
        this.type = type;
    }

    public FileBean getFileBean() {
        return fileBean;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
