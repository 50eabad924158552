/*
 * Declares a BaseBean subtype that adds no fields or methods of its own.
 */
package cn.dortanor.commonlib.bean;

import cn.dortanor.commonlib.base.BaseBean;

public class MpInfoData extends BaseBean {
}
