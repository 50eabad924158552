/*
 * Base MVP fragment mirroring the activity base. It records the host activity and context on
 * attach and inflates the subclass layout. Once the view exists, it creates and injects presenters
 * and then calls init. Every lifecycle callback feeds a BehaviorSubject of fragment events, which
 * bindToLifecycle turns into a transformer that ends streams at the opposite event. Presenters
 * follow the view: they are attached in onViewCreated and detached in onDestroyView.
 */
package cn.priraren.framework.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.priraren.framework.mvp.BasePresenter;
import cn.priraren.framework.mvp.PresenterProviders;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

/**
 * MVP Fragment 基类：加载布局、创建并绑定 Presenter、提供生命周期绑定
 */
public abstract class FMvpFragment<P extends BasePresenter> extends Fragment implements BaseMvpView {

    public final String TAG = getClass().getSimpleName();

    /**
     * Both this and mContext are set in onAttach and are null before it.
     */
    public Activity mActivity;

    public Context mContext;

    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    private final PresenterProviders presenterProviders = new PresenterProviders();

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Read after super.onAttach, once the fragment knows its host.
        mActivity = getActivity();
        mContext = context;
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getLayoutView(inflater, container);
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // Attached after CREATE_VIEW is emitted and before init, so PresenterVariable fields are
        // set when init runs.
        presenterProviders.attach(this);
        init(savedInstanceState);
    }

    /**
     * 界面布局
     */
    public abstract View getLayoutView(LayoutInflater inflater, ViewGroup container);

    /**
     * 布局与 Presenter 就绪后调用
     */
    protected abstract void init(Bundle savedInstanceState);

    /**
     * 请求在界面销毁时结束
     */
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // With bindFragment, a stream subscribed after CREATE_VIEW ends at DESTROY_VIEW, and one
        // subscribed after RESUME ends at PAUSE.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // Paired with the attach in onViewCreated. Because detach clears the list, a rebuilt view
        // gets new presenters rather than adding to the old ones.
        presenterProviders.detach();
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
