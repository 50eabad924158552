/*
 * Holds a file count, type, cover file, filename and smallIcon, all fixed at construction since
 * there are no setters.
 */
package cn.dortanor.ybt.ui.classzone.entity;

public class PhoneAlbum {

	private int fileNum;
	private int type;
    private String coverFile;
    private String filename;
    private String smallIcon;
	
	/**
	 * The three trailing String parameters share a type, so swapping coverFile, filename and
	 * smallIcon still compiles.
	 */
	public PhoneAlbum(int fileNum, int type,String coverFile,String filename,String smallIcon) {
		this.fileNum = fileNum;
		this.type = type;
		this.coverFile = coverFile;
		this.filename =filename;
		this.smallIcon =smallIcon;
	}
	public int getFileNum() {
		return fileNum;
	}
	public int getType() {
		return type;
	}

	public String getCoverFile() {
		return coverFile;
	}

	public String getFilename() {
		return filename;
	}

	public String getSmallIcon() {
		return smallIcon;
	}
}
