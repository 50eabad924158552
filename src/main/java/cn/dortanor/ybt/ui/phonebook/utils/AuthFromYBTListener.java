/*
 * Callback that receives the YBT auth result, or null when the request fails.
 */
package cn.dortanor.ybt.ui.phonebook.utils;

import cn.dortanor.ybt.ui.phonebook.network.YBT_GetAuthFromYBTResponse;

public interface AuthFromYBTListener {
    void onAuthReturn(YBT_GetAuthFromYBTResponse.YBT_GetAuthFromYBTResponse_struct response);
}
