/*
 * Pairs an int giftNum with a content string and a check flag, all mutable.
 */
package com.evriza.mcall2.entity;

public class SendGiftNum {
	private int giftNum;
	private String giftContent;
	/**
	 * Starts false and is not touched by the constructor, so each new instance is unchecked until
	 * setChek(true) is called.
	 */
	private boolean isChek = false;

	public SendGiftNum(int giftNum, String giftContent) {
		super();
		this.giftNum = giftNum;
		this.giftContent = giftContent;
	}

	public String getGiftContent() {
		return giftContent;
	}

	public int getGiftNum() {
		return giftNum;
	}

	public boolean isChek() {
		return isChek;
	}

	public void setChek(boolean isChek) {
		this.isChek = isChek;
	}

	public void setGiftContent(String giftContent) {
		this.giftContent = giftContent;
	}

	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}

}
