/*
 * Retrofit declaration of the call that submits a scored recording. Every argument, the result
 * content included, is sent as a query parameter of a POST to a fixed absolute address, and the
 * answer arrives as an RxJava Observable of Data wrapping a String.
 */
package cn.dortanor.module.reviews.http;

import cn.dortanor.commonlib.base.Data;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IReviewsApi {
    /**
     * 提交评测录音和评测结果，返回结果页的文件id
     */
    @POST("https://reading.example/app/recitation/evaluator.do")
    Observable<Data<String>> evaluatorUpload(@Query("fileId") String fileId,
                                             @Query("stuId") String stuId,
                                             @Query("articleId") String articleId,
                                             @Query("paragraph") String paragraph,
                                             @Query("type") int type,
                                             @Query("platformType") int platformType,
                                             @Query("content") String content);
}
