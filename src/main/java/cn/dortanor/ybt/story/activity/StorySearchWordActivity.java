package cn.dortanor.ybt.story.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.FlowView.FlowLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.common.service.keyword.bean.Keywords;
import cn.dortanor.ybt.db.SearchKeywordsDbUtils;
import cn.dortanor.ybt.story.entity.Story;
import cn.dortanor.ybt.story.network.SearchWord;
import cn.dortanor.ybt.story.network.YBT_GetCollectStoryResult;
import cn.dortanor.ybt.story.network.YBT_SearchWordListResponse;
import cn.dortanor.ybt.story.network.YBT_SearchWordListResult;
import cn.dortanor.ybt.story.network.YBT_StorySearchListResponse;
import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.module.story.util.XlogUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StorySearchWordActivity extends BaseActivity implements View.OnClickListener {

	private Button storySearchBackBtn;
	private EditText storySearchEdit;
	ImageButton editDel;
	private TextView history_del;
	private LinearLayout noResult;
	List<Keywords> list = new ArrayList<Keywords>();

	private final int SEARCH_WORD_ID = 1;
	private final int SERCHER_ID = 2;

	private String word = "";
	private int ageStage = 0;
	private List<Story> searchResult = new ArrayList<Story>();
	private FlowLayout fl_0, fl_1, fl_2, fl_3, fl_4;
	private LinearLayout history_ll;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_story_search_word);
		XlogUtils.getInstance().openPage(activity, XlogUtils.TAG_STORY,
				XlogUtils.STORY_PAGE_SEARCH);

		if (!NetworkProber.isNetworkAvailable(activity)) {
			alertCommonText(getResources().getString(R.string.network_text));
		}

	}

	@Override
	public void bindController() {

		storySearchBackBtn = (Button) findViewById(R.id.story_search_back_btn);
		storySearchEdit = (EditText) findViewById(R.id.story_search_edit);
		editDel = (ImageButton) findViewById(R.id.story_search_edit_del);
		history_ll = (LinearLayout) findViewById(R.id.story_search_history_ll);
		history_del = (TextView) findViewById(R.id.story_search_history_del);
		noResult = (LinearLayout) findViewById(R.id.story_search_result_ll);

		fl_0 = (FlowLayout) findViewById(R.id.flowlayout_topiclist_0);
		fl_1 = (FlowLayout) findViewById(R.id.flowlayout_topiclist_1);
		fl_2 = (FlowLayout) findViewById(R.id.flowlayout_topiclist_2);
		fl_3 = (FlowLayout) findViewById(R.id.flowlayout_topiclist_3);
		fl_4 = (FlowLayout) findViewById(R.id.flowlayout_topiclist_4);

	}

	@Override
	public void setListener() {

		// 删除按钮
		editDel.setOnClickListener(this);
		// 返回按钮
		storySearchBackBtn.setOnClickListener(this);
		// 删除全部按钮
		history_del.setOnClickListener(this);

		storySearchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				String mText = s.toString();

				if (mText.length() > 0) {
					editDel.setVisibility(View.VISIBLE);
				} else {
					editDel.setVisibility(View.GONE);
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

		storySearchEdit.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacting only to ACTION_UP runs one search per Enter press instead of one for
				// the key-down and another for the key-up.
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_ENTER) {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

						imm.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(), 2);
						String textStr = storySearchEdit.getText().toString();
						if (TextUtils.isEmpty(textStr.trim())) {
							alertCommonText("请输入搜索关键字");
						} else {
							MobclickAgent.onEvent(StorySearchWordActivity.this,
									"searchinput");
							word = textStr.trim();
							// Keyword searches always send age stage 0. Only the age chips send 3
							// to 7.
							ageStage = 0;
							// The same "1" group is used for install, query and delete, so all
							// three act on one shared history set.
							SearchKeywordsDbUtils.installKeywords(
									getApplicationContext(), word, "1");
							initSearchResult(word);
						}
					}
				}
				// Returning false leaves the key event unconsumed, so the EditText still gets its
				// default handling.
				return false;
			}
		});
	}

	@Override
	public void initDatas() {
		loadDbSearchKeywords();  
		List<SearchWord> yearWord = new ArrayList<SearchWord>();
		yearWord.add(new SearchWord(0, "3岁"));
		yearWord.add(new SearchWord(0, "4岁"));
		yearWord.add(new SearchWord(0, "5岁"));
		yearWord.add(new SearchWord(0, "6岁"));
		yearWord.add(new SearchWord(0, "6岁以上"));

		// Clearing first keeps a second initDatas call from doubling the age chips.
		fl_1.removeAllViews();
		for (final SearchWord yearKey : yearWord) {

			View view = getLayoutInflater().inflate(
					R.layout.story_search_word_flowlayout_item, null);
			TextView tv_topic_item = (TextView) view
					.findViewById(R.id.item_story_search_gv_tv);
			final String wordName = yearKey.getWordname();
			tv_topic_item.setText(yearKey.getWordname());
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					MobclickAgent
							.onEvent(StorySearchWordActivity.this, "searchScreen");
					// "6岁以上" and any other label fall through to 7.
					if (wordName.equals("3岁")) {
						ageStage = 3;
					} else if (wordName.equals("4岁")) {
						ageStage = 4;
					} else if (wordName.equals("5岁")) {
						ageStage = 5;
					} else if (wordName.equals("6岁")) {
						ageStage = 6;
					} else {
						ageStage = 7;
					}
					// The request is built from the word field, not from wordName. Clearing word
					// makes this an age-only search, and the label only fills the edit box.
					word = "";
					initSearchResult(wordName);
				}

			});

			fl_1.addView(view);
		}

		YBT_SearchWordListResponse response = new YBT_SearchWordListResponse(
				SEARCH_WORD_ID);
		SendRequets(response, "post", false);
	}

	@Override
	public void setDatas() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume so that searches recorded elsewhere show up in the history
		// chips.
		loadDbSearchKeywords();
	}

	private void loadDbSearchKeywords() {
		list.clear();
		list.addAll(SearchKeywordsDbUtils.queryAllKeywords(this, "1"));
		// isEmptyKeyWord returns true when history is present, despite its name. When the history
		// is empty, fl_0 is not rebuilt; the whole history section is hidden instead.
		if (isEmptyKeyWord()) {
			addSearchKeyView();
		}
	}

	private void addSearchKeyView() {

		fl_0.removeAllViews();
		for (final Keywords wordName : list) {

			View view = getLayoutInflater().inflate(
					R.layout.story_search_word_flowlayout_item, null);
			TextView tv_topic_item = (TextView) view
					.findViewById(R.id.item_story_search_gv_tv);
			tv_topic_item.setText(wordName.getKeyName());
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					MobclickAgent.onEvent(StorySearchWordActivity.this, "searchHistory");
					word = wordName.getKeyName();
					ageStage = 0;
					initSearchResult(wordName.getKeyName());
				}

			});

			fl_0.addView(view);
		}
	}

	/**
	 * Returns true when the history list is non-empty. Every call also hides the no-result panel.
	 */
	private boolean isEmptyKeyWord() {

		noResult.setVisibility(View.GONE);

		if (list.size() > 0) {
			history_ll.setVisibility(View.VISIBLE);

			return true;
		} else {
			history_ll.setVisibility(View.GONE);
		}
		return false;
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == SEARCH_WORD_ID) {
			YBT_SearchWordListResult resultque = (YBT_SearchWordListResult) result;
			if (resultque.datas.resultCode == 1) {

				if (resultque.datas.getData().size() > 0) {

					// These are cleared before refilling, so a repeated response does not
					// duplicate chips. An empty data list leaves the old chips in place.
					fl_2.removeAllViews();
					fl_3.removeAllViews();
					fl_4.removeAllViews();

					for (final SearchWord keyWord : resultque.datas.getData()) {

						View view = getLayoutInflater().inflate(
								R.layout.story_search_word_flowlayout_item,
								null);
						TextView tv_topic_item = (TextView) view
								.findViewById(R.id.item_story_search_gv_tv);
						tv_topic_item.setText(keyWord.getWordname());
						view.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								word = keyWord.getWordname();
								ageStage = 0;
								initSearchResult(word);
							}

						});
						// Tag type picks the row: 1 goes to fl_2, 2 to fl_3 and 4 to fl_4.
						if (keyWord.getTagtype() == 1) {
							fl_2.addView(view);
						} else if (keyWord.getTagtype() == 2) {

							fl_3.addView(view);
						} else if (keyWord.getTagtype() == 4) {

							fl_4.addView(view);
						} else {
							return;
						}
					}
				}

			} else {
				alertFailText(resultque.datas.resultMsg);
			}

		} else if (result.getCallid() == SERCHER_ID) {

			YBT_GetCollectStoryResult resultGameList = (YBT_GetCollectStoryResult) result;
			if (resultGameList.datas.resultCode == 1) {
				searchResult.clear();
				searchResult.addAll(resultGameList.datas.getData());
				if (resultGameList.datas.getData().size() > 0) {
					checkInput();
				} else {
					history_ll.setVisibility(View.GONE);
					noResult.setVisibility(View.VISIBLE);
				}
			} else {
				alertFailText(resultGameList.datas.resultMsg);
			}
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		showLoadDialog("搜索中");
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		DismissLoadDialog();
	}

	/**
	 * wordname only fills the edit box. The request is built from the word and ageStage fields, so
	 * every caller must set both first. It always asks for page 1 with 10 items.
	 */
	private void initSearchResult(String wordname) {

		storySearchEdit.setText(wordname);

		YBT_StorySearchListResponse response = new YBT_StorySearchListResponse(
				SERCHER_ID, word, ageStage, 1, 10);
		SendRequets(response, "post", false);

	}

	private final static int BACK_REQUEST_NO = 100;

	/**
	 * This runs only after a search returns at least one story. The edit text is normally
	 * non-empty here because initSearchResult filled it.
	 */
	private void checkInput() {
		String textStr = storySearchEdit.getText().toString();
		if (TextUtils.isEmpty(textStr.trim())) {
			alertCommonText("请输入搜索关键字");
		} else {

			// The results are stored under the edit box text. For an age search that text is the
			// chip label, not word.
			SharePrefUtil.saveObj(getApplicationContext(), textStr,
					searchResult);
			Intent intent = new Intent(getApplicationContext(),
					StorySearchResultActivity.class);
			intent.putExtra("keyword", word);
			intent.putExtra("ageStage", ageStage);
			startActivityForResult(intent, BACK_REQUEST_NO);
			// Clearing the box and word afterwards keeps a stale keyword out of the next age-chip
			// or history search.
			storySearchEdit.setText("");
			word = "";

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.story_search_back_btn:
			finish();
			break;
		case R.id.story_search_edit_del:
			storySearchEdit.setText("");
			break;
		case R.id.story_search_history_del:
			
			history_ll.setVisibility(View.GONE);
			fl_0.removeAllViews();
			// The list must be emptied before isEmptyKeyWord so that it hides the history section.
			list.clear();
			SearchKeywordsDbUtils.deleteKeywords(this, "1");
			isEmptyKeyWord();

			break;
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		alertCommonText("数据加载失败，请检查网络！");
		DismissLoadDialog();

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 200 from the result page switches this page to the no-result panel.
		if (requestCode == BACK_REQUEST_NO && resultCode == 200) {
			handler.sendEmptyMessage(0);
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				history_ll.setVisibility(View.GONE);
				noResult.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		XlogUtils.getInstance().closePage(activity, XlogUtils.TAG_STORY,
				XlogUtils.STORY_PAGE_SEARCH);
	}

}
