package cn.dortanor.commonlib.util;

import cn.priraren.framework.util.sign.MD5Util;

/**
 * 获取验证码时的签名: 按请求签名的方式对 mobile 与 timestamp 参数签名
 */
public class SignUtil {

    public static String encode(String mobile, String timestamp) {
        return MD5Util.encodeRequestMsg("mobile=" + mobile + "&timestamp=" + timestamp);
    }
}
