/*
 * Holds three int push-time values, a list of SubCopyWriting entries and two boolean flags. The
 * accessor names drop the Main prefix of the fields, and getSubCopyWriting and setSubCopyWriting
 * work on the field CopyWritingMain.
 */
package com.evriza.mcall2.entity;

import java.util.List;

public class PushTime {
	private int MainGiftPushTime;

	private int MainHomePagePushTime;
	private int MainPhonePushTime;
	private List<SubCopyWriting> CopyWritingMain;
	private boolean IsExpertModuleHiding;
	private boolean IsUserIndexPhotoHiding;

	public int getGiftPushTime() {
		return MainGiftPushTime;
	}

	public int getHomePagePushTime() {
		return MainHomePagePushTime;
	}

	public int getPhonePushTime() {
		return MainPhonePushTime;
	}

	public List<SubCopyWriting> getSubCopyWriting() {
		return CopyWritingMain;
	}

	/**
	 * These two flags have getters but no setters in this class, so a new instance reports both as
	 * false.
	 */
	public boolean isExpertModuleHiding() {
		return IsExpertModuleHiding;
	}

	public boolean isUserIndexPhotoHiding() {
		return IsUserIndexPhotoHiding;
	}

	public void setGiftPushTime(int giftPushTime) {
		MainGiftPushTime = giftPushTime;
	}

	public void setHomePagePushTime(int homePagePushTime) {
		MainHomePagePushTime = homePagePushTime;
	}

	public void setPhonePushTime(int phonePushTime) {
		MainPhonePushTime = phonePushTime;
	}

	public void setSubCopyWriting(List<SubCopyWriting> subCopyWriting) {
		CopyWritingMain = subCopyWriting;
	}
}
