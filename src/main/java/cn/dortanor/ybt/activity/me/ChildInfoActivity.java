/*
 * Shows and edits one child's profile (avatar, name, grade, gender, relationship, school and
 * class, QR-code state and up to four base photos) from the STU passed in the "datas" extra.
 * initDatas draws the fields, and setDatas then requests the base-photo list and registers a
 * broadcast receiver that onDestroy unregisters. Each network request carries a callid.
 * onSuccessResult dispatches on that id and posts a message to mHandler, whose what codes drive
 * the UI updates. onStartResult shows a loading dialog that message 2 dismisses after each reply.
 * Edit screens are opened with request codes; onActivityResult updates stu and the labels locally
 * and sends the matching update request.
 */
package cn.dortanor.ybt.activity.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.bean.STU;
import cn.dortanor.ybt.activity.me.network.YBT_BasePhotoLisRequest;
import cn.dortanor.ybt.activity.me.network.YBT_BasePhotoLisResult;
import cn.dortanor.ybt.activity.me.network.YBT_QuitClassRequest;
import cn.dortanor.ybt.activity.me.network.YBT_QuitClassResult;
import cn.dortanor.ybt.activity.me.network.YBT_UpdateMyChildInfoRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.czda.HistoryClasszoneListActivity;
import cn.dortanor.ybt.view.dialog.AlertDialogForSure;
import cn.dortanor.ybt.login.network.YBT_GetGradeInfoResponse;
import cn.dortanor.ybt.login.network.YBT_GetRelationshipInfoResponse;
import cn.dortanor.ybt.login.register.ChooseGradeInfoActivity;
import cn.dortanor.ybt.login.register.ChooseRelationShipInfoActivity;
import cn.dortanor.ybt.login.register.JoinClassEnterTeacherPhoneActivity;

public class ChildInfoActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout rl_qcode;
	private ImageView me_chlid_qcode_icon;
	private TextView tv_chlid_qcode_no;
	private RelativeLayout back_area;
	private CircleImageView img_head;
	private TextView tv_title,tv_name,tv_grade,tv_sex,tv_relationship,btn_exitclass;//退出班级
	private TextView tv_xxtinfo_school,tv_xxtinfo_class;
	private Button btn_addclass;
	private RelativeLayout rl_relationship,rl_sex,rl_grade,rl_historyclasszone,rl_exitclass;
	private RelativeLayout rl_jizhun;
	private CircleImageView img_jizhun1,img_jizhun2,img_jizhun3,img_jizhun4;
	
	/**
	 * Working copy of the child record; edits and broadcasts change it in place.
	 */
	STU stu = null;
	YBT_GetRelationshipInfoResponse.RelationshipBean relationshipBean = null;
	YBT_GetGradeInfoResponse.GradeBean gradeBean = null;
	
	/**
	 * The callid values tag network requests so result callbacks can tell replies apart; the
	 * requestCode values below tag screens opened for a result.
	 */
	public static final int callid_imgupload = 4;//callid : 上传头像
	public static final int callid_relationship = 5;
	public static final int callid_grade = 6;
	public static final int callid_avatare = 7;
	public static final int callid_quitclass = 8;
	public static final int callid_basephoto = 9;
	public static final int requestCode_grade = 10001;
	public static final int requestCode_relationship = 10002;
	public static final int requestCode_sex = 10003;
	public static final int requestCode_card = 10004;
	
	
	/**
	 * Message codes: 1 reloads the avatar from stu.avatar, 2 dismisses the loading dialog, 3
	 * carries a quit-class reply in obj, and 4 carries a base-photo list in obj.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				img_head.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET+stu.avatar, R.drawable.face_img, R.drawable.face_img);
				break;
			case 2:
				DismissLoadDialog();
				break;
			case 3:
				YBT_QuitClassResult.YBT_QuitClassDatas data = (YBT_QuitClassResult.YBT_QuitClassDatas)msg.obj;
				// A resultCode of 1 means success. The class section is reset to the not-joined
				// state, the server message is shown, and the screen closes.
				if(data.resultCode==1){
					stu.unitname=null;
					btn_addclass.setVisibility(View.VISIBLE);
					tv_xxtinfo_school.setVisibility(View.GONE);
					tv_xxtinfo_class.setVisibility(View.GONE);
					btn_addclass.setOnClickListener(ChildInfoActivity.this);
					rl_grade.setOnClickListener(ChildInfoActivity.this);
					alertCommonText(data.resultMsg);
					finish();
					return;
				}
				alertCommonText(data.resultMsg);
				break;
			case 4:
				YBT_BasePhotoLisResult.YBT_BasePhotoListDatas datas = (YBT_BasePhotoLisResult.YBT_BasePhotoListDatas)msg.obj;
				if(datas.resultCode==1){
					// Fills slots in order, up to four. For example, two entries set img_jizhun1
					// and img_jizhun2; the other slots keep their current image, and entries past
					// the fourth are ignored.
					if(datas.data!=null && datas.data.size()>0){
						img_jizhun1.setImageUrl(datas.data.get(0).filePath);
						if(datas.data.size()>1){
							img_jizhun2.setImageUrl(datas.data.get(1).filePath);
						}
						if(datas.data.size()>2){
							img_jizhun3.setImageUrl(datas.data.get(2).filePath);
						}
						if(datas.data.size()>3){
							img_jizhun4.setImageUrl(datas.data.get(3).filePath);
						}
					}
				}
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Receives messages from the confirmation dialog. Only what 1 sends the quit-class request for
	 * stu.stuid, and its reply returns as callid_quitclass.
	 */
	private Handler dialogHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				YBT_QuitClassRequest request = new YBT_QuitClassRequest(callid_quitclass,stu.stuid);
				SendRequets(request, "post", false);
				break;

			default:
				break;
			}
		};
	};
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_set_child_info);
	}

	@Override
	public void bindController() {
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		img_head = (CircleImageView) findViewById(R.id.img_head);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_grade = (TextView) findViewById(R.id.tv_grade);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_relationship = (TextView) findViewById(R.id.tv_relationship);
		tv_xxtinfo_school = (TextView) findViewById(R.id.tv_xxtinfo_school);
		tv_xxtinfo_class = (TextView) findViewById(R.id.tv_xxtinfo_class);
		btn_addclass = (Button) findViewById(R.id.btn_addclass);
		rl_relationship = (RelativeLayout) findViewById(R.id.rl_relationship);
		rl_sex = (RelativeLayout) findViewById(R.id.rl_sex);
		rl_grade = (RelativeLayout) findViewById(R.id.rl_grade);
		rl_historyclasszone = (RelativeLayout) findViewById(R.id.rl_historyclasszone);
		btn_exitclass = (TextView) findViewById(R.id.btn_exitclass);
		rl_exitclass = (RelativeLayout) findViewById(R.id.rl_exitclass);
		rl_qcode=(RelativeLayout) findViewById(R.id.rl_qcode);
		me_chlid_qcode_icon=(ImageView) findViewById(R.id.me_chlid_qcode_icon);
		tv_chlid_qcode_no=(TextView) findViewById(R.id.tv_chlid_qcode_no);
		rl_jizhun=(RelativeLayout) findViewById(R.id.rl_jizhun);
		img_jizhun1=(CircleImageView) findViewById(R.id.img_jizhun1);
		img_jizhun2=(CircleImageView) findViewById(R.id.img_jizhun2);
		img_jizhun3=(CircleImageView) findViewById(R.id.img_jizhun3);
		img_jizhun4=(CircleImageView) findViewById(R.id.img_jizhun4);
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(this);
		rl_relationship.setOnClickListener(this);
		rl_sex.setOnClickListener(this);
		rl_historyclasszone.setOnClickListener(this);
		rl_exitclass.setOnClickListener(this);
		rl_qcode.setOnClickListener(this);
		rl_jizhun.setOnClickListener(this);
	}

	@Override
	public void initDatas() {
		tv_title.setText("孩子详情");
		stu = (STU)getIntent().getSerializableExtra("datas");
		if(stu==null){
			finish();
		}
		//设置参数
		if(!TextUtils.isEmpty(stu.avatar)){
			img_head.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET+stu.avatar, R.drawable.face_img, R.drawable.face_img);
		}
		tv_name.setText(stu.stuname);
		tv_grade.setText(stu.gradename);
		// "1" shows male and "2" shows female; any other value leaves tv_sex as laid out.
		if("1".equals(stu.gender)){
			tv_sex.setText("男");
		}else if("2".equals(stu.gender)){
			tv_sex.setText("女");
		}
		tv_relationship.setText(stu.relationname);
		// An empty unitname means the child is in no class. The join button shows, the grade row
		// becomes clickable (it is wired only here), and the exit row reads as delete child.
		// Otherwise the school and class names show instead.
		if(TextUtils.isEmpty(stu.unitname)){
			btn_addclass.setVisibility(View.VISIBLE);
			tv_xxtinfo_school.setVisibility(View.GONE);
			tv_xxtinfo_class.setVisibility(View.GONE);
			btn_addclass.setOnClickListener(this);
			rl_grade.setOnClickListener(this);
			btn_exitclass.setText("删除孩子");
		}else{
			btn_addclass.setVisibility(View.GONE);
			tv_xxtinfo_school.setVisibility(View.VISIBLE);
			tv_xxtinfo_class.setVisibility(View.VISIBLE);
			tv_xxtinfo_school.setText(stu.orgname);
			tv_xxtinfo_class.setText(stu.unitname);
			btn_exitclass.setText("退出班级");
		}
		// Without a key, the QR icon is hidden and the no-code text shows instead.
		if(TextUtils.isEmpty(stu.key)){
			me_chlid_qcode_icon.setVisibility(View.GONE);
			tv_chlid_qcode_no.setVisibility(View.VISIBLE);
		}else{
			me_chlid_qcode_icon.setVisibility(View.VISIBLE);
			tv_chlid_qcode_no.setVisibility(View.GONE);
		}
	}

	@Override
	public void setDatas() {
		// Runs after initDatas, so stu is already set when the request is built.
		onRefreshBasePhoto();
		regReceiver();
	}

	/**
	 * The reply arrives in onSuccessResult under callid_basephoto and is drawn by mHandler message
	 * 4.
	 */
	private void onRefreshBasePhoto(){
		//拿到基准照列表
		YBT_BasePhotoLisRequest request = new YBT_BasePhotoLisRequest(callid_basephoto,stu.stuid);
		SendRequets(request, "post", false);
	}
	
	@Override
	public void onClick(View v) {
		if(v.equals(back_area)){
			finish();
		}else if(v.equals(btn_addclass)){
			Intent intento = new Intent(this, JoinClassEnterTeacherPhoneActivity.class);
			intento.putExtra("stuname", stu.stuname);
			intento.putExtra("stuid", stu.stuid);
			startActivity(intento);
		}else if(v.equals(rl_relationship)){
			Intent intento = new Intent(this, ChooseRelationShipInfoActivity.class);
			startActivityForResult(intento, requestCode_relationship);
		}else if(v.equals(rl_grade)){
			Intent intento = new Intent(this, ChooseGradeInfoActivity.class);
			startActivityForResult(intento, requestCode_grade);
		}else if(v.equals(rl_sex)){
			Intent intento = new Intent(this, UpdateChildSexActivity.class);
			intento.putExtra("sex", stu.gender);
			intento.putExtra("stuid", stu.stuid);
			startActivityForResult(intento, requestCode_sex);
		}else if(v.equals(rl_historyclasszone)){
			Jump(HistoryClasszoneListActivity.class);
		}else if(v.equals(rl_exitclass)){
			// Confirmation goes through dialogHandler, which sends the quit request.
			new AlertDialogForSure(dialogHandler,"删除后，该孩子将不在您的列表中，也收不到和他相关的信息",null,"删除","取消").showDialog(this);
		}else if(v.equals(rl_qcode)){
			Intent intento=new Intent(this, ChildQcodeActivity.class);
			intento.putExtra("datas", stu);
			startActivity(intento);
		}else if(v.equals(rl_jizhun)){
			Intent intento=new Intent(this, UploadPhotoGuideActivity.class);
			intento.putExtra("stuId", stu.stuid);
			intento.putExtra("avatar", stu.avatar);
			startActivity(intento);
		}
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		// Every successful reply first queues dismissal of the loading dialog that onStartResult
		// showed.
		mHandler.sendEmptyMessage(2);
		if(result.getCallid()==callid_imgupload){
			// After an upload succeeds, the returned fileId is sent as the child's new avatar and
			// stored in stu at once. The image reloads only when the callid_avatare reply triggers
			// message 1.
			YBT_UpLoadFileResult ybt_UpLoadFileResult = (YBT_UpLoadFileResult)result;
			if(1==ybt_UpLoadFileResult.datas.resultCode){
				YBT_UpdateMyChildInfoRequest request = new YBT_UpdateMyChildInfoRequest(callid_avatare,stu.stuid);
				request.setAvatarid(ybt_UpLoadFileResult.datas.data.fileId);
				SendRequets(request, "post", false);
				stu.avatar = ybt_UpLoadFileResult.datas.data.fileId;
			}
		}else if(result.getCallid()==callid_avatare){
			mHandler.sendEmptyMessage(1);
		}else if(result.getCallid()==callid_quitclass){
			YBT_QuitClassResult ybt_QuitClassResult = (YBT_QuitClassResult)result;
			// UI work for the reply is handed to mHandler as message 3, with the reply data as
			// obj.
			mHandler.obtainMessage(3, ybt_QuitClassResult.datas).sendToTarget();
		}else if(result.getCallid()==callid_basephoto){
			YBT_BasePhotoLisResult ybt_BasePhotoLisResult = (YBT_BasePhotoLisResult)result;
			mHandler.obtainMessage(4,ybt_BasePhotoLisResult.datas).sendToTarget();
		}
	}
	
	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		// Failures also dismiss the dialog; only a failed avatar upload shows a message.
		mHandler.sendEmptyMessage(2);
		if(result.getCallid() == callid_imgupload){
			alertCommonText("头像上传失败");
		}
	}
	
	@Override
	public void onStartResult(int callid, Object tag) {
		super.onStartResult(callid, tag);
		// Shown at the start of every request; paired with message 2 on success or failure.
		showLoadDialog("请稍候");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case requestCode_relationship:
			if(resultCode==RESULT_OK){
				// stu and the label are updated before the server answers; the reply is only used
				// to dismiss the dialog.
				relationshipBean = (YBT_GetRelationshipInfoResponse.RelationshipBean)data.getSerializableExtra("datas");
				stu.relationship = relationshipBean.id;
				stu.relationname = relationshipBean.name;
				YBT_UpdateMyChildInfoRequest request = new YBT_UpdateMyChildInfoRequest(callid_relationship,stu.stuid);
				request.setRelationship(stu.relationship);
				SendRequets(request, "post", false);
				tv_relationship.setText(stu.relationname);
			}
			break;
		case requestCode_grade:
			if(resultCode==RESULT_OK){
				gradeBean = (YBT_GetGradeInfoResponse.GradeBean)data.getSerializableExtra("datas");
				stu.gradeid = gradeBean.id;
				stu.gradename = gradeBean.name;
				YBT_UpdateMyChildInfoRequest request = new YBT_UpdateMyChildInfoRequest(callid_grade,stu.stuid);
				request.setGradeid(stu.gradeid);
				SendRequets(request, "post", false);
				tv_grade.setText(stu.gradename);
			}
			break;
		case requestCode_sex:
			if(resultCode==RESULT_OK){
				// Only the local copy and the label change here; no update request is sent from
				// this method.
				stu.gender = (String)data.getSerializableExtra("sex");
				if("1".equals(stu.gender)){
					tv_sex.setText("男");
				}else if("2".equals(stu.gender)){
					tv_sex.setText("女");
				}
			}
			break;
		case requestCode_card:
			if(resultCode==RESULT_OK){
				if(null!=data){
					// The returned STU replaces the local object when the reply carries data.
					stu= (STU)data.getSerializableExtra("datas");
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with regReceiver in setDatas.
		unRegRecviver();
	}
	
	/**
	 * 注册广播
	 */
	private void regReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ME_BASE_PHOTO");
		filter.addAction("ME_CHILD_PHOTO");
		registerReceiver(receiver, filter);
	}
	
	/**
	 * 注销广播
	 */
	private void unRegRecviver() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}
	
	/**
	 * ME_BASE_PHOTO refetches the base-photo list, and ME_CHILD_PHOTO takes a new avatar id from
	 * the "avatar" extra.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			
			String action = intent.getAction();
			if ("ME_BASE_PHOTO".equals(action)) { 
				onRefreshBasePhoto();
			}else if("ME_CHILD_PHOTO".equals(action)){
				// stu.avatar is overwritten even when the extra is absent, but the image reloads
				// only for a non-empty value.
				stu.avatar = intent.getStringExtra("avatar");
				if(!TextUtils.isEmpty(stu.avatar)){
					img_head.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET+stu.avatar, R.drawable.face_img, R.drawable.face_img);
				}
			}
		}
	};
}
