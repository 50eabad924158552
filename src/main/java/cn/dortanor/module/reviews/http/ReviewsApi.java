/*
 * Lazily created single instance wrapping IReviewsApi. The constructor builds the Retrofit proxy
 * with BaseApi's create, and each call passes that proxy's Observable through observableInit.
 */
package cn.dortanor.module.reviews.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.commonlib.base.Data;

import io.reactivex.Observable;

public class ReviewsApi extends BaseApi {
    private static ReviewsApi instance;
    private IReviewsApi api;

    private ReviewsApi() {
        api = create(IReviewsApi.class);
    }

    public static ReviewsApi getInstance() {
        if (instance == null) {
            instance = new ReviewsApi();
        }
        return instance;
    }

    public Observable<Data<String>> evaluatorUpload(String fileId, String stuId, String articleId,
                                                    String paragraph, int type, int platformType,
                                                    String content) {
        // Arguments are forwarded unchanged and in the same order; what observableInit adds to the
        // stream is defined by BaseApi.
        return observableInit(api.evaluatorUpload(fileId, stuId, articleId, paragraph, type, platformType, content));
    }
}
