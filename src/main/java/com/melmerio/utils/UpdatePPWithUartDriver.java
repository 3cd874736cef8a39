/*
 * Drives a CH34x USB serial adapter through CH34xUARTDriver for the hosting Activity. The
 * constructor creates the driver and checks USB host support. PortOpen toggles the port, opening
 * and configuring it on one call and closing it on the next, while uartPortSend and uartPortRecv
 * pass data straight to the driver. Five serial settings are changed through a two-level dialog
 * and reach the device only through PortBaudSet. A shared result string collects status text
 * across calls.
 */
package com.melmerio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.usb.UsbManager;

import cn.wch.ch34xuartdriver.CH34xUARTDriver;

public class UpdatePPWithUartDriver {
	/**
	 * PortOpen, PortBaudSet and PortParamsShowText append to this log; closing the port through
	 * PortOpen replaces it instead.
	 */
	private String result = "";// 串口信息
	private Activity mActivity;

	private boolean isUsbOpen;// 串口是否已打开
	private CH34xUARTDriver usbDriver;

	/**
	 * Defaults are 38400 baud, 8 data bits and 1 stop bit. Parity and flow 0 are index 0, "None",
	 * in the dialog lists.
	 */
	private int baudPort = 38400;// 默认串口速度
	private byte dataPort = 8;// 默认数据位
	private byte stopPort = 1;// 默认停止位
	private byte parityPort = 0;// 默认校验位
	private byte flowPort = 0;// 默认流控制
	private static final String ACTION_USB_PERMISSION = "cn.wch.wchusbdriver.USB_PERMISSION";


	public UpdatePPWithUartDriver(Activity mActivity) {
		this.mActivity = mActivity;
		initPortValue();
	}

	/*初始化串口*/
	private void initPortValue() {

		usbDriver = new CH34xUARTDriver(
				(UsbManager) mActivity.getSystemService(Context.USB_SERVICE), mActivity,
				ACTION_USB_PERMISSION);

		// Without USB host support, the dialog shown here cannot be dismissed by touching outside
		// it, and its button ends the process.
		if (!usbDriver.UsbFeatureSupported())// 判断系统是否支持USB HOST
		{
			Dialog dialog = new AlertDialog.Builder(mActivity)
					.setTitle("提示")
					.setMessage("您的手机不支持USB HOST，请更换其他手机再试！")
					.setPositiveButton("确认",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									System.exit(0);
								}
							}).create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
		isUsbOpen = false;

	}

	 // 发送数据
	 public int uartPortSend(byte[] data,int size){
	 	// The driver's WriteData and ReadData results are passed back unchanged.
	 	return usbDriver.WriteData(data, size);
	 }
	 //接收数据
	 public int uartPortRecv(byte[] data,int size){
		 return usbDriver.ReadData(data, size);
	 }
	/* 打开串口 */
	public int PortOpen() {
		int retval = 0;
		// A call on an open port acts as close: the flag is cleared first, then after a 200 ms
		// pause the device is closed and 0 is returned.
		if (isUsbOpen) {
			isUsbOpen = false;
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			usbDriver.CloseDevice();
			result = "关闭串口";
			return 0;
		}

		// If ResumeUsbList fails, the result is -1 and the device is closed. Otherwise UartInit
		// must succeed before the saved settings are applied and the flag is set.
		if (!usbDriver.ResumeUsbList()) {
			retval = -1;
		}
		result += "ResumeUsbList=" + retval + "\r\n";
		if (retval == -1) {
			result += "打开设备失败" + "\r\n";
			usbDriver.CloseDevice();
		} else if (retval == 0) {
			if (!usbDriver.UartInit()) {
				result += "设备初始化失败" + "\r\n" + "打开设备失败" + "\r\n";
				// Returns -1 with isUsbOpen still false, so the next call tries to open again.
				return -1;
			}
			result += "打开设备成功" + "\r\n";
			PortBaudSet();
			isUsbOpen =true;
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setTitle("未授权限");
			builder.setMessage("确认退出吗？");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							System.exit(0);
						}
					});
			builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.show();
		}
		return retval;
	}

	/*关闭串口*/
	public void PortClose() {

		usbDriver.CloseDevice();
	}

	/*串口设置*/
	public String PortBaudSet() {
		// Pushes all five settings at once, so setter changes made while the port is open reach
		// the device only through this call. Returns the whole accumulated log.
		if (usbDriver.SetConfig(baudPort, dataPort,
				stopPort, parityPort, flowPort)) {
			result += "串口设置成功" + "\r\n";
		} else {
			result += "串口设置失败" + "\r\n";
		}
		return result;
	}

	/*获取串口设置*/
	public String PortParamsShowText() {
		// Appends the current settings to the log and returns the whole log, earlier status lines
		// included.
		String[] parmaes = new String[5];
		parmaes[0] = "波特率= " + baudPort;
		parmaes[1] = "数据位= " + dataPort;
		parmaes[2] = "停止位= " + stopPort;
		parmaes[3] = "校验位= " + parityPort;
		parmaes[4] = "流控  = " + flowPort;
		for (String string : parmaes) {
			result += string;
			result += "\r\n";
		}
		return result;
	}

	/*串口参数设置对话框*/
	public void AlertDialogSetSingleChoiceItems() {
		// Tapping an entry opens a second list for that setting; the entry position 0..4 is also
		// passed as the setting type.
		final String[] strings = new String[5];
		strings[0] = "波特率 ";
		strings[1] = "数据位 ";
		strings[2] = "停止位 ";
		strings[3] = "校验位 ";
		strings[4] = "流控";
		AlertDialog.Builder onetimes = new AlertDialog.Builder(mActivity);
		onetimes.setTitle("参数设置");
		onetimes.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		onetimes.setNegativeButton("返回", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		onetimes.setSingleChoiceItems(strings, 0,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						switch (which) {
						case 0:// 选择弹窗为波特率0
						{
							String[] baud = { "38400","115200"};
							String setBaud = strings[which]+" "+baudPort;
							PortParamsSetDialog(setBaud, which, baud,
									which);
							break;
						}
						case 1:// 选择弹窗为数据位1
						{
							String[] data = { "8", "7", "6", "5" };
							String setDatas = strings[which] + " "
									+ dataPort;
							PortParamsSetDialog(setDatas, which, data,
									which);
							break;
						}
						case 2:// 选择弹窗为停止位2
						{
							String[] stop = { "1"};
							String setStop = strings[which] + " "
									+ stopPort;
							PortParamsSetDialog(setStop, which, stop,
									which);
							break;
						}
						case 3:// 选择弹窗为校验位3
						{
							String[] parities = { "None", "Odd", "Even", "Mark",
									"Space" };
							// Parity and flow are stored as list indexes, so the title shows the
							// current value by indexing these arrays, e.g. parityPort 2 shows
							// "Even".
							String setparities = strings[which] + " "
									+ parities[parityPort];
							PortParamsSetDialog(setparities, which, parities,
									which);
							break;
						}
						case 4:// 选择弹窗为流控4
						{
							String[] flows = { "None", "CTS/RTS" };
							String setFlows = strings[which] + " "
									+ flows[flowPort];
							PortParamsSetDialog(setFlows, which, flows,
									which);
							break;
						}


						default:

						}
					}
				});
		onetimes.show();

	}

	/**
	 * Writes the chosen value into its field as soon as an item is tapped, and neither button
	 * undoes it. The list always starts on item 0, whatever the current value.
	 */
	private void PortParamsSetDialog(String string, int index,
			final String[] params, final int types) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(string);
		builder.setSingleChoiceItems(params, 0,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (types) {
						case 0:
							// Baud, data bits and stop bits are parsed from the item text, e.g.
							// "115200". Parity and flow keep the item index, e.g. "CTS/RTS"
							// becomes 1.
							setBaudPort(Integer.parseInt(params[which]));

							break;
						case 1:
							setDataPort((byte) Integer.parseInt(params[which]));
							break;
						case 2:
							setStopPort((byte) Integer.parseInt(params[which]));
							break;
						case 3:
							setParityPort((byte) which);

							break;
						case 4:
							setFlowPort((byte) which);

							break;

						}
					}
				});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setCancelable(true);
		builder.show();

	}

	public int getBaudPort() {
		return baudPort;
	}

	public boolean isUsbOpen() {
		return isUsbOpen;
	}

	public void setBaudPort(int baudPort) {
		this.baudPort = baudPort;
	}

	public void setDataPort(byte dataPort) {
		this.dataPort = dataPort;
	}

	public void setFlowPort(byte flowPort) {
		this.flowPort = flowPort;
	}

	public void setParityPort(byte parityPort) {
		this.parityPort = parityPort;
	}

	public void setStopPort(byte stopPort) {
		this.stopPort = stopPort;
	}




}
