/*
 * Fragment base whose layout comes from the ViewBinding named as the subclass's type argument.
 * getLayoutView finds VB by reflection, calls its static inflate, keeps the result in mBinding and
 * returns its root.
 */
package cn.dortanor.commonlib.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * Fragment counterpart of BaseBindingActivity. VB must be the first type argument on the class
 * that directly extends this one (or ImmersionBindingFragment).
 */
public abstract class BaseBingingFragment<VB extends ViewBinding> extends BaseFragment {

    //当前ViewBinding对象
    public VB mBinding;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // Any reflection or inflation failure is printed and swallowed, so the caller gets null
        // and mBinding keeps whatever value it held before.
        try {
            mBinding = getViewBinding(inflater, container);
            return mBinding.getRoot();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析ViewBinding对象
     */
    private VB getViewBinding(LayoutInflater inflater, ViewGroup container) throws Exception {
        Class<?> cls = getClass();
        // Walks up from the runtime class to the first parameterized superclass; its first type
        // argument is taken as VB.
        while (!(cls.getGenericSuperclass() instanceof ParameterizedType)) {
            cls = cls.getSuperclass();
        }
        ParameterizedType type = (ParameterizedType) cls.getGenericSuperclass();
        //VB的class对象
        Class<VB> clazz = (Class<VB>) type.getActualTypeArguments()[0];
        Method method = clazz.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
        // The receiver is null because inflate is static, and false leaves the new view unattached
        // to the container.
        return (VB) method.invoke(null, inflater, container, false);
    }

}
