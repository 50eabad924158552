/*
 * Schema for the CONTACTS table: one flat row holds a unit id, a student and two parent contact
 * slots. Each contact slot has id, version, name, mobile and flag columns. Ids and mobiles are
 * stored as text, while versions and flags are integers. No column is a primary key, so the table
 * itself does not prevent duplicate rows for the same unit and student.
 */
package cn.dortanor.ybt.db;

import android.content.Context;

/*
 * 通过以下三个参数来查询系统联系人数据
 *         UNIT_ID 指 班级ID 或 单位ID
 *         STUDENT_ID 指 学生ID
 *         CONNECTOR_ID 指 家长1的ID
 */
public class ClassList_Contacts_table extends Table {

    public static String T_NAME = "CONTACTS";
    // -----------------------查询参数 ----------------------
    public static String UNIT_ID = "UNIT_ID";// 班级ID/单位ID
    // -----------------------学生----------------------
    public static String STUDENT_ID = "STUDENT_ID";// 学生ID
    public static String STUDENT_VERSION = "STUDENT_VERSION";
    public static String STUDENT_NAME = "STUDENT_NAME";
    // -----------------------家长1----------------------
    public static String CONNECTOR_ID = "CONNECTOR_ID";// 联系方式人ID
    public static String CONNECTOR_VERSION = "CONNECTOR_VERSION";// 联系方式人版本
    public static String CONNECTOR_NAME = "CONNECTOR_NAME";// 联系方式人名字
    public static String CONNECTOR_MOB = "CONNECTOR_MOB";// 联系方式人MOB
    public static String CONNECTOR_FLAG = "CONNECTOR_FLAG";// 联系方式人身份标识
    // -----------------------家长2----------------------
    public static String CONNECTOR2_ID = "CONNECTOR2_ID";// 联系方式人ID
    public static String CONNECTOR2_VERSION = "CONNECTOR2_VERSION";// 联系方式人版本
    public static String CONNECTOR2_NAME = "CONNECTOR2_NAME";// 联系方式人名字
    public static String CONNECTOR2_MOB = "CONNECTOR2_MOB";// 联系方式人MOB
    public static String CONNECTOR2_FLAG = "CONNECTOR2_FLAG";// 联系方式人身份标识

    public ClassList_Contacts_table(Context context) {
        super(context);
    }

    @Override
    public String getCreateSql() {
        // Column order here matches getColumns exactly, so positions in that array line up with
        // the table's columns.
        String sql = "create table IF NOT EXISTS " + T_NAME + "(" + UNIT_ID
                + " text," + STUDENT_ID + " text," + STUDENT_VERSION + " integer,"+ STUDENT_NAME
                + " text," + CONNECTOR_ID + " text," + CONNECTOR_VERSION + " integer,"+CONNECTOR_NAME
                + " text," + CONNECTOR_MOB + " text," + CONNECTOR_FLAG
                + " integer," + CONNECTOR2_ID + " text," + CONNECTOR2_VERSION + " integer,"+CONNECTOR2_NAME
                + " text," + CONNECTOR2_MOB + " text," + CONNECTOR2_FLAG
                + " integer)";
        return sql;
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        return new String[]{UNIT_ID, STUDENT_ID, STUDENT_VERSION, STUDENT_NAME,CONNECTOR_ID,
                CONNECTOR_VERSION,CONNECTOR_NAME,CONNECTOR_MOB,CONNECTOR_FLAG, CONNECTOR2_ID,
                CONNECTOR2_VERSION,CONNECTOR2_NAME,CONNECTOR2_MOB,CONNECTOR2_FLAG};
    }
}
