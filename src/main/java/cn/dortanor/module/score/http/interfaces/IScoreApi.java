package cn.dortanor.module.score.http.interfaces;

import cn.dortanor.common.service.contacts.bean.School;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.score.bean.Score;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Describe 成绩单相关api
 */
public interface IScoreApi {
    /**
     * 成绩单:学校列表
     */
    @POST("https://api.example/app/scm/orglist.do")
    Observable<Data<List<School>>> schoolList();

    /**
     * 成绩单:成绩单列表
     *
     * @param pageNum  int 页码
     * @param pageSize int 每页数量
     */
    @POST("https://api.example/app/scm/schlist.do")
    Observable<Data<List<Score>>> scoreList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 成绩单详情
     *
     * @param templateId String 成绩单id
     * @param stuId      String 学生id
     */
    @POST("https://api.example/app/scm/schdetail.do")
    Observable<Data<Score>> scoreDetail(@Query("templateId") String templateId, @Query("stuId") String stuId);

}
