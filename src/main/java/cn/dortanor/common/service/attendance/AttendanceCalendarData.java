/*
 * Groups three attendance lists (dates, attendance counts, leave counts) in one object. Each list
 * starts as an empty ArrayList, so getters return non-null until a setter is given null. Getters
 * hand back the live list, so a caller's edits change this object.
 */
package cn.dortanor.common.service.attendance;

import java.util.ArrayList;
import java.util.List;

public class AttendanceCalendarData {
    private List<AttendanceDate> datelist =new ArrayList<>() ;
    private List<AttendanceNum> stuattendlist = new ArrayList<>();
    private List<LeaveNum> stuleavelist = new ArrayList<>();

    public List<AttendanceDate> getDatelist() {
        return datelist;
    }

    public void setDatelist(List<AttendanceDate> datelist) {
        this.datelist = datelist;
    }

    public List<AttendanceNum> getStuattendlist() {
        return stuattendlist;
    }

    public void setStuattendlist(List<AttendanceNum> stuattendlist) {
        this.stuattendlist = stuattendlist;
    }

    public List<LeaveNum> getStuleavelist() {
        return stuleavelist;
    }

    public void setStuleavelist(List<LeaveNum> stuleavelist) {
        this.stuleavelist = stuleavelist;
    }
}
