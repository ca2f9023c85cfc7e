/*
 * Detects which of three map apps is installed and hands a driving route to one of them through a
 * deep-link intent. The have* checks each delegate to isPackageInstalled, which asks
 * PackageManager for a single package, and hasMapAppInstall ORs the three results. Each open*
 * method builds an app-specific URI from the target's latitude and longitude and an encoded
 * destination name, then starts it. If the start fails, the method only logs, so a missing app
 * produces a log entry rather than an exception.
 */
package com.garvavan.merchant.module.im.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.garvavan.loglib.Logger;

import java.util.ArrayList;
import java.util.List;

public class MapHelper {
    private static final String GAODE_PACKAGE_NAME = "com.autonavi.minimap"; //高德地图包名
    private static final String BAIDU_PACKAGE_NAME = "com.baidu.BaiduMap"; //百度地图包名
    private static final String TENCENT_PACKAGE_NAME = "com.tencent.map"; //腾讯地图包名

    /**
     * 检查手机上是否安装了任一地图软件
     * @return
     */
    public static boolean hasMapAppInstall(Context context) {
        // The OR short-circuits: it stops at the first installed app, so the later packages are
        // not queried.
        return haveGaoDeMap(context) || haveBaiDuMap(context) || haveTencentMap(context);
    }

    /**
     * 高德
     */
    public static boolean haveGaoDeMap(Context context) {
        return isPackageInstalled(context, GAODE_PACKAGE_NAME);
    }

    /**
     * 百度
     */
    public static boolean haveBaiDuMap(Context context) {
        return isPackageInstalled(context, BAIDU_PACKAGE_NAME);
    }

    /**
     * 腾讯
     */
    public static boolean haveTencentMap(Context context) {
        return isPackageInstalled(context, TENCENT_PACKAGE_NAME);
    }

    /**
     * Collects the names of every installed package and checks membership, which reads the whole
     * package list rather than making isPackageInstalled's single lookup.
     */
    private static boolean exist(Context context, String packagename) {
        PackageManager pckManager = context.getPackageManager();
        List<PackageInfo> packageInfo = pckManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                String pn = packageInfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packagename);
    }

    /**
     * 判断地图是否安装
     *
     * @param packageName
     * @return
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;

        try {
            // getPackageInfo throws for an unknown package instead of returning null, so the catch
            // is the normal not-installed path.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(e.getMessage());
        }

        // packageInfo stays null only when the lookup threw.
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 开始导航，调取高德地图APP
     *
     * @param context
     * @param target  终点经纬度
     * @param dname   终点名称
     */
    public static void openGaoDeMap(Context context, LatLng target, String dname) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            double lat = target.latitude;
            double lng = target.longitude;
            // Coordinates are concatenated as Java doubles; for example, 31.23 and 121.47 give
            // dlat=31.23&dlon=121.47. Uri.encode escapes spaces and non-ASCII characters in the
            // name so they cannot break the query string.
            intent.setData(Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(dname) + "&dev=0&t=0"));
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e("openGaoDeMap error:" + e.getMessage());
        }
    }

    //开始导航，调取百度地图APP
    public static void openBaiDuMap(Context context, LatLng target, String dname) {
        try {
            Intent intent = new Intent();

            // The destination is written as latlng:lat,lng followed by |name:, and only data is
            // set on this intent, with no action or category.
            intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + target.latitude + "," + target.longitude + "|name:" + Uri.encode(dname) + "&mode=driving"));

            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e("openBaiDuMap error:" + e.getMessage());
        }
    }

    //开始导航，调取腾讯地图APP
    public static void openTencentMap(Context context, LatLng target, String dname) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            double lat = target.latitude;
            double lng = target.longitude;
            // The origin fields from and fromcoord are left empty. The encoded name goes into to
            // and the coordinates into tocoord.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=" + Uri.encode(dname) + "&tocoord=" + lat + "," + lng + "&policy=0&referer=appName"));

            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e("openBaiDuMap error:" + e.getMessage());
        }
    }
}
