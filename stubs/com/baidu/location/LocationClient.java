// Stand-in for the Baidu location SDK (com.baidu.location): each start() gives one fix, the last
// known position of the platform's LocationManager (GPS only when the option opens it), with the
// address from the platform's Geocoder when one is present. No Baidu service is called.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * scanSpan is never read: each start() delivers one fix, while the Baidu SDK repeats a fix
     * every scanSpan ms once that is 1000 or more.
     */
    public void start() {
        started = true;
        new Thread(() -> {
            BDLocation fix = locate();
            handler.post(() -> {
                if (!started) {
                    return;
                }
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(fix);
                }
            });
        }).start();
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                if (LocationManager.GPS_PROVIDER.equals(provider) && !option.openGps) {
                    continue;
                }
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        if (best == null) {
            return null;
        }
        String addr = null;
        String city = null;
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    addr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
                    city = a.getLocality() != null ? a.getLocality() : a.getAdminArea();
                }
            } catch (Exception e) {
                // No address: the position alone is reported.
            }
        }
        // coorType is ignored: these are the platform's raw coordinates, not converted to gcj02 or
        // bd09ll as the Baidu SDK does.
        return new BDLocation(best.getLatitude(), best.getLongitude(), addr, city);
    }
}
