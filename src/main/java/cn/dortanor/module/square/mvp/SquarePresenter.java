/*
 * Drives the square's main feed, covering banners, the paged message list, deletion and
 * single-message detail. The list query is built from mutable fields that the view sets through
 * the setters before each call, so those setters must run first. Each request is bound to the
 * view's lifecycle and answered through an ISquareView callback; failures only show a toast with
 * the error message.
 */
package cn.dortanor.module.square.mvp;

import android.text.TextUtils;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.common.service.squre.bean.Banner;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.square.http.SquareApi;

import java.util.List;

public class SquarePresenter extends BasePresenter<ISquareView> {

    /**
     * The query state kept between list requests. direction starts at 0, dataType at 0 and each
     * string at "", so any value never set goes to the server as 0 or an empty string.
     */
    private int direction;
    private int dataType = 0;
    private String topicId = "";
    private String sortType = "";
    private String msgId = "";
    private String page = "";

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * 主题广场轮播图
     */
    public void squareTopicBannerGet() {
        // Returns without sending a request when no view is attached, because both the lifecycle
        // binding and the observer come from the view.
        if (getMView() == null) return;
        SquareApi.getInstance().squareTopicBannerGet()
                .compose(getMView().<Data<List<Banner>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<Banner>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<Banner>> data) {
                        getMView().resultSquareTopicBannerGet(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 专题图文列表
     */
    public void squareTopicMsgListGet(final boolean isRefresh) {
        if (getMView() == null) return;
        // The page size is fixed at "10". Every other list parameter comes from the fields as they
        // stand when this call runs.
        SquareApi.getInstance().squareTopicMsgListGet(topicId, msgId, sortType, direction, dataType, "10", page)
                .compose(getMView().<Data<List<TopicMessage>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<TopicMessage>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<TopicMessage>> data) {
                        // The refresh flag is derived from the field msgId, read when the response
                        // arrives: msgId "" gives true, while "123" gives false.
                        getMView().resultSquareTopicMsgListGet(TextUtils.isEmpty(msgId), data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 专题图文删除
     */
    public void squareTopicDelete(String msgId, final int position) {
        // position is never sent to the server. It is only passed back to the view on success,
        // together with msgId.
        SquareApi.getInstance().squareTopicDelete(msgId)
                .compose(getMView().<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data data) {
                        // The anonymous observer captures the method's parameter msgId, which
                        // hides the field of the same name. The view therefore gets back the id
                        // that was deleted, not the list cursor.
                        getMView().resultSquareTopicDelete(position, msgId);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 专题图文详情
     */
    public void squareTopicMsgInfo(String msgId) {
        SquareApi.getInstance().squareTopicMsgInfo(msgId)
                .compose(getMView().<Data<TopicMessage>>bindLifecycle())
                .subscribe(new BaseObserver<Data<TopicMessage>>(getMView()) {
                    @Override
                    public void onSuccess(Data<TopicMessage> data) {
                        getMView().resultSquareTopicMsg(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }


}
