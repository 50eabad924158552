/*
 * Shows a static registration agreement screen from activity_ybt_reg_deal. Only its title bar is
 * wired up, and the title bar's left button closes the activity.
 */
package cn.dortanor.ybt.ui.login.activity;

import android.os.Bundle;
import android.view.View;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.view.TitleBarView;

public class YbtRegDealActivity extends BaseActivity {
    TitleBarView titleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ybt_reg_deal);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView)findViewById(R.id.title_view);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void setListener() {
        // titleView is dereferenced here, so bindController must have run before this method.
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setDatas() {

    }
}
