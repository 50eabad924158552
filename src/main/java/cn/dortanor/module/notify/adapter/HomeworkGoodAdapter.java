/*
 * Renders each Homework as a student's submission paired with the teacher's correction. convert
 * reads the student and teacher content objects and fills two same-shaped sections. init finds
 * each section's text view and attachment RecyclerView by child index. Attachments use the same
 * pattern as the plain homework list: a new NotifyFileAdapter per bind, images first in a
 * four-column grid, and clicks routed to ARouter or to the IHomeworkApi set by setHomeworkApi.
 * Both content objects and their file lists are read without null checks, so each item must carry
 * both.
 */
package cn.dortanor.module.notify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.notify.R;
import cn.dortanor.module.notify.bean.Homework;
import cn.dortanor.module.notify.bean.StuHomeworkContent;
import cn.dortanor.module.notify.bean.TchHomeworkContent;
import cn.dortanor.module.notify.http.interfaces.IHomeworkApi;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeworkGoodAdapter extends BaseQuickAdapter<Homework, BaseViewHolder> {
    private IHomeworkApi homeworkApi;
    private Context context;

    public HomeworkGoodAdapter(List<Homework> data, Context context) {
        super(R.layout.homework_item_good_revise_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Homework item) {
        StuHomeworkContent stuHomeworkContent = item.getStudentContent();
        TchHomeworkContent tchHomeworkContent = item.getTeacherContent();

        showHomeworkSubmit(item, stuHomeworkContent, holder);
        showHomeworkRevise(tchHomeworkContent, holder);
    }

    private void showHomeworkSubmit(Homework homework, StuHomeworkContent content, BaseViewHolder holder) {
        // The student's name is placed into a fixed caption that labels the section as that
        // student's homework.
        holder.setText(R.id.homework_name_text, String.format("%s的作业", homework.getStuName()));
        // The submission's creation time is formatted with the minute-precision pattern and
        // prefixed with the submitted caption.
        holder.setText(R.id.homework_submit_time_text, String.format("提交于 %s", TimeUtil.getTimeFormt(content.getCreatedate(), TimeUtil.YYYYMMDDHHMM_FORMAT1)));
        init((LinearLayout) holder.getView(R.id.homework_submit_layout), content.getFiles(), content.getContent());
    }

    private void showHomeworkRevise(TchHomeworkContent content, BaseViewHolder holder) {
        holder.setText(R.id.tch_name_text, content.getUserName());
        holder.setText(R.id.revise_time_text, String.format("批改于 %s", TimeUtil.getTimeFormt(content.getCreatedate(), TimeUtil.YYYYMMDDHHMM_FORMAT1)));
        // The teacher section reuses init, so its layout must have the same nesting as the student
        // section.
        init((LinearLayout) holder.getView(R.id.homework_revise_layout), content.getFiles(), content.getContent());
    }

    /**
     * Relies on a fixed view tree: child 0 of the section is a LinearLayout whose child 0 is the
     * TextView and whose child 1 is a LinearLayout holding the RecyclerView at index 0. Reordering
     * these in the layout makes the casts throw ClassCastException.
     */
    private void init(LinearLayout layout, List<FileBean> files, String content) {
        LinearLayout layoutContent = (LinearLayout) layout.getChildAt(0);
        TextView textViewContent = (TextView) layoutContent.getChildAt(0);
        RecyclerView recyclerViewFiles = (RecyclerView) ((LinearLayout) layoutContent.getChildAt(1)).getChildAt(0);

        textViewContent.setText(content);
        showFile(files, recyclerViewFiles);
    }

    private void showFile(List<FileBean> fileBeans, RecyclerView recyclerViewFiles) {
        // files backs the new adapter and is filled only after the adapter is attached, so
        // initFile must notify it.
        List<FileBean> files = new ArrayList<>();
        ArrayList<FileBean> imageList = new ArrayList<>();
        List<FileBean> imageFileList = new ArrayList<>();
        List<FileBean> fileList = new ArrayList<>();
        NotifyFileAdapter enclosureAdapter = new NotifyFileAdapter(files);

        initView(enclosureAdapter, recyclerViewFiles);
        // Type 1 beans are collected first, so the grid position of an image equals its index in
        // imageList. The click handler relies on that when it passes the position for browsing.
        for (FileBean bean : fileBeans) {
            if (bean.getFileType() == 1) {
                imageFileList.add(bean);
            } else {
                fileList.add(bean);
            }
        }

        files.clear();
        imageList.clear();
        files.addAll(imageFileList);
        files.addAll(fileList);

        imageList.addAll(imageFileList);
        initFile(files, recyclerViewFiles, enclosureAdapter);
        baseInitEvent(files, enclosureAdapter, imageList);
    }

    private void initView(final NotifyFileAdapter enclosureAdapter, RecyclerView recyclerView) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Images take one of four cells and other kinds take a whole row. For example, two
                // images and an audio file give one row with two cells used, then the audio on a
                // full row.
                return 1 == enclosureAdapter.getItemViewType(position) ? 1 : 4;
            }
        });

        enclosureAdapter.setHomework(true);

        recyclerView.setAdapter(enclosureAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * Works on the RecyclerView directly because this adapter has no holder here, so visibility is
     * set with View constants instead of setGone.
     */
    protected void initFile(List<FileBean> files, RecyclerView recyclerView, final NotifyFileAdapter enclosureAdapter) {
        if (files.size() > 0) {
            enclosureAdapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void baseInitEvent(final List<FileBean> files, final NotifyFileAdapter adapter, ArrayList<FileBean> imageList) {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            FileBean fileBean = (FileBean) adapter1.getItem(position);
            if (fileBean == null) return;

            switch (adapter1.getItemViewType(position)) {
                case 1:
                    // The position is valid as an imageList index only because images come first
                    // in files.
                    if (imageList.size() == 0) return;
                    ARouter.getInstance().build("/main/mediaBrowse")
                            .withSerializable("files", imageList)
                            .withInt("position", position)
                            .navigation();
                    break;
                case 2:
                    // homeworkApi is used without a null check, so setHomeworkApi must have been
                    // called before an audio or file row is clicked.
                    homeworkApi.initAudioFile(files, position, fileBean, adapter);
                    break;
                case 3:
                    homeworkApi.initFileMore(files, position, fileBean, adapter);
                    break;
                case 4:
                    ARouter.getInstance().build("/main/videoPlay")
                            .withSerializable("fileBean", fileBean)
                            .navigation();
                    break;
            }
        });
    }

    public IHomeworkApi getHomeworkApi() {
        return homeworkApi;
    }

    public void setHomeworkApi(IHomeworkApi homeworkApi) {
        this.homeworkApi = homeworkApi;
    }
}
