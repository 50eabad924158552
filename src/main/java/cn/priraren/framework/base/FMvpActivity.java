/*
 * Base MVP activity. onCreate runs the configuration hook, sets the subclass view and applies the
 * status-bar hook. It then creates and injects presenters through PresenterProviders and hands
 * over to onCreateActivity. Each lifecycle callback pushes its event into a BehaviorSubject, which
 * bindToLifecycle uses to end streams at the matching opposite event. onDestroy detaches the
 * presenters.
 */
package cn.priraren.framework.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.priraren.framework.mvp.BasePresenter;
import cn.priraren.framework.mvp.PresenterProviders;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

/**
 * MVP Activity 基类：加载布局、创建并绑定 Presenter、提供生命周期绑定
 */
public abstract class FMvpActivity<P extends BasePresenter> extends AppCompatActivity implements BaseMvpView {

    public final String TAG = getClass().getSimpleName();

    public AppCompatActivity activity;

    /**
     * BehaviorSubject replays the latest event to new subscribers, so a stream bound at any point
     * knows the current lifecycle state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    private final PresenterProviders presenterProviders = new PresenterProviders();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Emitted before any hook runs, so streams bound in initConfig or onCreateActivity already
        // see CREATE.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        initConfig();
        View view = getLayoutView();
        // A null layout leaves setting the content view to the subclass.
        if (view != null) {
            setContentView(view);
        }
        initImmersionBar();
        // Presenters are created after the layout and before onCreateActivity, so
        // PresenterVariable fields are already filled when the subclass code runs.
        presenterProviders.attach(this);
        onCreateActivity(savedInstanceState);
    }

    /**
     * 界面布局
     */
    public abstract View getLayoutView();

    /**
     * 布局与 Presenter 就绪后调用
     */
    public abstract void onCreateActivity(Bundle savedInstanceState);

    /**
     * 加载布局前的配置
     */
    public void initConfig() {
    }

    /**
     * 沉浸式状态栏
     */
    public void initImmersionBar() {
    }

    /**
     * 请求在界面销毁时结束
     */
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends a stream at the event opposite to the one current when it subscribes. For example,
        // a stream subscribed after RESUME ends on PAUSE, and one subscribed after CREATE ends on
        // DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        // The closing events are emitted before calling super, the reverse of the opening
        // callbacks, so bound streams end before the activity leaves that state.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        // After this, presenters have no view or context, so late results must check isAttachView.
        presenterProviders.detach();
        super.onDestroy();
    }
}
