/*
 * Callback interface that receives a BDLocation together with a LocationClient.
 */
package cn.dortanor.commonlib.util.location;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

public interface OnLocation {
    void onGetLocation(BDLocation location, LocationClient locationClient);
}
