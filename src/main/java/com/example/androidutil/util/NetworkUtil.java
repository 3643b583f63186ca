/*
 * Reports connection state from a ConnectivityManager supplied by the caller. isConnected looks at
 * the active network. isWifiConnected needs both the Wi-Fi network info and a BSSID from
 * WifiManager. The private helpers read and set mobile data by looking up getMobileDataEnabled and
 * setMobileDataEnabled on the manager's class by reflection; a failure is printed and becomes
 * false or no change.
 */
package com.example.androidutil.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

public class NetworkUtil {
	public final static int CMNET = 1;
	public final static int CMWAP = 2;
	public final static int WIFI = 3;

	/**
	 * 检测当前联网状态
	 * 
	 * @param context
	 * @return true 已联接,false 没有联接
	 */
	public static boolean isConnected(Context context, ConnectivityManager cm) {
		// The context is not used; a null active network info means no network, which gives false.
		NetworkInfo ni = cm.getActiveNetworkInfo();

		if (ni != null)
			return ni.isAvailable();
		else
			return false;
	}

	public static boolean isWifiConnected(Context context, ConnectivityManager cm) {// 是否wifi联网
		// A null context returns false before the manager is touched.
		if (context != null) {
			NetworkInfo mWiFiNetworkInfo = cm
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			WifiManager wm = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (mWiFiNetworkInfo != null
					&& mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				// 还需有BSSID才视为已连接wifi
				if (wm.getConnectionInfo().getBSSID() != null)
					return mWiFiNetworkInfo.isAvailable();

			}
		}
		return false;

	}

	public static void setConnectNetwork(Context context,
			ConnectivityManager cm) {
	}


		
	// 移动网络开关GprsEnable 设置移动数据连接状态
	// 返回设置前网络开关是否打开

	private static boolean setMobileNetworkEnabled(boolean bEnable,
			ConnectivityManager cm) {
		// Example: if bEnable is true and data is off, isOpen false equals !true, so the setter
		// runs; if data is already on, nothing is invoked. The result is the state before the
		// call.
		boolean isOpen = gprsIsOpenMethod("getMobileDataEnabled", cm);
		if (isOpen == !bEnable) {
			setGprsEnabled("setMobileDataEnabled", bEnable, cm);
		}
		return isOpen;
	}

	// 反射机制调用方法的过程
	private static boolean gprsIsOpenMethod(String methodName,
			ConnectivityManager cm) {
		Class cmClass = cm.getClass();
		Class[] argClasses = null;
		Object[] argObject = null;
		// This false stays if the lookup or the invoke throws.
		Boolean isOpen = false;
		try {
			// Null argument arrays select and call a method that takes no arguments.
			Method method = cmClass.getMethod(methodName, argClasses);

			isOpen = (Boolean) method.invoke(cm, argObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isOpen;
	}

	// 打开或者关闭
	private static void setGprsEnabled(String methodName, boolean isEnable,
			ConnectivityManager cm) {
		Class cmClass = cm.getClass();
		Class[] argClasses = new Class[1];
		// boolean.class matches a primitive boolean parameter; Boolean.class would not find the
		// method.
		argClasses[0] = boolean.class;

		try {
			Method method = cmClass.getMethod(methodName, argClasses);
			method.invoke(cm, isEnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
