/*
 * Shows the details of a single electronic voucher entry. The entry is passed as the Serializable
 * "dataj" extra, and the screen has a fixed title and a back area that finishes it.
 */
package cn.dortanor.ybt.quxue;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.quxue.adapter.QuEcodeAdapter;
import cn.dortanor.ybt.quxue.bean.QzEcode;
import cn.dortanor.ybt.view.listViews.XListView;

/**
 * 我的电子券详情
 */
public class QxMyEcodeDetailActivity extends BaseActivity{
    XListView listview;
    QuEcodeAdapter adapter;
    QzEcode item;

    TextView tv_title;
    RelativeLayout back_area;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_qu_ecode_detail);
    }

    @Override
    public void bindController() {
        listview = (XListView)findViewById(R.id.qx_my_ecode_list_lv);
        tv_title = (TextView)findViewById(R.id.tv_title);
        back_area = (RelativeLayout)findViewById(R.id.back_area);
    }

    @Override
    public void setListener() {
        back_area.setOnClickListener(oncl);
    }

    @Override
    public void initDatas() {
        tv_title.setText("我的电子券");
        // The entry comes whole from the list screen's intent, so no network request is made here.
        item = (QzEcode)getIntent().getSerializableExtra("dataj");
        // Both pull gestures are switched off because the single passed entry is the only data the
        // adapter gets.
        listview.setPullRefreshEnable(false);
        listview.setPullLoadEnable(false);
        adapter = new QuEcodeAdapter(item,this);
        listview.setAdapter(adapter);
    }

    @Override
    public void setDatas() {

    }

    private View.OnClickListener oncl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is shared by reference, so it acts only when the clicked view is the
            // back area.
            if(v.equals(back_area)){
                finish();
            }
        }
    };
}
