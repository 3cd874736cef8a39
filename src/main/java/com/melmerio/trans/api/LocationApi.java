/*
 * Forwards location requests to the location handler of the SdkApi singleton, which lives in a
 * remote service reached over AIDL. Each wrapper catches RemoteException, prints it and returns a
 * fixed default: -1 for status codes and coordinates, 0 for distance, false for settings, "" for
 * address and error text, and null for coordinate type and region names. getLocationInfo is the
 * only asynchronous path. It wraps the caller's AidlLocationCallback in an
 * IAidlLocationCallbackAIDL.Stub and relays success and error through it. Results come from the
 * remote service, and no location data is cached on this side.
 */
package com.melmerio.trans.api;

import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IAidlLocationCallbackAIDL;
import com.melmerio.appsdk.client.SdkApi;

/**
 * 定位功能接口API
 *
 */
public class LocationApi {
    /**
     * 位置信息key-省份名称
     */
    public static final String LOCINFO_PROVINCE = "province";
    /**
     * 位置信息key-市名称
     */
    public static final String LOCINFO_CITY = "city";
    /**
     * 位置信息key-乡镇名称
     */
    public static final String LOCINFO_DISTRICT = "district";
    //定位开始
    public static int LocationStart_Api() {
        // Stays -1 when the remote call throws, so the caller sees -1 as the status.
        int nRet = -1;
        try {
            nRet = SdkApi.getInstance().getLocationHandler().LocationStart_Api();
        } catch (RemoteException e) {
            // The exception is only printed and not rethrown; callers detect failure only through
            // the default return value.
            e.printStackTrace();
        }
        return nRet;
    }

    //定位停止
    public static void LocationStop_Api() {
        try {
            SdkApi.getInstance().getLocationHandler().LocationStop_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    //定位结果
    public static int LocationResult_Api() {
        int nRet = -1;
        try {
            nRet = SdkApi.getInstance().getLocationHandler().LocationResult_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return nRet;
    }

    //纬度
    public static double LocationGetLat_Api() {
        // Returns -1 when the remote call throws; the longitude getter below does the same.
        double nRet = -1;
        try {
            nRet = SdkApi.getInstance().getLocationHandler().LocationGetLat_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return nRet;
    }

    //经度
    public static double LocationGetLng_Api() {
        double nRet = -1;
        try {
            nRet = SdkApi.getInstance().getLocationHandler().LocationGetLng_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return nRet;
    }

    //位置
    public static String LocationGetAddress_Api() {
        // The address and error text default to "", while the coordinate type and region getters
        // default to null.
        String nRet = "";
        try {
            nRet = SdkApi.getInstance().getLocationHandler().LocationGetAddress_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return nRet;
    }

    ///错误信息
    public static String LocationGetErrInfo_Api() {
        String nRet = "";
        try {
            nRet = SdkApi.getInstance().getLocationHandler().LocationGetErrInfo_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return nRet;
    }

    /**
     * 获取两个地点之间的距离
     *
     * @param lat1
     *            第一个地点纬度
     * @param lng1
     *            第一个地点经度
     * @param lat2
     *            第二个地点纬度
     * @param lng2
     *            第二个地点经度
     * @return 两地距离
     */
    public static double LocationCalDistance_Api(double lat1,
                                                 double lng1, double lat2, double lng2){
        // Returns 0 when the remote call throws, which is the same value as for two identical
        // points.
        double nRet = 0;
        try {
            nRet = SdkApi.getInstance().getLocationHandler().LocationCalDistance_Api(lat1,lng1,lat2,lng2);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return nRet;
    }


    //定位方式设置
    public static boolean LocationLoc_Api(int mode) {
        // false is returned both when the service rejects the mode and when the call throws.
        boolean nRet = false ;
        try {
            nRet = SdkApi.getInstance().getLocationHandler().LocationLoc_Api(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return nRet;
    }

    /**
     * 获取当前定位设置的坐标系类型
     *
     * @return 坐标系类型
     */
    public static String LocationGetCoorType_Api(){
        // Stays null on RemoteException, on top of the null the service may return itself.
        String nRet =null ;
        try {
            nRet = SdkApi.getInstance().getLocationHandler().LocationGetCoorType_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return nRet;
    }

    public static void LocationSetCoorType_Api(String coorType){
        try {
            SdkApi.getInstance().getLocationHandler().LocationSetCoorType_Api(coorType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前定位位置的省份信息，有可能为null。根据当前设置的坐标系获得结果。
     *
     * @return 省份信息
     */
    public static String LocationGetProvince_Api(){
        String nRet =null ;
        try {
            nRet = SdkApi.getInstance().getLocationHandler().LocationGetProvince_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return nRet;
    }

    /**
     * 获取当前定位位置的市信息，有可能为null。根据当前设置的坐标系获得结果。
     * @return 市级信息
     */
    public static String LocationGetCity_Api(){
        String nRet =null ;
        try {
            nRet = SdkApi.getInstance().getLocationHandler().LocationGetCity_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return nRet;
    }

    /**
     * 获取当前定位位置的乡镇级行政区划信息，有可能为null。根据当前设置的坐标系获得结果。
     *
     * @return 乡镇级行政区划信息
     */
    public static String LocationGetDistrict_Api(){
        String nRet =null ;
        try {
            nRet = SdkApi.getInstance().getLocationHandler().LocationGetDistrict_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return nRet;
    }

    /**
     * 获取位置名称信息
     *
     * @param bundle  输出参数
     *
     */
    public static void LocationGetLocInfo_Api(Bundle bundle) {
        try {
            // The caller's Bundle goes to the handler as is; a RemoteException is printed and
            // nothing else is signalled.
            SdkApi.getInstance().getLocationHandler().LocationGetLocInfo_Api(bundle);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    //清空缓存
    public static void LocationClrBuff_Api(){
        try {
            SdkApi.getInstance().getLocationHandler().LocationClrBuff_Api();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 使手机处于定位状态并返回定位信息
     *
     * @param callback 回调对象
     * @param bundle  其它定位参数集
     */
    public static void getLocationInfo(Bundle bundle, final AidlLocationCallback callback) {
        // With no callback there is nowhere to report to, so no location request is sent at all.
        if (callback == null) {
            return;
        }
        try {
            // The anonymous Stub relays onSuccess and onError to the caller's callback unchanged;
            // these methods are invoked by Binder, so they may run on a binder thread rather than
            // the caller's thread.
            SdkApi.getInstance().getLocationHandler().getLocationInfo(bundle, new IAidlLocationCallbackAIDL.Stub() {
                @Override
                public void onSuccess(Bundle bundle) throws RemoteException {
                    callback.onSuccess(bundle);
                }

                @Override
                public void onError(int SdkErr, String pErrMsg) throws RemoteException {
                    callback.onError(SdkErr,pErrMsg);
                }
            });
        } catch (RemoteException e) {
            // If the request cannot be sent, onError is called with -1.
            e.printStackTrace();
            callback.onError(-1, e.toString());
        }
    }


    /**
     * 设置定位方式
     * @param mode 定位方式
     * @return 设置结果
     */
    public static boolean SetLocationType_Api(int mode){
        boolean nRet = false ;
        try {
            // Passes mode straight through; LocationLoc_Api above also takes a mode, and the two
            // calls share no state here.
            nRet = SdkApi.getInstance().getLocationHandler().SetLocationType_Api(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return nRet;
    }

    /**
     * 回调对象
     */
    public interface AidlLocationCallback{
        /**
         * 定位成功，返回定位信息
         * @param bundle 信息对象
         */
        void onSuccess(Bundle bundle);

        /**
         * 定位失败，返回失败信息
         * @param SdkErr 错误码
         * @param pErrMsg 错误信息
         */
        void onError(int SdkErr, String pErrMsg);
    }
}
