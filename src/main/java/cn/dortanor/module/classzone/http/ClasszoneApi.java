package cn.dortanor.module.classzone.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgApproval;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgCommentary;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgListGetResponse;
import cn.dortanor.common.service.classzone.bean.CzMeRelated;
import cn.dortanor.common.service.classzone.bean.HistoryClasszone;
import cn.dortanor.common.service.classzone.bean.HistoryUnit;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.classzone.http.interfaces.IClasszoneApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * Every method passes its arguments unchanged to the matching IClasszoneApi call and wraps the
 * result with observableInit.
 */
public class ClasszoneApi extends BaseApi {
    private static ClasszoneApi instance;

    private ClasszoneApi() {
    }

    /**
     * Built once, when the singleton is constructed.
     */
    private IClasszoneApi api = create(IClasszoneApi.class);

    public static ClasszoneApi getInstance() {
        if (null == instance) {
            instance = new ClasszoneApi();
        }
        return instance;
    }

    /**
     * 创建说说
     * 空间-[创建_新增班级说说]
     *
     * @param unitId:界别Id
     * @param content:内容
     * @param pictures:图片，多个拼接,&分割
     * @param videos:视频，多个拼接,&分割
     * @param location:地址
     * @param visibility:想要可见的人
     * @return Observable
     */
    public Observable<Data> createClasszoneMsg(String unitId, String content, String pictures, String videos, String location, String visibility) {
        return observableInit(api.createClasszoneMsg(unitId, content, pictures, videos, location, visibility));
    }

    /**
     * 空间列表
     * 空间－【和我全部_我的相关】
     *
     * @param unitId:空间_界别ID
     * @param userId:目标班级Id
     * @param pageNo:pageNo
     * @param pageSize:pageSize
     * @return MsgListResponse
     */
    public Observable<Data<ClasszoneMsgListGetResponse>> classzoneMsgListData(String unitId, String userId, int pageNo, int pageSize, int msgType) {
        // msgType is passed through as an int, although the doc above does not list it.
        return observableInit(api.classzoneMsgListData(unitId, userId, pageNo, pageSize, msgType));
    }

    /**
     * 删除班级说说
     * 空间-[班级说说_删除]
     *
     * @param msgId:msgId
     * @return Data
     */
    public Observable<Data> classzoneMsgDelete(String msgId) {
        return observableInit(api.classzoneMsgDelete(msgId));
    }

    /**
     * 空间-[举报]
     *
     * @param replyId:点赞者班级Id
     * @param msgId:说说Id,必填
     * @param desc:描述
     * @param pictures:图片拼接
     * @return Data
     */
    public Observable<Data> classzoneComplain(String replyId, String msgId, String desc, String pictures) {
        // replyId comes before msgId, and both are Strings, so swapped arguments still compile.
        return observableInit(api.classzoneComplain(replyId, msgId, desc, pictures));
    }

    /**
     * 空间-[班级说说_点赞]
     *
     * @param msgId
     * @return Data
     */
    public Observable<Data<ClasszoneMsgApproval>> classzoneZanAdd(String msgId) {
        return observableInit(api.classzoneZanAdd(msgId));
    }

    /**
     * 空间-[班级说说_取消点赞]
     *
     * @param msgId
     * @return Data
     */
    public Observable<Data> classzoneZanDel(String msgId) {
        return observableInit(api.classzoneZanDel(msgId));
    }

    /**
     * 空间-[班级说说_回复_新增]
     *
     * @param msgId:msgId,必填
     * @param commentId:如果是回复某人，需填此字段
     * @param content:内容,必填
     * @return Data
     */
    public Observable<Data<ClasszoneMsgCommentary>> classzoneReplyAdd(String msgId, String commentId, String content) {
        // commentId is a String here, while reply ids are ints elsewhere. Callers convert with
        // String.valueOf.
        return observableInit(api.classzoneReplyAdd(msgId, commentId, content));
    }

    /**
     * 空间-[班级说说_回复_获取某条回复]
     *
     * @param replyId:回复Id，必填
     * @return Data
     */
    public Observable<Data<ClasszoneMsgCommentary>> classzoneGetReplyById(int replyId) {
        // Takes an int replyId, unlike the String msgId used by most calls.
        return observableInit(api.classzoneGetReplyById(replyId));
    }

    /**
     * 空间-[班级说说_回复_删除回复]
     *
     * @param replyId:回复Id，必填
     * @return Data
     */
    public Observable<Data> classzoneReplyDel(int replyId) {
        return observableInit(api.classzoneReplyDel(replyId));
    }

    /**
     * 空间－【和我相关_我的相关】列表
     *
     * @param userId
     * @param unitId
     * @param msgType:说说类型（公开，私有 全部不传）
     * @return List<CzMeRelated>
     * @Method 空间－【和我相关_我的相关】列表_classzoneMeRelatedList
     */
    public Observable<Data<List<CzMeRelated>>> classzoneMeRelatedList(String userId, String unitId, String msgType) {
        // Here msgType is a String, while classzoneMsgListData takes an int.
        return observableInit(api.classzoneMeRelatedList(userId, unitId, msgType));
    }

    /**
     * 空间－【和我相关_我的相关】－消息详情
     *
     * @param msgId
     * @return ClasszoneMessage
     * @Method 空间－【和我相关_我的相关】列表_classzoneMsgDetail
     */
    public Observable<Data<ClasszoneMessage>> classzoneMsgDetail(String msgId) {
        return observableInit(api.classzoneMsgDetail(msgId));
    }

    /**
     * 历史班级空间列表
     *
     * @return List<HistoryUnit>
     * @Method 人员－历史班级空间列表
     */
    public Observable<Data<List<HistoryUnit>>> histClasszoneList() {
        return observableInit(api.histClasszoneList());
    }

    /**
     * 历史班级空间-消息列表
     *
     * @return List<HistoryClasszone>
     */
    public Observable<Data<List<HistoryClasszone>>> historyClasszoneMsgList(String unitId, String userId, String time, String pageNo, String pageSize) {
        // This calls histClasszoneMsgList. pageNo and pageSize are Strings here, unlike the int
        // paging in the other list calls.
        return observableInit(api.histClasszoneMsgList(unitId, userId, time, pageNo, pageSize));
    }

}
