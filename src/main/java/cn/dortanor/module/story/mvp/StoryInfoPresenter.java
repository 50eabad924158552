package cn.dortanor.module.story.mvp;

import cn.priraren.framework.http.RxLifecycleUtils;
import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.story.bean.StoryComment;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.http.StoryApi;
import cn.dortanor.module.story.http.StoryCopyRightTask;

import java.util.List;

public class StoryInfoPresenter extends BasePresenter<IStoryInfoView> {
    public void storyDetailRequest(String signId) {
        StoryApi.getInstance().storyDetailRequest(signId).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<StoryData>>(getMView()) {
            @Override
            public void onSuccess(Data<StoryData> storyData) {
                    getMView().resultStorySignInfo(storyData.getData());
            }

            @Override
            public void onError(int errorCode, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    /**
     * The page size is fixed at 20. isOnRefresh comes from the caller and is passed back
     * unchanged, so the caller decides whether refId marks a first page.
     */
    public void storyReplyListRequest(String signId, String refId, final boolean isOnRefresh) {
        StoryApi.getInstance().storyReplyListRequest(signId,refId,20).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<List<StoryComment>>>(getMView()) {


            @Override
            public void onSuccess(Data<List<StoryComment>> listData) {
                getMView().resultStorySignComment(listData.getData(),isOnRefresh);
            }

            @Override
            public void onError(int errorCode, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }


    public void storyReplySendRequest(String signId, String refId, String content) {
        // On success the view receives the string the server returns in data, not the content that
        // was sent.
        StoryApi.getInstance().storyReplyRequest(signId,refId,content).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data<String>>(getMView()) {
            @Override
            public void onSuccess(Data<String> data) {
                getMView().resultSignReplyStory(data.getData());
            }

            @Override
            public void onError(int errorCode, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }



    public void storyReplyDeleteRequest(String signId, String refId) {
        // The whole Data response is forwarded, so the view reads any result fields itself.
        StoryApi.getInstance().storyReplyDeleteRequest(signId,refId).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data>(getMView()) {
            @Override
            public void onSuccess(Data data) {
                getMView().resultSignStoryReplyDelete(data);
            }

            @Override
            public void onError(int errorCode, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    public void storyReplyComplainRequest(int signType, String signId, String refId,
                                          String content) {
        StoryApi.getInstance().storyReplyComplainRequest(signType, signId, refId, content).compose(getMView().bindLifecycle()).subscribe(new BaseObserver<Data>(getMView()) {
            @Override
            public void onSuccess(Data data) {
                getMView().resultStoryReplyComplain(data);
            }

            @Override
            public void onError(int errorCode, String msg) {
                getMView().showToastMsg(msg);
            }
        });
    }

    public void storyCopyRightRequest(int dataType, String dataId, String workName, String bookName,
                                      String detailFileIds) {
        // This request binds through RxLifecycleUtils.bindToLifecycle instead of the view's own
        // bindLifecycle. Success reports true with the server's result message, while an API
        // failure appears only as a toast, not as resultStoryCopyRight(false, ...).
        StoryApi.getInstance().storyCopyRightRequest(dataType, dataId, workName, bookName, detailFileIds)
                .compose(RxLifecycleUtils.bindToLifecycle(getMView()))
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data storyData) {
                        getMView().resultStoryCopyRight(true, storyData.getResultMsg());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    public void submitCopyRight(StoryCopyRightTask storyCopyRightTask){
        storyCopyRightTask.setListener((isSuc, msg) -> {
            // 获取附件ids之后提交
            if (!isAttachView()){
                return;
            }
            if (isSuc){
                storyCopyRightRequest(storyCopyRightTask.getDataType(), storyCopyRightTask.getDataId(),
                        storyCopyRightTask.getWorkName(),storyCopyRightTask.getBookName(),storyCopyRightTask.getFileIds());
            }else {
                getMView().resultStoryCopyRight(false, msg);
            }
        }).start();
    }
}
