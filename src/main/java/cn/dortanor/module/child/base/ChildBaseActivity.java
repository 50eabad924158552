/*
 * Base for activities in this module, giving no-op bodies for the IChildView result callbacks so a
 * subclass overrides only the results it handles. Any result it leaves alone is dropped without
 * effect.
 */
package cn.dortanor.module.child.base;

import androidx.viewbinding.ViewBinding;

import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.child.mvp.IChildView;

import java.util.List;

/**
 * 孩子模块Activity基类
 */
public abstract class ChildBaseActivity <VB extends ViewBinding> extends BaseBindingActivity<VB> implements IChildView {

    /**
     * Inherited as-is by activities such as ChildQcodeActivity, so a list result delivered to them
     * is ignored.
     */
    @Override
    public void resultStuList(List<STU> stuList) {

    }

    @Override
    public void resultStuDetail(STU stu) {

    }

    @Override
    public void resultDeleteChild() {

    }

    @Override
    public void resultBasicPhotoUpload(int code, String msg) {

    }
    @Override
    public void resultBasicPhotoRemove(boolean ok, String msg){

    }

    @Override
    public void resultchildBisOpen(boolean ok, String msg) {

    }
    @Override
    public void resultUpdateChildInfo(Data data){}
}
