/*
 * Holds a file's id, type, parameters, path and cover path as strings.
 */
package cn.dortanor.ybt.ui.attendance.bean;

public class BasePicNetEntity {
    public String fileId;
    public String fileCoverPath;
    public String fileParam;
    public String fileType;
    public String filePath;
}
