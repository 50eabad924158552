/*
 * Shows one QzEcode, handed over in the "dataj" intent extra, through QuEcodeAdapter in an
 * XListView with both pull gestures turned off, and closes from the title bar's back button. This
 * screen sends no requests.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.view.View;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.quxue.adapter.QuEcodeAdapter;
import cn.dortanor.module.order.bean.QzEcode;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.listViews.XListView;

public class QxMyEcodeDetailActivity extends  BaseActivity {
    XListView listview ;
    QuEcodeAdapter adapter;
    TitleBarView titleView;
    QzEcode item;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_qu_ecode_detail);
    }

    @Override
    public void bindController() {
        listview = (XListView) findViewById(R.id.qx_my_ecode_list_lv);
        titleView = (TitleBarView) findViewById(R.id.title_view);
    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }




    @Override
    public void setDatas() {

    }

    @Override
    public void initDatas() {
        // getSerializableExtra returns null when the extra is absent, and the cast throws
        // ClassCastException if the extra holds another type; a null item is passed on to the
        // adapter unchanged.
        item = (QzEcode) getIntent().getSerializableExtra("dataj");
        // All the data comes from the intent, so there is nothing to refresh or page in.
        listview.setPullRefreshEnable(false);
        listview.setPullLoadEnable(false);
        adapter = new QuEcodeAdapter(item, this);
        listview.setAdapter(adapter);

    }
}
