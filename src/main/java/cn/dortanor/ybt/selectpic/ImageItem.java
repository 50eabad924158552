/*
 * Mutable record; ImageGridAdapter prefers thumbnailPath for display and flips isSelected on each
 * accepted tap.
 */
package cn.dortanor.ybt.selectpic;

import java.io.Serializable;

/**
 * 相册里的一张图片: 缩略图和原图的路径, 是否选中
 */
public class ImageItem implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String thumbnailPath;
    public String imagePath;
    public boolean isSelected = false;
}
