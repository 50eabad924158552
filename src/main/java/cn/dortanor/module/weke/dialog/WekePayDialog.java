/*
 * Dialog that shows a course's cover, name and price, with setShowBottomEnable turned on, and
 * passes its pay button to a listener supplied by the caller. Callers must call setData and
 * setOnClickListener before the dialog is shown, because initView reads both fields while it
 * builds the view.
 */
package cn.dortanor.module.weke.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.databinding.WekeDialogCoursePayBinding;

public class WekePayDialog extends BaseDialogFragment {
    WekeDialogCoursePayBinding mBinding;
    private View.OnClickListener mOnClick;
    private Course course;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        mBinding = WekeDialogCoursePayBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initView(View view) {
        setShowBottomEnable(true);
        mBinding.logo.setImageUrl(course.getImgurl(), 16f);
        mBinding.name.setText(course.getName());
        // The price string is shown after a yuan sign, so "19.9" becomes "¥19.9".
        mBinding.price.setText("¥"+course.getPrice());
        mBinding.payBtn.setOnClickListener(mOnClick);
    }

    public void setData(Course data){
        this.course=data;
    }

    public void setOnClickListener(View.OnClickListener onClick){
        this.mOnClick=onClick;
    }

}
