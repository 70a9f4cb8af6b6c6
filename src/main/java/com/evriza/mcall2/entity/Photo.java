/*
 * Carries a record of ints and strings that can travel either by Java serialization or as an
 * Android Parcelable. writeToParcel writes all thirteen instance fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order through the setters, so the two
 * method bodies must be changed together.
 */
package com.evriza.mcall2.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Photo implements Parcelable, Serializable {
	/**
	 * Fixed at 1, so the Java serialization stream version does not follow changes to the class
	 * shape; changing this value makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private int album;
	private int auditstat;
	private String faceurl;
	private int id;
	private String img;
	private String name;
	private int resId;
	private int select;
	private String simg;
	/**
	 * Starts at 0, the same as the int default, and is parceled separately from select.
	 */
	private int isSelected = 0;
	private int type;
	private int videoseconds;
	private String videourl;

	public int getAlbum() {
		return album;
	}

	public int getAuditstat() {
		return auditstat;
	}

	public String getFaceurl() {
		return faceurl;
	}

	public int getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public int getIsSelected() {
		return isSelected;
	}

	public String getName() {
		return name;
	}

	public int getResId() {
		return resId;
	}

	public int getSelect() {
		return select;
	}

	public String getSimg() {
		return simg;
	}

	public int getType() {
		return type;
	}

	public int getVideoseconds() {
		return videoseconds;
	}

	public String getVideourl() {
		return videourl;
	}

	public void setAlbum(int album) {
		this.album = album;
	}

	public void setAuditstat(int auditstat) {
		this.auditstat = auditstat;
	}

	public void setFaceurl(String faceurl) {
		this.faceurl = faceurl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public void setSelect(int select) {
		this.select = select;
	}

	public void setSimg(String simg) {
		this.simg = simg;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVideoseconds(int videoseconds) {
		this.videoseconds = videoseconds;
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the wire format: values are read back by position, not by name. For
		// example, an extra writeInt after getAlbum() would be consumed by the readString() meant
		// for img, and every later value would be misaligned.
		dest.writeInt(getResId());
		dest.writeInt(getId());
		dest.writeInt(getAlbum());
		dest.writeString(getImg());
		dest.writeString(getName());
		dest.writeInt(getSelect());
		dest.writeString(getSimg());
		dest.writeInt(getIsSelected());
		dest.writeString(getVideourl());
		dest.writeString(getFaceurl());
		dest.writeInt(getVideoseconds());
		dest.writeInt(getType());
		dest.writeInt(getAuditstat());

	}

	public static final Parcelable.Creator<Photo> CREATOR = new Creator<Photo>() {
		@Override
		public Photo createFromParcel(Parcel source) {
			// Builds the object with the no-arg constructor and restores each field through its
			// setter, mirroring writeToParcel step for step.
			Photo photo = new Photo();
			photo.setResId(source.readInt());
			photo.setId(source.readInt());
			photo.setAlbum(source.readInt());
			photo.setImg(source.readString());
			photo.setName(source.readString());
			photo.setSelect(source.readInt());
			photo.setSimg(source.readString());
			photo.setIsSelected(source.readInt());
			photo.setVideourl(source.readString());
			photo.setFaceurl(source.readString());
			photo.setVideoseconds(source.readInt());
			photo.setType(source.readInt());
			photo.setAuditstat(source.readInt());
			return photo;

		}

		@Override
		public Photo[] newArray(int size) {
			return new Photo[size];
		}
	};
}
