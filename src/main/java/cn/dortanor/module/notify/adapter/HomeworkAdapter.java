/*
 * Renders each Homework as a card with a subject tag, signature, title, content, time, a confirm
 * or submit status label, and an optional attachment grid. For attachments, showFile builds a
 * fresh NotifyFileAdapter on every bind and installs it in the card's RecyclerView with a
 * four-column grid. In that grid images take one cell and other kinds take a full row. The files
 * are ordered images first, and item clicks are wired. Image and video clicks open routes through
 * ARouter. Audio and file clicks call the IHomeworkApi given by setHomeworkApi, which must be set
 * before such a click or the call throws a NullPointerException. The status label is registered as
 * a child click.
 */
package cn.dortanor.module.notify.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.util.UiUtils;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.notify.R;
import cn.dortanor.module.notify.bean.Homework;
import cn.dortanor.module.notify.http.interfaces.IHomeworkApi;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeworkAdapter extends BaseQuickAdapter<Homework, BaseViewHolder> {
    /**
     * Supplied only through setHomeworkApi, never through the constructor.
     */
    private IHomeworkApi homeworkApi;
    private Context context;

    public HomeworkAdapter(List<Homework> data, Context context) {
        super(R.layout.homework_item_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Homework item) {
        String subject = item.getSubjectName();
        //显示学科
        if (!TextUtils.isEmpty(subject) && subject.length() > 2) {
            subject = String.format("%s\n%s", subject.substring(0, 2), subject.substring(2));
        }

        helper.setText(R.id.tag_tv, subject);
        helper.setText(R.id.dest_info, item.getSignature());
        helper.setText(R.id.notice_title, item.getName());
        helper.setText(R.id.notice_content, item.getContent());
        // The content line is visible only when content is non-empty.
        helper.setGone(R.id.notice_content, !TextUtils.isEmpty(item.getContent()));

        String timeText = TimeUtil.messageMainShowDate(item.getSenddate());
        // Only attachfile equal to 1 shows the attachment area. Any other value hides it without
        // building the grid.
        if (item.getAttachfile() == 1) {
            showFile(item, helper);
            helper.setGone(R.id.file_layout, true);
        } else {
            helper.setGone(R.id.file_layout, false);
        }

        // With confirmFlag 0 the label is a receipt confirmation: null or 0 means not yet
        // confirmed, and 1 means confirmed. Other states set no text here, so the view keeps what
        // it last showed.
        if (item.getConfirmFlag() == 0) {
            if (item.getConfirmState() == null || item.getConfirmState() == 0) {
                helper.setText(R.id.confir_tv, "确认收到");
                helper.setTextColor(R.id.confir_tv, UiUtils.getColor(R.color.green_30d5b0));
            } else if (item.getConfirmState() == 1) {
                helper.setText(R.id.confir_tv, "已确认收到");
                helper.setTextColor(R.id.confir_tv, UiUtils.getColor(R.color.gray_999999));
            }
        } else {
            // For any other confirmFlag the label follows submission: 2 means submitted, 3 means
            // graded, and any other value, null included, asks the user to submit.
            if (item.getConfirmState() != null && item.getConfirmState() == 2) {
                helper.setText(R.id.confir_tv, "已提交");
                helper.setTextColor(R.id.confir_tv, UiUtils.getColor(R.color.gray_999999));
            } else if (item.getConfirmState() != null && item.getConfirmState() == 3) {
                helper.setText(R.id.confir_tv, "老师已批改");
                helper.setTextColor(R.id.confir_tv, UiUtils.getColor(R.color.red_ff3333));
            } else {
                helper.setText(R.id.confir_tv, "去提交");
                helper.setTextColor(R.id.confir_tv, UiUtils.getColor(R.color.green_30d5b0));
            }
        }

        helper.setText(R.id.time_tv, timeText);
        helper.setGone(R.id.time_tv, true);
        helper.addOnClickListener(R.id.confir_tv);
    }

    /**
     * 显示附件
     */
    private void showFile(Homework item, BaseViewHolder holder) {
        // files is the list the new adapter shows. It is filled after the adapter is created, and
        // initFile then notifies the adapter.
        List<FileBean> files = new ArrayList<>();
        ArrayList<FileBean> imageList = new ArrayList<>();
        List<FileBean> imageFileList = new ArrayList<>();
        List<FileBean> fileList = new ArrayList<>();
        NotifyFileAdapter enclosureAdapter = new NotifyFileAdapter(files);

        initView(enclosureAdapter, holder);
        // Images are split off and placed first, so an image at position p in files is also at
        // index p in imageList. This is what lets the click handler pass the grid position as the
        // browse position. getFiles() must not be null here.
        for (FileBean bean : item.getFiles()) {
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
        initFile(files, holder, enclosureAdapter);
        baseInitEvent(files, enclosureAdapter, imageList);
    }

    /**
     * An empty list hides the grid entirely instead of leaving an empty RecyclerView.
     */
    protected void initFile(List<FileBean> files, BaseViewHolder holder, final NotifyFileAdapter enclosureAdapter) {
        if (files.size() > 0) {
            enclosureAdapter.notifyDataSetChanged();
            holder.setGone(R.id.file_rv, true);
        } else {
            holder.setGone(R.id.file_rv, false);
        }
    }

    /**
     * The listener captures this bind's lists and adapter, so a click acts on the files of the
     * card it belongs to.
     */
    private void baseInitEvent(final List<FileBean> files, final NotifyFileAdapter adapter, ArrayList<FileBean> imageList) {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            FileBean fileBean = (FileBean) adapter1.getItem(position);
            if (fileBean == null) return;

            switch (adapter1.getItemViewType(position)) {
                case 1:
                    // The position is used directly as the index into imageList, which holds only
                    // because images come first in files.
                    if (imageList.size() == 0) return;
                    ARouter.getInstance().build("/main/mediaBrowse")
                            .withSerializable("files", imageList)
                            .withInt("position", position)
                            .navigation();
                    break;
                case 2:
                    // Audio handling, such as playing and updating progress, is delegated with the
                    // shared list and adapter so the callee can refresh the row.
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

    private void initView(final NotifyFileAdapter enclosureAdapter, BaseViewHolder holder) {
        // In the four-column grid, images take one cell and every other kind spans four. For
        // example, five images and one document give rows of 4 and 1 images, then the document on
        // its own row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1 == enclosureAdapter.getItemViewType(position) ? 1 : 4;
            }
        });

        enclosureAdapter.setHomework(true);

        ((RecyclerView) holder.getView(R.id.file_rv)).setAdapter(enclosureAdapter);
        ((RecyclerView) holder.getView(R.id.file_rv)).setLayoutManager(gridLayoutManager);
    }

    public IHomeworkApi getHomeworkApi() {
        return homeworkApi;
    }

    /**
     * Must be called before any audio or file attachment is clicked, since the click handler uses
     * the field without a null check.
     */
    public void setHomeworkApi(IHomeworkApi homeworkApi) {
        this.homeworkApi = homeworkApi;
    }
}
