package cn.dortanor.ybt.ui.login.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.ui.attendance.activity.MyChildrenActivity;
import cn.dortanor.ybt.ui.login.network.YBT_GetClassListByTeacherNumResponse;
import cn.dortanor.ybt.ui.login.network.YBT_RegisterJoinClassRequest;
import cn.dortanor.ybt.ui.login.network.YBT_RegisterJoinClassResponse;
import cn.dortanor.ybt.ui.main.activity.MainActivity;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.dialog.AlertDialogForSure;

/**
 * 注册页-介绍老师信息页
 */

public class RegisterJoinClassActivity extends BaseActivity{

    private Intent intent;
    private TitleBarView titleView;

    private TextView master_phone_value,master_organ_school,master_organ_class,tv_open_xxt_info,tv_is_default;
    private EditText child_name_et;
    private Button btn_select_class;
    private ImageView is_default_img;//"开通业务"选中状态的图标
    private LinearLayout ll_isdefault;//"开通业务"选择框
    private RelativeLayout rl_open_xxt;
    private LinearLayout loginNoticeLayout;
    private TextView hintCost,hintSignOut;//资费说明和退订说明

    private String teachernum = null;//老师手机号码
    private YBT_GetClassListByTeacherNumResponse.HeadmasterList bean = null;//老师的班级信息
    /**
     * Tags the join request so that callbacks for other requests are ignored below.
     */
    private int callid = 1;
    /**
     * Sent as "1" or "0" in the request. Starts "0", becomes "1" only when the ishacmcc preference
     * is "1", and the check box toggles it after that.
     */
    String isKTXXT = "0";

    private int type = 0;//1：成功后进入主页，其他：进入我的孩子页
    private String stuname = null;
    private String stuid = null;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_register_join_class);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        master_phone_value = (TextView) findViewById(R.id.master_phone_value);
        master_organ_school = (TextView) findViewById(R.id.master_organ_school);
        master_organ_class = (TextView) findViewById(R.id.master_organ_class);
        tv_open_xxt_info = (TextView) findViewById(R.id.tv_open_xxt_info);
        tv_is_default = (TextView) findViewById(R.id.tv_is_default);
        child_name_et = (EditText) findViewById(R.id.child_name_et);
        btn_select_class = (Button) findViewById(R.id.btn_select_class);
        is_default_img = (ImageView) findViewById(R.id.is_default_img);
        ll_isdefault = (LinearLayout) findViewById(R.id.ll_isdefault);
        rl_open_xxt = (RelativeLayout) findViewById(R.id.rl_open_xxt);
        loginNoticeLayout = (LinearLayout) findViewById(R.id.login_notice_layout);
        hintCost = (TextView) findViewById(R.id.register_hint_cost_tv);
        hintSignOut = (TextView) findViewById(R.id.register_hint_signout_tv);
    }

    @Override
    public void setListener() {

        btn_select_class.setOnClickListener(oncl);
        ll_isdefault.setOnClickListener(oncl);
        tv_open_xxt_info.setOnClickListener(oncl);
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    @Override
    public void initDatas() {

        intent = getIntent();
        type = intent.getIntExtra("type",0);
        stuname = intent.getStringExtra("stuname");
        teachernum = intent.getStringExtra("teachernum");
        stuid = intent.getStringExtra("stuid");
        // The fields of bean are read below without a null check, so the launching page must pass
        // "datas".
        bean = (YBT_GetClassListByTeacherNumResponse.HeadmasterList) intent.getSerializableExtra("datas");

        master_phone_value.setText(teachernum);
        master_organ_school.setText(bean.orgname);
        master_organ_class.setText(bean.unitname);

        // With type 0 and a name passed in, the child name is fixed and cannot be edited.
        if(type == 0 && stuname != null){
            child_name_et.setText(stuname);
            child_name_et.setFocusable(false);
            child_name_et.setEnabled(false);
        }

        String isHacmcc =  SharePreTableUtil.selectSharePr(this,
                "ishacmcc");
        // The service option and the fee notice are shown only when the stored value is exactly
        // "1". In that case the option starts checked.
        if(isHacmcc != null && "1".equals(isHacmcc)){
            rl_open_xxt.setVisibility(View.VISIBLE);
            loginNoticeLayout.setVisibility(View.VISIBLE);
            isKTXXT = "1";
            is_default_img.setBackgroundResource(R.drawable.me_address_selected);
            // prodid 1 uses the 家校互动 wording. Any other value uses the 故事屋优蓓版 wording.
            if(bean.prodid == 1){
                tv_is_default.setText("开通家校互动业务");
                hintCost.setText("1.家校互动业务资费："+bean.price+"元/月，按天扣取手机话费，可在手机账单中查询。");
            }else {
                tv_is_default.setText("开通故事屋优蓓版");
                hintCost.setText("1.故事屋优蓓版资费："+bean.price+"元/月，按天扣取手机话费，可在手机账单中查询。");
            }
            hintSignOut.setText("2.退订方式：编辑手机短信 0000  发送至10086，根据提示操作即可。");
        }else{
            loginNoticeLayout.setVisibility(View.GONE);
            rl_open_xxt.setVisibility(View.GONE);
            isKTXXT = "0";
        }

    }

    @Override
    public void setDatas() {

    }




    private View.OnClickListener oncl = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if(v.equals(btn_select_class)){
                // This is the typed name, which shadows the stuname field taken from the intent.
                String stuname = child_name_et.getText().toString();
                if(TextUtils.isEmpty(stuname)){
                    alertCommonText("请输入学生姓名");
                    return;
                }
                // Stays disabled until onStopResult, so a second tap cannot send a duplicate
                // request.
                btn_select_class.setEnabled(false);
                YBT_RegisterJoinClassRequest request = new YBT_RegisterJoinClassRequest(callid, bean.orgid, bean.unitid, stuname, isKTXXT,stuid);
                SendRequets(request, "post", false);
            }else if(v.equals(ll_isdefault)){
                // Flips between "1" and "0" and keeps the icon in step with the value.
                if("1".endsWith(isKTXXT)){
                    isKTXXT = "0";
                    is_default_img.setBackgroundResource(R.drawable.me_address_unselected);
                }else{
                    isKTXXT = "1";
                    is_default_img.setBackgroundResource(R.drawable.me_address_selected);
                }
            }else if(v.equals(tv_open_xxt_info)){
                String message = "";
                String title = "";
                if(bean.prodid == 1){
                    message = getResources().getString(R.string.register_xxt_info);
                    title = "家校互动";
                }else{
                    message = getResources().getString(R.string.register_ybt_info);
                    title = "故事屋优蓓版";
                }

                // The resource text holds a fixed price. It is replaced only where that text
                // matches exactly, e.g. price "5" gives "资费：5元/月".
                if(!TextUtils.isEmpty(bean.price)){
                    message = message.replace("资费：3元/月","资费："+bean.price+"元/月");
                }
                AlertDialogForSure alertDialogOfServer = new AlertDialogForSure(
                        new Handler(), message, title, 1, null);
                alertDialogOfServer.showDialog(RegisterJoinClassActivity.this);
            }
        }
    };

    /**
     * 加入班级结果
     */
    @Override
    public void onSuccessResult(HttpResultBase resultBase) {

        super.onSuccessResult(resultBase);
        // Results with another callid are left to the base class.
        if(resultBase.getCallid() == callid){
            YBT_RegisterJoinClassResponse bean = (YBT_RegisterJoinClassResponse) resultBase;
            if(bean.datas.resultCode == 1){

                // The flag is cleared only when resultCode is 1. Any other code shows resultMsg
                // and leaves it unchanged.
                SharePrefUtil.saveBoolean(this, "needSupplyInfo", false);

                Intent intent = new Intent();
                if(type == 1){
                    intent.setClass(this, MainActivity.class);
                }else{
                    intent.setClass(this, MyChildrenActivity.class);
                }

                // If the target is already in the task, CLEAR_TOP removes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Tells receivers of this action to reload the unit list after joining.
                BroadcastUtils.sendBroadcast(activity, "classzone_refresh_unit_recviver", null);
                finish();
            }else{
                alertCommonText(bean.datas.resultMsg);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase resultBase) {

        super.onFailResult(resultBase);
        if(resultBase.getCallid() == callid){
            alertCommonText("数据加载失败, 请稍后尝试");
        }
    }

    @Override
    public void onStartResult(int callid, Object tag) {

        super.onStartResult(callid, tag);
        if(this.callid == callid){
            showLoadDialog("加载中...");
        }
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        // Runs for every callid, so the button is re-enabled and the dialog closed even when
        // another request stops.
        btn_select_class.setEnabled(true);
        super.onStopResult(callid, tag);
        DismissLoadDialog();
    }
}
