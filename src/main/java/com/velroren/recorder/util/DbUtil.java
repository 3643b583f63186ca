package com.velroren.recorder.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velroren.recorder.db.RecordFileDbHelper;
import com.velroren.recorder.entity.CustomRecordFile;

import java.util.ArrayList;

/**
 * 录音记录表fileSaveDB的读写，供搜索使用
 */
public class DbUtil {

	private static final String TABLE = "fileSaveDB";

	/**
	 * 保存列表中的录音，已保存过的文件（按路径）不再重复保存
	 */
	public static void insertList(RecordFileDbHelper helper, ArrayList<CustomRecordFile> list) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (CustomRecordFile record : list) {
				Cursor cursor = db.query(TABLE, new String[] { "_id" }, "fileSavePath=?",
						new String[] { record.getCustPath() }, null, null, null);
				boolean saved = cursor.moveToFirst();
				cursor.close();
				if (!saved) {
					ContentValues values = new ContentValues();
					values.put("fileName", record.getName());
					values.put("phoneNumber", record.getPhoneNumber());
					values.put("showName", record.getCustName());
					values.put("fileSavePath", record.getCustPath());
					values.put("fileCreateTime", record.getLastModifyTime());
					db.insert(TABLE, null, values);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 删除指定路径的录音记录
	 */
	public static void delete(RecordFileDbHelper helper, String path) {
		helper.getWritableDatabase().delete(TABLE, "fileSavePath=?", new String[] { path });
	}

	/**
	 * 号码、文件名或联系人姓名包含关键字的录音（只带路径和联系人姓名，其余由调用者从文件读取）
	 */
	public static ArrayList<CustomRecordFile> selectBySearchWord(RecordFileDbHelper helper, String word) {
		ArrayList<CustomRecordFile> records = new ArrayList<CustomRecordFile>();
		String like = "%" + word + "%";
		Cursor cursor = helper.getReadableDatabase().query(TABLE,
				new String[] { "showName", "fileSavePath" },
				"phoneNumber like ? or fileName like ? or showName like ?", new String[] { like, like, like },
				null, null, "fileCreateTime desc");
		while (cursor.moveToNext()) {
			CustomRecordFile record = new CustomRecordFile();
			record.setCustName(cursor.getString(0));
			record.setCustPath(cursor.getString(1));
			records.add(record);
		}
		cursor.close();
		return records;
	}
}
