package cn.dortanor.common.service.classzone.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 班级圈排行中的一条鼓励
 */
public class Encourage extends BaseBean {
}
