/*
 * Hosts an embedded Flutter page and registers the generated plugins on its engine. It then
 * listens on a method channel for two calls from Dart: one reports an expired login and starts
 * logout, the other closes this activity.
 */
package cn.dortanor.module.main;

import android.os.Bundle;

import cn.priraren.framework.util.ToastUtils;
import cn.dortanor.commonlib.handle.LogoutTask;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.Objects;

/**
 * 内嵌flutter页面
 */
public class RapidCalActivity extends FlutterActivity {

    private static final String RAPID_CAL_CHANNEL = "rapidCalChannel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterEngine fe = getFlutterEngine();
        // Fails fast with a NullPointerException if super.onCreate left no engine, since both the
        // plugin registration and the channel below need it.
        Objects.requireNonNull(fe);
        GeneratedPluginRegistrant.registerWith(fe);
        new MethodChannel(getFlutterEngine().getDartExecutor().getBinaryMessenger(), RAPID_CAL_CHANNEL)
                .setMethodCallHandler(
                    (call,result) -> {
                        // Method names must match the Dart side exactly. Any other name falls
                        // through with no action.
                        if(call.method.equals("shareRapidLogOut")){ //登录失效
                            ToastUtils.show("登录信息已失效, 请重新登录.");
                            LogoutTask.getInstance().execute();
                        } else if(call.method.equals("systemNavigatorPop")){//关闭当前页面
                            finish();
                        }
                    }
        );
    }
}
