// Stand-in for the Baidu map SDK (com.baidu.mapapi): what describes a thing to add to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
