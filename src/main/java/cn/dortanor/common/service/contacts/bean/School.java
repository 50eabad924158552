/*
 * School record with an organization id and name, without accessors.
 */
package cn.dortanor.common.service.contacts.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 学校
 */
public class School extends BaseBean {
    private String orgId;
    private String orgName;
}
