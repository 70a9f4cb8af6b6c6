/*
 * Gathers device facts for requests: network kind and IP address from the system services, IMEI,
 * IMSI and WiFi MAC from the telephony and WiFi services, and model and version from the build.
 * One shared instance caches the IMEI and MAC, filled either eagerly by getAllDeviceIds or lazily
 * by the first getter call through the application context. The id and IP readers catch exceptions
 * and return an empty string instead of null.
 */
package com.evriza.mcall2.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.evriza.mcall2.MCallApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts sent with every request and order: model, system, network, IP, IMEI/IMSI, MAC.
 * Ids that need the phone permission are empty when it is not granted.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceUtils {

    // Codes returned by getNetworkType; getNetworkState turns them into the words sent to the
    // server.
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private static DeviceUtils instance;
    // Cached after the first read; an empty string counts as read, so a failed read is not retried
    // until getAllDeviceIds runs again.
    private String imei;
    private String mac;

    private DeviceUtils() {
    }

    public static synchronized DeviceUtils getInstance() {
        if (instance == null) {
            instance = new DeviceUtils();
        }
        return instance;
    }

    private Context appContext() {
        return MCallApplication.getInstance().getContext();
    }

    /**
     * Reads the device ids once and keeps them; the install id is stored under "OAID" so the
     * splash does not read them again.
     */
    public void getAllDeviceIds(Context context) {
        // Overwrites both caches on every call, so calling it again after the phone permission is
        // granted replaces earlier empty values.
        imei = readImei(context);
        mac = readMac(context);
        PreferenceUtils.putString(context, "OAID", DeviceIdHelper.getUniqueID(context));
    }

    /** 1 on WiFi, 2 on mobile data, 0 with no connection. */
    public int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) appContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and the absence of an active network both end in NETWORK_NONE.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than WiFi, Ethernet for example, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /** The network as a word for the server: "WIFI", "MOBILE" or "NONE". */
    public String getNetworkState(Context context) {
        switch (getNetworkType()) {
            case NETWORK_WIFI:
                return "WIFI";
            case NETWORK_MOBILE:
                return "MOBILE";
            default:
                return "NONE";
        }
    }

    public String getIPAddress(Context context) {
        if (getNetworkType() == NETWORK_WIFI) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null && wifi.getConnectionInfo() != null) {
                int ip = wifi.getConnectionInfo().getIpAddress();
                // Zero means WiFi gave no address, so the interface scan below is used instead.
                if (ip != 0) {
                    // The int holds the address lowest byte first: 0x0101A8C0 gives 192.168.1.1.
                    return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
                }
            }
        }
        try {
            // Returns the first non-loopback IPv4 address in the order the system lists
            // interfaces; IPv6 addresses are skipped, and no match or an exception leads to an
            // empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone permission this call can throw, and the catch turns that into an
            // empty string.
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    public String getImei() {
        // Lazy read for callers that run before getAllDeviceIds; the application context is used
        // because no caller context is passed.
        if (imei == null) {
            imei = readImei(appContext());
        }
        return imei;
    }

    public String getMac() {
        if (mac == null) {
            mac = readMac(appContext());
        }
        return mac;
    }

    /** The install id, used in place of the IMEI before the phone permission is asked. */
    public String getUUID() {
        return DeviceIdHelper.getUniqueID(appContext());
    }

    public String getDeviceName() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public String getSystemModel() {
        return Build.MODEL;
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    private String readImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    private String readMac(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String address = info == null ? null : info.getMacAddress();
            return address == null ? "" : address;
        } catch (Exception e) {
            return "";
        }
    }
}
