/*
 * Serializable record of one album image: its file path and folder id. Equality and hash use only
 * the path. Two beans with the same path but different folder ids are therefore equal and collapse
 * into one in sets and `contains` checks.
 */
package cn.dortanor.ybt.view.album;

import java.io.Serializable;

/**
 * 相册里的一张图片: 路径和所在文件夹的编号
 * 同一路径即同一张图 (选中的列表经 Intent 传来传去, 靠路径比对)
 */
public class ImageBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String imagePath;
	private int imageFloderId;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public int getImageFloderId() {
		return imageFloderId;
	}

	public void setImageFloderId(int imageFloderId) {
		this.imageFloderId = imageFloderId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ImageBean)) {
			return false;
		}
		String other = ((ImageBean) o).imagePath;
		// Two null paths count as equal.
		return imagePath == null ? other == null : imagePath.equals(other);
	}

	@Override
	public int hashCode() {
		// A null path hashes to 0, consistent with `equals` treating null paths as equal.
		return imagePath == null ? 0 : imagePath.hashCode();
	}
}
