// Stand-in for the Baidu location SDK (com.baidu.location): receives the fixes of a LocationClient.
package com.baidu.location;

public interface BDLocationListener {
    /** Called on the main thread; the location is null when no fix could be had. */
    void onReceiveLocation(BDLocation location);
}
