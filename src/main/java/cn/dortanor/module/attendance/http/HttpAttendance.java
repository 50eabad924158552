/*
 * Holds the request paths that the Retrofit interfaces use for time cards and attendance. Each
 * constant is used as an annotation value, so it must stay a compile-time constant.
 */
package cn.dortanor.module.attendance.http;

public class HttpAttendance {

    /**
     * These paths begin with a slash, so Retrofit resolves them against the root of the configured
     * base URL instead of appending them to its path.
     */
    public static final String TIME_CARD_LIST="/attend/mycardlist.do";//我的时间卡列表
    public static final String TIME_CARD_ADD="/attend/addmycard.do";//添加时间卡
    public static final String TIME_CARD_EDIT="/attend/editmycard.do";//绑定考勤卡给孩子
    public static final String TIME_CARD_DELETE="/attend/deletemycard.do";//删除考勤卡

    public static final String ATTENDANCE_STU_LIST="/attend/getMyStuList.do";//绑定孩子时查询的孩子
    public static final String ATTENDANCE_CALENDAR="/attend/stuAttendDatelist.do";//考勤日历
    public static final String ATTENDANCE_DETAIL="/attend/getattnddetail.do";//考勤详情
    public static final String ATTENDANCE_LEAVE_SUBMIT="/attend/submitLeaveDetail.do";//请假提交
    public static final String ATTENDANCE_ERROR_SUBMIT="/attend/picComplain.do";//考勤信息异常提交
}
