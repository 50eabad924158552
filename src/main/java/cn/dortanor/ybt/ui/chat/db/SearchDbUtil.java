/*
 * Searches the stored text messages of one conversation for a substring. searchChatMessage picks
 * the one-to-one or group message table from the type code and builds a LIKE query. It then maps
 * each matching row, in TIME order, to a SearchChatBean.
 */
package cn.dortanor.ybt.ui.chat.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import cn.dortanor.ybt.search.SearchChatBean;

import java.util.ArrayList;
import java.util.List;

public class SearchDbUtil {
     public static List<SearchChatBean> searchChatMessage(Context context, String id, String type, String searchValue)
     {
         ChatMessageTable chatTable =new ChatMessageTable(context);
         String s= ChatMessageTable.T_NAME;
         // "1" and any unrecognised code use ChatMessageTable, and "2" uses QunChatMessageTable. A
         // null type throws NullPointerException here.
         if(type.equals("1"))
         {
            s= ChatMessageTable.T_NAME;
         }else if(type.equals("2"))
         {
            s= QunChatMessageTable.T_NAME;
         }
         // double single quotes so the search text stays inside the LIKE literal
         String escapedValue = searchValue == null ? null : searchValue.replace("'", "''");
         String quotedId = id == null ? "NULL" : DatabaseUtils.sqlEscapeString(id);
         // For id 42 and search text it's, the filter reads MESSAGE_ID = '42' and CONTENT like
         // '%it''s%'.
         String sql="select * from "+ s+" where CONTENTTYPE = 'TEXT' and MESSAGE_ID = "+ quotedId +" and CONTENT like '%"+escapedValue+"%' ORDER BY TIME";
         Log.i("chopin",sql);
         List<SearchChatBean> list=new ArrayList<SearchChatBean>();
         // ChatMessageTable's QueryBySQL runs the query even when the SQL targets the group table.
         Cursor c=chatTable.QueryBySQL(sql);
         while(c.moveToNext()){


             SearchChatBean bean=new SearchChatBean();
             bean.setContent(c.getString(c.getColumnIndex(ChatMessageTable.CONTENT)));
             bean.setHeadlogo(c.getString(c.getColumnIndex(ChatMessageTable.AVATAR)));
             if(type.equals("1"))
             {
                 bean.setMessageId(c.getString(c.getColumnIndex(ChatMessageTable.MESSAGE_ID)));
             }else if(type.equals("2"))
             {
                 // Group results carry GROUPMEMBER_ID as their message ID instead of the
                 // conversation's MESSAGE_ID.
                 bean.setMessageId(c.getString(c.getColumnIndex(QunChatMessageTable.GROUPMEMBER_ID)));
             }
             // These reads use ChatMessageTable's column-name constants for both tables.
             bean.setName(c.getString(c.getColumnIndex(ChatMessageTable.NAME)));
             bean.setTime(c.getString(c.getColumnIndex(ChatMessageTable.TIME)));
             bean.setType(c.getString(c.getColumnIndex(ChatMessageTable.MESSAGETYPE)));
             list.add(bean);
         }
         if(c!=null)
             c.close();
         return list;
     }

}
