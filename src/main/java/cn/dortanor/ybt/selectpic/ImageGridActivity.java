/*
 * Shows a grid of images passed in through the intent, lets the user pick some, and returns the
 * chosen paths. The intent supplies the image list under EXTRA_IMAGE_LIST, along with "num" (the
 * limit, default 5), "PicImgTag", "currentNum" and "pics". The adapter receives the list,
 * mHandler, the limit and the earlier picks. Selection changes from the adapter's callback are
 * kept in picMap. The done button returns picMap's paths as a "pics" string list with RESULT_OK,
 * and the back area returns RESULT_CANCELED. mHandler shows a limit warning on message 0.
 */
package cn.dortanor.ybt.selectpic;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.showmsg.ShowMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 这个是用于进行图片浏览时的界面
 * 
 */
public class ImageGridActivity extends BaseActivity
{
	GridView gridView;
	ImageGridAdapter adapter; // 自定义的适配器
	AlbumHelper helper;
	public static final String EXTRA_IMAGE_LIST = "imagelist";
	List<ImageItem> dataList;
	TextView bt_ok;
	/**
	 * Keyed by path with the path as its value, so selecting the same path twice keeps one entry.
	 */
	Map<String,String> picMap = new HashMap<String,String>();
	int num = 5;
	/**
	 * Replaced in onCreate by the intent extra, which is null if the sender left it out.
	 */
	String PicImgTag = " ";
	int currentNum = 0;
	ArrayList<String> currentList = null;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Uses the platform's layout-id overload; the no-argument override below does nothing.
		setContentView(R.layout.activity_image_grid);
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		// Unchecked cast, so the sender must put a serializable List of ImageItem under this key.
		dataList = (List<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
		num = getIntent().getIntExtra("num", 5);
		PicImgTag= getIntent().getStringExtra("PicImgTag");
		currentNum = getIntent().getIntExtra("currentNum", 0);
		currentList = getIntent().getStringArrayListExtra("pics");
		initView();
	}

	@Override
	public void setContentView() {
		
	}

	private void initView()
	{
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapter(ImageGridActivity.this, dataList,mHandler,num,currentList);
		gridView.setAdapter(adapter);
		adapter.setTextCallback(new ImageGridAdapter.TextCallback() {
			@Override
			public void onListen(int count)
			{
				
			}

			@Override
			public void onPicSelectChange(String path, boolean isSelect) {
				if(isSelect)
				{
					// The path serves as both key and value, so only the path set matters.
					picMap.put(path, path);
				}
				else
				{
					picMap.remove(path);
				}
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,long id)
				{
					// Clicks only redraw the grid; picMap changes only through onPicSelectChange.
					adapter.notifyDataSetChanged();
				}
			});
		
		// 取消按钮的点击事件
		RelativeLayout	rl_back = (RelativeLayout) findViewById(R.id.back_area);
		rl_back.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					setResult(RESULT_CANCELED);
					finish();
				}
			});
		((TextView)findViewById(R.id.tv_title)).setText("相册");
		bt_ok = (TextView)findViewById(R.id.btn_right);
		bt_ok.setText("完成");
		// 完成按钮
		bt_ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				ArrayList<String> slist = new ArrayList<String>();
				
				// The order of the returned paths follows HashMap iteration, not the order in
				// which they were selected.
				for(Map.Entry<String, String> entry:picMap.entrySet())
				{
					String value = entry.getValue().toString();
					slist.add(value);
				}
				// Uses the same "pics" key that onCreate reads the earlier picks from.
				intent.putStringArrayListExtra("pics", slist);
				setResult(RESULT_OK,intent);
				finish();
			}
		});
	}

	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 0:
					// With no tag the warning names attachments, with a tag containing
					// "ChatPicImgTag" it names pictures, and any other tag shows nothing.
					if(PicImgTag == null)
					{
						ShowMsg.alertFailText(ImageGridActivity.this, "最多选择"+num+"个附件");
					}
					else if(PicImgTag.contains("ChatPicImgTag"))
					{
						ShowMsg.alertFailText(ImageGridActivity.this, "最多选择"+num+"个图片");
					}
					
					break;
			}
		};
	};

	@Override
	public void bindController() {
		
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void initDatas() {
		
	}

	@Override
	public void setDatas() {
		
	}

}
