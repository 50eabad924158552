/*
 * Shows a list of courses in a vertical RecyclerView under two text labels and closes from a
 * cancel button. onCreate inflates the layout, binds the views through ButterKnife and builds the
 * adapter over the dialog's own list. setData and setListOnItemClickListener therefore work only
 * after the dialog has been created, for example after show(); before that, adapter is null.
 * setData refills that same list and tells the adapter to redraw.
 */
package cn.dortanor.ybt.ui.weke.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dortanor.ybt.R;
import cn.dortanor.module.weke.adapter.AllCourseAdapter;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.ybt.util.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CouresMoreDialog extends Dialog {
    @BindView(R.id.video_name)
    TextView videoName;
    @BindView(R.id.video_num)
    TextView videoNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    private Context mContext;
    AllCourseAdapter adapter;
    /**
     * The list object handed to the adapter; setData refills it in place rather than replacing it.
     */
    List<Course> list = new ArrayList<>();
    BaseQuickAdapter.OnItemClickListener mOnItemClick;

    public CouresMoreDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public CouresMoreDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coures_more);
        ButterKnife.bind(this);
        // Stretches the dialog to the full screen width and lets its height follow the content.
        getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        
        adapter = new AllCourseAdapter(list);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouresMoreDialog.this.dismiss();
            }
        });
    }

    /**
     * Copies the caller's items into the adapter's list, so later changes to the caller's list do
     * not show until setData runs again.
     */
    public void setData(List<Course> list) {
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void setListOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener){
        this.mOnItemClick = listener;
        adapter.setOnItemClickListener(mOnItemClick);
    }
}
