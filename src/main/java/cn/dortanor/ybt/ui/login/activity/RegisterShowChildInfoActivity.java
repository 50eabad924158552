/*
 * Lists the child records passed under "datas" and offers a button that opens the home screen.
 * initDatas attaches an XXTStuListAdapter only when the list is non-null and non-empty; otherwise
 * the ListView gets no adapter. The title bar's back action finishes the screen.
 */
package cn.dortanor.ybt.ui.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.ybt.ui.login.adapter.XXTStuListAdapter;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;

/**
 * 注册页-点击开通家校互动页面
 */
public class RegisterShowChildInfoActivity extends BaseActivity{

	private TitleBarView titleView;
	private Button btn_enter_app;
	private ListView lv_xxtchild;

	ArrayList<STU> stulist;
	XXTStuListAdapter adapter;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_register_show_child_info);
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		btn_enter_app = (Button) findViewById(R.id.btn_enter_app);
		lv_xxtchild = (ListView) findViewById(R.id.lv_xxtchild);
	}

	@Override
	public void setListener() {

		btn_enter_app.setOnClickListener(oncl);
		titleView.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initDatas() {

		// Unchecked cast: the caller must put an ArrayList of STU under "datas".
		stulist = (ArrayList<STU>) getIntent().getSerializableExtra("datas");
		if(stulist != null && stulist.size() > 0){
			adapter = new XXTStuListAdapter(stulist, this);
			lv_xxtchild.setAdapter(adapter);
		}
	}

	@Override
	public void setDatas() {

	}
	
	private View.OnClickListener oncl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// This screen does not finish itself here. With CLEAR_TOP it is removed only if
			// HomeActivity already sits below it in the task.
			if(v.equals(btn_enter_app)){

                Intent intent = new Intent();
                intent.setClass(RegisterShowChildInfoActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}
	};
}
