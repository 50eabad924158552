/*
 * Opens a full-screen dialog for searching the text messages of one chat and refreshes its results
 * as the user types. searchChatMessage builds the dialog and registers this object as the search
 * box's TextWatcher. On each text change the shared searchChatList is cleared. If the box has
 * text, SearchDbUtil is queried with the stored messageId and type, the results are copied into
 * the list, and a message to handler tells the adapter to redraw. searchChatMessage must run
 * before any text change, because it creates the views that onTextChanged uses.
 */
package cn.dortanor.ybt.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.dortanor.ybt.R;

import java.util.ArrayList;
import java.util.List;

public class SearchChatUtil implements TextWatcher{

	/**
	 * Used for the database query; the dialog is built from the Activity passed to
	 * searchChatMessage.
	 */
	private Context context;
	private String messageId;
	private String type;
	Dialog searchDialog;
	private EditText edit_search;
	private ListView chat_listview;
	/**
	 * Given to the adapter once and then cleared and refilled in place, so the adapter always
	 * reads this same list.
	 */
	private List<SearchChatBean> searchChatList = new ArrayList<SearchChatBean>();
	private SearchChatListAdapter searchChatListAdapter;
	private ImageButton cancle;
	private ImageButton btn_back;
	private ImageButton btn_logo;
	/**
	 * Holds the last query result; its items are copied into searchChatList.
	 */
	List<SearchChatBean> newlist = new ArrayList<SearchChatBean>();
	private View.OnClickListener oncl = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Both header buttons only close the dialog.
			if(v.equals(btn_back) || v.equals(btn_logo)){
				searchDialog.dismiss();
			}
			
		}
	};
	public SearchChatUtil(Context context,String type,String messageId){
		this.context = context;
		this.type = type;
		this.messageId = messageId;
	}
	
	public void searchChatMessage(Activity context){
		// Fill gravity, together with the width and height set after show, makes the dialog cover
		// the screen.
		searchDialog = new Dialog(context, R.style.MyDialog2);
		searchDialog.getWindow().setGravity(Gravity.FILL);
		
		View view = context.getLayoutInflater().inflate(R.layout.search_chat, null);
		edit_search = (EditText) view.findViewById(R.id.edit_search);
		chat_listview = (ListView) view.findViewById(R.id.chat_listview);
		edit_search.addTextChangedListener(this);
		cancle = (ImageButton)view.findViewById(R.id.cancle);
		cancle.setVisibility(View.GONE);
		
		btn_back = (ImageButton) view.findViewById(R.id.btn_back);
		btn_logo = (ImageButton) view.findViewById(R.id.btn_logo);
		btn_back.setOnClickListener(oncl);
		btn_logo.setOnClickListener(oncl);
		searchChatListAdapter = new SearchChatListAdapter(searchChatList, context);
		chat_listview.setAdapter(searchChatListAdapter);
		searchDialog.setContentView(view);
		searchDialog.setCanceledOnTouchOutside(false);
		searchDialog.show();
		WindowManager windowManager = context.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// The window attributes are read, sized to the full display, and written back.
		WindowManager.LayoutParams lp = searchDialog.getWindow()
				.getAttributes();
		lp.width = display.getWidth(); // 宽度
		lp.height = display.getHeight(); // 高度
		searchDialog.getWindow().setAttributes(lp);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// Clearing first means each query replaces the earlier results instead of adding to them.
		searchChatList.clear();
		if (edit_search.getText().length() == 0) {	
			cancle.setVisibility(View.GONE);
		} else {
			cancle.setVisibility(View.VISIBLE);
			// A new listener is attached on every non-empty change and replaces the previous one.
			cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					searchChatList.clear();
					searchChatListAdapter.notifyDataSetChanged();
					// Setting empty text fires onTextChanged again, which takes the empty branch
					// and hides this button.
					edit_search.setText(""); // 不需要重新setAdapter
				}
			});
			String edit_content = edit_search.getText().toString();
			// The query uses the whole contents of the box, not only the changed range.
			newlist = SearchDbUtil.searchChatMessage(context, messageId, type, edit_content);
			for(int i =0;i<newlist.size();i++){
				searchChatList.add(newlist.get(i));
			}
			// The adapter refresh is posted to handler's queue, so it runs after this callback
			// returns.
			handler.sendEmptyMessage(1);
		}		
	}
	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * constructs SearchChatUtil; only what 1 triggers a refresh.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				searchChatListAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		};
		
	};

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
