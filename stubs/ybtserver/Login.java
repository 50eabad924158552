// Part of the server replacement (see YbtServer) for the login module (cn.dortanor.module.login): SMS codes,
// signing in by code or by password, signing out, registering and setting a new password by SMS code.
package ybtserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Login implements YbtServer.Module {

    // the Retrofit base address takes the login paths; the password pages name their own host
    static final String API = "api.schoolapp.example";
    static final String PASSWORD = "service.example";

    private static final String FOR_LOGIN = "login";
    private static final String FOR_PASSWORD = "password";
    private static final String FOR_REGISTER = "register";

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        server.on(API, "/ajax/logingetcodev2.do", call -> {
            String mobile = signedMobile(call);
            if (data.userByMobile(mobile) == null) {
                throw YbtServer.refuse("该手机号未注册");
            }
            data.sendCode(mobile, FOR_LOGIN);
            return YbtServer.ok("验证码已发送", null);
        });
        server.on(API, "/ajax/loginbycode.do", call -> {
            String mobile = call.need("mobile", "请输入手机号码");
            Platform.User user = data.userByMobile(mobile);
            if (user == null || !data.useCode(mobile, FOR_LOGIN, call.param("smscode"))) {
                throw YbtServer.refuse("验证码错误或已失效");
            }
            return YbtServer.ok("登录成功", signIn(call, data, user));
        });
        server.on(API, "/ajax/applogin.do", call -> {
            // userName: the mobile, URL-encoded, then Base64
            String mobile = URLDecoder.decode(new String(java.util.Base64.getMimeDecoder()
                    .decode(call.need("userName", "请输入手机号码")), StandardCharsets.UTF_8), StandardCharsets.UTF_8);
            Platform.User user = data.userByMobile(mobile);
            if (user == null || !user.password.equals(call.param("md5pwd"))) {
                throw YbtServer.refuse("手机号或密码错误");
            }
            return YbtServer.ok("登录成功", signIn(call, data, user));
        });
        server.on(API, "/login/logout.do", call -> {
            call.user();
            data.signOut(call.token());
            return YbtServer.ok("已退出登录", null);
        });
        server.on(PASSWORD, "/ajax/reggetcodev2.do", call -> {
            String mobile = signedMobile(call);
            if (data.userByMobile(mobile) != null) {
                throw YbtServer.refuse("该手机号已注册, 请直接登录");
            }
            data.sendCode(mobile, FOR_REGISTER);
            return YbtServer.ok("验证码已发送", null);
        });
        server.on(PASSWORD, "/ajax/regbycode.do", call -> {
            String mobile = call.need("mobile", "请输入手机号码");
            String md5pwd = call.need("pwd", "请输入密码");
            if (data.userByMobile(mobile) != null) {
                throw YbtServer.refuse("该手机号已注册, 请直接登录");
            }
            if (!data.useCode(mobile, FOR_REGISTER, call.param("smscode"))) {
                throw YbtServer.refuse("验证码错误或已失效");
            }
            Platform.User user = new Platform.User();
            user.id = String.valueOf(1001 + data.users.size());
            user.mobile = mobile;
            user.password = md5pwd;
            user.nickName = "用户" + mobile.substring(mobile.length() - 4);
            data.users.add(user);
            return YbtServer.ok("注册成功", signIn(call, data, user));
        });
        server.on(PASSWORD, "/ajax/forgetpwdgetcodev2.do", call -> {
            String mobile = signedMobile(call);
            if (data.userByMobile(mobile) == null) {
                throw YbtServer.refuse("该手机号未注册");
            }
            data.sendCode(mobile, FOR_PASSWORD);
            return YbtServer.ok("验证码已发送", null);
        });
        server.on(PASSWORD, "/ajax/forgetpwdbycode.do", call -> {
            String mobile = call.need("mobile", "请输入手机号码");
            String md5pwd = call.need("md5pwd", "请输入新密码");
            Platform.User user = data.userByMobile(mobile);
            if (user == null || !data.useCode(mobile, FOR_PASSWORD, call.param("smscode"))) {
                throw YbtServer.refuse("验证码错误或已失效");
            }
            user.password = md5pwd;
            return YbtServer.ok("密码设置成功", null);
        });
    }

    /** The mobile of a code request, whose code signs mobile and timestamp as the app's requests are signed. */
    private static String signedMobile(YbtServer.Call call) {
        String mobile = call.need("mobile", "请输入手机号码");
        String sign = Platform.md5("mobile=" + mobile + "&timestamp=" + call.param("timestamp") + "&key=" + YbtServer.SIGN_KEY);
        if (!sign.equals(call.param("code"))) {
            throw YbtServer.refuse("请求签名错误");
        }
        return mobile;
    }

    /** Opens a session: the login the app reads (token, base info, the children). */
    static Map<String, Object> signIn(YbtServer.Call call, Platform data, Platform.User user) {
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("userId", user.id);
        token.put("token", call.signIn(user));
        Map<String, Object> baseInfo = new LinkedHashMap<>();
        baseInfo.put("nickName", user.nickName);
        baseInfo.put("imageUrl", user.imageUrl);
        List<Object> children = new ArrayList<>();
        String province = "";
        for (Platform.Child child : data.childrenOf(user)) {
            Map<String, Object> stu = data.stuInfo(child);
            province = String.valueOf(stu.get("province"));
            children.add(stu);
        }
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("accountId", user.id);
        login.put("userToken", token);
        login.put("baseInfo", baseInfo);
        login.put("province", province);
        login.put("ishacmcc", Notify.chinaMobile(user.mobile) ? "1" : "0");
        login.put("stulist", children);
        return login;
    }
}
