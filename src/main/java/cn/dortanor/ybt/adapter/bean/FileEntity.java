/*
 * Holds one grid item for FileGridRvAdapter: an item type, which picks the row layout, and a path
 * that is null for the add button.
 */
package cn.dortanor.ybt.adapter.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FileEntity implements MultiItemEntity {
    public static final int TIEM_TYPE_ADD = 0;
    public static final int TIEM_TYPE_DEL = 1;
    public static final int TIEM_TYPE_IMAGE = 2;
    private String path;
    private int type;

    public FileEntity(int type, String path) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
