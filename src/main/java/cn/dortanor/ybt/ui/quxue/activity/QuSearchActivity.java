/*
 * Runs the search entry screen. It shows the saved history keywords for category "0" in a list and
 * popular search words from the server in a grid. The user can type a keyword and press search,
 * tap a history item, or tap a popular word. Each of these opens QuSearchResultActivity with the
 * keyword and the current popular-word list. The popular words arrive in onSuccessResult and pass
 * through mHandler into dataList, which the grid adapter displays. The history list is reloaded
 * from the database on every onResume.
 */
package cn.dortanor.ybt.ui.quxue.activity;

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
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.common.service.keyword.bean.Keywords;
import cn.dortanor.ybt.db.SearchKeywordsDbUtils;
import cn.dortanor.ybt.ui.quxue.adapter.QuSearchKeywordsAdapter;
import cn.dortanor.ybt.ui.quxue.adapter.QuxueSearchWordsGVAdapter;
import cn.dortanor.ybt.ui.quxue.network.QZ_GetSearchPopularWprdsRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_GetSearchPopularWprdsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 趣学-搜索界面
 */
public class QuSearchActivity extends BaseActivity implements View.OnClickListener, QuSearchKeywordsAdapter.KeywordsCallback {

	private Button quwan_search_back_btn;
	private EditText quwan_search_edit;
	private TextView quwan_search_btn;
	private LinearLayout quwan_search_null_layout;
	private ListView quwan_search_lv;
	ImageButton editDel;
	QuSearchKeywordsAdapter adapter;
	/**
	 * History rows shown by adapter. It is only ever changed in place, so the adapter built in
	 * initDatas keeps seeing the same instance.
	 */
	List<Keywords> list;
	//推荐搜索推荐部分
	private QuxueSearchWordsGVAdapter quxueSearchWordsGVAdapter;
	private GridView recommend_gridview; //推荐词GridView
	/**
	 * Popular words shown by the grid adapter. The same ArrayList is also attached whole as the
	 * "dataList" extra of every result-screen intent.
	 */
	ArrayList<QZ_GetSearchPopularWprdsResult.QZPopularSearchWord> dataList = new ArrayList<QZ_GetSearchPopularWprdsResult.QZPopularSearchWord>();
	/**
	 * Call id given to the popular-words request and matched in onSuccessResult to recognise its
	 * response.
	 */
	private static int SearchWordsCalledId = 1;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_qu_wan_search);
		// The history list is created here; initDatas later wraps this same instance in the
		// adapter.
		list = new ArrayList<Keywords>();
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
		//listview item点击事件
		quwan_search_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ListView listView = (ListView) parent;
				// Items in the history ListView are Keywords rows from list. After starting the
				// result screen, finish() closes this screen.
				Keywords temp = (Keywords) listView.getItemAtPosition(position);
				Intent intent = new Intent(QuSearchActivity.this,QuSearchResultActivity.class);
				intent.putExtra("keywords", temp.getKeyName());
				//把数据传入结果界面
				intent.putExtra("dataList", dataList);
				startActivity(intent);
				finish();
			}
		});
		//输入框改变监听
		quwan_search_edit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// A non-empty box such as "a" shows the clear and search buttons and hides back.
				// Clearing the box restores back and hides the other two.
				if (s.toString().length() > 0){
					editDel.setVisibility(View.VISIBLE);
					quwan_search_back_btn.setVisibility(View.GONE);
					quwan_search_btn.setVisibility(View.VISIBLE);
				}else {
					editDel.setVisibility(View.GONE);
					quwan_search_back_btn.setVisibility(View.VISIBLE);
					quwan_search_btn.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		recommend_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//开始搜索页面
				Intent intent = new Intent(QuSearchActivity.this,QuSearchResultActivity.class);
				// position indexes dataList directly, because it is the same list the grid adapter
				// renders.
				QZ_GetSearchPopularWprdsResult.QZPopularSearchWord temp = dataList.get(position);
				intent.putExtra("keywords", temp.word);
				//把数据传入结果界面
				intent.putExtra("dataList", dataList);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	public void initDatas() {
		adapter = new QuSearchKeywordsAdapter(this, list,this);
		quwan_search_lv.setAdapter(adapter);
        //准备推荐搜索
		quxueSearchWordsGVAdapter = new QuxueSearchWordsGVAdapter(this,dataList);
		recommend_gridview.setAdapter(quxueSearchWordsGVAdapter);
		//发送请求
		QZ_GetSearchPopularWprdsRequest qz_getRecomendSearchWprdsRequest = new QZ_GetSearchPopularWprdsRequest(SearchWordsCalledId);
		SendRequets(qz_getRecomendSearchWprdsRequest,"post",false);

	}
	
	private void initView() {
		quwan_search_back_btn = (Button) findViewById(R.id.quwan_search_back_btn);
		quwan_search_edit = (EditText) findViewById(R.id.quwan_search_edit);
		quwan_search_btn = (TextView) findViewById(R.id.quwan_search_btn);
		quwan_search_null_layout = (LinearLayout) findViewById(R.id.quwan_search_null_layout);
		quwan_search_lv = (ListView) findViewById(R.id.quwan_search_lv);
		editDel = (ImageButton) findViewById(R.id.quwan_search_edit_del);
		recommend_gridview = (GridView)findViewById(R.id.recommend_gridview);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quwan_search_back_btn:
			//返回
			finish();
			break;
		case R.id.quwan_search_btn:
			//搜索
			checkInput();
			break;
		case R.id.quwan_search_edit_del:
			//清空搜索
			quwan_search_edit.setText("");
			break;
		default:
			break;
		}
	}

	/**
	 * 校验搜索输入
	 */
	private void checkInput() {
		// The untrimmed text is saved and sent. Only the blank check trims, so "  " is rejected
		// while " a " is kept as typed.
		String keywords = quwan_search_edit.getText().toString();
		if(TextUtils.isEmpty(keywords.trim())){
			alertCommonText("请输入搜索关键字");
			return ;
		}
		//保存
		SearchKeywordsDbUtils.installKeywords(this, keywords, "0");
		quwan_search_edit.setText("");
		//开始搜索页面
		Intent intent = new Intent(this,QuSearchResultActivity.class);
		intent.putExtra("keywords", keywords);
		//把数据传入结果界面
		intent.putExtra("dataList", dataList);
		startActivity(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadDbSearchKeywords();
	}

	/**
	 * 加载搜索关键字
	 */
	private void loadDbSearchKeywords() {
		// Clearing before addAll keeps repeated resumes from duplicating rows.
		list.clear();
		List<Keywords> temp = SearchKeywordsDbUtils.queryAllKeywords(this, "0");
		list.addAll(temp);
		adapter.notifyDataSetChanged();
	}
	
	
	/**搜索历史list回调
	 * 清空历史记录
	 */
	@Override
	public void callback() {
		//清空列表
		list.clear();
		// Clears every stored keyword of category "0", matching the in-memory list cleared just
		// above.
		SearchKeywordsDbUtils.deleteKeywords(this, "0");
		adapter.notifyDataSetChanged();
	}

	@Override
	public void clearWords(int position) {
		// The row's id is read before removal, because list.remove(position) shifts later rows
		// down.
		Keywords temp = list.get(position);
		SearchKeywordsDbUtils.dedeleteKeywordsByKeywordsId(this, temp.getId());
		list.remove(position);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
	}

	//请求成功结果处理
	@Override
	public void onSuccessResult(HttpResultBase requestBase) {
		super.onSuccessResult(requestBase);
		// Only responses carrying SearchWordsCalledId are handled here. Anything else just goes to
		// the base class.
		if(SearchWordsCalledId == requestBase.getCallid()){
			//获取搜索推荐词
			QZ_GetSearchPopularWprdsResult result = (QZ_GetSearchPopularWprdsResult)requestBase;
			// Only a resultCode of 1 updates the grid. Any other code leaves the previous words in
			// place.
			if(result.datas.resultCode == 1){
				Bundle bundle = new Bundle();
				// The payload travels in a Bundle as a Serializable. mHandler then applies it on
				// the thread its Looper belongs to.
				bundle.putSerializable("datas",result.datas);
				Message message = new Message();
				message.setData(bundle);
				message.what = 1;
				mHandler.sendMessage(message);
			}
		}
	}

	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 1){
				//获取搜索推荐词返回结果
				QZ_GetSearchPopularWprdsResult.QZ_GetSearchPopularWprds result = (QZ_GetSearchPopularWprdsResult.QZ_GetSearchPopularWprds)msg.getData().getSerializable("datas");
				// A null word list keeps the old contents, but the adapter is still notified.
				if(result.dataList != null){
					dataList.clear();
					dataList.addAll(result.dataList);
				}
				quxueSearchWordsGVAdapter.notifyDataSetChanged();
			}
		}
	};


	@Override
	public void setDatas() {
		
	}

}
