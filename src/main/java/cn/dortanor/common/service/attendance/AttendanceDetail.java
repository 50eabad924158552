/*
 * Pairs two lists of AttendanceInfo records, one for attendance detail and one for leave detail.
 * Both start empty rather than null, and the setters store the caller's list reference instead of
 * copying it.
 */
package cn.dortanor.common.service.attendance;

import java.util.ArrayList;
import java.util.List;

public class AttendanceDetail {
    private List<AttendanceInfo> studetaillist = new ArrayList<>();
    private List<AttendanceInfo> stuleavedetail = new ArrayList<>();

    public List<AttendanceInfo> getStudetaillist() {
        return studetaillist;
    }

    public void setStudetaillist(List<AttendanceInfo> studetaillist) {
        this.studetaillist = studetaillist;
    }

    public List<AttendanceInfo> getStuleavedetail() {
        return stuleavedetail;
    }

    public void setStuleavedetail(List<AttendanceInfo> stuleavedetail) {
        this.stuleavedetail = stuleavedetail;
    }
}
