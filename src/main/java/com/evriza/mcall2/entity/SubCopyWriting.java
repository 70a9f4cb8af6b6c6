/*
 * Holds an int ID with a text string and an add-time string, both kept as given with no date
 * parsing; PushTime carries a list of these.
 */
package com.evriza.mcall2.entity;

public class SubCopyWriting {
	private String CopyWriting; // 文案标题
	private int ID;
	private String AddTime; // 添加时间

	public String getAddTime() {
		return AddTime;
	}

	public String getCopyWriting() {
		return CopyWriting;
	}

	public int getID() {
		return ID;
	}

	public void setAddTime(String addTime) {
		this.AddTime = addTime;
	}

	public void setCopyWriting(String copyWriting) {
		this.CopyWriting = copyWriting;
	}

	public void setID(int id) {
		this.ID = id;
	}

}
