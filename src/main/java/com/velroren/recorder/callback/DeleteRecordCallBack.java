package com.velroren.recorder.callback;

/**
 * Callback invoked once a record deletion has succeeded.
 */
public interface DeleteRecordCallBack {

	/***
	 * 删除成功 
	 * */
	public void onSuccess();
}
