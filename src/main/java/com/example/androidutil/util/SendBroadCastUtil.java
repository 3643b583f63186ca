/*
 * Sends a broadcast whose action is the given id. The bundle is attached as extras only when
 * OtherUtils.isEmpty does not reject it.
 */
package com.example.androidutil.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SendBroadCastUtil {
	/**
	 * 广播发送
	 * @param broadCastId
	 * @param data
	 */
	public static void send(Context context,String broadCastId,Bundle data) {
		Intent intent = new Intent(broadCastId);
		if (!OtherUtils.isEmpty(data)) {
			intent.putExtras(data);
		}
		// Goes to every registered receiver for that action; no receiver permission is required.
		context.sendBroadcast(intent);
	}
}
