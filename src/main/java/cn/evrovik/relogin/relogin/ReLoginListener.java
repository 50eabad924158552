package cn.evrovik.relogin.relogin;

/**
 * 重登录结果
 */
public interface ReLoginListener {
    /** 重登录成功，亲子通登录时带回新的token，其它为null */
    void onSuccessLogin(String token);

    /** 重登录失败 */
    void onFailLogin(String msg);

    /** 账号或密码错误 */
    void onErrorLogin(String msg);
}
