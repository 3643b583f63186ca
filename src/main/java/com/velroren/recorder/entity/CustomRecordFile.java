package com.velroren.recorder.entity;

/**
 * 列表中的一条录音
 */
public class CustomRecordFile {

	private String name;
	private String custPath;
	private long fileLength;
	private Long lastModifyTime;
	private String phoneNumber;
	private String custName;
	private long durationLong;
	private String duration;
	// 0 未播放，1 正在播放，2 暂停
	private int playStatue;
	private boolean showSelectBox;
	private boolean selected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCustPath() {
		return custPath;
	}

	public void setCustPath(String custPath) {
		this.custPath = custPath;
	}

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public Long getLastModifyTime() {
		return lastModifyTime;
	}

	public void setLastModifyTime(Long lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public long getDurationLong() {
		return durationLong;
	}

	public void setDurationLong(long durationLong) {
		this.durationLong = durationLong;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public int getPlayStatue() {
		return playStatue;
	}

	public void setPlayStatue(int playStatue) {
		this.playStatue = playStatue;
	}

	public boolean isShowSelectBox() {
		return showSelectBox;
	}

	public void setShowSelectBox(boolean showSelectBox) {
		this.showSelectBox = showSelectBox;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
