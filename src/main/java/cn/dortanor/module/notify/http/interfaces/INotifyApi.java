/*
 * Retrofit declaration of the notice and homework endpoints. Every call is a POST that sends all
 * of its arguments as URL query parameters rather than a request body. Each call returns an RxJava
 * Observable of the shared Data wrapper, typed with the payload when the endpoint returns one.
 * Notice inbox and outbox lists are paged by a message id. Homework lists are paged by a reference
 * id together with a page size.
 */
package cn.dortanor.module.notify.http.interfaces;

import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.notify.bean.Homework;
import cn.dortanor.module.notify.bean.HomeworkMark;
import cn.dortanor.module.notify.bean.Notice;
import cn.dortanor.module.notify.bean.NoticeBisState;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface INotifyApi {

    @POST("https://api.notify-service.example/ajax/getReceivedNotifyMsgList.do")
    Observable<Data<List<Notice>>> getNoticeInboxList(@Query("notifyMsgId") String notifyMsgId);

    @POST("https://api.notify-service.example/ajax/getSendNotifyMsgList.do")
    Observable<Data<List<Notice>>> getNoticeOutboxList(@Query("notifyMsgId") String notifyMsgId);

    /**
     * The whole message goes in the single json query string, and msgDirection is sent alongside
     * it unchanged.
     */
    @POST("https://api.notify-service.example/ajax/sendNotifyMsg.do")
    Observable<Data> noticeCreateMsg(@Query("msgDirection") String msgDirection, @Query("json") String json);

    @POST("https://api.notify-service.example/ajax/showKaitongFromNotifyMsg.do")
    Observable<Data<NoticeBisState>> getNoticeOpenBisState(@Query("notifyMsgId") String notifyMsgId);

    @POST("https://api.notify-service.example/ajax/kaitongFromNotifyMsg.do")
    Observable<Data> noticeOpenBis(@Query("notifyMsgId") String notifyMsgId);


    /**
     * refWorkId works as the paging cursor, and pageSize caps the number of items returned per
     * call.
     */
    @POST("https://api.notify-service.example/app/homework/list.do")
    Observable<Data<List<Homework>>> homeworkList(@Query("refWorkId") String refWorkId, @Query("pageSize") int pageSize);

    @POST("https://api.notify-service.example/app/homework/detail.do")
    Observable<Data<Homework>> homeworkDetail(@Query("workId") String workId, @Query("stuId") String stuId);

    @POST("https://api.notify-service.example/app/homework/submit.do")
    Observable<Data> homeworkSubmit(@Query("workId") String workId, @Query("stuId") String stuId, @Query("content") String content, @Query("fileIds") String fileIds);

    @POST("https://api.notify-service.example/app/homework/excellence.do")
    Observable<Data<List<Homework>>> homeworkGoodList(@Query("workId") String workId, @Query("pageSize") int pageSize);

    /**
     * Unlike detail and submit, the argument order here is stuId first and then workId. Both are
     * Strings, so swapping them still compiles.
     */
    @POST("https://api.notify-service.example/app/homework/confirm.do")
    Observable<Data<HomeworkMark>> markHomework(@Query("stuId") String stuId, @Query("workId") String workId);
}
