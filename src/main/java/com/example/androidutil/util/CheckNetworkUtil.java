/*
 * Checks connectivity. It gets the system ConnectivityManager, hands it to
 * NetworkUtil.setConnectNetwork, and then returns NetworkUtil.isConnected for the active network.
 */
package com.example.androidutil.util;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * 帮助类
 * 
 */
public class CheckNetworkUtil {


	/**
	 * 检测当前是否联网
	 * 
	 * @param context
	 * @return true 已联接网络,false 没有联接
	 */
	public static boolean checkNetworkBoo(Context context) {
		ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkUtil.setConnectNetwork(context, connectMgr);
		return NetworkUtil.isConnected(context, connectMgr);
	}
}
