/*
 * Serializable holder of one attendance entry's creation date and status, both public strings with
 * getters.
 */
package cn.dortanor.common.service.attendance;

import java.io.Serializable;

public class AttendanceDate implements Serializable{
    public String createdate;
    public String STATUS;

    public String getCreatedate() {
        return createdate;
    }

    public String getSTATUS() {
        return STATUS;
    }
}
