/*
 * Shows the downloaded courses of one Special, received in the intent as the Serializable extra
 * "specail", under a header with its cover, name and download count. Views arrive through the
 * @BindView fields, so bindController has nothing to do. initDatas builds the adapter over the
 * data list. setListener hooks row taps, delete buttons and the sort toggle onto that adapter, and
 * setDatas reads the Special and loads its courses, so both of them rely on the adapter already
 * existing. Tapping a row plays the course from its local file; deleting one removes its record
 * and audio file and reloads the list from the database.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.module.story.util.ToolUtils;
import cn.dortanor.module.weke.adapter.WekeDownCouresAdapter;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.db.WekeDbUtil;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.module.weke.activity.WekeNativePlayActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 专栏已下载课程页面
 */

public class WeikeDownloadDetailActivity extends BaseActivity {


    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.weke_logo)
    RoundImageView wekeLogo;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.logo_layout)
    RelativeLayout logoLayout;
    @BindView(R.id.weke_name)
    TextView wekeName;
    @BindView(R.id.down_num_tv)
    TextView downNumTv;
    @BindView(R.id.sort_iv)
    ImageView sortIv;
    @BindView(R.id.sort_tv)
    TextView sortTv;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private WekeDownCouresAdapter adapter;
    /**
     * Set in setDatas and used by initData to query courses, so it is null until setDatas has run.
     */
    Special specail;
    private List<Course> data = new ArrayList<>();


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_weike_course_download_layout);
    }

    @Override
    public void bindController() {
    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.del_btn) {
                    // position indexes data directly, since data is the list the adapter was built
                    // with.
                    Course course = data.get(position);
                    // The local audio path is worked out now, from the course's stored path, and
                    // carried into the dialog so that confirm can delete that exact file.
                    showDelCourseDialog(course.getCourseId(), ToolUtils.getGllAudioPath(course.getFilePath()));
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Course course = (Course) adapter.getItem(position);
                if (course != null) {
                    Intent it = new Intent(activity, WekeNativePlayActivity.class);
                    // The Course goes to the player under the key "course".
                    it.putExtra("course", course);
                    startActivity(it);
                }
            }
        });
        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sorting();
            }
        });
    }

    @Override
    public void initDatas() {
        titleView.setTitleText("下载");
        adapter = new WekeDownCouresAdapter(data);
        // The divider and the layout manager get the application context rather than the activity.
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setDatas() {
        // The extra must be present, because specail is dereferenced on the very next line.
        specail = (Special) getIntent().getSerializableExtra("specail");
        wekeLogo.setImageUrl(specail.getImgurl(), 16.0F);
        wekeName.setText(specail.getName());
        // For example, a downNum of 5 shows as "已下载5个音频".
        downNumTv.setText("已下载" + specail.getDownNum() + "个音频");
        numTv.setText(specail.getTotalNum());
        initData();
    }

    private void initData() {
        // Each call re-queries the database and replaces the list contents in place, in the order
        // the query returns them.
        List<Course> list = WekeDbUtil.getInstance().queryAllCourseBySpecialId(specail.getSpecialId());
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Flips the label and icon and reverses data in place. Text "正序" becomes "倒序", and any other
     * text becomes "正序". For example, courses [1,2,3] become [3,2,1], and a second tap restores
     * [1,2,3].
     */
    private void sorting() {
        String str = sortTv.getText().toString().trim();
        if ("正序".equals(str)) {
            sortTv.setText("倒序");
            sortIv.setImageResource(R.drawable.gll_story_sort_2);
        } else {
            sortTv.setText("正序");
            sortIv.setImageResource(R.drawable.gll_story_sort_1);
        }
        Collections.reverse(data);
        adapter.notifyDataSetChanged();
    }

    private void showDelCourseDialog(final String courseId, final String nativeFile) {
        final NewNormalDialog dialog = new NewNormalDialog(activity, R.style.popup_dialog_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowManager((WindowManager) getSystemService(Context.WINDOW_SERVICE), null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("确定删除此课程吗?");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clickId = v.getId();
                switch (clickId) {
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        //确定
                        WekeDbUtil.getInstance().deleteDownloadCourse(courseId);
                        // The file is deleted only if it exists, so a course whose audio is
                        // already gone still has its record removed.
                        File file = new File(nativeFile);
                        if (file.exists()) {
                            FileUtils.deleteFile(nativeFile);
                        }
                        // The list is reloaded from the database, so the deleted course drops out
                        // of the display.
                        initData();
                        dialog.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        //取消
                        dialog.dismiss();
                        break;
                }
            }
        });
    }
}
