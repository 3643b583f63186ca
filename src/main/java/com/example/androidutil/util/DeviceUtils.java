/*
 * Reads device identifiers through the telephony and Wi-Fi system services and the Build
 * constants. The IMEI, line number and MAC getters catch any exception, such as a missing
 * permission, and fall back to an empty string instead of null. getIMSICode has no try block, so
 * its exceptions reach the caller.
 */
package com.example.androidutil.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**设备信息工具类**/
public class DeviceUtils {

	public static String getDeviceIMEI(Context context){
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceID = tm.getDeviceId();
			// Only a value that OtherUtils.isEmpty accepts is returned; any other value falls
			// through to the empty string.
			if(!OtherUtils.isEmpty(deviceID)){
				return deviceID;
			}
		} catch (Exception e) {  
			LogUtils.showErrorMessage(e);
		}
		return "";
	}
	public static String getDeviceTelephoneNum(Context context){
		String deviceID;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			deviceID = tm.getLine1Number();
			if(!OtherUtils.isEmpty(deviceID)){
				return deviceID;
			}
		} catch (Exception e) {  
			LogUtils.showErrorMessage(e);
		}
		return "";
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}
	
	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	public static String getDeviceMac(Context context) {
		String mac = "";
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			if (!OtherUtils.isEmpty(info.getMacAddress())) {
				mac = info.getMacAddress();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mac;
	}
	
	public static String getIMSICode(Context context){
		TelephonyManager phoneMgr =(TelephonyManager)context.getSystemService(
                 Context.TELEPHONY_SERVICE);
		// A SecurityException from getSubscriberId propagates; only null is mapped to "".
		String imsi = phoneMgr.getSubscriberId();
		return imsi == null ? "" : imsi;
	}
}
