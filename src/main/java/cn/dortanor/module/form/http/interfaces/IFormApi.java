package cn.dortanor.module.form.http.interfaces;

import cn.dortanor.common.service.form.SurveyFilledAnswerInfo;
import cn.dortanor.common.service.form.SurveyInfo;
import cn.dortanor.common.service.form.SurveyReceivedStruct;
import cn.dortanor.common.service.form.SurveyUserCalendar;
import cn.dortanor.commonlib.base.Data;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Form survey endpoints. Every call is a POST whose arguments travel as query parameters, not a
 * body, and each absolute URL replaces the Retrofit base URL. formCommit takes answers as one JSON
 * array string, as FormCommitPresenter builds it. Results come wrapped in Data.
 */
public interface IFormApi {

    // 获取表单列表
    @POST("https://form-api.example/survey/receiveList.do")
    Observable<Data<SurveyReceivedStruct>> formReceivedList(@Query("pageNum") int pageNum,
                                                            @Query("pageSize") int pageSize);

    // 获取表单日历
    @POST("https://form-api.example/survey/userSurveyCalendar.do")
    Observable<Data<SurveyUserCalendar>> formUserCalendar(@Query("surveyGroupId") int surveyGroupId,
                                                          @Query("stuId")         int stuId);

    // 表单的详细信息
    @POST("https://form-api.example/survey/surveyInfo.do")
    Observable<Data<SurveyInfo>> formInfo(
            @Query("surveyId")           int surveyId
    );

    // 提交表单
    @POST("https://form-api.example/survey/saveSurveyAnswer.do")
    Observable<Data> formCommit(
            @Query("surveyId")           int surveyId,
            @Query("stuId")              int stuId,
            @Query("answers")            String answers
    );

    // 获取已经填写的答案
    @POST("https://form-api.example/survey/filledAnswerInfo.do")
    Observable<Data<SurveyFilledAnswerInfo>> formFilledAnswerInfo(
            @Query("surveyId")           int surveyId,
            @Query("stuId")              int stuId
    );

}
