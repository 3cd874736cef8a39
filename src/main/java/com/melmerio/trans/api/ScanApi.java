/*
 * Starts a barcode scan through the SDK's scan handler and turns its asynchronous callbacks into
 * static state that a caller can poll. ScanOpen_Api stores the caller's listener, resets the
 * status and hands the handler one shared stub. The stub forwards each event to the stored
 * listener, then records the result in SCANS_DATA and SCANS_STATUS. ScanGetData_Api blocks on that
 * status until a callback moves it off SCANS_NORMAL, so a scan has to be opened before data is
 * read. ScanClose_Api drops the listener and resets the status.
 */
package com.melmerio.trans.api;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.melmerio.appsdk.api.interfaces.IScanResult;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.utils.ByteUtils;

public class ScanApi {
    public static final String TAG = "ScanApi";
    /**
     * Keys for the Bundle given to ScanOpen_Api. This class reads none of them itself; the bundle
     * goes to the handler as passed.
     */
    public static final String BDL_SCAN_RERIOD = "scan_Period";
    public static final String BDL_SCAN_MAXTHRESHOLD = "scan_MaxThreshold";
    public static final String BDL_SCAN_CAMERA_FORE = "scan_camera_fore";//是否是前置摄像头
    public static final String BDL_SCAN_TOOLS = "scan_tools";
    public static final String BDL_SCAN_ONESHOT = "scan_oneshot";//是否只识别一次
    public static final String BDL_SCAN_CANINPUT = "can_input_barcode";//是否可手动输入
    public static final String BDL_SCAN_DIALOGTITLE = "title_text";//扫码页面标题
    public static final String BDL_SCAN_FlASH = "scan_flash";//是否打开闪光灯
    public static final String BDL_SCAN_VIBRATE = "scan_vibrate";//是否为Vibrate模式
    public static final String BDL_SCAN_BUZZER = "scan_buzzer";//是否为Buzzer模式
    public static final String BDL_SCAN_DETEC = "scan_Detec";
    public static final String BDL_SCAN_WIDTH = "scan_width";//扫描区域宽度
    public static final String BDL_SCAN_HEIGHT = "scan_height";//扫描区域高度
    public static final String BDL_SCAN_TIMEOUTS = "scan_timeouts";//扫码时间
    public static final String BDL_SCAN_TOGGLE_ON = "scan_toggle_no";//点按（toggle）模式的按键编号
    public static final String BDL_SCAN_MULTTIME = "scan_multime";
    public static final String BDL_SCAN_TIME_INTERVAL = "scan_time_interval";//扫码时间间隔
    public static final String BDL_SCAN_CODE_MODE = "scan_barcode_mode";//控制条码识别模式（二维码，一维码，全部）
    public static final String BDL_SCAN_MODE = "scan_mode";//控制扫码模式
    public static final String BDL_SCAN_CUSTOM_BUTTON_SHOW = "scan_custom_button_show";//是否显示自定义按钮
    public static final String BDL_SCAN_CUSTOM_BTNTEXT = "scan_custom_btntext";//自定义按钮显示内容
    public static final String BDL_SCAN_CUSTOM_BTNTEXT_COLOR = "scan_custom_btntext_color";//自定义按钮内容颜色
    public static final String BDL_SCAN_CUSTOM_BTNTEXT_FONT = "scan_custom_btntext_font";//自定义按钮内容字体
    public static final String BDL_SCAN_CUSTOM_BTNTEXT_SIZE = "scan_custom_btntext_size";//自定义按钮内容大小
    public static final String BDL_SCAN_CUSTOM_TITLE_COLOR = "scan_custom_title_color";//自定义标题颜色
    public static final String BDL_SCAN_CUSTOM_TITLEBAR_COLOR = "scan_custom_title_bgcolor";//自定义标题栏颜色
    public static final String BDL_SCAN_CUSTOM_TITLE_FONT = "scan_custom_title_font";//自定义标题字体
    public static final String BDL_SCAN_CUSTOM_TITLE_SIZE = "scan_custom_title_size";//自定义标题大小
    public static final String BDL_SCAN_CUSTOM_WARM_COLOR = "scan_custom_warm_color";
    public static final String BDL_SCAN_CUSTOM_WARM_FONT = "scan_custom_warm_font";
    public static final String BDL_SCAN_CUSTOM_WARM_SIZE = "scan_custom_warm_size";
    public static final String BDL_SCAN_CUSTOM_SUM = "scan_custom_sum";//视图区要显示的内容
    public static final String BDL_SCAN_CUSTOM_SUM_COLOR = "scan_custom_sum_color";//显示内容的颜色
    public static final String BDL_SCAN_CUSTOM_SUM_FONT = "scan_custom_sum_font";//显示内容的字体
    public static final String BDL_SCAN_CUSTOM_SUM_SIZE = "scan_custom_sum_size";//显示内容的大小
    public static final String BDL_SCAN_CUSTOM_TARGET_ACTIVITY = "scan_custom_target_activity";//自定义扫码界面
    public static final String BDL_SCAN_LAYOUT_TYPES = "scan_layout_type";//扫码界面布局类型
    public static final String BDL_SCAN_LAYOUT_SUBTEXT = "scan_subtext";
    public static final String BDL_SCAN_LAYOUT_TITLE = "scan_layout_title";//设置标题的内容
    public static final String BDL_SCAN_LAYOUT_ESCBTN_TEXT = "scan_layout_escbtn_text";//返回按钮显示的文字
    public static final String BDL_SCAN_LAYOUT_ESCBTN_POSIT = "scan_layout_escbtn_posit";//返回按钮的位置

    /**
     * 扫码查询单独的条码
     */
    public static final int BDL_SCAN_CODE_ONLY_BARCODE = 1;//单独的一维条码
    /**
     * 扫码查询单独的二维码
     */
    public static final int BDL_SCAN_CODE_ONLY_QRCODE = 2;//单独的二维码
    /**
     * 扫码查询一维条码与二维码
     */
    public static final int BDL_SCAN_CODE_COMMON = 3;//一维条码与二维码
    /**
     * 扫码查询全部码制
     */
    public static final int BDL_SCAN_CODE_ALL = 0;//全部

    /**
     * Outcome codes held in SCANS_STATUS. SCANS_NORMAL means no result yet, and ScanGetData_Api
     * keeps waiting while the status holds it.
     */
    public static int SCANS_DONE = 1;
    public static int SCANS_CANCEL = 2;
    public static int SCANS_ERROR = 3;
    public static int SCANS_TIMEROUT = 4;
    public static int SCANS_NORMAL = 0;
    /**
     * Volatile, so a write made on the callback's thread is seen by the polling loop in
     * ScanGetData_Api instead of a cached value.
     */
    public static volatile int SCANS_STATUS = SCANS_NORMAL;
    /**
     * Written before SCANS_STATUS in onScanSuccessed. A reader that sees SCANS_DONE through the
     * volatile read therefore also sees the code stored with it.
     */
    public static String SCANS_DATA = null;

    /**
     * Listener for the current scan. After ScanClose_Api it is null, and events then only update
     * the static fields.
     */
    private static IScanResult mScanCallback = null;
    private  static boolean mOpenFlag = false;

    /**
     * A single stub is passed on every open, so events from any scan session write to the same
     * static fields.
     */
    private static IScanResult.Stub theScanResult = new IScanResult.Stub() {
        @Override
        public void onScanSuccessed(String code) throws RemoteException {
            Log.d(TAG, "onScanSuccessed  code=" + code);
            // Copied to a local so that a ScanClose_Api nulling the field between the check and
            // the call can't cause a NullPointerException.
            IScanResult callback = mScanCallback;
            if (callback != null) {
                callback.onScanSuccessed(code);
            }

            SCANS_DATA = code;
            SCANS_STATUS = SCANS_DONE;
        }

        @Override
        public void onScanFailed(int p, String msg) throws RemoteException {
            Log.d(TAG, "errCode=" + p + ",errMsg=" + msg);
            IScanResult callback = mScanCallback;
            if (callback != null) {
                callback.onScanFailed(p, msg);
            }
            // The failure code itself becomes the status, and ScanGetData_Api reads it as an
            // outcome. For example, p = 4 equals SCANS_TIMEROUT and yields -1, p = 2 yields the
            // cancel value, and any other nonzero p is returned as it is.
            SCANS_STATUS = p;
        }
        @Override
        public void onButtonClick(String action) throws RemoteException {
            IScanResult callback = mScanCallback;
            if (callback != null) {
                callback.onButtonClick(action);
            }
        }
    };

    public static int ScanOpen_Api(Bundle bundle, IScanResult callback){
        mScanCallback = callback;
        // Reset before opening, so a result left over from an earlier scan is not read as this
        // one's.
        SCANS_STATUS = SCANS_NORMAL;
        // 1 is returned only when the remote call throws; otherwise the result is the handler's
        // own return value.
        int ret = 1;
        try {
            ret = SdkApi.getInstance().getScanHandler().ScanOpen_Api(bundle,theScanResult);
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return ret;
    }
    public static int ScanClose_Api(){
        mScanCallback=null;
        // A ScanGetData_Api call that is already waiting sees SCANS_NORMAL again and keeps looping
        // until a later callback sets a status.
        SCANS_STATUS = SCANS_NORMAL;
        int ret = 1;
        try {
            ret = SdkApi.getInstance().getScanHandler().ScanClose_Api();
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return ret;
    }
    public static int ScanGetData_Api(byte[] out) {
        // wait until a callback changes the status, then work on that snapshot
        int status;
        while (true) {
            status = SCANS_STATUS;
            if (status == SCANS_NORMAL) {
                // Polls every 50 ms with no upper bound; the wait ends only when a callback stores
                // a nonzero status.
                SystemApi.Delay_Api(50);
            } else {
                break;
            }
        }
        // Only a successful scan writes to out. Timeout gives -1, cancel gives 123, and any other
        // status is returned as it is.
        if (status == SCANS_DONE) {
            // SCANS_DATA is read after the status, so it holds the code stored by the same success
            // callback.
            ByteUtils.strcpy(out, SCANS_DATA);
            return 0;
        }

        if (status == SCANS_TIMEROUT) {
            return -1;
        }

        if (status == SCANS_CANCEL) {
            return 123;
        }

        return status;
    }
}
