/*
 * Activity base that builds its content view from the ViewBinding class given as its type
 * argument, found by reflection, and keeps the binding in mBinding for subclasses.
 */
package cn.dortanor.commonlib.base;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import cn.dortanor.commonlib.util.GlobalColorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class BaseBindingActivity<VB extends ViewBinding> extends BaseActivity {

    //当前ViewBinding对象
    public VB mBinding;

    @Override
    public View getLayoutView() {
        try {
            // If reflection throws one of the caught exceptions, it is printed, mBinding stays
            // unset and null is returned; the black-white setting is applied either way.
            mBinding = (VB) getViewBinding();
            return mBinding.getRoot();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } finally {
            GlobalColorUtil.getInstance().settingGlobalBlackWhite(this);
        }
        return null;
    }

    /**
     * 解析ViewBinding对象
     */
    private ViewBinding getViewBinding() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // The subclass must extend BaseBindingActivity<SomeBinding> directly, or this cast throws.
        // E.g. for BaseBindingActivity<ActivityLoginBinding>, the static
        // ActivityLoginBinding.inflate(LayoutInflater) is looked up and invoked with a null
        // receiver.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        //VB的class对象
        Class<VB> clazz = (Class<VB>) type.getActualTypeArguments()[0];
        Method method = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
        return (VB) method.invoke(null, getLayoutInflater());
    }

}
