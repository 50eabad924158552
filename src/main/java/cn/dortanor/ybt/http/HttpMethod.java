/*
 * Groups static HTTP helpers; the one shown takes a Context and a client id.
 */
package cn.dortanor.ybt.http;

import android.content.Context;

/**
 * http 协议使用的方法
 *
 */
public class HttpMethod {

    public static void UpdateClientId(final Context context,String mClientid) {
    }

}
