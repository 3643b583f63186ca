package com.velroren.recorder.util;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtil {

	private static final byte[] AMR_HEADER = "#!AMR\n".getBytes();
	// AMR-NB每种帧类型的数据字节数（不含帧头字节）
	private static final int[] AMR_FRAME_SIZES = { 12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0 };
	private static final int AMR_FRAME_MILLIS = 20;

	/**
	 * 根据AMR文件的帧数计算时长，每帧20毫秒
	 * 
	 * @return 时长（毫秒），文件不是AMR或读取失败时为0
	 */
	public static long getAmrDuration(File file) {
		long frames = 0;
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			try {
				byte[] header = new byte[AMR_HEADER.length];
				in.readFully(header);
				if (!java.util.Arrays.equals(header, AMR_HEADER)) {
					return 0;
				}
				while (true) {
					int toc = in.readUnsignedByte();
					in.skipBytes(AMR_FRAME_SIZES[(toc >> 3) & 0x0F]);
					frames++;
				}
			} catch (EOFException end) {
				// 读到文件结尾
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return frames * AMR_FRAME_MILLIS;
	}

	/**
	 * 毫秒转为 分:秒
	 */
	public static String formatAmrDuration(long duration) {
		long seconds = duration / 1000;
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	/**
	 * 时间格式化为 日期 空格 时间
	 */
	public static String formatDate(Long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
	}
}
