package com.baidu.location;

/**
 * Stand-in for Baidu location's result (the Baidu location SDK and its server are not here). A
 * location from the stand-in has no fix: its type is TypeServerError and it names no place.
 */
public class BDLocation {
    public static final int TypeServerError = 167;

    private int locType = TypeServerError;
    private String province;
    private String city;

    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
