/*
 * Shows one survey question whose answer is a set of files, as a four-column grid of image tiles
 * with an optional trailing add tile. The owner sets the question with setSurveyQuestion or
 * setSurveyQA, registers an IFormImageListener, and pushes the current files with setImages.
 * addFile and deleteFile, the adapter's IFileHandlerListener callbacks, forward to that listener
 * together with the same images list. fileEntityList is shared with the adapter and rebuilt in
 * place, then redrawn with notifyDataSetChanged.
 */
package cn.dortanor.module.form.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortanor.common.service.form.SurveyQA;
import cn.dortanor.common.service.form.SurveyQuestion;
import cn.dortanor.commonlib.base.BaseActivity;
import cn.dortanor.commonlib.bean.FileEntity;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.view.decoration.GridDividerItemDecoration;
import cn.dortanor.module.form.R;
import cn.dortanor.module.form.adapter.FormFileGridRvAdapter;
import cn.dortanor.module.form.http.interfaces.IFormImageListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FormQuestionImageView extends EnableLinearLayout
        implements FormFileGridRvAdapter.IFileHandlerListener {

    private TextView questionTv;
    private TextView requiredTv;
    private RecyclerView recyclerView;

    private int questionId;           // 题目
    private String question;

    /**
     * 1 means required, matching the visibility check in both setters.
     */
    private int isRequired;           // 是否必选项
    /**
     * The limit counts every FileBean in images, including ones not shown as tiles; at 30 the add
     * tile is no longer offered.
     */
    private final int MAX_IMAGE_COUNT = 30; // 图片的最大个数
    /**
     * setImages replaces this with the caller's list object; that same object goes to the listener
     * and into the browse bundle, where it is cast to ArrayList.
     */
    private List<FileBean> images = new ArrayList<>();

    private IFormImageListener formImageListener;

    private FormFileGridRvAdapter adapter;
    /**
     * Tile list shared with the adapter: type 2 tiles show images, and type 0 is the add tile,
     * which is appended last when present.
     */
    private List<FileEntity> fileEntityList = new ArrayList<>();

    private boolean isShowAdd = true;
    private boolean isShowDel = true;

    public FormQuestionImageView(Activity activity) {
        super(activity);
        initView(activity);
    }

    private void initView(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.form_question_image, this, true);
        recyclerView = view.findViewById(R.id.recycler_view);
        requiredTv = view.findViewById(R.id.required_tv);
        questionTv = view.findViewById(R.id.question_tv);

        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 4);
        GridDividerItemDecoration itemDecoration = new GridDividerItemDecoration(context, 32, true);
        adapter = new FormFileGridRvAdapter(context, this, fileEntityList);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(mLayoutManager);

        // 初始显示添加图片按钮
        FileEntity fileEntity = new FileEntity(0, null);
        // This lone add tile shows until setImages rebuilds the list.
        fileEntityList.add(fileEntity);
        adapter.notifyDataSetChanged();
        adapter.setShowDel(isShowDel);

        // Taps open the image browser only when images exist, sending the whole list, the tapped
        // position and isDelete false; the context must be a BaseActivity for the cast.
        adapter.setOnItemClickListener((a, view1, position) -> {
            if (images != null && images.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("files", (ArrayList) images);
                bundle.putInt("position", position);
                bundle.putBoolean("isDelete", false);

                ((BaseActivity)context).gotoRouter("/main/imageEditBrowse", bundle);
            }
        });
    }

    public void setSurveyQuestion(SurveyQuestion surveyQuestion) {
        question = surveyQuestion.getQuestion();
        // Joins order and text with 、, for example "3、Upload photos"; a null question prints as
        // empty text.
        questionTv.setText(String.format("%s、%s", surveyQuestion.getOrder(), question != null ? question : ""));
        requiredTv.setVisibility(surveyQuestion.getIsRequired() == 1 ? View.VISIBLE : View.GONE);
        setIsRequired(surveyQuestion.getIsRequired());
        setQuestionId(surveyQuestion.getId());
        adapter.setQuestionId(surveyQuestion.getId());
    }

    public void setSurveyQA(SurveyQA surveyQA) {
        // Unlike setSurveyQuestion, this leaves the question field unchanged, and String.format
        // prints a null question as "null".
        questionTv.setText(String.format("%s、%s", surveyQA.getOrder(), surveyQA.getQuestion()));
        requiredTv.setVisibility(surveyQA.getIsRequired() == 1 ? View.VISIBLE : View.GONE);
        setIsRequired(surveyQA.getIsRequired());
        setQuestionId(surveyQA.getId());
        adapter.setQuestionId(surveyQA.getId());
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(int isRequired) {
        this.isRequired = isRequired;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    @Override
    public void deleteFile(FileBean file) {
        // setFormImageListener must have been called first; the listener gets this view, the
        // tapped file and the full images list.
        formImageListener.onImageDel(this, file, images);
    }

    @Override
    public void addFile() {
        // Hands the current images and this question's id to the listener, which must already be
        // set.
        formImageListener.onImageAdd(this, images, questionId);
    }

    public IFormImageListener getFormImageListener() {
        return formImageListener;
    }

    public void setFormImageListener(IFormImageListener formImageListener) {
        this.formImageListener = formImageListener;
    }

    public List<FileBean> getImages() {
        return images;
    }

    /**
     * images must be non-null. Example: three files, two with fileType 1, give two image tiles and
     * then an add tile, since 3 < 30 and adding is on; with 30 files the add tile is left out even
     * if some of them are not images.
     */
    public void setImages(List<FileBean> images) {
        this.images = images;

        fileEntityList.clear();
        // 填充下数据
        if (images.size() > 0) {
            for (FileBean bean: images) {
                if (bean.getFileType() == 1) { // 只显示图片
                    FileEntity fileEntity = new FileEntity(2, bean);
                    fileEntityList.add(fileEntity);
                }
            }
        }

        // 若未到达最大数量，且允许添加图片，则显示添加图片
        if (images.size() < MAX_IMAGE_COUNT && isShowAdd()) {
            FileEntity fileEntity = new FileEntity(0, null);
            fileEntityList.add(fileEntity);
        }

        adapter.notifyDataSetChanged();
    }

    public boolean isShowAdd() {
        return isShowAdd;
    }

    // 是否显示添加按钮
    public void setShowAdd(boolean showAdd, boolean showDel) {
        // Once images holds 30 or more files, the tiles are left as they are and only the
        // adapter's delete setting changes.
        isShowAdd = showAdd;

        // 若未到达最大数量，且允许添加图片，则显示添加图片
        if (images.size() < MAX_IMAGE_COUNT) {
            // Appends an add tile only when none is present, so repeated calls show one.
            if (isShowAdd) {
                boolean hasAddTile = false;
                for (FileEntity entity : fileEntityList) {
                    if (entity.getItemType() == 0) {
                        hasAddTile = true;
                    }
                }
                if (!hasAddTile) {
                    FileEntity fileEntity = new FileEntity(0, null);
                    fileEntityList.add(fileEntity);
                }
            } else {
                // Removing through the iterator avoids the ConcurrentModificationException that a
                // list removal inside a for-each would raise.
                Iterator<FileEntity> iterator = fileEntityList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getItemType() == 0) { // 添加图片按钮
                        iterator.remove();
                    }
                }
            }
        }

        // showDel goes straight to the adapter, and notifyDataSetChanged redraws the grid for both
        // changes.
        adapter.setShowDel(showDel);
        adapter.notifyDataSetChanged();
    }

}
