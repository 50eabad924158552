/*
 * Describes one message video, its file fields and Content, as public fields with no methods.
 */
package cn.dortanor.ybt.ui.classzone.entity;

import java.io.Serializable;

public class ClasszoneMsgVideo implements Serializable {


    public String videoMD5;
    public String FileId;
    public String FileName;
    public long FileSize;
    public String FileUrl;
    public String ThumbUrl;
    public String Content;
    public int FileType;

}
