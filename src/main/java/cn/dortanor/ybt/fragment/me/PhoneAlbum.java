/*
 * Holds read-only details of one phone album: its name, cover file, small icon, file count and
 * type, exposed only through getters.
 */
package cn.dortanor.ybt.fragment.me;

/**
 * 手机相册信息
 */
public class PhoneAlbum {

	private String filename;// 相册名称
	private String coverFile;// 相册封面
	private String smallIcon;
	private int fileNum;
	private int type;

	/**
	 * 获取相册内文件数量
	 */
	public int getFileNum() {
		return fileNum;
	}

	public int getType() {
		return type;
	}

	/**
	 * 获取相册封面
	 */
	public String getCoverFile() {
		return coverFile;
	}

	/**
	 * 获取相册名称
	 */
	public String getFilename() {
		return filename;
	}

	public String getSmallIcon() {
		return smallIcon;
	}
}
