/*
 * A static facade that app code calls for device and system functions. Most methods forward to the
 * system handler from SdkApi.getInstance(); on a RemoteException they print the stack trace and
 * return a fixed fallback value, while a few groups rethrow it as RuntimeException instead.
 * SystemInit_Api must run first: it initialises SdkApi, stores the Context in mContext and
 * AppContext, sets GlobalConstants.CurAppDir, starts file logging and calls the JNI init. The
 * traffic-statistics methods read mContext directly. Local logic covers BCD time packing, a 31-bit
 * millisecond timer, recursive deletion of the app directory, a serial protocol that receives a
 * PIN pad serial number, and named values in the POSPARAMCONTENT section of param.env. PutEnv_Api
 * writes only to paramBk.env until a RECOVERENV call moves that file over param.env.
 */
package com.melmerio.trans.api;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.melmerio.appsdk.api.interfaces.IApkInstallResultAIDL;
import com.melmerio.appsdk.api.interfaces.IApkUnInstallResultAIDL;
import com.melmerio.appsdk.api.interfaces.ISystemUpdate;
import com.melmerio.appsdk.api.struct.AidlTrafficStats;
import com.melmerio.appsdk.client.ISdkStatue;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.base.interfaces.EventCallback;
import com.melmerio.base.interfaces.ISystemOper;
import com.melmerio.trans.api.constants.GlobalConstants;
import com.melmerio.trans.api.jni.C;
import com.melmerio.trans.api.jni.JFun;
import com.melmerio.trans.api.struct.DateUser;
import com.melmerio.trans.api.struct.TCpoint;
import com.melmerio.trans.api.struct.TimeUser;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;
import com.melmerio.utils.TrafficInfos;

import java.io.File;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SystemApi {
	
	/**
	 * Holds the path given to SetBackParamFile_Api; it starts empty.
	 */
	private static String BACK_PARAM_FILE = "";
	
	/**
	 * Gate for GetEnv_Api: while it is 0 every lookup returns 0. It starts at 1, and
	 * IsEnvParam_Api sets it back to 1 on each call.
	 */
	private static int G_IsUseEnvParam = 1;

	
	static int mTimeOut;
	/**
	 * INI section name under which param.env entries are read and written; IsEnvParam_Api searches
	 * the file for it in brackets, as [POSPARAMCONTENT].
	 */
	private static String POSPARAMCONTENT = "POSPARAMCONTENT";						//通用参数使用内容标记
	
	/**
	 * api内核版本
	 */
	private static final String APICORE_VERSION = "V0000C221120300";

	/**
	 * 模块状态：正常status
	 */
	public static final int  MODULE_STATUS_NORMAL = 0;
	
	/**
	 * 模块状态：错误status
	 */
	public static final int  MODULE_STATUS_ERROR = 1;
	
	/**
	 * CheckModuleStatue_Api also returns -1 when the remote call fails, so a caller cannot tell a
	 * failed call from an unsupported module.
	 */
	public static final int  MODULE_NOT_SUPPORT = -1;
	
	/**
	 * 模块：热敏打印机
	 */
	public static final int MODULE_PRINTER = 1;
	
	/**
	 * 模块：磁条卡
	 */
	public static final int MODULE_MSCR = 2;
	
	/**
	 * 模块：密码键盘
	 */
	public static final int MODULE_PINPAD = 3;
	
	/**
	 * 模块：非接卡
	 */
	public static final int MODULE_RFCARD = 4;
	
	/**
	 * 模块：接触式IC卡
	 */
	public static final int MODULE_ICCARD = 5;
	
	/**
	 * 模块：蜂鸣器
	 */
	public static final int MODULE_BUZZER = 6;
	
	/**
	 * 模块：PSAM卡
	 */
	public static final int MODULE_PSAM = 7;
	
	/**
	 * 模块：背光
	 */
	public static final int MODULE_BACKSRC = 8;
	
	/**
	 * 模块：屏幕
	 */
	public static final int MODULE_SCREEN = 9;
	
	/**
	 * 模块：麦克风
	 */
	public static final int MODULE_MIC = 10;
	
	/**
	 * 模块：TF卡
	 */
	public static final int MODULE_SDCARD = 11;
	
	/**
	 *  模块：USB-HOST
	 */
	public static final int MODULE_USB = 12;
	
	/**
	 * 模块：3G模组
	 */
	public static final int MODULE_3G = 13;
	
	/**
	 * 模块：wifi
	 */
	public static final int MODULE_WIFI = 14;
	
	/**
	 * 模块：以太网
	 */
	public static final int MODULE_ETHERNET = 15;
	
	/**
	 * 模块：串口
	 */
	public static final int MODULE_COM = 16;
	
	/**
	 * 模块：HDMI接口
	 */
	public static final int MODULE_HDMI = 17;
	
	/**
	 * 模块：摄像头
	 */
	public static final int MODULE_CAMERA = 18;
	
	/**
	 * 模块：OS安全状态
	 */
	public static final int MODULE_OS = 19;
	
	/**
	 * 模块：存储安全状态
	 */
	public static final int MODULE_STORAGE = 20;
	
	public static final int MODULE_POWERON = 21;
	
	public static final int MODULE_POWEROFF = 22;
	/**
	 *模块：休眠唤醒功能
	 */
	public static final int MODULE_HIBERNATE = 23;
	/**
	 * 模块：唤醒功能：定时唤醒、通讯唤醒、IC卡插入唤醒、开机键唤醒
	 */
	public static final int MODULE_WAKEUP = 24;
	
	
	/**
	 * 基板状态
	 */
	public static final String BASE_BOARD_ACTION = "com.melmerio.system.base.state";

	/**
	 * 安装apk结果状态
	 */
	public static final String APKINSTALL_RESULT_ACTION = "com.melmerio.system.apkinstall.result";

	/**
	 * key:打印机型号
	 */
	public static final String PRINT_TOTAL = "printTotal";
	
	/**
	 * key:打印机状态
	 */
	public static final String PRINT_STATE = "printState";
	
	/**
	 * key:打印机状态信息
	 */
	public static final String PRINT_LEAVE = "printLeave";
	
	/**
	 * key:电池状态
	 */
	public static final String BATTERY_STATE = "batteryState";
	
	/**
	 * key:电池总量
	 */
	public static final String BATTERY_TOTAL = "batteryTotal";
	
	/**
	 * key:电池剩余量
	 */
	public static final String BATTERY_LEAVE = "batteryLeave";
	
	/**
	 * key:ic状态
	 */
	public static final String IC_STATE = "icState";
	
	/**
	 * key:ic总量
	 */
	public static final String IC_TOTAL = "icTotal";
	
	/**
	 * key:ic剩余量
	 */
	public static final String IC_LEAVE = "icLeave";
   
	//串口部分
	/**
	 * key：boolean mg
	 */
	public static final String HARD_MAG = "mag";
	/**
	 * key：boolean ic
	 */
	public static final String HARD_IC = "ic";
	/**
	 * key：boolean rf
	 */
	public static final String HARD_PICC = "picc";
	/**
	 * key：boolean 蜂鸣
	 */
	public static final String HARD_BEEP = "beep";
	/**
	 * key：boolean 打印机
	 */
	public static final String HARD_PRINTER = "printer";
	
	//网络部分
	/**
	 * key：boolean wifi
	 */
	public static final String HARD_WIFI = "wifi";
	/**
	 * key：boolean lan
	 */
	public static final String HARD_LAN = "lan";
	/**
	 * key：boolean 定位
	 */
	public static final String HARD_LOCATION = "location";

	/**
	 * key：get modem
	 */
	public static final String HARD_MODEM = "modem";
	/**
	 * key：boolean wcdma
	 */
	public static final String HARD_WCDMA = "wcdma";
	/**
	 * key：boolean cdma
	 */
	public static final String HARD_CDMA = "cdma";
	/**
	 * key：boolean gm
	 */
	public static final String HARD_GM = "gm";
	/**
	 * key：boolean GPRS
	 */
	public static final String HARD_GPRS = "gprs";
	/**
	 * key：boolean LED灯
	 */
	public static final String HARD_LED = "led";
	/**
	 * key：boolean bth
	 */
	public static final String HARD_BTH = "bth";
	
	// 基本信息
	/**
	 *  key：String 设备id
	 */
	public static final String SYS_IMEI = "IMEI";
	/**
	 *  key：String 设备系统固件版本信息
	 */
	public static final String SYS_FIRMWARE = "firmware";
	/**
	 *  key：String Androidvos版本信息
	 */
	public static final String SYS_VOS = "vos";
	/**
	 *  key：String 厂商名称
	 */
	public static final String SYS_MANUFACTURENAME = "ManufactureName";
	/**
	 *  key：String 银行名称
	 */
	public static final String SYS_BANKNAME = "bankName";

	/**
	 *  key:manufacturer厂商名
	 */
	public static final String SYS_MANUFACTURER = "manufacturer";

	/**
	 *  key:model型号
	 */
	public static final String SYS_MODEL = "model";

	/**
	 *  key:machineId 机器id编号
	 */
	public static final String SYS_SN = "sn";

	/**
	 *  key:硬件版本
	 */
	public static final String SYS_HARDWARE = "hardware";

	/**
	 *  key:android版本
	 */
	public static final String SYS_ANDROID_OSVERSION = "androidOsVersion";
	/**
	 * key:操作终端类型
	 */
	public static final String SYS_TERMTYPE = "termType";
	/**
	 * key:android内核版本
	 */
	public static final String SYS_ANDROID_KERNELVERSION = "androidKernelVersion";
	/**
	 * key:OTA版本号
	 */
	public static final String SYS_OTAVERSION = "otaVersion";
	/**
	 * key:MNC IMSI
	 */
	public static final String SYS_IMSI = "IMSI";
	/**
	 * key:ICCID
	 */
	public static final String SYS_ICCID = "ICCID";

	/**
	 * Set by SystemInit_Api and SetContext. The network-traffic methods,
	 * hasPermissionToReadNetworkStats and getInternetTrafficInfos dereference it, so one of those
	 * two must have run first.
	 */
	private static Context mContext;
	
	private static SoundPool soundPool;
	static int mbeepOpen ;
	static int mbuzzTimer;
	/**
	 * Parameter file read by GetEnv_Api and IsEnvParam_Api and deleted by ClearEnvParam_Api,
	 * located under FileApi.getAppPath().
	 */
	private static final String EnvName = "param.env";
	/**
	 * Backup file that PutEnv_Api writes to; a RECOVERENV call renames it over param.env.
	 */
	private static final String EnvNameBk = "paramBk.env";
	

	/**
	 * 获取smartPOS的索引号
	 * @param id     id编号
	 * @return
	 */
	public static int getSmartPosID(byte[] id) {
		return getSmartPosID_Api(id);
	}

	/**
	 * 获取smartPOS的索引号
	 * @param id     id编号
	 * @return
	 */
	public static int getSmartPosID_Api(byte[] id) {
		try {
			// Returns the handler's result unchanged; -2 marks a failed remote call, separate from
			// any code the handler returns itself.
			return SdkApi.getInstance().getSystemHandler().getSmartPosID(id);
		} catch (RemoteException e) {
			e.printStackTrace();
			return -2;
		}
	}

	/**
	 * 设置smartPOS的索引号
	 * @param id    id编号
	 * @return
	 */
	public static int setSmartPosID(byte[] id) {
		return setSmartPosID_Api(id);
	}

	/**
	 * 设置smartPOS的索引号
	 * @param id  id编号
	 * @return
	 */
	public static int setSmartPosID_Api(byte[] id) {
		try {
			// As with the getter, -2 stands for a failed remote call.
			return SdkApi.getInstance().getSystemHandler().setSmartPosID(id);
		} catch (RemoteException e) {
			e.printStackTrace();
			return -2;
		}
	}


	/**
	 * 系统初始化
	 * @param iEventFlag
	 * @param pCurAppDir
	 * @return
	 */
	private static int SystemInit_Api(int iEventFlag, byte pCurAppDir[]) {
		// Decodes the directory bytes and trims surrounding whitespace, so code that splits this
		// path later, such as FormatFileSystem_Api, sees no padding.
		GlobalConstants.CurAppDir = CommonConvert.BytesToString(pCurAppDir);	
		if( (GlobalConstants.CurAppDir != null) || (!"".equals(GlobalConstants.CurAppDir)) )
		{
			GlobalConstants.CurAppDir = GlobalConstants.CurAppDir.trim();
		}
		
		//调用JNI
		JFun.SystemInit_jni(iEventFlag, pCurAppDir);

		// Returns 0 whatever the JNI call did; its result is not read.
		return 0;
	}

	/**
	 * 系统初始化
	 * @param iEventFlag
	 * @param pCurAppDir
	 */
	public static int SystemInit_Api(int iEventFlag, byte pCurAppDir[], Context context) {
		// Same as the four-argument form with no ISdkStatue listener.
		return SystemInit_Api(iEventFlag, pCurAppDir, context, null);
	}
	/**
	 * 系统初始化
	 * @param iEventFlag
	 * @param pCurAppDir
	 */
	public static int SystemInit_Api(int iEventFlag, byte pCurAppDir[], Context context, ISdkStatue statue) {
		// SdkApi is initialised with the application context before anything else, so later
		// handler calls can reach the service. The context as passed in is still what AppContext
		// and mContext keep.
		SdkApi.getInstance().init(context.getApplicationContext(), statue);
		AppContext.Context = context;
		mContext = context;
		GlobalConstants.CurAppDir = CommonConvert.BytesToString(pCurAppDir);
		if((GlobalConstants.CurAppDir != null) || (!"".equals(GlobalConstants.CurAppDir )))
		{
			GlobalConstants.CurAppDir = GlobalConstants.CurAppDir.trim();
		}
		// A context that also implements EventCallback becomes the event sink in AppContext; other
		// contexts leave that field as it was.
		if(context instanceof EventCallback){
			AppContext.EventCall = (EventCallback)context;
		}
		CommApi.initWlsComm();

		// SetContext runs after CurAppDir is set because it hands CurAppDir to the file-log setup.
		// The private overload then repeats the CurAppDir step and calls the JNI init.
		SetContext(context);
		return SystemInit_Api(iEventFlag, pCurAppDir);
	}

	public static boolean IsServicsBinded(){
		// Reports the flag kept by SdkApi; SystemExit_Api clears it.
		return SdkApi.isServicesBinded;
	}
	
	
	/**
	 * 系统时间设置,设备校时
	 * @param date
	 * @param time
	 * @return
	 */
	public static int SetTime_Api(DateUser date, TimeUser time) {
		byte[] caDate = new byte[7];
		byte[] tmp = new byte[2];

		// Null arguments give 0xEE. An out-of-range field or a failed remote call falls through to
		// 0x01. Otherwise the handler's own result is returned.
		if ((date == null) || (time == null)) {
			return (0xEE);
		}

		// Accepted ranges: year 2000-2049, month 1-12, day 1-31 (not checked against the month),
		// day of week 0-7, hour 0-23, minute and second 0-59. The day of week is only validated
		// and is never sent.
		if ((date.getYear() < 2000)|| (date.getYear() > 2049)
				|| (date.getMon() > 12) || (date.getMon() <= 0)
				|| (date.getDay() > 31) || (date.getDay() <= 0)
				|| (date.getDow() > 7)  || (date.getDow() < 0)
				|| (time.getHour() > 23)|| (time.getHour() < 0)
				|| (time.getMin() > 59) || (time.getMin() < 0)
				|| (time.getSec() > 59) || (time.getSec() < 0)) {
			
		} else {
			// Packs seven BCD bytes: two for the year, then one each for month, day, hour, minute
			// and second. For example, year 2049 becomes 0x20 0x49 and hour 9 becomes 0x09.
			MathsApi.LongToBcd_Api(tmp, date.getYear(), 2);
			ByteUtils.memcpy(caDate, 0, tmp, 0, 2);
			MathsApi.LongToBcd_Api(tmp, date.getMon(), 1);
			ByteUtils.memcpy(caDate, 2, tmp, 0, 1);
			MathsApi.LongToBcd_Api(tmp, date.getDay(), 1);
			ByteUtils.memcpy(caDate, 3, tmp, 0, 1);
			MathsApi.LongToBcd_Api(tmp, time.getHour(), 1);
			ByteUtils.memcpy(caDate, 4, tmp, 0, 1);
			MathsApi.LongToBcd_Api(tmp, time.getMin(), 1);
			ByteUtils.memcpy(caDate, 5, tmp, 0, 1);
			MathsApi.LongToBcd_Api(tmp, time.getSec(), 1);
			ByteUtils.memcpy(caDate, 6, tmp, 0, 1);
			
			// The packed bytes reach the service as a text string built by
			// CommonConvert.bcdToASCString, not as raw bytes.
			String time1 = CommonConvert.bcdToASCString(caDate);
			try {
				return SdkApi.getInstance().getSystemHandler().SetTime_Api(time1);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0x01;
	}

	/**
	 * 获取系统时间
	 * @param date
	 * @param time
	 * @return
	 */
	public static int GetTime_Api(DateUser date, TimeUser time) {
		// Thirty bytes is more than the eight bytes GetSysTime_Api fills, so indexes 0-7 are
		// always present.
		byte[] pSysTime = new byte[30];
		byte[] tmp = new byte[10];

		// The clock is read before the null check, so null arguments still cost one clock read and
		// then return 1.
		GetSysTime_Api(pSysTime);
		if ((date == null) || (time == null)) {

			return (0x01);
		} else {
			// tmp is cleared before each copy so that no byte left from the previous field is read
			// as part of the next BCD value.
			ByteUtils.memset(tmp, 0, 10);
			ByteUtils.memcpy(tmp, ByteUtils.subBytes(pSysTime, 0, 2));
			// Bytes 0-1 hold the year as BCD and bytes 2 to 6 hold month, day, hour, minute and
			// second, one BCD byte each; BCD 0x59 in byte 5, for instance, gives minute 59.
			date.setYear((short) MathsApi.BcdToLong_Api(tmp, 2));

			ByteUtils.memset(tmp, 0, 10);
			ByteUtils.memcpy(tmp, ByteUtils.subBytes(pSysTime, 2, 1));
			date.setMon((byte) MathsApi.BcdToLong_Api(tmp, 1));

			ByteUtils.memset(tmp, 0, 10);
			ByteUtils.memcpy(tmp, ByteUtils.subBytes(pSysTime, 3, 1));
			date.setDay((byte) MathsApi.BcdToLong_Api(tmp, 1));

			ByteUtils.memset(tmp, 0, 10);
			ByteUtils.memcpy(tmp, ByteUtils.subBytes(pSysTime, 4, 1));
			time.setHour((byte) MathsApi.BcdToLong_Api(tmp, 1));

			ByteUtils.memset(tmp, 0, 10);
			ByteUtils.memcpy(tmp, ByteUtils.subBytes(pSysTime, 5, 1));
			time.setMin((byte) MathsApi.BcdToLong_Api(tmp, 1));

			ByteUtils.memset(tmp, 0, 10);
			ByteUtils.memcpy(tmp, ByteUtils.subBytes(pSysTime, 6, 1));
			time.setSec((byte) MathsApi.BcdToLong_Api(tmp, 1));

			// Byte 7 is a plain binary day number, not BCD, so it is copied without conversion; 0
			// means Sunday, as GetSysTime_Api writes it.
			date.setDow((byte) (pSysTime[7]));
			return (0);
		}
	}
	
	/**
	 * 设置上下文
	 */
	
	public static void SetContext(Context context) {
		mContext = context;
		// CurAppDir is passed to the file log, so it should already hold the app directory when
		// this runs.
		FileSer.initFileLogBroard(context, GlobalConstants.CurAppDir);
	}

	/**
	 * 获取系统时间
	 * @param pSysTime
	 */
	public static void GetSysTime_Api(byte[] pSysTime) {

		// pSysTime must hold at least eight bytes; a null buffer is ignored and nothing is
		// written.
		if (pSysTime == null) {
			return;
		}
		Date date = new Date();
		// Formats the current local time as 14 digits, which ascStringToBCD packs two digits per
		// byte into bytes 0-6.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String time = format.format(date);
		Calendar c = Calendar.getInstance();
		int num = c.get(Calendar.DAY_OF_WEEK);
		ByteUtils.memcpy(pSysTime, CommonConvert.ascStringToBCD(time));
		// Calendar numbers Sunday as 1 through Saturday as 7; subtracting 1 stores 0 for Sunday up
		// to 6 for Saturday.
		pSysTime[7] = (byte) (num-1);

	}

	

	/**
	 * 获取当前系统时间ms，主要用于计时
	 * @return
	 */
	public static int TimerSet_Api() {
		// Keeps the low 31 bits of the epoch milliseconds, so the value is never negative and
		// wraps to 0 about every 24.8 days. Pass it to TimerCheck_Api as the start mark.
		int now = (int) (System.currentTimeMillis() & (0x7FFFFFFF));
		return now;
	}

	/**
	 * 超时计时器判断
	 * @param iTimer
	 * @param iTimeOut
	 * @return
	 */
	public static int TimerCheck_Api(int iTimer, int iTimeOut) {

		// Elapsed time is (now - start) masked to 31 bits, which stays right across the wrap.
		// Start 0x7FFFFF00 and now 0x00000100 give 0x200, that is 512 ms. Returns 1 once the
		// timeout is reached or passed, else 0; a timeout of 0 returns 1 at once.
		int systemmsec = (int) (System.currentTimeMillis() & 0x7FFFFFFF);
		if (((systemmsec - iTimer) & 0x7FFFFFFF) >= (iTimeOut & 0x7FFFFFFF)) {
			return 1;
		} else {
			return 0;
		}

	}

	/**
	 * 系统蜂鸣控制
	 * @param iTime
	 */
	public static void Beep_Api(int iTime) {
		try {
			// A failed remote call is only printed; the caller gets no sign that no beep was
			// requested.
			SdkApi.getInstance().getSystemHandler().Beep_Api(iTime);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止蜂鸣
	 */
	public static void stopBeep_api(){
		try {
			SdkApi.getInstance().getSystemHandler().stopBeep_api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void Beef_Api(int beefTime, int count) {
		try {
			SdkApi.getInstance().getSystemHandler().Beef_Api(beefTime, count);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 系统延时
	 * @param mSec
	 */
	public static void Delay_Api(int mSec) {
		try {
			// Blocks the calling thread. An interrupt ends the sleep early and is swallowed here,
			// so the thread's interrupt status is left cleared.
			Thread.sleep(mSec);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化系统文件
	 * @param flag 1格式化；其他返回错误
	 * @return
	 */
    public static int FormatFileSystem_Api(int flag) {
    	int FormatTemp = 1;
    	String dir = "";
    	int index = -1;
    	
    	// Only flag 1 proceeds; any other value returns 1 without touching files.
    	if(flag != FormatTemp) {
    		return 1;
    	}
    	
    	// Cuts CurAppDir at its last '/': /a/b/app deletes /a/b, while /a/b/app/ deletes /a/b/app.
    	// CurAppDir must contain a '/', since an index of -1 makes substring throw.
    	index = GlobalConstants.CurAppDir.lastIndexOf('/');
    	dir = GlobalConstants.CurAppDir.substring(0, index);
    	File directory = new File(dir);
    			
		// Returns 0 when the whole tree is gone and -1 as soon as any delete fails.
		if (deleteDir(directory))
    		return 0;
    	else
    		return -1;
    }
	
	/**
	 * Deletes depth-first, removing children before their parent because File.delete cannot remove
	 * a non-empty directory. A missing path counts as success. The first failed delete stops the
	 * walk and returns false, leaving the remaining entries in place.
	 */
	public static boolean deleteDir(File dir) {
	    if (!dir.exists() ) 
	    { 
	    	return true;
	    }
	    	
	    if (dir.isDirectory())
	    {
	        String[] children = dir.list();
	        for (int i=0; i<children.length; i++) 
	        {
	            boolean success = deleteDir(new File(dir, children[i]));
	            if (!success) 
	            {
	                return false;
	            }
	        }
	    }
	 
	    // The directory is now empty so delete it
	    return dir.delete();
	}

	/**
	 * 获取系统版本
	 * @param pucPosType 输出版本信息
	 * @param ulConfigVer
	 * @return
	 */
	public static int GetVersion_Api(byte[] pucPosType, byte[] ulConfigVer) {
		// Layout of pucPosType: bytes 0-10 hold the tag APICORE_VER, byte 20 the length of the
		// version string, and bytes 21 onward the string itself. The buffer must therefore hold 21
		// bytes plus that length.
		ByteUtils.memcpy(pucPosType, 0, CommonConvert.StringToBytes("APICORE_VER"), 0, 11);
		byte []apiCoreVer = CommonConvert.StringToBytes(APICORE_VERSION);

		pucPosType[20] = (byte) ByteUtils.strlen(apiCoreVer);
		ByteUtils.memcpy(pucPosType, 21, apiCoreVer, 0, ByteUtils.strlen(apiCoreVer));
		C.int2lArry(ulConfigVer, 1);
		return 0;
	}

	public static Bundle GetAllVersion_Api(){
		Bundle bundle = new Bundle();
		// The local core version goes in first, so a same-named key in the service's bundle would
		// replace it. On a failed remote call, only the local key is returned.
		bundle.putString("APICORE_VER", APICORE_VERSION);
		try {
			bundle.putAll(SdkApi.getInstance().getSystemHandler().GetAllVersion_Api());
		} catch (RemoteException e) {
            e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * 获取终端型号
	 * @return
	 */
	public static String getMachineType_Api(){

		try {
			return SdkApi.getInstance().getSystemHandler().getMachineType_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 组包并通过串口发送：0x02、命令、长度、数据、异或校验
	 * @param index		端口号
	 * @return
	 */

	private static int DealData(int index, byte cmd, byte[] outData,int len)
	{
		// Frame layout: 0x02, command, length high byte, length low byte, data, then one XOR check
		// byte over command, length and data (the leading 0x02 is excluded). The 100-byte buffer
		// limits len to 95.
		byte[] sendDatas = new byte[100];
		int i = 0, ich = cmd;

		sendDatas[i++] = 0x02;
		sendDatas[i++] = cmd;

		sendDatas[i++] = (byte) (len/256);
		ich ^= sendDatas[2];
		sendDatas[i++] = (byte) (len%256);
		ich ^= sendDatas[3];
		for(int j= 0; j< len;i++, j++)
		{
			sendDatas[i] = outData[j];
			ich ^= outData[j];			
		}
		// After the loop i equals 4 + len, the index of the check byte, so i + 1 bytes are sent.
		// For example, command 0x55 with one data byte 0x00 gives 02 55 00 01 00 54, since
		// 0x55^0x00^0x01^0x00 = 0x54.
		sendDatas[i] = (byte) ich;
		if(Rs232Api.PortSends_Api(index, sendDatas, i + 1) != 0)
		{
			// The port is closed here on a send failure, which is why DownLoadSn_Api returns
			// DealData's error without closing the port again.
			Rs232Api.PortClose_Api(index);
			return -1;
		}
		return 0;
	}

	/**
	 * sn号下载
	 * @param index		端口号，仅支持0和1
	 * @return
	 */
	public static int DownLoadSn_Api(int index) {
		byte RecvDatas[] = new byte[100];
		byte SendDatas[] = new byte[10];
		byte outData[] = new byte[40];
		int iLen=0;
		int ret = 0;
		
		// Only ports 0 and 1 are accepted; any other index returns -3 before the port is opened.
		if(index != 0 && index!=1) {
			return -3;
		}

		Rs232Api.PortOpen_Api(index);
		Rs232Api.PortReset_Api(index);

		// Sets the port to 115200 baud with the further settings 8, 0, 1.
		Rs232Api.PortSetBaud_Api(index,115200,8,0,1);
		
		int iTimer = TimerSet_Api();
		// Polls for up to 30 seconds, checking the keypad on every pass; a key code of 123 closes
		// the port and returns 123. When the time runs out, the port is closed and -2 returned.
		while(TimerCheck_Api(iTimer,1000*30)!=1)
		{
			if(KeyApi.GetKey_Api()==123)
			{
				Rs232Api.PortClose_Api(index);				
				return 123;
			}	
			ByteUtils.memset(RecvDatas, 0, 100);
			// The buffer is zeroed before each read so a short read leaves no bytes of an earlier
			// frame behind.
			if(Rs232Api.PortRecv_Api(index, RecvDatas, 100, 100) > 0)
			{
				switch(RecvDatas[0])
				{
					// A leading 0x51 is answered with the single byte 0x52, and polling continues.
					case 0x51:				//答复命令
						SendDatas[0] = 0x52;
						if(Rs232Api.PortSends_Api(index, SendDatas, 1) != 0) {
							Rs232Api.PortClose_Api(index);							
							return -1;
						}
						break;

					// A frame starting with 0x02 carries its command in byte 1. 0x54 is answered
					// with the version text V32G00, and 0x55 delivers the serial number. Other
					// commands are ignored and polling continues.
					case 0x02:			//下传命令

						switch(RecvDatas[1])
						{
							case 0x54:
								//返回版本号V32G00
								ret = DealData(index,(byte)0x54,"V32G00".getBytes(),6);
								if(ret != 0) {
									
									return ret;
								}
								break;

							case 0x55:
								// The length comes as two decimal digits in separate bytes, so
								// bytes 0x01 0x06 give 16. A length outside 0-38, or one that
								// would run past the receive buffer, drops the frame and polling
								// continues.
								iLen = RecvDatas[2] * 10 + RecvDatas[3];
								if (iLen < 0 || iLen > outData.length - 2 || 4 + iLen > RecvDatas.length) {
									break;
								}

								// The stored record is the length as two ASCII digits followed by
								// the serial bytes; a length of 16 becomes '1' '6' followed by 16
								// bytes.
								outData[0] = (byte) (iLen/10 + 0x30);
								outData[1] = (byte) (iLen%10 + 0x30);
								ByteUtils.memcpy(outData, 2, RecvDatas, 4, iLen);
								// A save result of 0 is acknowledged with data 0x00 and returns 0.
								// Any other result is acknowledged with 0x01 and returns 1. In
								// both cases the port is closed after a successful reply.
								if(PedApi.PEDSavePinPadSn_Api(outData) == 0)
								{
									SendDatas[0] = 0x00;
									ret = DealData(index,(byte)0x55,SendDatas,1);
									if(ret != 0) {
										
										return ret;
									}
									else {
										Rs232Api.PortClose_Api(index);
										return 0;
									}
								}
								else
								{
									SendDatas[0] = 0x01;
									ret = DealData(index,(byte)0x55,SendDatas,1);
									if(ret != 0) {
										
										return ret;
									}
									else {
										Rs232Api.PortClose_Api(index);
										return 1;
									}
								}

						}
						break;
				}						
			}
		}
		Rs232Api.PortClose_Api(index);
		return -2;
	}

	public static void ClearEnvParam_Api() {
	   // Deletes only param.env; paramBk.env is kept, so a later RECOVERENV can still bring it
	   // back.
	   String supPath= FileApi.getAppPath();
	   String mFilePath = supPath + File.separator+EnvName;
	   FileApi.DelFile_Api(mFilePath);
	}
	
	public static boolean IsEnvParam_Api() {
		
		// Re-enables GetEnv_Api lookups, whatever this check finds.
		G_IsUseEnvParam = 1;
		
	   String supPath= FileApi.getAppPath();
	   String mFilePath = supPath + File.separator+EnvName;
	   
	   int nSize = FileApi.GetFileSize_Api(mFilePath);
	   
	   // An empty file returns false without reading it.
	   if(nSize == 0)
	   {
		   return false;
	   }
	   
	   byte []pBuf = new byte[nSize];
	   	   
	   byte []nBufsize = new byte[4];
	   C.int2lArry(nBufsize, nSize);
	   FileApi.ReadFile_Api(mFilePath, pBuf, 0, nBufsize);
		
	
	   try {
		   // Decodes the whole file as GBK and returns true only if the text contains the
		   // bracketed header [POSPARAMCONTENT]; a decoding error gives false.
		   String mContent = new String(pBuf, "GBK");
		   if(mContent.indexOf("[" + POSPARAMCONTENT + "]") != -1) {
			   return true;
		   }
	   }catch(Exception e) {
		   return false;
	   }
	   
	   
	   return false;
   }
	
    /**
     * Returns 1 when szName has a value in the POSPARAMCONTENT section of param.env and that value
     * passes the check chosen by nAttr. Otherwise returns 0. Null or empty inputs, and
     * G_IsUseEnvParam at 0, also give 0. On 1 the value is copied into szValue, zero-ended where it
     * fits.
     */
    public static int GetEnv_Api(String szName, byte[] szValue, int nAttr, int nMinLen, int nMinValue, int MaxValue) {
		       
		if(szName == null || szValue == null)
		{
			return 0;
		}
		
		if(G_IsUseEnvParam == 0)
		{
			return 0;
		}
		
		if(szName.length() == 0)
		{
			return 0;
		}
		
		// A separator is added only when the path lacks a trailing slash, unlike ClearEnvParam_Api
		// and IsEnvParam_Api, which always add one.
		String supPath= FileApi.getAppPath();
		if(!supPath.endsWith("/"))
			supPath += File.separator;
		String mFilePath = supPath + EnvName;
		
		byte []szOutValue = new byte[1024];			//申请1024字节
		ByteUtils.memset(szOutValue, (byte)0, 1024);
		// A missing key yields the empty default, which the length check below turns into 0.
		FileApi.GetPrivateProfileString_Api(POSPARAMCONTENT, szName, "", szOutValue, mFilePath);
		

		if(ByteUtils.strlen(szOutValue) == 0) 
		{
			return 0;
		}
		
		String mENVParamContent = null;
		int index1 = -1;
		try {
			mENVParamContent = new String(szOutValue, "GBK");
			mENVParamContent = mENVParamContent.trim();
			index1 = mENVParamContent.indexOf("/*");
			if(index1 != -1) {
				mENVParamContent = mENVParamContent.substring(0, index1);
				mENVParamContent = mENVParamContent.trim();
			}else {
				index1 = mENVParamContent.indexOf("//");
				if(index1 != -1) {
					mENVParamContent = mENVParamContent.substring(0, index1);
					mENVParamContent = mENVParamContent.trim();
				}
			}
			
			szOutValue = mENVParamContent.getBytes("GBK");
			// 第0位置位时校验长度，否则校验数值范围
			if( (nAttr & 0x0001) != 0x0000)
			{
				if( ByteUtils.strlen(szOutValue) > nMinLen)
				{
					return 0;
				}
			}
			else
			{
				long npOutValue = 0;
				// Example: a value of '120' with nAttr 0, nMinValue 1 and MaxValue 999 passes,
				// while '0' would return 0.
				npOutValue = MathsApi.AscToLong_Api(szOutValue, ByteUtils.strlen(szOutValue));

				if(npOutValue < nMinValue)
				{
					return 0;
				}
				if(npOutValue > MaxValue)
				{
					
					return 0;
				}
			}
			// Copies at most szValue.length bytes. The terminating zero is written only if room
			// remains, so a value that exactly fills szValue is not zero-ended.
			int copyLen = Math.min(ByteUtils.strlen(szOutValue), szValue.length);
			ByteUtils.memcpy(szValue, 0, szOutValue, 0, copyLen);
			if (copyLen < szValue.length) {
				szValue[copyLen] = 0;
			}
			return 1;
		} 
		catch (Exception e) {
			// Any exception returns 0; szValue is written only after every check has passed.
			return 0;
		}
		
	}
	
    public static int PutEnv_Api(String szName, String szValue, int nValueLen) {
		
		// Return codes: 1 for a null name or negative length, 2 for a null value, 3 when
		// RECOVERENV finds no backup, and 0 otherwise.
		if(szName == null || nValueLen < 0)
		{
			return 1;
		}
		
		if(szValue == null)
		{
			return 2;
		}
		
		String mFilePath;
		String mBakFilePath;
		String supPath = FileApi.getAppPath();
		if(!supPath.endsWith("/"))
			supPath += File.separator;
		mFilePath = supPath+EnvName;
		mBakFilePath = supPath+EnvNameBk;
		// The reserved name RECOVERENV makes the backup current: param.env is deleted and
		// paramBk.env is renamed to it. paramBk.env then no longer exists until the next
		// PutEnv_Api.
		if(szName.contentEquals("RECOVERENV")) {
			if(FileApi.GetFileSize_Api(mBakFilePath) <= 0) {
				return 3;
			}
			FileApi.DelFile_Api(mFilePath);
			FileApi.ReNameFile_Api(mBakFilePath, mFilePath);
			return 0;
		}
		String szName1 = null;
		try {
			// A name longer than 20 GBK bytes is cut to its first 20 characters; if encoding
			// throws, the name is kept whole.
			if(ByteUtils.strlen(szName.getBytes("GBK")) > 20) {
				szName1 = szName.substring(0, 20);
			}else {
				szName1 = szName;	
			}
		} catch (Exception e) {
			szName1 = szName;
		}
		
		int value = 0;
		// The value is cut to nValueLen characters, at most 120. szValue must have at least that
		// many characters, otherwise substring throws.
		if(nValueLen > 120) {
			value = 120;
		}else {
			value = nValueLen;
		}
		szValue = szValue.substring(0, value);
		// Writes to paramBk.env, not param.env, so GetEnv_Api does not see the new value until a
		// RECOVERENV call.
		FileApi.WritePrivateProfileString_Api(POSPARAMCONTENT, szName1, szValue, mBakFilePath);
		
		return 0;
	}

	public static String ReadPosSn(){
		return ReadPosSn_Api();
	}

	/**
	 * 读取机器的SN
	 * @return
	 */
	public static String ReadPosSn_Api(){
		try {
			// Null signals a failed remote call.
			return SdkApi.getInstance().getSystemHandler().ReadPosSn();
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return null;
	}

	public static String ReadPosTUSN(){
		return ReadPosTUSN_Api();
	}

	/**
	 * 新国密标准获取TUSN
	 * @return
	 */
	public static String ReadPosTUSN_Api(){
		byte[] pucSn 			= new byte[16];						//返回的DATA部分
		byte uiSnLen= 16;											//SN号长度
		byte[] pucMac 			= new byte[8];
		int iMacLen 		= 2;
		
		// The PED call must return 0 before the serial number is read; any other result gives
		// null. Its 16-byte and 8-byte output buffers are not used afterwards.
		int rv = PedApi.PEDSnMacOnly_Api(pucSn,uiSnLen,pucMac,iMacLen);
		if(rv!=0){
			return null;
		}
		String sn = ReadPosSn();
		if(sn==null){
			return null;
		}
		
		// The TUSN is this fixed prefix followed by the serial number from ReadPosSn; a null
		// serial number gives null.
		String rsaid = "00001404";
		
		StringBuffer tusn = new StringBuffer();
		tusn.append(rsaid);
		tusn.append(sn);
	
		return tusn.toString();
	}
	
	public static byte[] GetPciRand(int iPinLen){
		
		int RandLen;
		
		RandLen = ( (iPinLen+7)/8) *8;
		
		for(int i=0;i<RandLen/8;i++) {
		}
		
		return null;
	}
	
	/**
	 * 模块状态检测
	 * @param nModuleNo
	 *            this specifies which module for status checking
	 * @return 0 : module is normal 1 : module is error
	 */
	public static int CheckModuleStatue_Api(int nModuleNo){
		try {
			return SdkApi.getInstance().getSystemHandler().CheckModuleStatue_Api(nModuleNo);
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return -1;
	}
	/**
	 * 获取根证书完整名称
	 * @return
	 */
	public static String getRootCertName_Api(){
		try {
			return SdkApi.getInstance().getSystemHandler().getRootCertName_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取根证书版本号
	 * @return
	 */
	public static String getRootCertVersion_Api(){
		try {
			return SdkApi.getInstance().getSystemHandler().getRootCertVersion_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取硬件维护意图
	 * @return
	 */
	public static Intent getSysHWMaintainIntent(){
		return getSysHWMaintainIntent_Api();
	}

	/**
	 * 获取硬件维护意图
	 * @return
	 */
	public static Intent getSysHWMaintainIntent_Api(){
		try {
			return SdkApi.getInstance().getSystemHandler().getSysHWMaintainIntent();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取硬件检测意图
	 * @return
	 */
	public static Intent getSysgHWDetectionIntent(){
		return getSysgHWDetectionIntent_Api();
	}

	/**
	 * 获取硬件检测意图
	 * @return
	 */
	public static Intent getSysgHWDetectionIntent_Api(){
		try {
			return SdkApi.getInstance().getSystemHandler().getSysgHWDetectionIntent();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取OTA版本号
	 * @return
	 */
	public static String getSysOTAVerison_Api(){
		try {
			return SdkApi.getInstance().getSystemHandler().getSysOTAVerison_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取IMEI
	 */

	public static String getImei(Context context){
		return getImei_Api(context);
	}
	/**
	 * 获取IMEI
	 */
	public static String getImei_Api(Context context){
		try {
			return SdkApi.getInstance().getSystemHandler().getImei();
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 获取集成App所需要的各种信息 
	 * @param context
	 * @return
	 */
	public static Bundle getSystemInform_Api(Context context){
		try {
			return SdkApi.getInstance().getSystemHandler().getSystemInform_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取模块的支持情况
	 * @param context
	 * @return		模块支持信息
	 */
	public static Bundle getModuleSupport_Api(Context context){
		try {
			return SdkApi.getInstance().getSystemHandler().getModuleSupport_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 系统更新
	 * @param context
	 * @param filePaths  更新包的路径
	 * @param systemOper 结果回调
	 * @return 结果
	 */
	public static int updateSystem_Api(Context context,  final String filePaths, final ISystemOper systemOper){
		try {
			// The callback reports filePaths, the path passed in, rather than the string the
			// service hands back; the status code is passed through. The method returns the
			// service's result, or 1 when the remote call fails.
			return SdkApi.getInstance().getSystemHandler().updateSystem_Api(filePaths, new ISystemUpdate.Stub() {
				@Override
				public void updateAndroidResult(String s, int i) throws RemoteException {
					if(systemOper != null) {
						systemOper.updateAndroidResult(filePaths, i);
					}
				}
			});
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * 获取硬件版本号
	 * @return
	 */
	public static String getHardwareVersion(){
		return getHardwareVersion_Api();
	}
	
	
	/**
	 * 获取硬件版本号
	 * @return
	 */
	public static String getHardwareVersion_Api(){
		try {
			return SdkApi.getInstance().getSystemHandler().getHardwareVersion();
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取android 内核版本号
	 * @return
	 */
	public static String getAndroidKernelVersion() {
		return getAndroidKernelVersion_Api();
	}

	/**
	 * 获取android 内核版本号
	 * @return
	 */
	public static String getAndroidKernelVersion_Api() {
		try {
			return SdkApi.getInstance().getSystemHandler().getAndroidKernelVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 获取OS版本号
	 * @return
	 */
	public static String getROMVersion(){
		return getROMVersion_Api();
	}
	
	/**
	 * 获取OS版本号
	 * @return
	 */
	public static String getROMVersion_Api(){
		try {
			return SdkApi.getInstance().getSystemHandler().getROMVersion();
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取固件版本号
	 * @return
	 */
	public static String getFirmwareVersion(){
		return getFirmwareVersion_Api();
	}
	
	
	/**
	 * 获取固件版本号
	 * @return
	 */
	public static String getFirmwareVersion_Api(){
		try {
			return SdkApi.getInstance().getSystemHandler().getFirmwareVersion();
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 获取CSN
	 * @return
	 */
	public static String getCSN(){
		return getCSN_Api();
	}
	
	/**
	 * 获取CSN
	 * @return
	 */
	public static String getCSN_Api(){
		try {
			return SdkApi.getInstance().getSystemHandler().getCSN();
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 设置系统默认设置功能
	 * @param bundle
	 * @return
	 */
	public static boolean setSystemFunction(Bundle bundle){
		return setSystemFunction_Api(bundle);
	}
	
	/**
	 * 设置系统默认设置功能
	 * @param bundle
	 * @return
	 */
	public static boolean setSystemFunction_Api(Bundle bundle){
		try {
			return SdkApi.getInstance().getSystemHandler().setSystemFunction(bundle);
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取当前基板连接状态
	 * @return 基板连接状态，获取失败时返回1
	 */
	public static int  IsHandleOnBase_Api(){

		try {
			// 1 is also the fallback when the remote call fails.
			return SdkApi.getInstance().getSystemHandler().IsHandleOnBase_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return 1;
	}

	/**
	 * 设置基板广播状态
	 * @param enable	true：可接收基板广播；false：取消基板广播
	 */
	public static void SetBaseBroadcast_Api(boolean enable){
		try {
			SdkApi.getInstance().getSystemHandler().SetBaseBroadcast_Api(enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 断开Android服务
	 */
	public static void SystemExit_Api(){
			
		// Closes file logging before dropping the service connection. Clearing the bound flag
		// makes IsServicsBinded report false until the next SystemInit_Api.
		FileSer.exitFileLog();
		SdkApi.getInstance().exit();
		SdkApi.isServicesBinded = false;
	}

	/**
	 * 静默安装Apk
	 * @param apiFilePath   apk路径
	 * @param mPackageName   包名
	 * @param result   安装结果回调
	 */
	public static void silentInstallApk_Api(String apiFilePath, String mPackageName, final IAppInstallResult result){
		try {
			// The service invokes this AIDL stub as its callback; it forwards to the listener only
			// when one was given.
			SdkApi.getInstance().getSystemHandler().silentInstallApk_Api(apiFilePath, mPackageName, new IApkInstallResultAIDL.Stub() {
				@Override
				public void onInstallFinished(String pkgName, int state, String msg) throws RemoteException {
					if(result != null)
						result.onInstallFinished(pkgName, state, msg);
				}
			});
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static void silentUnInstallApk_Api(String pkgName){
		try {
			// No callback is passed, so the outcome of the uninstall is never reported.
			SdkApi.getInstance().getSystemHandler().silentUnInstallApk_Api(pkgName, null);
		}catch (RemoteException e){
			e.printStackTrace();
		}
	}

	public static void silentUnInstallApk_Api(final String pkgName, final IAppUninstallResult result){
		try {
			SdkApi.getInstance().getSystemHandler().silentUnInstallApk_Api(pkgName, new IApkUnInstallResultAIDL.Stub() {
				@Override
				public void onDeleteFinished(String deletedPkgName, int i, String s) throws RemoteException {
					// The listener receives the package name that was asked for, not the name the
					// service reports back.
					if(result != null)
						result.onUnInstallFinished(pkgName, i, s);
				}
			});
		}catch (RemoteException e){
			e.printStackTrace();
		}
	}
	/**
	 * 系统重启
	 */
	public static void SystemReboot_Api(){
		try {
			SdkApi.getInstance().getSystemHandler().SystemReboot_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 系统关机
	 */
	public static void SystemPowerOff_Api(){
		try {
			SdkApi.getInstance().getSystemHandler().SystemPowerOff_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取随机数
	 * @return
	 */
	public static byte[] getRandom_Api(int length){
		String result ="";
		// Builds length decimal digits, each 0-9 from SecureRandom, and returns them as character
		// bytes; length 4 might give '3','0','9','1'. A length of 0 or less gives an empty array.
		Random rand = new SecureRandom();
		for(int i=0; i<length; i++) {
			int randNum = rand.nextInt(10);
			result += randNum;
		}
		return result.getBytes();

	}

	/**
	 * 从nvram文件读数据
	 * @param index		取值范围：0~15
	 * @param data		输出data数据
	 * @param len		输出数据长度
	 * @return 0 : 操作成功  -1 : 操作失败
	 */
	public static int readNvRamFile_Api(int index, byte[] data, int len){

		try {
			return SdkApi.getInstance().getSystemHandler().readNvRamFile_Api(index, data, len);
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 往nvram文件写数据
	 * @param index			取值范围：0~15
	 * @param writeDataBuf  数据
	 * @param len			长度
	 * @return 0 : 操作成功 -1 : 操作失败
	 */
	public static int writeNvRamFile_Api(int index, byte[] writeDataBuf, int len){
		try {
			return SdkApi.getInstance().getSystemHandler().writeNvRamFile_Api(index, writeDataBuf, len);
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 创建并写数据到安全存储（TEE）下的目录
	 * @param path  （xxxx/xxxx）
	 * @param writeDataBuf	数据
	 * @param offlen		偏移长度
	 * @param len			长度
	 * @return 0 : 操作成功 -1 : 操作失败
	 */
	public static int writeFileToSE_Api(String path, byte[] writeDataBuf, int offlen, int len){
		try {
			return SdkApi.getInstance().getSystemHandler().writeFileToSE_Api(path, writeDataBuf, offlen, len);
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 读取安全存储（TEE）数据
	 * @param path         (xxxx/xxxx)
	 * @param readBuffer	输出数据buffer
	 * @param offlen		写入readBuffer的偏移长度
	 * @param len			输出数据长度
	 * @return 0 : 操作成功
	 */
	public static int readFileFromSE_Api(String path, byte[] readBuffer, int offlen, int len){

		try {
			return SdkApi.getInstance().getSystemHandler().readFileFromSE_Api(path, readBuffer, offlen, len);
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 删除安全存储(SE)内部文件
	 * @param path
	 * @return 0 : 操作成功  -1 : 操作失败
	 */

	public static int deleteFileInSe_Api(String path){

		try {
			return SdkApi.getInstance().getSystemHandler().deleteFileInSe_Api(path);
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 获取安全存储（SE）文件列表
	 * @param listPath
	 * @return 0 : 操作成功，-1 : 操作失败
	 */
	public static int getFileListInSe_Api(ArrayList<String> listPath){
		try {
			return SdkApi.getInstance().getSystemHandler().getFileListInSe_Api(listPath);
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 使用FLASH文件读数据
	 * @param offset
	 * @param iData
	 * @return 
	 */
	public static int readFlashData_Api(int offset, byte[] iData){
		try {
			return SdkApi.getInstance().getSystemHandler().readFlashData_Api(offset, iData);
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 使用FLASH文件写数据
	 * @param offset
	 * @param iData
	 * @return
	 */
	public static int writeFlashData_Api(int offset, byte[] iData){
		try {
			return SdkApi.getInstance().getSystemHandler().writeFlashData_Api(offset, iData);
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 使用FLASH文件删除数据
	 * @param offset
	 * @param value
	 * @return
	 */
	public static int deleteFlashData_Api(int offset, int value){
		try {
			return SdkApi.getInstance().getSystemHandler().deleteFlashData_Api(offset, value);
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return -1;
	}

//=================================主控模块===========================================
	public static void setApplicationType_Api(boolean isMainAppKapp){
		try {
			SdkApi.getInstance().getSystemHandler().setApplicationType_Api(isMainAppKapp);
		}catch (RemoteException e){
			e.printStackTrace();
		}
	}

	/**
	 * 设置系统设置密码
	 * @param password
	 */
	public static int setSettingsPWD_Api(String password){
		try {
			// A failed remote call also returns 0.
			return SdkApi.getInstance().getSystemHandler().setSettingsPWD_Api(password);
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取系统设置密码
	 * @return
	 */
	public static String getSettingsPWD_Api(){
		try {
			return SdkApi.getInstance().getSystemHandler().getSettingsPWD_Api();
		}catch (RemoteException e){
			e.printStackTrace();
		}
		// A failed remote call yields an empty string, not null.
		return "";
	}

	/**
	 * 系统隐藏的底部显示导航栏
	 */
	public static void validatePermission(boolean permission){
		try {
			SdkApi.getInstance().getSystemHandler().validatePermission(permission);
		}catch (RemoteException e){
			e.printStackTrace();
		}
	}

	/**
	 * 系统设置app是否可用
	 */
	public static boolean isdeviceEnabled_Api(){
		try {
			return SdkApi.getInstance().getSystemHandler().isdeviceEnabled_Api();
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return false;
	}

//===============================End主控模块===========================================



//===============================Android管理中控模块===========================================

	/**
	 * 设置桌面APP
	 * @param packageName
	 * @param className
	 * @return
	 */
	public static boolean setLauncherApp_Api(String packageName, String className){
		try {
			return SdkApi.getInstance().getSystemHandler().setLauncherApp_Api(packageName, className);
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * @param packageName package name of the app：com.melmerio.XXX.main
	 * @return
	 */
	public static boolean isForeground_Api(String packageName){
		try {
			return SdkApi.getInstance().getSystemHandler().isForeground_Api(packageName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 控制第三方APP是否可见，隐藏的APP指定APK在控制面板、桌面等全部被隐藏
	 * @param packageName   APK的packageName
	 * @param state true: 有效；false: 不可见
	 * @return true: 成功；false: 失败
	 */
	public static boolean switchAppEnable_Api(String packageName, boolean state){
		try {
			return SdkApi.getInstance().getSystemHandler().switchAppEnable_Api(packageName, state);
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 查询USB调试状态
	 * @return
	 */
	public static boolean isDebug_Api() {
		try {
			return SdkApi.getInstance().getSystemHandler().isDebug_Api();
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取自定义不可删除APP列表
	 * @return
	 */
	public static List<String> getUndeletableAppList_Api(){
		try {
			return SdkApi.getInstance().getSystemHandler().getUndeletableAppList_Api();
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 打开关闭设备GPS
	 * @param state true：打开；false: 关闭
	 * @return true: 操作成功；false: 操作失败
	 */
	public static boolean switchGPS_Api(boolean state){
		try {
			return SdkApi.getInstance().getSystemHandler().switchGPS_Api(state);
		}catch (RemoteException e){
			e.printStackTrace();
		}
		return false;
	}

	public static boolean setDataEnabled_Api(boolean enable){
		try {
			return SdkApi.getInstance().getSystemHandler().setDataEnabled_Api(enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 自定义获取数据流量接口
	 * @param netWorkType  网络类型（ConnectivityManager.TYPE_*）
	 * @param startTime 开始时间
	 * @param endTime   结束时间
	 * @return
	 */
	public static long getTotalDataTraffic_Api(int netWorkType, long startTime, long endTime) {
		// Without usage-access permission this returns -1 and opens the settings screen for the
		// user to grant it.
		if (!hasPermissionToReadNetworkStats()) {
			return -1;
		}
		NetworkStatsManager networkStatsManager = (NetworkStatsManager) mContext.getSystemService(mContext.NETWORK_STATS_SERVICE);
		TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(mContext.TELEPHONY_SERVICE);
		// The subscriber id selects the SIM whose traffic is counted. The result is received plus
		// transmitted bytes of the single summary bucket, or -1 when no bucket comes back.
		String iMSI = telephonyManager.getSubscriberId();
		NetworkStats.Bucket bucket = null;
		try {
			bucket = networkStatsManager.querySummaryForDevice(netWorkType, iMSI, startTime, endTime);
			if (bucket != null) {
				long rxBytes = bucket.getRxBytes();
				long txBytes = bucket.getTxBytes();
				long temp0 = rxBytes + txBytes;
				return temp0;
			}
		} catch (final RemoteException e) {
			e.printStackTrace();
			return -1;
		}
		return -1;
	}

	/**
	 * 自定义获取图标名称、地址流量统计接口
	 * @param netWorkType
	 * @param start
	 * @param end
	 * @return
	 */
	public static Map<Integer, String> getAllAppDataTraffic_Api(int netWorkType, long start, long end) {
		// Returns null without usage-access permission, opening the settings screen as
		// getTotalDataTraffic_Api does.
		if (!hasPermissionToReadNetworkStats()) {
			return null;
		}
		try {
			NetworkStatsManager networkStatsManager = (NetworkStatsManager) mContext.getSystemService(mContext.NETWORK_STATS_SERVICE);
			TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(mContext.TELEPHONY_SERVICE);
			String iMSI = telephonyManager.getSubscriberId();
			NetworkStats networkStats = null;

			// Only apps that request the INTERNET permission are queried, one query per app uid.
			List<TrafficInfos> appsInfo = getInternetTrafficInfos();

			long rxBytes = 0;
			long txBytes = 0;
			Map<Integer, String> map = new HashMap<Integer, String>();
			// Map keys are indexes into that app list, and values read 'label|bytes'. For example,
			// key 3 maps to '<label>|2048' for 1024 bytes received and 1024 sent. Only the first
			// bucket of each per-uid query is read, and the stats object is closed right after.
			for(int i = 0; i < appsInfo.size(); i++) {
				networkStats = networkStatsManager.queryDetailsForUid(netWorkType, iMSI, start,
								end, appsInfo.get(i).getUid());
				NetworkStats.Bucket bucket = new NetworkStats.Bucket();
				if (networkStats != null) {
					networkStats.getNextBucket(bucket);
					networkStats.close();
				}else {
					// A null result skips that app, leaving a gap in the map keys.
					continue;
				}
				rxBytes = bucket.getRxBytes();
				txBytes = bucket.getTxBytes();
				long recvB = rxBytes + txBytes;
				map.put(i, appsInfo.get(i).getAppname()+"|" + recvB);
			}

			return map;
		}catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 新旧数据流量统计接口
	 * @param startDate   开始时间，格式为yyyy-MM-dd, eg: 2020-05-09
	 * @param endDate     结束时间，格式为yyyy-MM-dd, eg: 2020-05-09
	 * @return  AidlTrafficStats
	 */
	public static AidlTrafficStats getTrafficStats_Api(String startDate, String endDate){
		try {
			// Any exception, not only RemoteException, gives null here.
			return SdkApi.getInstance().getSystemHandler().getTrafficStats_Api(startDate, endDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static boolean switchChargeOnRS232_Api(boolean state){
		try {
			return SdkApi.getInstance().getSystemHandler().switchChargeOnRS232_Api(state);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static int getAntennaState() {
		try{
			return SdkApi.getInstance().getSystemHandler().getAntennaState();
		}catch (RemoteException e){
			e.printStackTrace();
		}
		// A failed remote call gives 0.
		return 0;
	}

	/**
	 * 获取自动设置时间开关状态
	 * @return
	 */
	public static boolean getAutoTimeState_Api(){
		try {
			return SdkApi.getInstance().getSystemHandler().getAutoTimeState_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 *  将自动设置时间开关打开和关闭
	 * @param auto true: 打开 ；false: 关闭
	 * @return
	 */
	public static boolean setAutoTime_Api(boolean auto){
		try {
			return SdkApi.getInstance().getSystemHandler().setAutoTime_Api(auto);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 *  获取自动设置时区开关状态
	 * @return
	 */
	public static boolean getAutoTimeZoneState_Api(){
		try {
			return SdkApi.getInstance().getSystemHandler().getAutoTimeZoneState_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean setAutoTimeZone_Api(boolean state){
		try {
			return SdkApi.getInstance().getSystemHandler().setAutoTimeZone_Api(state);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取时区
	 * @return
	 */
	public static String getTimeZone_Api(){
		try {
			return SdkApi.getInstance().getSystemHandler().getTimeZone_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 设置时区
	 * @param timeZoneId    例如：(GMT+8)China Standard Time
	 * @return
	 */

	public static boolean setTimeZone_Api(String timeZoneId){
		try {
			return SdkApi.getInstance().getSystemHandler().setTimeZone_Api(timeZoneId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取当前设备的ntp服务器地址
	 * @return 地址
	 */
	public static String getNtpServer_Api(){
		try {
			return SdkApi.getInstance().getSystemHandler().getNtpServer_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 *  设置ntp服务器地址
	 * @param server 地址
	 * @return
	 */
	public static boolean setNtpServer_Api(String server){
		try {
			return SdkApi.getInstance().getSystemHandler().setNtpServer_Api(server);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 *  捕获系统Log日志
	 * @param logPath 日志路径
	 * @return
	 */
	public static boolean catchMainLog_Api(String logPath){
		try {
			return SdkApi.getInstance().getSystemHandler().catchMainLog_Api(logPath);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 *  停止Log日志捕获
	 * @return
	 */
	public static boolean stopCatch_Api(){
		try {
			return SdkApi.getInstance().getSystemHandler().stopCatch_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 *   设置蓝牙MAC白名单
	 * @param bluthList 白名单列表
	 * @return
	 */
	public static boolean setTrustedBluetoothMAC_Api(List<String> bluthList) {
		try {
			String blutAddress = "";
			// Joins the addresses with commas and no trailing comma: entries A, B, C give 'A,B,C'.
			// An empty list sends an empty string.
			if(bluthList.size() > 0) {
				for(int i = 0; i < bluthList.size(); i++) {
				   if(i == bluthList.size()-1)
					   blutAddress += bluthList.get(i);
				   else
				      blutAddress += (bluthList.get(i)+",");
				}
			}
			return SdkApi.getInstance().getSystemHandler().setTrustedBluetoothMAC_Api(blutAddress);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 设置系统管理员密码
	 * @param pwd    密码
	 * @return
	 */
	public static int setAdminPassword_Api(String pwd){
		try {
			return SdkApi.getInstance().getSystemHandler().setAdminPassword_Api(pwd);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 *  获取系统管理员密码
	 * @return
	 */
	public static String getAdminPassword_Api(){
		try {
			return SdkApi.getInstance().getSystemHandler().getAdminPassword_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 *  签名校验
	 * @param status
	 * @param result
	 * @return
	 */
	public static int setSgnCheckEnable_Api(boolean status, String result) {
		try {
			return SdkApi.getInstance().getSystemHandler().setSgnCheckEnable_Api(status, result);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}
	/**
	 *  拆机中断固件升级
	 * @param key
	 * @return
	 */
	public static boolean writeRsaKey_Api(byte[] key) {
		try {
			return SdkApi.getInstance().getSystemHandler().writeRsaKey_Api(key);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 *  拆机中断固件升级
	 * @param key
	 * @return
	 */
	public static int readRsaKey_Api(byte[] key) {

		try {
			return SdkApi.getInstance().getSystemHandler().readRsaKey_Api(key);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}
	/**
	 *  拆机中断固件升级
	 * @return
	 */
	public static boolean deleteRsakey_Api() {

		try {
			return SdkApi.getInstance().getSystemHandler().deleteRsakey_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Lists installed packages that request INTERNET, recording icon, label, package name and uid
	 * for each; it needs mContext to be set.
	 */
	public static List<TrafficInfos> getInternetTrafficInfos() {
		List<TrafficInfos> apps = new ArrayList<TrafficInfos>();
		PackageManager pm = mContext.getPackageManager();
		// GET_PERMISSIONS fills requestedPermissions. GET_UNINSTALLED_PACKAGES also includes
		// packages that were removed but kept their data.
		List<PackageInfo> packInfos = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS | PackageManager.GET_UNINSTALLED_PACKAGES);
		for (PackageInfo info : packInfos) {
			String[] permissions = info.requestedPermissions;
			if (permissions == null || permissions.length <= 0) {
				continue;
			}
			for (String str : permissions) {
				// A package is added once per matching entry, so one that lists INTERNET twice
				// appears twice.
				if (str.equals(Manifest.permission.INTERNET)) {
					ApplicationInfo appInfo = info.applicationInfo;
					Drawable icon = appInfo.loadIcon(pm);
					String appName = appInfo.loadLabel(pm).toString();
					String packageName = appInfo.packageName;
					int uid = appInfo.uid;
					TrafficInfos trafficInfos = new TrafficInfos(icon, appName, packageName, uid);
					apps.add(trafficInfos);
				}
			}
		}
		return apps;
	}

	/**
	 * 判断是否已获得读取使用情况统计的权限，未获得时跳转到设置页面
	 * @return true：已获得权限
	 */
	private static boolean hasPermissionToReadNetworkStats() {
		AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(mContext.APP_OPS_SERVICE);
		// Checks the usage-stats app op for this process; checkOpNoThrow returns a mode instead of
		// throwing. Only MODE_ALLOWED passes, so MODE_DEFAULT also leads to the settings screen.
		int mode = appOps.checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), mContext.getPackageName());
		if (mode == AppOpsManager.MODE_ALLOWED) {
			return true;
		}
		// The settings screen opens on every failed check, so each call made without access brings
		// it up again.
		requestReadNetworkStats();
		return false;
	}

	/**
	 * 找到用户设置添加权限页面
	 */
	private static void requestReadNetworkStats() {
		Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
		// NEW_TASK is needed because mContext may not be an Activity, and starting an activity
		// from another context without this flag throws.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	//=========================Device生命管理==========================================

	/**
	 *  获取基础生命信息
	 * @param context
	 * @return
	 */
	public static Bundle getLifeInform_Api(Context context){
		try {
			return SdkApi.getInstance().getSystemHandler().getLifeInform_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NullPointerException e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 *  获取上次关机原因
	 * @return
	 */
	public static int getLastShutdownCause_Api(){
		try {
			return SdkApi.getInstance().getSystemHandler().getLastShutdownCause_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

//===============================end Device生命管理===================================================

//=================================网络模块===========================================
	/**
	 * 蓝牙开关
	 * @param enable
	 * @return
	 */
	public static boolean SetBluetoothEnable_Api(boolean enable){
		try {
			return SdkApi.getInstance().getSystemHandler().SetBluetoothEnable_Api(enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * wifi开关网络相关
	 * @param enable
	 * @return
	 */
	public static boolean SetWifiAddNetworkEnable_Api(boolean enable){
		try {
			return SdkApi.getInstance().getSystemHandler().SetWifiAddNetworkEnable_Api(enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 外部操作打开adb开关
	 * @param open
	 * @return
	 */
	public static boolean SetAdbEnable_Api(boolean open){
		try {
			return SdkApi.getInstance().getSystemHandler().SetAdbEnable_Api(open);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 外部操作打开otg开关
	 * @param open
	 * @return
	 */
	public static boolean SetOtgEnable_Api(boolean open){
		try {
			return SdkApi.getInstance().getSystemHandler().SetOtgEnable_Api(open);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 设置系统息屏时间
	 * @param screenOffTimeout
	 * @return
	 */
	public static boolean SetSetScreenOffTimeout_Api(int screenOffTimeout){
		try {
			return SdkApi.getInstance().getSystemHandler().SetSetScreenOffTimeout_Api(screenOffTimeout);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

//=================================end 网络模块===========================================


//================================发卡宝模块=============================================
	public static boolean setResumeRechargeValue(String rechargeValue) {
		// Unlike the wrappers above, this group rethrows a failed remote call as RuntimeException,
		// so callers get an unchecked exception instead of a fallback value.
		try {
			return SdkApi.getInstance().getSystemHandler().setResumeRechargeValue_Api(rechargeValue);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}

	public static String getResumeRechargeValue() {
		try {
			return SdkApi.getInstance().getSystemHandler().getResumeRechargeValue_Api();
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}

	public static boolean switchDefaultDataSIM_Api() {
		try {
			return SdkApi.getInstance().getSystemHandler().switchDefaultDataSIM_Api();
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}

	public static String getDefaultDataSIM_Api() {
		try {
			return SdkApi.getInstance().getSystemHandler().getDefaultDataSIM_Api();
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}

	public static List<String> getKeepAliveList_Api() {
		try {
			return SdkApi.getInstance().getSystemHandler().getKeepAliveList_Api();
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}

	public static boolean addToKeepAliveList_Api(String packageName) {
		try {
			return SdkApi.getInstance().getSystemHandler().addToKeepAliveList_Api(packageName);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}

	public static boolean deleteFromKeepAliveList_Api(String packageName) {
		try {
			return SdkApi.getInstance().getSystemHandler().deleteFromKeepAliveList_Api(packageName);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}
//================================发卡宝模块=============================================


//==========================第三方PIN服务模块=================================================
	public static void ClearTouchPoint(Context context) {
	}
	
	public static TCpoint GetTouchPoint(Context context) {
		return null;
	}

	public static void PlaySound_Api(int iType , int nStream) {}
	
	public static int ReadAppInfo_Api(int nIndex, byte[] pResult) {
		return 1;
	}
	
	public static int RunApp_Api(int nIndex) {
		return 1;
	}
	public static int SetBackParamFile_Api(String AmsPathName) {
		// Only stores the path and returns 0.
		BACK_PARAM_FILE = AmsPathName;
		return 0;
	}

	public static void volumeControl_Api(int volume){
		try {
			// A failed remote call is rethrown as RuntimeException here as well.
			SdkApi.getInstance().getSystemHandler().volumeControl_Api(volume);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 打开敏感时间保护
	 * @return
	 */
	public static int StartJumpSec_Api() {
		return 0;
	}
	
	/**
	 * 关闭敏感时间保护
	 */
	public static void StopJumpSec_Api() {}
	
	public static boolean DownLoadSn_Api() {
		return false;
	}

	public static int GetHandPinPadVer(byte[] szVer) {
		return 0x01;
	}

	/**
	 * 监听apk安装状态
	 */
	public interface IAppInstallResult {
		/**
		 * Called from the AIDL callback in silentInstallApk_Api with the package name, state and
		 * message as the service reports them.
		 */
		void onInstallFinished(String pkgName, int state, String msg);
	}

	public interface IAppUninstallResult {
		/**
		 * Called from silentUnInstallApk_Api with the package name the caller asked to remove,
		 * plus the service's state and message.
		 */
		void onUnInstallFinished(String pkgName, int state, String msg);
	}
}
