/*
 * Hosts a three-tab pager of template lists and hands a chosen SMS template back to whichever
 * screen started it. onCreate looks up the views, attaches listeners and sets the title before it
 * builds the pager, and it registers the activity with UserMethod; onDestroy removes it again. A
 * pick reaches onPress, the ButtonPressonListener callback, either directly or through
 * onActivityResult when TemplateSearchActivity returns one. onPress then finishes with RESULT_OK
 * and puts the text under "data" and the id under "t_id". Leaving through the back area finishes
 * with RESULT_CANCELED instead, and MobclickAgent is told of each pause and resume.
 */
package cn.dortanor.ybt.activity.notice.template;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.TabPageIndicator;

public class TemplateNewActivity extends SherlockFragmentActivity implements
        View.OnClickListener, ButtonPressonListener {
    private TemplateNewFragmentAdapter adapter;
    private ImageButton searchBtn;
    private View mainActionBarView;
    public RelativeLayout ly_back;
    public TextView tv_title;
    public ImageButton bt_logo;
    public ImageButton bt_back;
    public ImageButton bt_right;
    public int frameid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, because the framework
        // rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_template_new);

        // bindController must run first, because setListener and initDatas dereference the views
        // it looks up.
        bindController();
        setListener();
        initDatas();

        initView();
        UserMethod.addActivity(this);
    }

    public void bindController() {
        ly_back = (RelativeLayout) super
                .findViewById(R.id.back_area);
        bt_logo = (ImageButton) super.findViewById(R.id.btn_logo);
        bt_back = (ImageButton) super.findViewById(R.id.btn_back);
        tv_title = (TextView) super.findViewById(R.id.tv_title);
        bt_right = (ImageButton) super.findViewById(R.id.btn_right);
        searchBtn = (ImageButton) super.findViewById(R.id.btn_right_search);
    }

    public void setListener() {
        ly_back.setOnClickListener(this);
        bt_right.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
    }

    public void initDatas() {
        tv_title.setText("短信模板");
    }

    private void initView() {
        // The adapter builds the three tab fragments, and the indicator below takes its tab titles
        // from the same pager.
        adapter = new TemplateNewFragmentAdapter(getSupportFragmentManager(), this);
        ViewPager pager = (ViewPager) findViewById(R.id.new_template_pager);
        pager.setAdapter(adapter);
        // Keeping two pages on each side alive means all three tabs stay created while the user
        // swipes.
        pager.setOffscreenPageLimit(2);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.new_template_indicator);
        indicator.setViewPager(pager);
    }

    @Override
    public void onClick(View v) {
        // The back ids all cancel. The search button opens TemplateSearchActivity with request
        // code 0, and onActivityResult checks for that code.
        switch (v.getId()) {
            case R.id.btn_logo:
            case R.id.btn_back:
            case R.id.back_area:
                onBack();
                break;
            case R.id.btn_right:
                onRight();
                break;
            case R.id.btn_right_search:
                Intent intent = new Intent(this,
                        TemplateSearchActivity.class);
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onBack() {
        // RESULT_CANCELED tells the caller that no template was chosen.
        setResult(RESULT_CANCELED);
        finish();
    }

    public void onRight() {

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, which mirrors the addActivity call made in onCreate.
        UserMethod.delActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the search screen (request code 0) is handled.
        // TemplateSearchActivity.onPress always attaches an Intent along with RESULT_OK, so data
        // is set in that case.
        if (resultCode == RESULT_OK && requestCode == 0) {
            String content = data.getStringExtra("data");
            String sourceId = data.getStringExtra("t_id");
            // Forwards the search pick to onPress, so this activity also finishes and passes the
            // template on to its own caller.
            onPress(content, sourceId);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPress(String content, String id) {
        // Uses the same keys, "data" and "t_id", as the search screen, so the caller reads one
        // format whichever screen the pick came from.
        Intent intent = new Intent();
        intent.putExtra("data", content);
        intent.putExtra("t_id", id);
        setResult(RESULT_OK, intent);
        finish();
    }
}
