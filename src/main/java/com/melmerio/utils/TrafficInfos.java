/*
 * Holds one application's icon, display name, package name and user id, with getters, setters and
 * a toString that prints all four.
 */
package com.melmerio.utils;

import android.graphics.drawable.Drawable;

public class TrafficInfos {
	private Drawable icon;// 应用程序图标
	private String appname;// 应用程序名
	private String packname;// 应用程序包名
	private int uid;// 用户id

	/**
	 * Leaves icon, appname and packname null and uid 0 until the setters fill them.
	 */
	public TrafficInfos() {
	};

	public TrafficInfos(Drawable icon, String appname, String packname, int uid) {
		this.icon = icon;
		this.appname = appname;
		this.packname = packname;
		this.uid = uid;
	}

	@Override
	public String toString() {
		return "TrafficInfo [icon=" + icon + ", appname=" + appname
				+ ", packname=" + packname + ", uid=" + uid + "]";
	}

	public String getAppname() {
		return appname;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getPackname() {
		return packname;
	}

	public int getUid() {
		return uid;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setPackname(String packname) {
		this.packname = packname;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

}
