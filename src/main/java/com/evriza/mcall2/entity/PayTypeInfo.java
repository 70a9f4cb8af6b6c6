/*
 * Mutable holder of two int ids, a title and a type string, an enabled flag, a selection flag and
 * a payForType value; the two constructors differ in which fields they fill.
 */
package com.evriza.mcall2.entity;

public class PayTypeInfo {
	private int ID;
	private int ItemID;
	private String Title;
	private boolean IsEnable;
	private String Type;
	private boolean isSelect;
	private int payForType;

	/**
	 * Sets payForType to 1001; every other field keeps its default of 0, null or false.
	 */
	public PayTypeInfo() {
		super();
		payForType = 1001;
	}

	/**
	 * Fills the five given fields but not payForType, which stays 0, and leaves isSelect false.
	 */
	public PayTypeInfo(int iD, int itemID, String title, boolean isEnable,
			String type) {
		super();
		ID = iD;
		ItemID = itemID;
		Title = title;
		IsEnable = isEnable;
		Type = type;
	}

	public int getID() {
		return ID;
	}

	public int getItemID() {
		return ItemID;
	}

	public int getPayForType() {
		return payForType;
	}

	public String getTitle() {
		return Title;
	}

	public String getType() {
		return Type;
	}

	public boolean isIsEnable() {
		return IsEnable;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setIsEnable(boolean isEnable) {
		IsEnable = isEnable;
	}

	public void setItemID(int itemID) {
		ItemID = itemID;
	}

	public void setPayForType(int payForType) {
		this.payForType = payForType;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setType(String type) {
		Type = type;
	}

}
