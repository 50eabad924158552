/*
 * Creates or edits one delivery address, then saves it to or deletes it from the server. initDatas
 * reads an optional Address extra "datas". If it is present, the form, the ids and the default
 * flag are filled from it and the delete button is shown; if not, the form starts blank with
 * default on. Region ids come back from AddressAreaSelectActivity through onActivityResult.
 * doCommit checks the fields and sends the modify request, and the delete button sends a delete
 * request by addressid. Both replies go through mHandler, which on resultCode 1 sets RESULT_OK and
 * finishes so AddressActivity reloads.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.bean.Area;
import cn.dortanor.ybt.activity.me.network.YBT_DeleteAddressRequest;
import cn.dortanor.ybt.activity.me.network.YBT_DeleteAddressResult;
import cn.dortanor.ybt.activity.me.network.YBT_GetAddressListResult;
import cn.dortanor.ybt.activity.me.network.YBT_ModifyAddressRequest;
import cn.dortanor.ybt.activity.me.network.YBT_ModifyAddressResult;

import java.util.HashMap;

/**
 * 地址 添加、编辑
 *
 */
public class AddressManagerActivity extends BaseActivity
        implements View.OnClickListener {

    private RelativeLayout back_area;// 上一级
    private TextView btn_right;
    private TextView tv_title;
    private EditText et_name, et_phone, et_address;              // 收货人 手机号 详细地址
    private TextView tv_areaname;//所在地区
    private RelativeLayout rl_isselected;// 设为默认收货地址
    private RelativeLayout rl_area;//所在地区
    private ImageView is_default_address;// 默认地址
    private Button btn_commit;                        // 提交

    /**
     * Call ids for save (CALLID) and delete (CALLID_DELATE); they route the start, success, fail
     * and handler branches.
     */
    private static final int CALLID =1;
    private static final int CALLID_DELATE =2;

    /**
     * Request code for launching the area picker; onActivityResult checks only resultCode, never
     * this value.
     */
    private static final int requestcode = 111;// 获取收货地址请求码

    /**
     * The address being edited, or null when adding; whether it is null decides if delete is shown
     * and where addressid comes from on commit.
     */
    private YBT_GetAddressListResult.Address oldAddress = null;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_address_manager);     // 修改 删除 收货地址
    }

    @Override
    public void bindController() {
        back_area = (RelativeLayout) findViewById(R.id.back_area);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_isselected = (RelativeLayout) findViewById(R.id.rl_isselected);
        rl_area = (RelativeLayout) findViewById(R.id.rl_area);

        btn_right = (TextView) findViewById(R.id.btn_right);

        tv_areaname = (TextView) findViewById(R.id.tv_areaname);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_address = (EditText) findViewById(R.id.et_address);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        is_default_address = (ImageView) findViewById(R.id.is_default_address);
    }

    @Override
    public void setListener() {
        back_area.setOnClickListener(this);
        rl_isselected.setOnClickListener(this);
        rl_area.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        btn_right.setText("删除");
        tv_title.setText("我的收货地址");

        oldAddress = (YBT_GetAddressListResult.Address) getIntent().getSerializableExtra("datas");
        // The default flag starts at 1 with the selected icon, so a new address is the default
        // unless toggled; edit mode overwrites it from oldAddress below.
        isdefault = 1;
        is_default_address.setBackgroundResource(R.drawable.me_address_selected);
        if (oldAddress != null) {
            btn_right.setVisibility(View.VISIBLE);
            tv_areaname.setText(oldAddress.areaName);
            et_name.setText(oldAddress.name);
            et_phone.setText(oldAddress.telephone);
            et_address.setText(oldAddress.address);
            // The ids are copied so an unchanged region is sent again as-is on save; a new area
            // pick replaces them in onActivityResult.
            addressid=oldAddress.id;
            provinceid=oldAddress.provinceId;
            areaid=oldAddress.areaId;
            subareaid=oldAddress.subareaId;
            // Any isdefault other than 1 is shown and kept as 0.
            if(oldAddress.isdefault == 1){
                isdefault = 1;
                is_default_address.setBackgroundResource(R.drawable.me_address_selected);
            }else {
                isdefault = 0;
                is_default_address.setBackgroundResource(R.drawable.me_address_unselected);
            }
        } else {
            btn_right.setVisibility(View.GONE);
        }

    }

    @Override
    public void setDatas() {
    }

    @Override
    public void onClick(View v) {
        if (v.equals(back_area)) {
            finish();
        } else if (v.equals(rl_area)) {
            Intent intento = new Intent(AddressManagerActivity.this,
                    AddressAreaSelectActivity.class);
            startActivityForResult(intento, requestcode);
        } else if (v.equals(btn_commit)) {// 提交
            doCommit();
        } else if (v.equals(rl_isselected)) {// 设为默认收货地址
            // Flips between 0 and 1, changing flag and icon together so the image matches the
            // value doCommit sends.
            if (isdefault == 0) {
                isdefault = 1;
                is_default_address.setBackgroundResource(R.drawable.me_address_selected);
            } else {
                isdefault = 0;
                is_default_address.setBackgroundResource(R.drawable.me_address_unselected);
            }
        } else if(v.equals(btn_right)){ //删除
            // btn_right is visible only in edit mode, where addressid was filled from oldAddress.
            YBT_DeleteAddressRequest request = new YBT_DeleteAddressRequest(CALLID_DELATE,addressid);
            SendRequets(request, "post", false);
        }
    }

    // 默认收货地址
    private int isdefault = 1;
    /**
     * Used only for the tv_areaname text; each area pick rebuilds it.
     */
    private String areaName = "";
    /**
     * Null when adding; the same modify request is sent in both modes, and the two differ only in
     * whether this id is null.
     */
    private String addressid = null;
    private String provinceid = null;
    private String areaid = null;
    private String subareaid = null;
    /**
     * address, name and telephone are snapshots of the edit fields, taken in doCommit just before
     * the checks.
     */
    private String address = null;
    private String name = null;
    private String telephone = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Map keys 1, 2, 3 give province, area and subarea ids. Names join without separator: "A",
        // "B", "C" shows "ABC". A chosen province clears the area id, and a missing subarea clears
        // its id.
        if (resultCode == RESULT_OK) {

            // The cast is unchecked because the extra comes back as a plain Serializable; the
            // picker stores a HashMap<Integer, Area> under "datas".
            @SuppressWarnings("unchecked")
            HashMap<Integer, Area> areaMap = (HashMap<Integer, Area>) data
                    .getSerializableExtra("datas");

            // Reset first so names from an earlier pick do not pile up in front of the new ones.
            areaName = "";
            if (areaMap.get(1) != null) {
                provinceid = areaMap.get(1).id;
                areaid = null;
                areaName = areaName + areaMap.get(1).areaname;
            }
            if (areaMap.get(2) != null) {
                areaid = areaMap.get(2).id;
                areaName = areaName + areaMap.get(2).areaname;
            }
            if (areaMap.get(3) != null) {
                subareaid = areaMap.get(3).id;
                areaName = areaName + areaMap.get(3).areaname;
            } else {
                subareaid = null;
            }
            tv_areaname.setText(areaName);
        }
    }

    /**
     * Checks the fields in order (detail address, recipient, phone, region) and shows only the
     * first one missing: an empty name and an empty phone show only the recipient prompt. The
     * region check looks at provinceid alone, so areaid and subareaid may go out as null.
     * isdefault is sent as the text "0" or "1".
     */
    private void doCommit() {
        if(oldAddress!=null){
            // Read again from oldAddress so an edit always targets the original id.
            addressid = oldAddress.id;
        }
        address = et_address.getText().toString();
        name = et_name.getText().toString();
        telephone = et_phone.getText().toString();

        if(TextUtils.isEmpty(address)){
            alertCommonText("请输入详细地址");
        }
        else if(TextUtils.isEmpty(name)){
            alertCommonText("请输入收货人");
        }
        else if(TextUtils.isEmpty(telephone)){
            alertCommonText("请输入联系方式");
        }
        else if(TextUtils.isEmpty(provinceid)){
            alertCommonText("请选择所在地区");
        }else{
            YBT_ModifyAddressRequest request0 = new YBT_ModifyAddressRequest(CALLID,
                    addressid, provinceid, areaid, subareaid,
                    address, name, telephone, String.valueOf(isdefault));
            SendRequets(request0, "post", false);

        }
    }


    @Override
    public void onStartResult(int callid, Object tag) {
        super.onStartResult(callid, tag);
        // The dialog text depends on which call started; onFailResult or mHandler closes it for
        // both calls.
        if(callid==CALLID){
            showLoadDialog("保存中");
        }
        else if(callid==CALLID_DELATE){
            showLoadDialog("删除中");
        }
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        // Each reply's datas goes to mHandler as msg.obj, tagged with its call id, so the dialog,
        // toast and finish run in handleMessage and not in this callback.
        if (result.getCallid() == CALLID) {
            YBT_ModifyAddressResult response = (YBT_ModifyAddressResult) result;

            Message msg = Message.obtain();
            msg.what =CALLID;
            msg.obj = response.datas;
            mHandler.sendMessage(msg);
        }
        else if(result.getCallid() == CALLID_DELATE){
            YBT_DeleteAddressResult response = (YBT_DeleteAddressResult) result;

            Message msg = Message.obtain();
            msg.what =CALLID_DELATE;
            msg.obj = response.datas;
            mHandler.sendMessage(msg);
        }

    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        // A failure only closes the dialog and leaves the screen open with its input, so the user
        // can try again.
        if (result.getCallid() == CALLID) {
            DismissLoadDialog();
        }
        else if(result.getCallid() == CALLID_DELATE){
            DismissLoadDialog();
        }
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CALLID:
                    DismissLoadDialog();
                    YBT_ModifyAddressResult.YBT_ModifyAddressDatas datas= (YBT_ModifyAddressResult.YBT_ModifyAddressDatas) msg.obj;
                    // On resultCode 1, RESULT_OK is set before finish so AddressActivity reloads;
                    // any other code keeps the screen open and shows resultMsg.
                    if(datas.resultCode==1){
                        alertCommonText("保存成功");
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        alertCommonText(datas.resultMsg);
                    }
                    break;

                case CALLID_DELATE:
                    DismissLoadDialog();
                    YBT_DeleteAddressResult.YBT_DeleteAddressDatas datas1= (YBT_DeleteAddressResult.YBT_DeleteAddressDatas) msg.obj;
                    if(datas1.resultCode==1){
                        alertCommonText("删除成功");
                        // A delete returns the same RESULT_OK as a save, so the caller reloads its
                        // list the same way.
                        setResult(RESULT_OK);// 删除成功
                        finish();
                    }else{
                        alertCommonText(datas1.resultMsg);
                    }
                    break;

                default:
                    break;
            }
        };

    };


}
