/*
 * Builds the `ShareBean` for sharing a weike special. The title and image come from the special.
 * The description quotes the course name, or the special's name when no course is passed. The link
 * carries the special id and the current user id as query parameters.
 */
package cn.dortanor.ybt.util.share;

import android.content.Context;

import cn.dortanor.commonlib.bean.ShareBean;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.Special;

/**
 * 微课专栏分享的内容，与 module.weke 的课程详情页分享相同
 */
public class WeikeShare {

    public ShareBean share(Context context, Special special, Course course) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(special.getName());
        // 课程名取传入的课程，没有时用专栏名
        String cName = course != null ? course.getName() : special.getName();
        // `special` must be non-null; it is dereferenced first. For example, a course named "X"
        // gives 我正在听《X》，课程讲得不错，你也来听听吧！
        shareBean.setDescription(String.format("我正在听《%s》，课程讲得不错，你也来听听吧！", cName));
        // Both ids are inserted as-is through `%s`. The user id comes from the `UserMethod`
        // singleton at call time.
        shareBean.setUrl(String.format("%s?specialId=%s&srcybtId=%s",
                "https://share.example/share/weike/special.do", special.getSpecialId(), UserMethod.getInstance().getUserId()));//分享的地址
        shareBean.setImgUrl(special.getImgurl());
        return shareBean;
    }
}
