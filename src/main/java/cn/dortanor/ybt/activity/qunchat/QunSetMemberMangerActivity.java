/*
 * Lets the user switch the speaking permission of each group member except themselves. Members
 * arrive serialized in the launching intent and are filtered into a local list, which goes to the
 * adapter together with a handler. The adapter posts a message with what 1. The handler sends the
 * request and records the row, and the success callback flips that row's state and redraws. The
 * recorded position is the only link between a sent request and its result.
 */
package cn.dortanor.ybt.activity.qunchat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.qunchat.network.YBT_GetQunMemberResult;
import cn.dortanor.ybt.activity.qunchat.network.YBT_QunSetMemberManagerRequest;
import cn.dortanor.ybt.adapter.QunsetMemberManagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class QunSetMemberMangerActivity extends BaseActivity implements View.OnClickListener
{
	private RelativeLayout back_area;
	private ImageButton bt_back,bt_logo;
	private TextView tv_title;
	private ListView memberList;
	private Intent intent;
	private YBT_GetQunMemberResult.QunMemberResultStruct member_datas;
	/**
	 * Filtered members shown by the adapter. onSuccessResult edits entries here by the row index
	 * that the handler stored.
	 */
	private List<YBT_GetQunMemberResult.memberstruct> list = new ArrayList<YBT_GetQunMemberResult.memberstruct>();
	private QunsetMemberManagerAdapter adapter;

	/**
	 * Row of the member whose request was last sent. The handler writes it and onSuccessResult
	 * reads it.
	 */
	private int position;

	/**
	 * Call id that lets both result callbacks tell this request from others.
	 */
	private static int REQUEST_QUNMEMBERMANAGER = 1;
	private String qunId;

	private String quntype;

	@Override
	public void setContentView()
	{
		setContentView(R.layout.activity_qunset_membermanager);
	}

	@Override
	public void bindController()
	{
		memberList = (ListView) findViewById(R.id.memberList);
		bt_back = (ImageButton) findViewById(R.id.btn_back);
		bt_logo = (ImageButton) findViewById(R.id.btn_logo);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
	}

	@Override
	public void setListener()
	{
		bt_back.setOnClickListener(this);
		bt_logo.setOnClickListener(this);
		back_area.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_back:
			case R.id.back_area:
			case R.id.btn_logo:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void initDatas()
	{
		intent = getIntent();
		// The extra must hold a non-null struct with a non-null data list, because the loop below
		// dereferences both unchecked.
		member_datas = (YBT_GetQunMemberResult.QunMemberResultStruct) intent.getSerializableExtra("dataj");
		qunId = intent.getStringExtra("qunId");
		quntype = intent.getStringExtra("quntype");
		// 排除自己
		for (int i = 0; i < member_datas.data.size(); i++)
		{
			// A null entry is skipped. Later members are still checked and the adapter is still
			// attached.
			if (member_datas.data.get(i) == null)
			{
				continue;
			} else
			{
				// Drops the logged-in user by account id. For example, members A, B and self leave
				// two rows. A null accountId would throw here.
				if (!member_datas.data.get(i).accountId.equals(UserMethod.getLoginUser().account_id))
				{
					list.add(member_datas.data.get(i));
				}
			}
		}
		adapter = new QunsetMemberManagerAdapter(list, QunSetMemberMangerActivity.this, handler,quntype);
		memberList.setAdapter(adapter);
		// Looked up here rather than in bindController, so setDatas depends on initDatas having
		// run first.
		tv_title = (TextView) findViewById(R.id.tv_title);
	}

	@Override
	public void setDatas()
	{
		tv_title.setText("设置班级成员发言状态");
	}

	@Override
	public void onSuccessResult(HttpResultBase result)
	{
		super.onSuccessResult(result);
		if (result.getCallid() == REQUEST_QUNMEMBERMANAGER)
		{
			alertSucccessText("设置成功");
			// 刷新列表，切换该成员的发言状态
			if (list.get(position).getState().equals("1"))
			{
				list.get(position).setState("0");
			} else if (list.get(position).getState().equals("0"))
			{
				list.get(position).setState("1");
			}
			// States other than "1" and "0" stay unchanged, but the list is redrawn either way.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailResult(HttpResultBase result)
	{
		super.onFailResult(result);
		if (result.getCallid() == REQUEST_QUNMEMBERMANAGER)
		{
			alertFailText("设置失败");
		}
	}

	private Handler handler = (new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1:
					// 发起请求，设置发言状态
					final YBT_QunSetMemberManagerRequest request = new YBT_QunSetMemberManagerRequest(
							REQUEST_QUNMEMBERMANAGER, qunId, msg.getData().getString("memberAccountId"), msg.getData().getString("forbidFlag"));
					// Stored before sending so the success callback knows which row to flip.
					position = msg.getData().getInt("position");
					SendRequets(request, "post", false);
					break;

				default:
					break;
			}
		}
	});
}
