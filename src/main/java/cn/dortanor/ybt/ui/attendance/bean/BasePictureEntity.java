/*
 * Holds a stored picture's ids, path, user, timestamp string and integer state.
 */
package cn.dortanor.ybt.ui.attendance.bean;

public class BasePictureEntity {
    public String ID;
    public String fileId;
    public String filePath;
    public String timeStamp;
    public String userId;
    public int state;
}
