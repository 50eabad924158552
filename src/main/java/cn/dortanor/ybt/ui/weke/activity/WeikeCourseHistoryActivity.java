/*
 * Lists courses the user has listened to, read from the local course database, and lets the user
 * open one in the player or delete a whole column. data is the one list shared with the adapter.
 * onRefresh empties it, reloads it from the database and notifies the adapter. Pull to refresh,
 * tapping the empty view and a confirmed delete all go through onRefresh. The adapter is created
 * in initDatas, but setListener attaches its click listeners, so initDatas must run before
 * setListener.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.evrovik.widget.view.ItemEmptyView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.module.weke.adapter.WekeDownLoadHomeAdapter;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.db.WekeDbUtil;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.module.weke.activity.WekePlayActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史
 */
public class WeikeCourseHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ItemEmptyView.OnEmptyClickListener {
    private SwipeRefreshLayout srl;
    private RecyclerView rv;
    private TitleBarView titleView;

    /**
     * The adapter is built with this same instance, so it is changed in place and never
     * reassigned. Replacing it would leave the adapter showing the old list.
     */
    private List<Special> data = new ArrayList<>();
    private WekeDownLoadHomeAdapter adapter = null;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_weike_course_order_layout);
        // Records an analytics event each time the screen's content view is set.
        MobclickAgent.onEvent(activity, "lessonHistory");
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        srl = (SwipeRefreshLayout) findViewById(R.id.weike_course_order_refresh);
        rv = (RecyclerView) findViewById(R.id.weike_course_order_recycle);
    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        // Child clicks act only on a row's delete button. The row's special id is looked up in
        // data by position, which matches the adapter's rows because the adapter holds this same
        // list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.del_btn) {
                    Special special = data.get(position);
                    showDelSpecialDialog(special.getSpecialId());
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the list, hence the check before
                // building the intent.
                Special data = (Special) adapter.getItem(position);
                if (data != null) {
                    Intent intent = new Intent(activity, WekePlayActivity.class);
                    // The player receives the column id and the course id stored on that history
                    // entry.
                    intent.putExtra("specialId", data.getSpecialId());
                    intent.putExtra("courseId", data.getCourseId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initDatas() {
        titleView.setTitleText("历史收听");
        adapter = new WekeDownLoadHomeAdapter(data);
        adapter.setHistory(true);
        rv.addItemDecoration(new DividerItemDecoration(activity, 1));
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        onRefresh();
    }


    @Override
    public void onRefresh() {
        data.clear();
        // The query result is copied into data rather than assigned, which keeps the adapter's
        // list reference intact.
        List<Special> list = WekeDbUtil.getInstance().queryTiningWeke();
        data.addAll(list);
        adapter.notifyDataSetChanged();
        srl.setRefreshing(false);
        // The empty view is installed only when nothing came back. Tapping it calls
        // onEmptyClickListener, which refreshes again.
        if (data.size() <= 0) {
            initEmptyView(R.drawable.ic_weke_empty_history);
        }
    }

    private void initEmptyView(int imgsrc) {
        ItemEmptyView emptyView = new ItemEmptyView(this);
        emptyView.initData(imgsrc);
        emptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onEmptyClickListener() {
        onRefresh();
    }

    @Override
    public void setDatas() {

    }


    /**
     * specialId is final so the anonymous click listener can capture it.
     */
    private void showDelSpecialDialog(final String specialId) {
        NewNormalDialog dialog = new NewNormalDialog(activity, R.style.popup_dialog_style);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowManager((WindowManager) getSystemService(Context.WINDOW_SERVICE),
                null,
                null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("确定删除此专栏及所有课程吗?");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                // Cancel only closes the dialog and leaves the database untouched.
                if (i == R.id.widget_normal_dialog_new_cancel_layout) {
                    dialog.dismiss();

                } else if (i == R.id.widget_normal_dialog_new_confirm_layout) {
                    // Deletes only on confirm, then reloads the list from the database so the
                    // removed column disappears before the dialog closes.
                    WekeDbUtil.getInstance().deleteTiningSpecialByCourseId(specialId);
                    onRefresh();
                    dialog.dismiss();
                }
            }
        });
    }

}
