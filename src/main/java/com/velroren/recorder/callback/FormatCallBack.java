package com.velroren.recorder.callback;

import com.velroren.recorder.adapter.holder.ShowRecordHolder;

/**
 * Reports the result of converting a file's format. The holder passed back identifies the row to
 * update.
 */
public interface FormatCallBack {

	/***
	 * 文件成功转换格式
	 * @param holder ShowRecordHolder 
	 * @param fileName 文件名
	 * */
	public void onSuccess(ShowRecordHolder holder, String fileName);
	
	/***
	 * 文件转换格式失败
	 * @param holder ShowRecordHolder 
	 * */
	public void onError(ShowRecordHolder holder);
}
