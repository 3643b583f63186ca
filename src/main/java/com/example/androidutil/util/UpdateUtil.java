/*
 * Checks a server for a newer APK, downloads it with resume support, verifies it by MD5 and
 * reports the outcome through a Handler. initUpdate and initUpdateGet send the current version to
 * the server and pass the JSON reply to downLoadUpdate. downLoadUpdate reads the download URL,
 * size and MD5 under keys the caller chooses, then either reports a matching file at once or
 * starts download on a new thread. Success messages carry the file path under successWhat, while
 * failures send an empty errorWhat message. installApk then opens the verified file in the system
 * installer.
 */
package com.example.androidutil.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;

import com.example.androidutil.callback.HttpCallBackInterface;
import com.example.androidutil.manager.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class UpdateUtil {

	/**
	 * 检查是否有新版本
	 */
	public static void initUpdate(final Context context, String updateUrl,final String fileSavePath,final Handler handler,int version,final String downurlKey,final String filesizeKey,final String md5Key,final int successWhat,final int errorWhat, String updateKey){
		// The version is turned into text and passed with updateKey as extra arguments, and the
		// reply body goes straight to downLoadUpdate.
		HttpManager.getInstance().post(updateUrl, new HttpCallBackInterface() {
			@Override
			public void onSuccess(String res) {// 检查版本获取更新APK地址
				downLoadUpdate(context,res, fileSavePath, handler, downurlKey, filesizeKey, md5Key,successWhat,errorWhat);
			}

			@Override
			public void onFailure(String error) {
				// The error text is dropped, so the handler only learns that the check failed.
				HandlerUtils.sendEmpty(handler, errorWhat);
			}
		}, updateKey, version+"");
	}

	public static void initUpdateGet(final Context context, String updateUrl,final String fileSavePath,final Handler handler,int version,final String downurlKey,final String filesizeKey,final String md5Key,final int successWhat,final int errorWhat, String updateKey){
		// The pair is joined with "&", so updateUrl must already hold a query part; for example,
		// updateKey "v" and version 12 add "&v=12".
		HttpManager.getInstance().post(updateUrl+"&"+updateKey+"="+version, new HttpCallBackInterface() {
			@Override
			public void onSuccess(String res) {// 检查版本获取更新APK地址
				downLoadUpdate(context,res, fileSavePath, handler, downurlKey, filesizeKey, md5Key,successWhat,errorWhat);
			}

			@Override
			public void onFailure(String error) {
				HandlerUtils.sendEmpty(handler, errorWhat);
			}
		});
	}
	
	/**
	 * 获取当前应用版本
	 */
	public static int getVersion(Context context) {
		// Stays 0 when the package lookup throws, so callers get 0 rather than an exception.
		int version = 0;
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			version = info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}
	
	public static void downLoadUpdate(final Context context,String res,final String fileSavePath,final Handler handler,final String downurlKey,final String filesizeKey,final String md5Key,final int successWhat,final int errorWhat) {
		try {
			// A missing key or a non-JSON reply throws, which ends up in the catch below as an
			// errorWhat message.
			JSONObject rs = new JSONObject(res);
			final String downLoadUrl = rs.getString(downurlKey);
			final long newApkTotalSize =rs.getLong(filesizeKey);
			final String md5=rs.getString(md5Key);
			File file = new File(fileSavePath);
			// A file already at the save path whose MD5 matches is reported without any network
			// access.
			if(file.exists()&&ParseApkMd5.getFileMD5String(file).equals(md5)){
				HandlerUtils.send(handler, successWhat, fileSavePath);//普发至更新界面提示更新
			}else{
				// Runs on its own thread because the HTTP fetch blocks, and results come back only
				// through handler messages.
				new  Thread(){
					public void run() {
						download(context, downLoadUrl, fileSavePath, md5, newApkTotalSize,handler,successWhat,errorWhat);
					}
				}.start();
			} 
		} catch (Exception e) {
			e.printStackTrace();
			HandlerUtils.sendEmpty(handler, errorWhat);
		}
	}
	
	private static void download(Context context,String url,String fileSavePath,String md5,long newApkTotalSize,Handler handler,int successWhat,int errorWhat){// 从服务器下载最新新版本apk
		File file =new File(fileSavePath);
		// A file longer than the expected size cannot be a prefix of the APK, so it is removed and
		// the download starts again from zero.
		if(file.length()>newApkTotalSize){//上次下载的结果超过系统的结果了
			file.delete();
			download(context, url, fileSavePath, md5, newApkTotalSize,handler,successWhat,errorWhat);
		}else{//没有超过，得到当前的下载文件的大小，然后下载出来
			try {
				// A full-size file is either accepted or deleted and refetched, and an exception
				// from hashing only falls through to the fetch below.
				if(file.length()==newApkTotalSize&&ParseApkMd5.getFileMD5String(file).equalsIgnoreCase(md5)){
					// 提示更新
					HandlerUtils.send(handler, successWhat, fileSavePath);//普发至更新界面提示更新
					return;
				}else if(file.length()==newApkTotalSize&&!ParseApkMd5.getFileMD5String(file).equalsIgnoreCase(md5)){
					file.delete();
					download(context, url, fileSavePath, md5, newApkTotalSize, handler, successWhat, errorWhat);
					return;
				}	
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			boolean success=false;
			DefaultHttpClient client = new DefaultHttpClient();
			HttpGet get = new HttpGet(url);
			// Asks only for the missing tail: with 40000 of 100000 bytes on disk this sends
			// "bytes=40000-", and a missing file sends "bytes=0-".
			get.setHeader("RANGE", "bytes=" + file.length() + "-");
			try {
				HttpResponse response = client.execute(get);
				// Any status below 300 counts as a response to save, whether it is a full 200 or a
				// partial 206.
				if (response.getStatusLine().getStatusCode() < 300){
					// 保存文件到手机中
					InputStream stream = response.getEntity().getContent();
					// 输出流直接写到本地，服务器按Range只发剩下部分(206)时接在后面，否则整个重写
					FileOutputStream fos = new FileOutputStream(file,response.getStatusLine().getStatusCode() == 206);
					int len = 0;
					byte[] buffer = new byte[8192];
					while ((len = stream.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
						fos.flush();
					}
					try {
						fos.close();
						stream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// After writing, a hash mismatch releases the client and repeats the whole
					// routine, size checks included.
					if(!ParseApkMd5.getFileMD5String(file).equalsIgnoreCase(md5)){//没有成功下载完成我再下一次
						client.getConnectionManager().shutdown();
						download(context, url, fileSavePath, md5, newApkTotalSize, handler, successWhat, errorWhat);
						return;
					}else{
						success=true;
					}
				}
			} catch (Exception e) {
				// On a network or write error it waits 3 seconds and then reports failure, and the
				// partial file is kept so a later check can resume from it.
				e.printStackTrace();
				try {
					Thread.sleep(3000);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			client.getConnectionManager().shutdown();
			if(success){//完成了
				HandlerUtils.send(handler, successWhat, fileSavePath);//普发至更新界面提示更新
			}else{//服务器出错或连不上：报告失败，下次检查更新时接着下载
				HandlerUtils.sendEmpty(handler, errorWhat);
			}
		}
	}
	
	/**
	 *根据路径安装新版本apk
	 */
	public static void installApk(Context context,String path) {
		File updateFile = new File(path);
		// A missing file only shows a toast, and no handler message is sent.
		if (updateFile.exists()){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(updateFile),
					"application/vnd.android.package-archive");
			// The new-task flag lets this start the installer from a non-Activity context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			ToastUtil.showInfo(context, "文件不存在");
		}
	}
	
}
