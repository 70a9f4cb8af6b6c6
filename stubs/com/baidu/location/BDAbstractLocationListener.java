package com.baidu.location;

/**
 * Stand-in for Baidu location's listener base (the Baidu location SDK and its server are not
 * here); the app's listener gets each location through onReceiveLocation.
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
