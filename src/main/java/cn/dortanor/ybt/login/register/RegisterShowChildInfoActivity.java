/*
 * Shows the children passed in from an earlier step and lets the user go on into the app. The
 * "datas" extra is read as a list of STU and handed to XXTStuListAdapter for display. The enter
 * button starts MainActivity with CLEAR_TOP and NEW_TASK, while back just closes this screen.
 */
package cn.dortanor.ybt.login.register;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.bean.STU;
import cn.dortanor.ybt.login.adapter.XXTStuListAdapter;

import java.util.ArrayList;

public class RegisterShowChildInfoActivity extends BaseActivity {
	private TextView tv_title;

	private RelativeLayout back_area;
	private Button btn_enter_app;
	private ListView lv_xxtchild;
	
	XXTStuListAdapter adapter;
	
	ArrayList<STU> stulist ;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_register_show_child_info);
	}

	@Override
	public void bindController() {
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_enter_app = (Button) findViewById(R.id.btn_enter_app);
		lv_xxtchild = (ListView) findViewById(R.id.lv_xxtchild);
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(oncl);
		btn_enter_app.setOnClickListener(oncl);
	}

	@Override
	public void initDatas() {
		tv_title.setText("孩子资料");

		stulist = (ArrayList<STU>) getIntent().getSerializableExtra("datas");

		//adapter
		if(stulist!=null && stulist.size()>0){
			adapter = new XXTStuListAdapter(stulist,this);
			lv_xxtchild.setAdapter(adapter);
		}
	}

	@Override
	public void setDatas() {

	}



	private OnClickListener oncl = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.equals(back_area)) {
				finish();
			}else if (v.equals(btn_enter_app)){
				// CLEAR_TOP brings an existing MainActivity forward and removes the screens above
				// it, and NEW_TASK lets the launch run in a task of its own where needed.
				Intent intento = new Intent();
				intento.setClass(RegisterShowChildInfoActivity.this, MainActivity.class);
				intento.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intento);
			}
		}
	};
}
