/*
 * Runtime, class-level annotation that lists presenter classes. Because it is @Inherited, a
 * subclass screen uses its parent's list unless it declares its own.
 */
package cn.priraren.framework.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 声明界面要创建的 Presenter，界面创建时逐个实例化并绑定
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenter {

    /**
     * Each class needs an accessible no-argument constructor, because PresenterProviders creates
     * it with newInstance.
     */
    Class<? extends BasePresenter>[] presenter();
}
