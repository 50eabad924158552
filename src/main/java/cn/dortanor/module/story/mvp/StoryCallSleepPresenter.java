/*
 * Loads sleep-story data for a tag id through StoryApi and hands it to the attached
 * IStorySleepView, showing the server message as a toast on failure.
 */
package cn.dortanor.module.story.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.story.bean.StorySleepData;
import cn.dortanor.module.story.http.StoryApi;

public class StoryCallSleepPresenter extends BasePresenter<IStorySleepView> {
    public void storyCallSleepRequest(String tagsId){
        // getMView is dereferenced immediately to bind the request to the view's lifecycle, so a
        // view must be attached when this is called.
        StoryApi.getInstance().storyCallSleepRequest(tagsId).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<StorySleepData>>(getMView()) {


            @Override
            public void onSuccess(Data<StorySleepData> storySleepDataData) {
                getMView().resultCallSleep(storySleepDataData.getData());
            }

            @Override
            public void onError(int errorCode, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }
}
