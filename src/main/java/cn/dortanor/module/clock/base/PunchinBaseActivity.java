/*
 * Base for check-in screens. It gives subclasses two helpers that open shared media screens
 * through ARouter. It also supplies empty implementations of every IPunchinView callback, so a
 * screen overrides only the results it uses.
 */
package cn.dortanor.module.clock.base;

import androidx.viewbinding.ViewBinding;

import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.module.clock.bean.Punchin;
import cn.dortanor.module.clock.bean.PunchinHome;
import cn.dortanor.module.clock.bean.PunchinRanking;
import cn.dortanor.module.clock.bean.PunchinTask;
import cn.dortanor.module.clock.bean.PunchinZan;
import cn.dortanor.module.clock.mvp.IPunchinView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：打卡里的基类<br>
 */

public abstract class PunchinBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements IPunchinView {

    /**
     * Opens /main/mediaBrowse with the file list and the start index. A null or empty list makes
     * this a no-op, so callers need not check first.
     */
    public void previewImage(int position, ArrayList<FileBean> previewImage) {
        if (previewImage != null && previewImage.size() > 0) {
            ARouter.getInstance()
                    .build("/main/mediaBrowse")
                    .withSerializable("files", previewImage)
                    .withInt("position", position)
                    .navigation();
        }
    }

    /**
     * Opens /main/videoPlay with the single file; a null file is ignored and nothing opens.
     */
    public void previewVideo(FileBean video) {
        if (video != null) {
            ARouter.getInstance()
                    .build("/main/videoPlay")
                    .withSerializable("fileBean", video)
                    .navigation();
        }
    }

    /**
     * Default no-op result callbacks: a subclass overrides the ones it needs, and any result it
     * does not override is silently dropped.
     */
    @Override
    public void resultPunchinUserHome(PunchinHome result) {

    }

    @Override
    public void resultPunchinTaskList(boolean refresh, List<PunchinTask> result) {

    }

    @Override
    public void resultPunchinTaskDetail(PunchinTask result) {

    }

    @Override
    public void resultCreatePunchin(boolean isEdit, String punchinId) {

    }

    @Override
    public void resultPunchinMsgList(boolean refresh, List<Punchin> result) {

    }

    @Override
    public void resultPunchinSubmitComplan() {

    }

    @Override
    public void resultPunchinMsgDetail(Punchin result) {

    }

    @Override
    public void resultPunchinRanking(List<PunchinRanking> rankingList) {

    }

    @Override
    public void resultPunchinMsgZanAdd(String taskId, PunchinZan zan) {

    }

    @Override
    public void resultPunchinMsgZanDel(String taskId, String zanId) {

    }

    @Override
    public void resultPunchinMsgDel(String id) {

    }

}
