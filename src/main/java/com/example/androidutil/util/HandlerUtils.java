package com.example.androidutil.util;

import android.os.Handler;

public class HandlerUtils {
	/**
	 * 发送带一个对象的消息，msg.obj为该对象
	 */
	public static void send(Handler handler, int what, Object obj) {
		handler.sendMessage(handler.obtainMessage(what, obj));
	}

	/**
	 * 发送空消息
	 */
	public static void sendEmpty(Handler handler, int what) {
		handler.sendEmptyMessage(what);
	}

	/**
	 * 发送带多个对象的消息，msg.obj为Object[]
	 */
	public static void sendObjes(Handler handler, int what, Object... objs) {
		handler.sendMessage(handler.obtainMessage(what, objs));
	}
}
