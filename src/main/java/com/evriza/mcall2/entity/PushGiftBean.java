/*
 * Serializable holder of values for two sides, From and To (user id, name, header path, plus
 * ToNum), along with a gift id, name, small image, count and a double TimeNO, each with a plain
 * getter and setter.
 */
package com.evriza.mcall2.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and any field
 * change can break reading instances serialized earlier.
 */
public class PushGiftBean implements Serializable {

	private String FromHeaderPath;
	private int FromUserID;
	private String FromUserName;
	/**
	 * GiftCount is an unchecked int, so zero or negative values are stored as given.
	 */
	private int GiftCount;
	private int GiftID;
	private String GiftName;
	private String GiftNetSmallImage;
	/**
	 * TimeNO is a double rather than a long, so whole numbers above 2^53 (9007199254740992) cannot
	 * all be represented exactly.
	 */
	private double TimeNO;
	private String ToHeaderPath;
	private String ToNum;
	private int ToUserID;

	private String ToUserName;

	public String getFromHeaderPath() {
		return FromHeaderPath;
	}

	public int getFromUserID() {
		return FromUserID;
	}

	public String getFromUserName() {
		return FromUserName;
	}

	public int getGiftCount() {
		return GiftCount;
	}

	public int getGiftID() {
		return GiftID;
	}

	public String getGiftName() {
		return GiftName;
	}

	public String getGiftNetSmallImage() {
		return GiftNetSmallImage;
	}

	public double getTimeNO() {
		return TimeNO;
	}

	public String getToHeaderPath() {
		return ToHeaderPath;
	}

	public String getToNum() {
		return ToNum;
	}

	public int getToUserID() {
		return ToUserID;
	}

	public String getToUserName() {
		return ToUserName;
	}

	public void setFromHeaderPath(String fromHeaderPath) {
		FromHeaderPath = fromHeaderPath;
	}

	public void setFromUserID(int fromUserID) {
		FromUserID = fromUserID;
	}

	public void setFromUserName(String fromUserName) {
		FromUserName = fromUserName;
	}

	public void setGiftCount(int giftCount) {
		GiftCount = giftCount;
	}

	public void setGiftID(int giftID) {
		GiftID = giftID;
	}

	public void setGiftName(String giftName) {
		GiftName = giftName;
	}

	public void setGiftNetSmallImage(String giftNetSmallImage) {
		GiftNetSmallImage = giftNetSmallImage;
	}

	public void setTimeNO(double timeNO) {
		TimeNO = timeNO;
	}

	public void setToHeaderPath(String toHeaderPath) {
		ToHeaderPath = toHeaderPath;
	}

	public void setToNum(String toNum) {
		ToNum = toNum;
	}

	public void setToUserID(int toUserID) {
		ToUserID = toUserID;
	}

	public void setToUserName(String toUserName) {
		ToUserName = toUserName;
	}

}
