/*
 * Makes a single location request with the Baidu location SDK. It uses GPS, bd09ll coordinates and
 * address lookup. The client is stopped at the first result before the caller's callback runs.
 */
package cn.dortanor.commonlib.util.location;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 单次定位: 得到结果(可能为 null)后停止定位并回调
 */
public class Location {

    public static void getLocation(Context context, OnLocation onLocation) {
        // The application context is used so the client does not hold a reference to an Activity.
        final LocationClient locationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(location -> {
            // The client is stopped before the callback, so only one result is delivered. The
            // client is also passed to the callback for any further use.
            locationClient.stop();
            onLocation.onGetLocation(location, locationClient);
        });
        locationClient.start();
    }
}
