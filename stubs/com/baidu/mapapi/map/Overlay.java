// Stand-in for the Baidu map SDK (com.baidu.mapapi): a thing added to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
