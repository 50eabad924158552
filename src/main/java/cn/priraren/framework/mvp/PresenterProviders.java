/*
 * Reads CreatePresenter from the view's class, creates each listed presenter, attaches the view
 * and keeps the presenter in a list. It then walks the view's class and its superclasses and gives
 * each PresenterVariable field the first created presenter whose type fits. detach detaches and
 * forgets every presenter.
 */
package cn.priraren.framework.mvp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 按 {@link CreatePresenter} 创建 Presenter、绑定视图，并注入 {@link PresenterVariable} 变量
 */
public class PresenterProviders {

    private final List<BasePresenter> presenters = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public void attach(BaseMvpView view) {
        CreatePresenter create = view.getClass().getAnnotation(CreatePresenter.class);
        // A view without the annotation gets no presenters and no field injection.
        if (create == null) {
            return;
        }
        try {
            for (Class<? extends BasePresenter> clazz : create.presenter()) {
                BasePresenter presenter = clazz.newInstance();
                presenter.attachView(view);
                presenters.add(presenter);
            }
            for (Class<?> c = view.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.getAnnotation(PresenterVariable.class) == null) {
                        continue;
                    }
                    for (BasePresenter presenter : presenters) {
                        // Matching follows list order by assignability, so with two compatible
                        // presenters the earlier one wins. A field with no match keeps its value.
                        if (field.getType().isInstance(presenter)) {
                            field.setAccessible(true);
                            field.set(view, presenter);
                            break;
                        }
                    }
                }
            }
        } catch (InstantiationException | IllegalAccessException e) {
            // Reflection failures become an unchecked exception, so the screen's creation fails.
            throw new RuntimeException("Presenter create failed: " + view.getClass().getName(), e);
        }
    }

    public void detach() {
        for (BasePresenter presenter : presenters) {
            presenter.detachView();
        }
        presenters.clear();
    }
}
