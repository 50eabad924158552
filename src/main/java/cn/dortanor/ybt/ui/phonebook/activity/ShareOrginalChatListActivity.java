/*
 * Lists the user's recent single and group conversations from the local main-page message table so
 * a chat message from the launching intent can be forwarded to one of them. Tapping a row opens a
 * confirmation dialog naming the target. Confirming adds the recipient and a ChatSession to the
 * shared outgoing intent, which already holds the forwarded message, and opens the single or group
 * chat screen. This screen then returns result 1 and closes. The list filled in bindController is
 * the same object the adapter displays and the click handler indexes.
 */
package cn.dortanor.ybt.ui.phonebook.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.module.chat.ChatActivity;
import cn.dortanor.module.chat.GroupChatActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.main.bean.MessageMainBean;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.ybt.ui.phonebook.adapter.ShareOrginalChatListAdapter;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

public class ShareOrginalChatListActivity extends BaseActivity {
	
	private TitleBarView titleView;

	

	 @Override
	    public void setContentView() {
	        setContentView(R.layout.transmit_orginalchatlist);
	    }

	    @Override
	    public void bindController() {
	        // The list is created before the query, so queryMessageList takes its clear-and-refill
	        // branch. The adapter is then given that same reference.
	        titleView = (TitleBarView) findViewById(R.id.title_view);
	        messageList = (XListView)findViewById(R.id.messageList);   
	        list = new ArrayList<MessageMainBean>();
		    queryMessageList();
		    adapter = new ShareOrginalChatListAdapter(this.list, this);
		    messageList.setAdapter(adapter);
		    messageList.setOnItemClickListener(oicl);
		    messageList.removeFootView();
		    messageList.removeHeaderView();
		    // Pull-to-refresh and refresh are switched off, so the rows loaded here stay as they
		    // are for the life of the screen.
		    messageList.setPullRefreshEnable(false);
		    messageList.setRefreshAble(false);
	    
	    
	    
	    
	    }

	    @Override
	    public void setListener() {
	        titleView.setLeftClick(new View.OnClickListener() {

	            @Override
	            public void onClick(View v) {
	                finish();
	            }
	        });
	    }

	    @Override
	    public void setDatas() {
	    	
	    }
	    
	    private ShareOrginalChatListAdapter adapter;
	    private XListView messageList;
	    private List<MessageMainBean> list;
	    private MessageMainBean item;
	    private ChatMessageBean mMsg;
	    private String  quntype;
	    
	   /**
	    * Outgoing intent that builds up across two steps: initDatas adds the forwarded-message
	    * extras, and the confirm handler adds the recipient and target class before starting it.
	    */
	   Intent intento = new Intent();
	   
	   
	   @Override
	    public void initDatas() {

		   // The "dataj" extra here is the ChatMessageBean being forwarded. The confirm handler
		   // later reuses the same key on the outgoing intent for a PhoneBookItemBean holding the
		   // recipient.
		   mMsg = (ChatMessageBean) getIntent()
				   .getSerializableExtra("dataj");
		   // transmitFlag together with transmitdata tells the opened chat screen which message is
		   // being forwarded.
		   intento.putExtra("transmitFlag", true);
		   intento.putExtra("transmitdata", mMsg);
		   
		}
	   

	private void queryMessageList(){
		MessageMainpageTable mmt = new MessageMainpageTable(this);
		// Clearing before refilling means a repeat call replaces the rows instead of appending
		// duplicates.
		if (list == null) {
			list = new ArrayList<MessageMainBean>();
		} else {
			list.clear();
		}
		
		// Only rows with MESSAGE_TYPE 2, 3 or 4 are loaded, newest MESSAGE_TOP_TIME first. The
		// click handler branches on exactly these three values.
		Cursor c = mmt.QueryBySQL("select * from MESSAGE_MAIN_PAGE where MESSAGE_TYPE = 2  or MESSAGE_TYPE = 3 or MESSAGE_TYPE = 4 order by MESSAGE_TOP_TIME desc");
		cursorToList(c);
		// The cursor is closed before the table's database, and both are released whether or not
		// any rows were read.
		if (c != null) {
			c.close();
		}
		mmt.closeDb();
	}
	
	private void cursorToList(Cursor c) {
		// A null cursor leaves the list empty, and the screen then shows no rows.
		if (c == null) return;
		while (c.moveToNext()) {
			// A new bean is created for each row even though the field is reused, so every list
			// entry is a distinct object.
			item = new MessageMainBean();
			item.setId(c.getString(c.getColumnIndex(MessageMainpageTable.getID())));
			item.setMeassge_readable(c.getString(c.getColumnIndex(MessageMainpageTable.getMESSAGE_READABLE())));
			item.setMessage_content(c.getString(c.getColumnIndex(MessageMainpageTable.getMESSAGE_CONTENT())));
			item.setMessage_id(c.getString(c.getColumnIndex(MessageMainpageTable.getMESSAGE_ID())));
			item.setMessage_image(c.getString(c.getColumnIndex(MessageMainpageTable.getMESSAGE_IMAGE())));
			item.setMessage_name(c.getString(c.getColumnIndex(MessageMainpageTable.getMESSAGE_NAME())));
			item.setMessage_time(c.getString(c.getColumnIndex(MessageMainpageTable.getMESSAGE_TIME())));
			item.setMessage_top(c.getString(c.getColumnIndex(MessageMainpageTable.getMESSAGE_TOP())));
			item.setMessage_type(c.getString(c.getColumnIndex(MessageMainpageTable.getMESSAGE_TYPE())));
			item.setMessage_top_time(c.getString(c.getColumnIndex(MessageMainpageTable.getMESSAGE_TOP_TIME())));
			list.add(item);
		}
	}
		/**
		 * The click position is shifted down by one before indexing the list. For example,
		 * position 1 maps to list.get(0) for both the dialog text and the confirm handler.
		 */
		private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ShareOrginalChatListActivity.this).setTitle("发送到：");
				
				builder.setMessage(list.get(position-1).getMessage_name());
				
				
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						// Recipient account id and name are copied from the chosen row's message
						// id and name.
						PhoneBookItemBean ip=new PhoneBookItemBean();
						ip.setAccountId(list.get(position - 1).getMessage_id());
						ip.setName(list.get(position - 1).getMessage_name());
						intento.putExtra("dataj", ip);
						// module.chat's chat screens read the chat they open from the "session" extra.
						ChatSession session = new ChatSession();
						session.setSessionId(ip.getAccountId());
						session.setSessionName(ip.getName());
						// Type "4" becomes session type -1; any other type is parsed as a number,
						// so "3" becomes 3.
						session.setSessionType(list.get(position - 1).getMessage_type().equals("4") ? -1 : Integer.parseInt(list.get(position - 1).getMessage_type()));
						intento.putExtra("session", session);
						// Type 4 opens a single chat. Types 2 and 3 open a group chat and also
						// carry quntype so the group screen knows which kind it is.
						if(list.get(position - 1).getMessage_type().equals("4")){ //单聊
							intento.setClass(ShareOrginalChatListActivity.this, ChatActivity.class);
							startActivity(intento);
						}else if(list.get(position - 1).getMessage_type().equals("2")||list.get(position - 1).getMessage_type().equals("3")){  //群聊
							quntype = list.get(position - 1).getMessage_type();
							intento.setClass(ShareOrginalChatListActivity.this, GroupChatActivity.class);
						    intento.putExtra("quntype", quntype);
							startActivity(intento);
						}
						// The result and finish run after whichever branch was taken, so the
						// caller receives result 1 as soon as the chat screen starts.
						setResult(1);
						finish();
					}}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					    // Cancel does nothing extra; the dialog simply closes and the list stays
					    // open.
					    public void onClick(DialogInterface dialog, int which) 
					    {
					   
					    }
					}).create().show();
					
			}
		};
		
		
	
}
