/*
 * Reports connectivity and a local IPv4 address. The two boolean checks share one lookup of the
 * active network. That lookup turns a null context, a missing service or a SecurityException into
 * null, which counts as not connected. getIPAddress first asks isWifiConnected and reads the
 * Wi-Fi-assigned address, then falls back to scanning network interfaces.
 */
package com.garvavan.commonlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 网络状态工具
 */
public class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * The system service is fetched through the application context.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (null == context) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return null == manager ? null : manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return null != info && info.isConnected();
    }

    /**
     * 当前是否连接wifi
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return null != info && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 获取本机IP地址：wifi下取wifi分配的地址，否则取第一个非回环的IPv4地址，取不到返回空字符串
     */
    public static String getIPAddress(Context context) {
        // isWifiConnected returns false for a null context, so the context dereference below is
        // never reached with null.
        if (isWifiConnected(context)) {
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = null == wifiManager ? null : wifiManager.getConnectionInfo();
                // An address of 0 means Wi-Fi reported none, and control falls through to the
                // interface scan.
                if (null != wifiInfo && wifiInfo.getIpAddress() != 0) {
                    int ip = wifiInfo.getIpAddress();
                    // The lowest byte of the int is printed first: 0x0101A8C0 becomes 192.168.1.1.
                    return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
                }
            } catch (SecurityException ignored) {
                // 没有wifi权限时改用网卡地址
            }
        }
        // Returns the first non-loopback IPv4 address in enumeration order; IPv6 addresses are
        // skipped.
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (null != interfaces && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // 读取网卡失败时返回空
        }
        // Reached when no interface yields a match or the scan threw.
        return "";
    }
}
