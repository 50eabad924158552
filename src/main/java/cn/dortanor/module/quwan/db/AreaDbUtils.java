/*
 * Keeps a local copy of area records (code, name and province) in AreaTable. insertAllArea
 * replaces the whole table with the given list, and queryAllArea reads every row back into new
 * QzArea beans. Each method opens its own AreaTable instance rather than sharing one.
 */
package cn.dortanor.module.quwan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.dortanor.common.service.db.quwan.AreaTable;
import cn.dortanor.module.quwan.bean.QzArea;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区
 */
public class AreaDbUtils {

    /**
     * 插入数据
     * 清空之前的地区 并重新录入一份
     */
    public static void insertAllArea(Context context, List<QzArea> list) {

        // Clearing first makes every call a full replacement, so a null or empty list leaves the
        // table empty instead of keeping the old rows.
        deleteAllArea(context);

        if (list != null && list.size() > 0) {
            AreaTable ob = new AreaTable(context);
            for (int i = 0; i < list.size(); i++) {
                QzArea bean = list.get(i);
                ContentValues values = new ContentValues();
                values.put(AreaTable.AREA_CODE, bean.getArea_code());
                values.put(AreaTable.AREA_NAME, bean.getArea_name());
                values.put(AreaTable.PROVINCE, bean.getProvince());
                // Rows are inserted one at a time in list order, one ContentValues per bean,
                // holding only the three area columns.
                ob.insert(values);
            }
        }
    }

    /**
     * 删除所有地区信息
     */
    public static void deleteAllArea(Context context) {
        AreaTable ob = new AreaTable(context);
        ob.deleteAll(AreaTable.T_NAME);
        ob.closeDb();
    }

    /**
     * 取集合
     */
    public static List<QzArea> queryAllArea(Context context) {

        List<QzArea> list = new ArrayList<>();
        AreaTable ob = new AreaTable(context);
        Cursor cursor = ob.QueryBySQL("SELECT * FROM " + AreaTable.T_NAME);
        while (cursor.moveToNext()) {
            QzArea bean = new QzArea();
            // Columns are looked up by name for each row, so the column order in the table does
            // not matter to this loop.
            String area_code = cursor.getString(cursor.getColumnIndex(AreaTable.AREA_CODE));
            String area_name = cursor.getString(cursor.getColumnIndex(AreaTable.AREA_NAME));
            int province = cursor.getInt(cursor.getColumnIndex(AreaTable.PROVINCE));
            bean.setArea_code(area_code);
            bean.setArea_name(area_name);
            bean.setProvince(province);

            list.add(bean);
        }
        // The cursor is closed before the database, and the returned list holds only newly built
        // beans, so callers never touch the cursor.
        cursor.close();
        ob.closeDb();
        return list;
    }
}
