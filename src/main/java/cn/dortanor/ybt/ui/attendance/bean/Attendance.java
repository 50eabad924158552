package cn.dortanor.ybt.ui.attendance.bean;

import java.io.Serializable;

/**
 * Holds a creation date and a STATUS value, both as text.
 */
public class Attendance implements Serializable{
    public String createdate;
    public String STATUS;
}
