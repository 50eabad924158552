/*
 * Wraps the IScoreApi service in one shared instance and exposes its school list, score list and
 * score detail requests as Observables. Each request is passed through observableInit before it is
 * returned.
 */
package cn.dortanor.module.score.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.common.service.contacts.bean.School;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.score.bean.Score;
import cn.dortanor.module.score.http.interfaces.IScoreApi;

import io.reactivex.Observable;

import java.util.List;

public class ScoreApi extends BaseApi {
    private IScoreApi api;
    private static ScoreApi instance;

    private ScoreApi() {
        api = create(IScoreApi.class);
    }

    /**
     * Creates the instance on the first call; later calls reuse it and the api built in its
     * constructor.
     */
    public static ScoreApi getInstance() {
        if (instance == null) {
            instance = new ScoreApi();
        }
        return instance;
    }

    public Observable<Data<List<School>>> schoolList() {
        return observableInit(api.schoolList());
    }

    public Observable<Data<List<Score>>> scoreList(int type) {
        // The caller chooses only type; the second argument is always 20.
        return observableInit(api.scoreList(type,20));
    }

    public Observable<Data<Score>> scoreDetail(String id, String schoolId) {
        return observableInit(api.scoreDetail(id,schoolId));
    }

}
