/*
 * Folds an RxJava Single's success and error callbacks into one abstract onSuccess(state,
 * response) for subclasses to implement.
 */
package cn.dortanor.common.service.base;

import cn.priraren.framework.log.AppLogger;

import io.reactivex.observers.DisposableSingleObserver;

public abstract class BaseSingleOberver<T> extends DisposableSingleObserver<T> {

    // state: 0 失败, 1 成功
    @Override
    public void onError(Throwable e) {
        // The error path reports state 0 with a null response before logging, so subclasses must
        // null-check the response when state is 0.
        onSuccess(0,null);
        AppLogger.e(String.format("BaseSingleOberver, %s",e.getMessage()));
    }

    @Override
    public void onSuccess(T response) {
        onSuccess(1,response);
    }

    public abstract void onSuccess(int state, T response);

}
