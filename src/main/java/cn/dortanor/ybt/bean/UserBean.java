package cn.dortanor.ybt.bean;

import java.io.Serializable;

/**
 * 当前登录的用户, 由 UserMethod 从本地配置和用户表读出.
 */
public class UserBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String account_id;// 账号Id
    public String mobile;// 手机号
    public String Web_id;// 当前接入的webId
    public String password;// 密码
    public int is_check;// 是否认证
    public int UserType;// 用户类型
    public String token;

}
