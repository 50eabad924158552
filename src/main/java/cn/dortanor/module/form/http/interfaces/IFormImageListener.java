/*
 * Callback through which a FormQuestionImageView passes image add and delete requests, with its
 * current FileBean list, to its owner.
 */
package cn.dortanor.module.form.http.interfaces;

import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.module.form.view.FormQuestionImageView;

import java.util.List;

public interface IFormImageListener {

    void onImageDel(FormQuestionImageView formQuestionImageView, FileBean fileObj, List<FileBean> files);

    void onImageAdd(FormQuestionImageView formQuestionImageView, List<FileBean> files, int questionId);
}
