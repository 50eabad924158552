// Stand-in for the Baidu map SDK (com.baidu.mapapi): the map of a MapView. It keeps its markers,
// zoom and centre but draws no tiles; the shown info window is put in the middle of the view.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView mapView;
    private final List<Marker> overlays = new ArrayList<>();
    private boolean myLocationEnabled;
    private float zoom = 12;
    private LatLng center;
    private InfoWindow infoWindow;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public Overlay addOverlay(OverlayOptions options) {
        // Any OverlayOptions but MarkerOptions throws ClassCastException here; Baidu's map also
        // takes lines and shapes.
        Marker marker = new Marker((MarkerOptions) options);
        overlays.add(marker);
        return marker;
    }

    public void clear() {
        overlays.clear();
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        if (update.target != null) {
            center = update.target;
        }
    }

    public void showInfoWindow(InfoWindow window) {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
        }
        infoWindow = window;
        if (window.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.view.getParent()).removeView(window.view);
        }
        // The LatLng is ignored and the window is centred here, where Baidu anchors it above that
        // point.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lp.bottomMargin = -window.yOffset;
        mapView.addView(window.view, lp);
    }
}
