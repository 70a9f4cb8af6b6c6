/*
 * Describes an entry by name, a long dateTime, path, smallPath and a selection flag, and can be
 * passed between Android components as a Parcelable. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so both must change together.
 */
package com.evriza.mcall2.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectImageItem implements Parcelable {

	private String name;

	private long dateTime;

	private String path;

	private String smallPath;

	private boolean isSelected;

	/**
	 * Sets only path; name and smallPath stay null, dateTime stays 0 and isSelected stays false.
	 */
	public SelectImageItem(String path) {
		super();
		this.path = path;
	}

	public SelectImageItem(String name, long dateTime, String path) {
		super();
		this.name = name;
		this.dateTime = dateTime;
		this.path = path;
	}

	protected SelectImageItem(Parcel in) {
		name = in.readString();
		dateTime = in.readLong();
		path = in.readString();
		smallPath = in.readString();
		// The boolean travels as one byte: true is written as 1 and read back as 1 != 0, which is
		// true, and any nonzero byte reads as true.
		isSelected = in.readByte() != 0;
	}

	public static final Creator<SelectImageItem> CREATOR = new Creator<SelectImageItem>() {
		@Override
		public SelectImageItem createFromParcel(Parcel in) {
			return new SelectImageItem(in);
		}

		@Override
		public SelectImageItem[] newArray(int size) {
			return new SelectImageItem[size];
		}
	};

	public long getDateTime() {
		return dateTime;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public String getSmallPath() {
		return smallPath;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setDateTime(long dateTime) {
		this.dateTime = dateTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setSmallPath(String smallPath) {
		this.smallPath = smallPath;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeLong(dateTime);
		dest.writeString(path);
		dest.writeString(smallPath);
		dest.writeByte((byte) (isSelected ? 1 : 0));
	}
}
