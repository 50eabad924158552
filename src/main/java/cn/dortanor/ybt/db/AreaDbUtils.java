/*
 * Static helpers that replace and read the cached area rows (QzArea) in AREA_PAGE. insertAllArea
 * first clears the table, then adds each area through DbUtils.insert. deleteAllArea and
 * queryAllArea each open their own AreaTable and close it when done. A later queryAllArea
 * therefore returns exactly the last list inserted.
 */
package cn.dortanor.ybt.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.dortanor.ybt.quxue.bean.QzArea;
import cn.dortanor.ybt.util.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaDbUtils {

	public static  void insertAllArea(Context context,List<QzArea> list){
		// Deletion runs before the null/empty check, so passing null or an empty list clears the
		// table.
		deleteAllArea(context);
		   
		if (list!=null && list.size()>0) {
			   for (int i=0;i<list.size();i++) {
			    QzArea bean = list.get(i);
			    ContentValues contentValue = new ContentValues();
			    
			    contentValue.put(AreaTable.AREA_CODE, bean.getArea_code());
			    contentValue.put(AreaTable.AREA_NAME, bean.getArea_name());
			    contentValue.put(AreaTable.PROVINCE, bean.getProvince());
			    
			    // Rows go through DbUtils rather than an AreaTable instance, one insert call per
			    // area.
			    DbUtils.insert(AreaTable.T_NAME, contentValue);
			   }
			  }
	}
	
	/**
  	 * 删除所有数据
  	 */
  	public static void deleteAllArea(Context context) {
          String T_NAME=AreaTable.T_NAME;
          AreaTable db = new AreaTable(context);
          db.deleteAll(T_NAME);
          db.closeDb();
  	}
  	
  	 /**
     * 获取所有的数据
     */
    public static List<QzArea> queryAllArea(Context context) {
    	
	   // Returned empty when the table has no rows.
	   List<QzArea> list= new ArrayList<QzArea>(); 
        AreaTable db = new AreaTable(context);
        String T_NAME=AreaTable.T_NAME;
        String sql = "SELECT * FROM " + T_NAME;
        Cursor c = db.QueryBySQL(sql);
        
        QzArea area = null;
        String id=null;
        String name = null;
        int seq=0;

        while(c.moveToNext()) {
               area = new QzArea();
               
               // Despite the names, id holds the area code and seq holds the integer province.
               id = c.getString(c.getColumnIndex(AreaTable.AREA_CODE));
               name = c.getString(c.getColumnIndex(AreaTable.AREA_NAME));
               seq = c.getInt(c.getColumnIndex(AreaTable.PROVINCE));
               
               area.setArea_code(id);
               area.setArea_name(name);
               area.setProvince(seq);
               
               list.add(area);
        }
        // Cursor is closed before the database it came from.
        c.close();

        db.closeDb();


        return list;
    }
}
