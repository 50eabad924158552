/*
 * Shows the downloaded courses of one album. It reads a Special from the launching intent, fills
 * the header from it, and lists the matching courses from WekeDbUtil. Tapping a row opens
 * WekeNativePlayActivity for that course. A row's delete button asks for confirmation, removes the
 * database record and the audio file, then reloads the list. The sort control reverses the shown
 * list in place.
 */
package cn.dortanor.module.weke.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.adapter.WekeDownCouresAdapter;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.databinding.ActivityWeikeCourseDownloadLayoutBinding;
import cn.dortanor.module.weke.db.WekeDbUtil;
import cn.dortanor.module.story.util.ToolUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WekeDownloadDetailActivity extends BaseBindingActivity<ActivityWeikeCourseDownloadLayoutBinding> {

    /**
     * Album passed in under the "specail" extra. initData reads it and dereferences it straight
     * away, so the launching intent must carry it.
     */
    Special specail;
    /**
     * Backing list handed to the adapter. It is only cleared, refilled or reversed, never
     * replaced, so the adapter always sees the same list object.
     */
    private List<Course> data = new ArrayList<>();
    private WekeDownCouresAdapter adapter;


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView must run first, because it creates the adapter that initEvent attaches
        // listeners to and that initData notifies.
        initView();
        initEvent();
        initData();
    }

    public void initEvent() {

        mBinding.titleView.setLeftClick(v -> onBackPressed());
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Course item = (Course) adapter.getItem(position);
            if (item != null) {
                if (view.getId() == R.id.del_btn) {
                    // The stored file path goes through ToolUtils.getGllAudioPath first, so the
                    // dialog deletes that mapped path rather than the raw value.
                    showDelCourseDialog(item.getCourseId(), ToolUtils.getGllAudioPath(item.getFilePath()));
                }
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            Course item = (Course) adapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(activity, WekeNativePlayActivity.class);
                intent.putExtra("course", item);
                startActivity(intent);
            }
        });
        mBinding.sortLayout.setOnClickListener(v -> sorting());
    }

    public void initView() {
        mBinding.titleView.setTitleText("下载");
        adapter = new WekeDownCouresAdapter(data);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(getApplicationContext(), LinearLayoutManager.VERTICAL));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initData() {
        specail = (Special) getIntent().getSerializableExtra("specail");

        mBinding.wekeLogo.setImageUrl(specail.getImgurl(), 16f);
        mBinding.wekeName.setText(specail.getName());
        mBinding.downNumTv.setText("已下载" + specail.getDownNum() + "个音频");
        mBinding.numTv.setText(specail.getTotalNum());
        // Rows arrive in the query's order. Sorting only reverses this in-memory list and never
        // changes the query.
        List<Course> list = WekeDbUtil.getInstance().queryAllCourseBySpecialId(specail.getSpecialId());
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }


    /**
     * 排序
     */
    private void sorting() {
        // The label doubles as the state: whichever order text it shows is swapped for the other,
        // along with the matching icon. The data is reversed in both branches, so two taps restore
        // the original order.
        String sortStr = mBinding.sortTv.getText().toString().trim();
        if ("正序".equals(sortStr)) {
            mBinding.sortTv.setText("倒序");
            mBinding.sortIv.setImageResource(R.mipmap.gll_story_sort_2);
        } else {
            mBinding.sortTv.setText("正序");
            mBinding.sortIv.setImageResource(R.mipmap.gll_story_sort_1);
        }
        Collections.reverse(data);
        adapter.notifyDataSetChanged();
    }


    private void showDelCourseDialog(String courseId, String filepath) {
        NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("确定删除此课程吗?");
        normalDialog.setOnClickListener((v) -> {
            // The record is removed before the file, and the file is deleted only if it exists. A
            // missing file still lets the course leave the list once initData reloads.
            WekeDbUtil.getInstance().deleteDownloadCourse(courseId);
            File file = new File(filepath);
            if (file.exists())
                FileUtil.deleteFile(filepath);
            initData();
            normalDialog.dismiss();
        });
        normalDialog.show(getSupportFragmentManager(), "delete_course");
    }
}
