/*
 * Plain data for one album folder. `name` has no setter; it is derived inside `setDir`.
 * `folderSelectFlag` is what `ListImageDirPopupWindow` reads to show the check mark on the current
 * folder.
 */
package cn.dortanor.ybt.view.album;

/**
 * 相册里的一个图片文件夹: 路径、第一张图、图片数、编号, 是否为当前选中的文件夹
 */
public class ImageFloder {

	private String dir;
	private String firstImagePath;
	private String name;
	private int count;
	private int imageFloderId;
	private boolean folderSelectFlag;

	public String getDir() {
		return dir;
	}

	/** 文件夹名取路径的最后一段 */
	public void setDir(String dir) {
		this.dir = dir;
		// "/sdcard/DCIM/Camera" gives "Camera". A path with no slash gives the whole string, and a
		// trailing slash gives "". `dir` must be non-null.
		int lastIndexOf = dir.lastIndexOf("/");
		this.name = dir.substring(lastIndexOf + 1);
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public String getName() {
		return name;
	}

	/**
	 * Stays 0 until set. The folder popup shows it as, for example, "12张".
	 */
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getImageFloderId() {
		return imageFloderId;
	}

	public void setImageFloderId(int imageFloderId) {
		this.imageFloderId = imageFloderId;
	}

	public boolean isFolderSelectFlag() {
		return folderSelectFlag;
	}

	public void setFolderSelectFlag(boolean folderSelectFlag) {
		this.folderSelectFlag = folderSelectFlag;
	}
}
