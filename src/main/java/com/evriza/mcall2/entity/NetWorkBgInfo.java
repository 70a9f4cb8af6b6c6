/*
 * Holds one background entry as plain getters and setters with no logic of its own.
 */
package com.evriza.mcall2.entity;

public class NetWorkBgInfo {
	private int ID;
	private int OrderNo;
	private String Title;
	private String PicUrl;
	/**
	 * A raw double with no rounding, unlike NetWorkGiftInfo.getPrice, so getMoney returns it
	 * exactly as stored.
	 */
	private double Money;
	private int IsDefault;//是否默认背景
	private int IsDel;

	public int getID() {
		return ID;
	}

	public int getIsDefault() {
		return IsDefault;
	}

	public int getIsDel() {
		return IsDel;
	}

	public double getMoney() {
		return Money;
	}

	public int getOrderNo() {
		return OrderNo;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public String getTitle() {
		return Title;
	}

	/**
	 * The parameter is spelled iD so that the bare ID on the left names the field; renaming the
	 * parameter to ID would turn this into a self-assignment.
	 */
	public void setID(int iD) {
		ID = iD;
	}

	public void setIsDefault(int isDefault) {
		IsDefault = isDefault;
	}

	public void setIsDel(int isDel) {
		IsDel = isDel;
	}

	public void setMoney(double money) {
		Money = money;
	}

	public void setOrderNo(int orderNo) {
		OrderNo = orderNo;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public void setTitle(String title) {
		Title = title;
	}
}
