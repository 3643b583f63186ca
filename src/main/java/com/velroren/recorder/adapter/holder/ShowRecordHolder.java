/*
 * Holds the views of one record row, so the adapter looks them up once when the row is inflated
 * and then reuses them through the row's tag.
 */
package com.velroren.recorder.adapter.holder;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShowRecordHolder {

	public RelativeLayout recorderItemBG;
	public TextView recordDate;
	public ImageView recordHeadPic;
	public TextView recordNumber;
	public TextView recordName;
	public ImageView recordType;
	public TextView recordDuration;
	public TextView recordFileLength;
	public TextView recordCreateTime;
	public CheckBox recordCheckBox;
}
