/*
 * Handles file names, paths and storage sizes. Recording paths rest on shared static state:
 * initRecordFileSavePath must run first to set mCacheDir to an external-storage or internal data
 * folder for a package. getCacheDir and getRecordCachePath then build paths under its Record
 * folder and create directories on demand. Other methods clean up names, rename or delete single
 * files, search a folder by name, format sizes and read external-storage capacity.
 */
package com.example.androidutil.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**单个文件处理工具***/
public class FileUtil {
	public final static String RECORD_DIR = "Record";
	private static final String RECORD_EXT = ".amr";
	/**
	 * Read once when the class loads; later changes to the external storage path are not seen.
	 */
	public static final String SD_CARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Null until initRecordFileSavePath runs; before that, getCacheDir builds paths that start
	 * with "null/".
	 */
	private static String mCacheDir;
	/**
	 * 将文件名中的特殊字符替换为"_"
	 * 
	 * @param str
	 * @return
	 */
	public static String covertFileName(String str) {
		// Spaces, # and * are removed first, and then the regex turns the other listed punctuation
		// into underscores. For example, "a b(1)" becomes "ab(1)" and then "ab_1_".
		str = deleteIt(str);
		String regEx = "[\\[\\]【】{}『』:;……（）“\"；\\!@#\\$%\\^\\&\\*\\(\\)]"; // 表示要过滤掉的字符
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("_").trim();
	}

	public static String deleteIt(String str) {
		String space = " ";
		String pound = "#";
		String asterisk = "*";
		str = str.replaceAll(space, "");
		str = str.replace(pound, "");
		str = str.replace(asterisk, "");
		return str;
	}

	/**
	 * 
	 * @Description:重命名文件
	 * @param file
	 *            原文件路径
	 * @param toFile
	 *            加了后缀的新文件路径
	 * @return
	 */
	public static boolean renameFile(String file, String toFile) {
		boolean b = false;
		File toBeRenamed = new File(file);
		// 检查要重命名的文件是否存在，是否是文件
		if (!toBeRenamed.exists() || toBeRenamed.isDirectory()) {
			return b;
		}else {
			File newFile = new File(toFile);
			//修改文件名
			if (toBeRenamed.renameTo(newFile)) {
				b = true;
			}
		} 
		return b;
	}
	/**
	 * 删除单个文件
	 * @param filePath 文件路径
	 */
	public static void deleteFileByPath(String filePath){
		File file = new File(filePath);
		// Returns nothing, so callers cannot tell whether a file was removed; a missing path has
		// no effect.
		file.delete();
	}


	public static String getRecordCachePath(String fileName) {
		// Example: if mCacheDir is "<SD root>/pkg", fileName "a" gives "<SD
		// root>/pkg/Record/a.amr".
		return getCacheDir() + fileName + RECORD_EXT;
	}

	public static void initRecordFileSavePath(String packName) {
		boolean mIsSDCard = false;
		// Only MEDIA_MOUNTED counts, so read-only external media falls back to the internal data
		// directory.
		if (isSDCardMounted()) {
			mIsSDCard = true;
		}

		if (mIsSDCard) {
			mCacheDir = getSDCardCacheDir(packName);
		} else {
			mCacheDir = getBodyCacheDir(packName);
		}
	}

	private static boolean isSDCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	private static String getSDCardCacheDir(String pkgName) {
		createDirIfNotExists(SD_CARD_DIR + "/" + pkgName);
		return SD_CARD_DIR + "/" + pkgName;
	}

	public static final String getBodyCacheDir(String pkgName) {
		// 没有SD卡时存到应用自己的目录(/data/data/<包名>)，与SD卡上的<SD卡>/<包名>对应
		String bodyCacheDir = Environment.getDataDirectory() + "/data/" + pkgName;
		createDirIfNotExists(bodyCacheDir);
		return bodyCacheDir;
	}

	public static String getCacheDir() {
		// Runs on every path request, so a deleted Record folder is created again.
		createDirIfNotExists(mCacheDir + "/" + RECORD_DIR + "/");
		return mCacheDir + "/" + RECORD_DIR + "/";
	}

	public static void createDirIfNotExists(String dirPath) {
		File file = new File(dirPath);
		if (!file.exists()) {
			// mkdirs also creates any missing parent folders; its boolean result is not checked.
			file.mkdirs();
		}
	}
	/**
	 * 数值单位转换
	 * @param fileS
	 * @return
	 */
	public static String FormetFileSize(long fileS) {//传递过来的fileS为byte为文件存储单位
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		// Thresholds are 1024, 1024² and 1024³. For example, 1536 gives "1.50K" and 500 gives
		// "500.00B"; "#.00" drops a leading zero, so 0 gives ".00B".
		if (fileS < 1024) {
			fileSizeString = df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			fileSizeString = df.format((double) fileS / 1024) + "K";
		} else if (fileS < 1073741824) {
			fileSizeString = df.format((double) fileS / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) fileS / 1073741824) + "G";
		}
		return fileSizeString;
	}
	/*
	 * Java文件操作 获取不带扩展名的文件名
	 */
	public static String getFileNameNoEx(String filename) {
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			// Cuts at the last dot: "a.tar.gz" gives "a.tar" and ".hidden" gives "". A null or
			// empty name is returned unchanged.
			if ((dot > -1) && (dot < (filename.length()))) {
				return filename.substring(0, dot);
			}
		}
		return filename;
	}

	/**
	 * 根据关键字判断
	 * 
	 * @param destDir
	 */
	public static ArrayList<File> selectDestFileBySearchWord(String destDir, String word) {
		ArrayList<File> searchList = new ArrayList<File>();
		File f = new File(destDir);
		File[] recordFiles = f.listFiles();
		if (recordFiles != null) {
			searchList.clear();
			for (File file : recordFiles) {
				// Matching is a case-sensitive substring test, and an empty word matches no file.
				if (!OtherUtils.isEmpty(word) && file.getName() != null && file.getName().contains(word)) {
					searchList.add(file);
				}
			}
		} else {
			return searchList;
		}

		return searchList;
	}

	/**
	 * SD卡剩余容量
	 * 
	 * @return
	 */
	public static long getAvailaleSize() {

		File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();

		// The int block values are widened to long before multiplying, so sizes above 2 GB do not
		// overflow.
		return availableBlocks * blockSize;
	}

	/**
	 * SD卡总容量
	 * 
	 * @return
	 */
	public static long getAllSize() {

		File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		// Uses the total block count, so the result is capacity whatever the free space.
		long availableBlocks = stat.getBlockCount();

		return availableBlocks * blockSize;
	}
}
