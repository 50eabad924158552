/*
 * Shows the user's delivery address list and keeps it in step with the server. initDatas attaches
 * an adapter to the shared list and sends the address-list request. onSuccessResult packs the
 * parsed datas into a Message for mHandler, which replaces the list contents when resultCode is 1
 * and otherwise shows resultMsg. Tapping the add row or an item opens AddressManagerActivity; an
 * item tap passes that Address as "datas" for editing. A RESULT_OK return sends the same request
 * again to refresh.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.network.YBT_GetAddressListRequest;
import cn.dortanor.ybt.activity.me.network.YBT_GetAddressListResult;
import cn.dortanor.ybt.adapter.MyAddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView lv_address;// 收货地址列表
    private MyAddressAdapter adapter; // 地址适配器
    private RelativeLayout back_area,rl_addaddress;// 上一级
    private TextView tv_title;
    /**
     * The adapter holds this same list, which is only changed in place with clear and addAll, so
     * notifyDataSetChanged sees the new contents without handing the adapter a new reference.
     */
    List<YBT_GetAddressListResult.Address> list = new ArrayList<YBT_GetAddressListResult.Address>();

    /**
     * One request code serves both the add and the edit launches; onActivityResult checks only
     * resultCode, not this value.
     */
    private static final int requestcode = 111;// 获取收货地址请求码

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_address);// 收货地址页面
    }

    @Override

    public void bindController() {
        lv_address = (ListView) findViewById(R.id.lv_address);
        back_area = (RelativeLayout) findViewById(R.id.back_area);
        tv_title = (TextView) findViewById(R.id.tv_title);

        rl_addaddress = (RelativeLayout) findViewById(R.id.rl_addaddress);
    }

    @Override
    public void setListener() {
        back_area.setOnClickListener(this);
        lv_address.setOnItemClickListener(this);

        rl_addaddress.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        tv_title.setText("收货地址管理");

        adapter = new MyAddressAdapter(list, this);
        lv_address.setAdapter(adapter);
        YBT_GetAddressListRequest request = new YBT_GetAddressListRequest(CALLID_GETADDRESSLIST);
        SendRequets(request, "post", false);

    }

    @Override
    public void setDatas() {
    }

    @Override
    public void onClick(View v) {
        if (v.equals(back_area)) {
            finish();
        } else if (v.equals(rl_addaddress)) {
            Intent intento = new Intent(AddressActivity.this,AddressManagerActivity.class);
            startActivityForResult(intento, requestcode);
        }
    }

    /**
     * Tags the list request; onStartResult, onSuccessResult, onFailResult and the handler switch
     * all match on it to pick out this call.
     */
    private static final int CALLID_GETADDRESSLIST = 1;


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intento = new Intent(AddressActivity.this, AddressManagerActivity.class);
        // Passing the tapped Address as a Serializable extra makes the manager screen open in edit
        // mode; position indexes list directly because the adapter shows that same list.
        intento.putExtra("datas", list.get(position));
        startActivityForResult(intento, requestcode);
    }

    /**
     * Handler() with no Looper binds to the thread that constructs the activity, so handleMessage
     * runs there and can touch the views and the adapter.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case CALLID_GETADDRESSLIST:
                    // The loading dialog closes here on success and in onFailResult on failure, so
                    // it goes away whichever way the call ends.
                    DismissLoadDialog();
                    YBT_GetAddressListResult.YBT_GetAddressListDatas datas= (YBT_GetAddressListResult.YBT_GetAddressListDatas) msg.getData().getSerializable("datas");
                    // Only resultCode 1 counts as success, and the list is replaced as a whole: 3
                    // old entries with 2 returned leaves 2.
                    if (datas.resultCode==1) {
                        list.clear();
                        list.addAll(datas.data);
                        adapter.notifyDataSetChanged();
                    }else {
                        alertCommonText(datas.resultMsg);
                    }
                    break;

                default:
                    break;
            }

        }
    };

    @Override
    public void onStartResult(int callid, Object tag) {
        super.onStartResult(callid, tag);
        if(callid==CALLID_GETADDRESSLIST){
            showLoadDialog("获取中...");
        }
    }

    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        if (result.getCallid()==CALLID_GETADDRESSLIST) {
            YBT_GetAddressListResult response = (YBT_GetAddressListResult) result;
            Message msg = Message.obtain();
            msg.what = CALLID_GETADDRESSLIST;
            Bundle mBundle = new Bundle();
            // datas travels in the Bundle as a Serializable under the key "datas", the same key
            // handleMessage reads back.
            mBundle.putSerializable("datas", response.datas);
            msg.setData(mBundle);
            mHandler.sendMessage(msg);
        }

    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        // A failure only closes the dialog; the list keeps whatever it showed before.
        if(result.getCallid()==CALLID_GETADDRESSLIST){
            DismissLoadDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK comes back from the manager after either a save or a delete, and both lead to
        // a full reload rather than a local edit of list.
        if(resultCode == RESULT_OK){//保存收获地址返回刷新
            YBT_GetAddressListRequest request = new YBT_GetAddressListRequest(CALLID_GETADDRESSLIST);
            SendRequets(request, "post", false);
        }

    }
}
