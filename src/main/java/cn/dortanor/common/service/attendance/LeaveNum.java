/*
 * One student's leave day count, with both values kept as text.
 */
package cn.dortanor.common.service.attendance;

import java.io.Serializable;

/**
 * 学生请假天数
 */
public class LeaveNum implements Serializable {
    public String stu_id;
    public String leave_days;
}
