/*
 * One student's attendance day count, with both values kept as text.
 */
package cn.dortanor.common.service.attendance;

import java.io.Serializable;

/**
 * 学生出勤天数
 */
public class AttendanceNum implements Serializable {
    public String stu_id;
    public String attend_days;
}
