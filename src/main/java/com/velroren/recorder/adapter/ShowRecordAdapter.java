/*
 * Binds a list of record entries to the rows of a swipe list, reusing each row's views through a
 * holder kept in the row's tag. The list is held by reference, not copied, so the caller and
 * getList see the same entries the rows show. The bulk methods change a flag on every entry: the
 * show and hide methods then refresh the list themselves, while initAllPlayerStatue leaves the
 * refresh to the caller. Each row's check box writes its state back into its entry's selected
 * flag.
 */
package com.velroren.recorder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroren.recorder.R;
import com.velroren.recorder.adapter.holder.ShowRecordHolder;
import com.velroren.recorder.entity.CustomRecordFile;
import com.velroren.recorder.util.FormatUtil;
import com.velroren.recorder.view.swiplistview.BaseSwipListAdapter;
import com.example.androidutil.util.FileUtil;
import com.example.androidutil.util.OtherUtils;
import com.example.androidutil.util.ViewUtils;

import java.util.ArrayList;

public class ShowRecordAdapter extends BaseSwipListAdapter {

	/**
	 * Every count, lookup and bulk change reads this list directly, so changes the caller makes
	 * appear only after the next notifyDataSetChanged.
	 */
	private ArrayList<CustomRecordFile> showRecordList;
	private Context context;
	
	public ShowRecordAdapter(Context _context, ArrayList<CustomRecordFile> _showRecordList) {
		this.context = _context;
		this.showRecordList = _showRecordList;
	}
	
	/***
	 * 获取当前视图所有的数据
	 * @return 数据
	 * */
	public ArrayList<CustomRecordFile> getList() {
		return showRecordList;
	}
	
	/**
	 * 初始化所有录音列表的播放状态
	 * */
	public void initAllPlayerStatue() {
		// A play status of 0 is what getView draws as a white, not-playing row; this loop does not
		// refresh the list itself.
		for (CustomRecordFile file : showRecordList) {
			file.setPlayStatue(0);
		}
	}
	
	/***
	 * 显示所有选择框
	 * */
	public void showAllRecordCheck() {
		for (CustomRecordFile file : showRecordList) {
			file.setShowSelectBox(true);
		}
		ShowRecordAdapter.this.notifyDataSetChanged();
	}

	/***
	 * 隐藏所有选择框
	 * */
	public void hiddenAllRecordCheck() {
		for (CustomRecordFile file : showRecordList) {
			file.setShowSelectBox(false);
			// Selection is cleared together with the box, so showing the boxes again starts with
			// every row unchecked.
			file.setSelected(false);
		}
		ShowRecordAdapter.this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return showRecordList.size();
	}

	@Override
	public CustomRecordFile getItem(int position) {
		return showRecordList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so it does not follow an entry when the list is reordered
		// or shrinks.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShowRecordHolder holder = null;
		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// from their tag.
		if (convertView == null) {
			holder =new ShowRecordHolder();
			convertView = View.inflate(context, R.layout.item_show_record, null);
			holder.recorderItemBG = (RelativeLayout)ViewUtils.find(convertView, R.id.record_item_bg);
			holder.recordDate =  (TextView)ViewUtils.find(convertView, R.id.record_date_tv);
			holder.recordHeadPic = (ImageView)ViewUtils.find(convertView, R.id.record_head_pic_iv);
			holder.recordNumber = (TextView)ViewUtils.find(convertView, R.id.record_number_tv);
			holder.recordName = (TextView)ViewUtils.find(convertView, R.id.record_name_tv);
			holder.recordType = (ImageView)ViewUtils.find(convertView, R.id.record_type_iv);
			holder.recordDuration = (TextView)ViewUtils.find(convertView, R.id.record_duration_tv);
			holder.recordFileLength = (TextView)ViewUtils.find(convertView, R.id.record_length_tv);
			holder.recordCreateTime = (TextView)ViewUtils.find(convertView, R.id.record_create_time_tv);
			holder.recordCheckBox = (CheckBox)ViewUtils.find(convertView, R.id.select_to_delete);
			convertView.setTag(holder);
		} else {
			holder = (ShowRecordHolder)convertView.getTag();
		}
		
		final CustomRecordFile recordFile = getItem(position);
		
		// A recycled row still holds the listener of the file it showed before: drop it first,
		// so setting the check mark below changes no other file.
		holder.recordCheckBox.setOnCheckedChangeListener(null);
		// While the box is hidden, the check mark is cleared, but the entry's selected flag is
		// left as it is because no listener is attached yet.
		if (recordFile.isShowSelectBox()) {
			holder.recordCheckBox.setChecked(recordFile.isSelected());
			holder.recordCheckBox.setVisibility(View.VISIBLE);
		} else {
			holder.recordCheckBox.setChecked(false);
			holder.recordCheckBox.setVisibility(View.GONE);
		}
		
		// Status 0 gives a white background, and any other value gives the select_bg colour.
		if (recordFile.getPlayStatue() == 0) {
			holder.recorderItemBG.setBackgroundResource(android.R.color.white);
		} else {
			holder.recorderItemBG.setBackgroundResource(R.color.select_bg);
		}
		
		// The listener is attached only after the check state has been set, so the setChecked
		// calls above do not trigger it.
		holder.recordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					recordFile.setSelected(true);
				} else {
					recordFile.setSelected(false);
				}
			}
		});
		// The date header shows only on the first row or when the date part differs from the
		// previous row. For example, if rows 2 and 3 format to the same text before the first
		// space, row 3 hides its header. The formatted text must contain a space, because
		// otherwise substring(0, -1) throws StringIndexOutOfBoundsException.
		String formatNow = FormatUtil.formatDate(recordFile.getLastModifyTime());
		if (position > 0) {
			CustomRecordFile beforeRecordFile = getItem(position - 1);
			String formatBefore = FormatUtil.formatDate(beforeRecordFile.getLastModifyTime());
			if (formatNow.substring(0, formatNow.indexOf(" ")).equals(formatBefore.substring(0, formatBefore.indexOf(" ")))) {
				holder.recordDate.setVisibility(View.GONE);
			} else {
				holder.recordDate.setVisibility(View.VISIBLE);
				holder.recordDate.setText(formatNow.substring(0, formatNow.indexOf(" ")));
			}
		} else {
			holder.recordDate.setVisibility(View.VISIBLE);
			holder.recordDate.setText(formatNow.substring(0, formatNow.indexOf(" ")));
		}
		holder.recordNumber.setText(recordFile.getPhoneNumber());
		if (!OtherUtils.isEmpty(recordFile.getCustName())) {
			holder.recordName.setVisibility(View.VISIBLE);
			String custName = recordFile.getCustName();
			// A name longer than 5 characters is cut to its first 4 plus "...", so a 7-character
			// name becomes 4 characters and "...". A 5-character name stays whole.
			if (custName.length() > 5) {
				custName = new StringBuilder(custName.substring(0, 4)).append("...").toString();
			}
			holder.recordName.setText(context.getString(R.string.record_number, custName));
		} else {
			holder.recordName.setVisibility(View.GONE);
		}
		holder.recordCreateTime.setText(context.getString(R.string.record_create_time, formatNow));
		// A file name ending in "_1" gets the call-out icon, and any other name gets the call-in
		// icon.
		if (recordFile.getName().endsWith("_1")) {
			holder.recordType.setImageResource(R.drawable.icon_call_out);
		} else {
			holder.recordType.setImageResource(R.drawable.icon_call_in);
		}
		holder.recordDuration.setText(recordFile.getDuration());
		// The byte length is turned into readable text by FileUtil.FormetFileSize before it is
		// placed into the record_file_length string.
		holder.recordFileLength.setText(context.getString(R.string.record_file_length, FileUtil.FormetFileSize(recordFile.getFileLength())));
		return convertView;
	}

}
