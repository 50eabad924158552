/*
 * Callbacks for a consult screen: one receives a page of consult entries with a first-page flag,
 * and the other receives the raw result of creating an entry.
 */
package cn.dortanor.module.weke.mvp;

import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.weke.bean.WeikeConsultListBean;

import java.util.List;

public interface IWekeConsultView extends IWekeView {
    void resultWekeConsulList(boolean isRefresh, List<WeikeConsultListBean> list);
    void resultWekeConsulCreate(Data data);
}
