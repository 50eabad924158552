/*
 * Location callback that stores each non-null fix's latitude and longitude as strings in shared
 * preferences. The address is saved only when one is present.
 */
package cn.dortanor.ybt.map;

import android.content.Context;

import cn.evrovik.framework.util.SharePrefUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class MyLocationListenner implements BDLocationListener {
	private Context context;
	public MyLocationListenner(Context context){
		this.context = context;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			SharePrefUtil.saveString(context, "Latitude", String.valueOf(location.getLatitude()));
			SharePrefUtil.saveString(context, "Longitude", String.valueOf(location.getLongitude()));
			String addrStr = location.getAddrStr();// 获取详细地址信息
			// Null, empty and the literal text "null" are all skipped, so an earlier stored
			// address stays in place.
			if (addrStr != null && !"null".equals(String.valueOf(location.getAddrStr())) && location.getAddrStr().length() != 0) {
				SharePrefUtil.saveString(context, "address", String.valueOf(location.getAddrStr()));
			}
		}
    }


}
