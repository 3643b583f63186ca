package com.velroren.recorder.global;

/**
 * Shared constants: message codes, retention spans in milliseconds, result strings, and keys for
 * preferences and update data.
 */
public class GlobalArgs {

	public static String LIMIT_STORAGE = "limit_storage";
	
	public static final String APK_NAME = "aochuangrecoder";
	
	public static final int SHOW_UPDATE_APK_MESSAGE_SUCCESS = 999;
	
	public static final int SHOW_UPDATE_APK_MESSAGE_ERROR = 998;
	
	public static final int MESSAGE_INIT_SUCCESS = 100001;
	
	public static final int MESSAGE_INIT_NO_DATA = 100002;
	
	public static final int MESSAGE_INIT_FAILURE = 100003;
	
	public static final int MESSAGE_CHANGE_CUTTENT_AND_TOTAL_TIME = 100004;
	
	/**
	 * 30*24*60*60 = 2,592,000 is computed in int, and the 1000L factor then makes the product
	 * long, giving 2,592,000,000 ms.
	 */
	public static final long delete30Days = 30 * 24 * 60 * 60 * 1000L;
	
	/**
	 * 90 days gives 7,776,000,000 ms, which is larger than the int maximum, so the long factor is
	 * required here.
	 */
	public static final long delete90Days = 90 * 24 * 60 * 60 * 1000L;
	
	public static final long delete7Days = 7 * 24 * 60 * 60 * 1000L;
	
	public static final String ACTIVITY_SUCCESS = "success";
	
	public static final String ACTIVITY_FAILURE = "failure";
	                                               
	/**
	 * 播放的正在播放的录音名称
	 * */
	public static final String PLAY_SOURCE = "play_source";

	public static final String PLAYER_NAME = "play_name";
	public static final String PLAYER_PHONENUMBER = "play_number";
	public static final String PLAYER_STATUS = "playe_status";
	public static final String PLAYER_DURATION = "playe_duration";
	
	public static final String CALL_TYPE = "call_type";
	public static final String IS_CAN_USE = "isCanUse";
	public static final String PHONE_NUMBER = "phoneNumber";
	
	/**
	 * App uses this as the name of the private shared-preferences file it opens in onCreate.
	 */
	public static final String SP_NAME = "VelroRenRecorderSpName";
	public static final String CURRENT_TIME_KEY = "current_key";
	public static final String TOTAL_TIME_KEY = "total_key";

	public static final String UPDATE_KEY = "version";
	public static final String UPDATE_DOWNLOAD_URL_KEY = "downurl";
	public static final String UPDATE_DOWNLOAD_FILESIZE_KEY = "filesize";
	public static final String UPDATE_DOWNLOAD_MD5_KEY = "md5";
}
