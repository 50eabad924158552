/*
 * Edits one attendance card, described by the intent extras card_no, org_name, org_id and
 * stu_name. The screen shows the card and its school, lets the user pick a child through
 * CardChooseChildActivity, and then binds the card to that child or deletes the card after a
 * confirmation dialog. The bind button starts disabled in setDatas, and onActivityResult enables
 * it only when a non-empty stuId comes back. The click handler additionally requires stuId to be
 * non-null. Bind and delete requests both use CALLID_BIND_CARD, so one success path handles both
 * and returns to MyTimeCardActivity.
 */
package cn.dortanor.ybt.fragment.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.network.YBT_TimeCardBindRequest;
import cn.dortanor.ybt.activity.me.network.YBT_TimeCardBindResult;
import cn.dortanor.ybt.activity.me.network.YBT_TimeCardDeleteRequest;

//编辑考勤卡界面
public class TimeCardEditActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout back_area;
    private TextView tv_title;
    private TextView cardNum_tv;//考勤卡号
    /**
     * Card number sent with both the bind and the delete request.
     */
    String card_no;
    private TextView orgName_tv;//所属学校
    /**
     * Passed to the child chooser.
     */
    String org_id;
    String org_name;
    private TextView childName_tv;//绑定孩子姓名、学校信息
    private TextView childSchool_tv;
    private Button deletCard;
    String stu_name;
    private Button bindCard;
    private LinearLayout bindChild;
    /**
     * Shared by the bind and delete requests, so onSuccessResult handles both the same way.
     */
    private static final int CALLID_BIND_CARD = 1;
    /**
     * Id of the chosen child. It stays null until the chooser returns one and gates the bind
     * request.
     */
    String stuId;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_time_card_edit);
    }

    @Override
    public void bindController() {
        back_area = (RelativeLayout) findViewById(R.id.back_area);
        tv_title = (TextView) findViewById(R.id.tv_title);
        cardNum_tv = (TextView) findViewById(R.id.time_card_edit_number);
        orgName_tv = (TextView) findViewById(R.id.time_card_edit_school);
        childName_tv = (TextView) findViewById(R.id.time_card_edit_children_name);
        childSchool_tv = (TextView) findViewById(R.id.time_card_edit_children_school);
        bindCard = (Button) findViewById(R.id.btn_commit_card);
        deletCard = (Button) findViewById(R.id.btn_delete_card);
        bindChild = (LinearLayout) findViewById(R.id.ll_bind_child);
    }

    @Override
    public void setListener() {
        back_area.setOnClickListener(this);
        bindChild.setOnClickListener(this);
        bindCard.setOnClickListener(this);
        deletCard.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        card_no = intent.getStringExtra("card_no");
				org_name = intent.getStringExtra("org_name");
				org_id = intent.getStringExtra("org_id");
				stu_name = intent.getStringExtra("stu_name");
        cardNum_tv.setText("考勤卡号  " + card_no);
        orgName_tv.setText("所属学校  " + org_name);

				//如果访问过来的时候没有孩子，则显示空信息
				if(stu_name.equals("")){
					childName_tv.setText("学生姓名  ");
					childSchool_tv.setText("学校信息  ");
				}else{
					childName_tv.setText("学生姓名  " + stu_name);
					childSchool_tv.setText("学校信息  " + org_name);
				}
    }

    @Override
    public void setDatas() {
        tv_title.setText("编辑考勤卡");
				// Disabled until onActivityResult receives a non-empty stuId.
				bindCard.setClickable(false);
				bindCard.setBackgroundResource(R.drawable.btn_gray_bg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bind_child:
                Intent intent = new Intent(getApplicationContext(),CardChooseChildActivity.class);
                intent.putExtra("org_id",org_id);
                // Request code 100 is checked in onActivityResult together with result code 200.
                startActivityForResult(intent,100);
                break;
            case R.id.btn_commit_card:
                // A click with no chosen child sends nothing.
                if(stuId != null){
                    YBT_TimeCardBindRequest request = new YBT_TimeCardBindRequest(CALLID_BIND_CARD,card_no,stuId);
                    SendRequets(request, "post", false);
                }
                break;
            case R.id.back_area:
                finish();
                break;
            case R.id.btn_delete_card:
                showDeleteCardDialog();
                break;
            default:
                break;
        }
    }
    private void showDeleteCardDialog() {
        final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        win.setWindowManager(mWindowManager, null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleText("提示");
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("删除后，此卡片将不能刷卡。确定吗？");
        dialog.setConfirmButtonText("确定");
        dialog.setCancelButtonText("取消");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        dialog.dismiss();
                        break;

                    case R.id.widget_normal_dialog_new_confirm_layout:
                        //删除考勤卡接口调用
                        YBT_TimeCardDeleteRequest request = new YBT_TimeCardDeleteRequest(CALLID_BIND_CARD,card_no);
                        SendRequets(request, "post", false);
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

		@Override
		public void onSuccessResult(HttpResultBase result) {
			super.onSuccessResult(result);
			//解绑、绑卡结果返回
			if(result.getCallid()==CALLID_BIND_CARD){
				YBT_TimeCardBindResult response = (YBT_TimeCardBindResult) result;
					// resultCode 1 means success. Any other code shows the server message and
					// keeps this screen open.
					if (response.datas.resultCode == 1) {
							//返回我的考勤卡界面
						alertCommonText("操作成功");
						Intent intent = new Intent(this,MyTimeCardActivity.class);
						// NEW_TASK together with CLEAR_TOP clears the activities above an existing
						// MyTimeCardActivity, this one included, and finish() closes this screen
						// in any case.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}else{
						alertFailText(response.datas.resultMsg);
					}
			}
		}

		@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the chooser's success code. Any other result leaves the current selection
        // unchanged.
        if (requestCode == 100 && resultCode == 200) {
            if (data != null) {
								//获取孩子id、姓名和学校
                Bundle bundle = data.getBundleExtra("bundle");
								stuId = bundle.getString("stuId");
								stu_name = bundle.getString("stuName");
								// org_name is replaced by the child's school, so later displays
								// use it. orgName_tv still shows the card's original school.
								org_name = bundle.getString("stuSchool");
								childName_tv.setText("学生姓名  " + stu_name);
								childSchool_tv.setText("学校信息  " + org_name);

								// A null or empty id disables the bind button again, so picking no
								// child undoes an earlier enable.
								if(TextUtils.isEmpty(stuId)){
									bindCard.setClickable(false);
									bindCard.setBackgroundResource(R.drawable.btn_gray_bg);
								}
								else{
									bindCard.setClickable(true);
									bindCard.setBackgroundResource(R.drawable.login_button_selector);}
            }
        }
    }
}
