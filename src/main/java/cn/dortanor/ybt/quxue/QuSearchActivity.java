/*
 * Shows the search entry screen: a grid of popular search words fetched from the server and a list
 * of past keywords stored locally under category "0". Typing a query, tapping a past keyword or
 * tapping a popular word opens QuSearchResultActivity with the keyword and the current
 * popular-word list as extras. The popular-word request is sent from initDatas, and its answer
 * comes back through onSuccessResult, which posts it to mHandler. mHandler then refills dataList
 * and refreshes the grid. The keyword history is reloaded from the database on every onResume, so
 * words saved by either screen show up on return.
 */
package cn.dortanor.ybt.quxue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.common.service.keyword.bean.Keywords;
import cn.dortanor.ybt.db.SearchKeywordsDbUtils;
import cn.dortanor.ybt.quxue.adapter.QuSearchKeywordsAdapter;
import cn.dortanor.ybt.quxue.adapter.QuxueSearchWordsGVAdapter;
import cn.dortanor.ybt.quxue.network.QZ_GetSearchPopularWprdsRequest;
import cn.dortanor.ybt.quxue.network.QZ_GetSearchPopularWprdsResult;

import java.util.ArrayList;
import java.util.List;

public class QuSearchActivity extends BaseActivity implements View.OnClickListener,QuSearchKeywordsAdapter.KeywordsCallback{
	private LinearLayout quwan_search_null_layout;// 搜索无结果展示
	private EditText quwan_search_edit;// 搜索框
	private Button quwan_search_back_btn;
	private TextView quwan_search_btn;
	private ListView quwan_search_lv;
	ImageButton editDel;
	List<Keywords> list;
	QuSearchKeywordsAdapter adapter;
	/**
	 * Call id tagging the popular-word request, matched in onSuccessResult against
	 * result.getCallid() to pick out that response.
	 */
	private static int  SearchWordsCalledId=1;
	private GridView recommend_gridview;
	private QuxueSearchWordsGVAdapter quxueSearchWordsGVAdapter;
	/**
	 * Backs the popular-word grid and is passed along in every intent to the results screen. It is
	 * refilled in place, so the grid adapter keeps pointing at the same list.
	 */
	ArrayList<QZ_GetSearchPopularWprdsResult.QZPopularSearchWord> dataList =new ArrayList<>();
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_qu_wan_search);
		// Created here, before initDatas hands it to the keyword adapter. Later reloads and
		// deletions mutate this same instance instead of replacing it.
		list=new ArrayList<Keywords>();
		
	}

	@Override
	public void bindController() {
		initView();

	}

	@Override
	public void setListener() {
		editDel.setOnClickListener(this);
		quwan_search_back_btn.setOnClickListener(this);
		quwan_search_btn.setOnClickListener(this);
		quwan_search_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ListView listview = (ListView) parent;
				// The clicked row's item comes from the adapter, and its keyword name becomes the
				// search text. This screen is finished so that going back from the results skips
				// it.
				Keywords key = (Keywords) listview.getItemAtPosition(position);
				Intent intent = new Intent(QuSearchActivity.this,
						QuSearchResultActivity.class);
				intent.putExtra("keywords", key.getKeyName());
				intent.putExtra("dataList",dataList);
				startActivity(intent);
				QuSearchActivity.this.finish();
			}
		});
		quwan_search_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

			}

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
				// Shows the clear button only while the box holds at least one character, and
				// hides it again when the text becomes empty.
				String str = s.toString();
				if (str.length() > 0) {
					editDel.setVisibility(View.VISIBLE);
				} else {
					editDel.setVisibility(View.GONE);
				}
			}
		});
		recommend_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent = new Intent(QuSearchActivity.this,
						QuSearchResultActivity.class);
				// The position indexes dataList directly, because the grid adapter was built over
				// that same list.
				intent.putExtra("keywords", dataList.get(position).word);
				intent.putExtra("dataList",dataList);
				startActivity(intent);
				QuSearchActivity.this.finish();
			}
		});

	}

	@Override
	public void initDatas() {
		// Passing this as the callback lets the adapter call callback() to clear all history and
		// clearWords(position) to drop one entry.
		adapter = new QuSearchKeywordsAdapter(this, list,this);
		quwan_search_lv.setAdapter(adapter);


		quxueSearchWordsGVAdapter = new QuxueSearchWordsGVAdapter(this,dataList);
		recommend_gridview.setAdapter(quxueSearchWordsGVAdapter);
		// The grid starts empty and is filled only once the popular-word response reaches
		// mHandler.
		QZ_GetSearchPopularWprdsRequest tmpRequest = new QZ_GetSearchPopularWprdsRequest(SearchWordsCalledId);
		SendRequets(tmpRequest, "post", false);
	}

	@Override
	public void setDatas() {

	}

	/**
	 * 界面控件初始化
	 */
	private void initView() {
		quwan_search_back_btn = (Button) findViewById(R.id.quwan_search_back_btn);
		quwan_search_edit = (EditText) findViewById(R.id.quwan_search_edit);
		quwan_search_btn = (TextView) findViewById(R.id.quwan_search_btn);
		quwan_search_null_layout = (LinearLayout) findViewById(R.id.quwan_search_null_layout);
		quwan_search_lv = (ListView) findViewById(R.id.quwan_search_lv);
		editDel = (ImageButton) findViewById(R.id.quwan_search_edit_del);
		recommend_gridview=(GridView)findViewById(R.id.recommend_gridview);
	}

	/**
	 * Created while the activity is constructed, so it runs on that thread's looper. List and
	 * adapter changes from the network result therefore happen there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1://获取搜索热词
					QZ_GetSearchPopularWprdsResult.QZ_GetSearchPopularWprds datas1 = (QZ_GetSearchPopularWprdsResult.QZ_GetSearchPopularWprds) msg.getData().getSerializable("datas");
					// A response with a null dataList leaves the previous words in place but still
					// notifies the grid.
					if(datas1.dataList!=null){
						dataList.clear();
						dataList.addAll(datas1.dataList);
					}
					quxueSearchWordsGVAdapter.notifyDataSetChanged();
					break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case    R.id.quwan_search_back_btn:
			finish();
			break;
		case  	R.id.quwan_search_edit_del://清空搜索框
			quwan_search_edit.setText("");
			break;
		case R.id.quwan_search_btn://搜索按钮
			checkInput();
		default:
	    break;
		}
	}

	private void checkInput() {
		String input = quwan_search_edit.getText().toString();
		// Input of only spaces counts as empty and shows an alert. Otherwise the untrimmed text is
		// saved to history and sent as the keyword.
		if(TextUtils.isEmpty(input.trim())){
			alertCommonText("请输入搜索关键字");
		}else{
			SearchKeywordsDbUtils.installKeywords(this, input, "0");
			// Unlike the list and grid clicks, this path does not finish the screen, so the box is
			// cleared for the user's return.
			quwan_search_edit.setText("");
			Intent intent = new Intent(this, QuSearchResultActivity.class);
			intent.putExtra("keywords", input);
			intent.putExtra("dataList",dataList);
			startActivity(intent);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		loadDbSearchKeywords();
	}
	private void loadDbSearchKeywords() {
		// Clearing first prevents duplicate rows, since this runs on every resume. It relies on
		// adapter already having been created in initDatas.
		list.clear();
		list.addAll(SearchKeywordsDbUtils.queryAllKeywords(this, "0"));
		adapter.notifyDataSetChanged();
	}
	@Override
	public void callback() {
		list.clear();
		// Clears the in-memory list and also deletes every stored keyword of category "0".
		SearchKeywordsDbUtils.deleteKeywords(this, "0");
		adapter.notifyDataSetChanged();
	}
	@Override
	public void clearWords(int position) {
		// Deletes the database row by the item's id before removing the same position from the
		// list, keeping both in step.
		SearchKeywordsDbUtils.dedeleteKeywordsByKeywordsId(this, list.get(position).getId());
		list.remove(position);
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
	}
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		// Only a response whose resultCode is 1 is forwarded, packed as a Serializable under
		// "datas" with what = 1 to match the handler's case.
		if (SearchWordsCalledId == result.getCallid()) {
			final QZ_GetSearchPopularWprdsResult tmpResult = (QZ_GetSearchPopularWprdsResult) result;
			if(tmpResult.datas.resultCode==1){
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("datas", tmpResult.datas);
				Message msg = new Message();
				msg.setData(mBundle);
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		}
	}
}
