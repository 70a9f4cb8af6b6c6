/*
 * Mutable holder of ints, strings and a double FeeAmount, with one getter and setter per field and
 * no validation in any of them.
 */
package com.evriza.mcall2.entity;

public class PushCallBean {
	private int Age;
	private double FeeAmount;
	private String Img;
	private String NickName;
	private String Num;
	private int RoleID;
	private int Sex;
	private int UserID;
	/**
	 * Starts at 0 explicitly, and no constructor changes it, so it stays 0 until setType is
	 * called.
	 */
	private int type = 0;
	private String Title;

	public int getAge() {
		return Age;
	}

	public double getFeeAmount() {
		return FeeAmount;
	}

	public String getImg() {
		return Img;
	}

	public String getNickName() {
		return NickName;
	}

	public String getNum() {
		return Num;
	}

	public int getRoleID() {
		return RoleID;
	}

	public int getSex() {
		return Sex;
	}

	public String getTitle() {
		return Title;
	}

	public int getType() {
		return type;
	}

	public int getUserID() {
		return UserID;
	}

	public void setAge(int age) {
		Age = age;
	}

	public void setFeeAmount(double feeAmount) {
		FeeAmount = feeAmount;
	}

	public void setImg(String img) {
		Img = img;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public void setNum(String num) {
		Num = num;
	}

	public void setRoleID(int roleID) {
		RoleID = roleID;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}

	@Override
	public String toString() {
		return "PushCallBean{" + "Age=" + Age + ", Img='" + Img + '\''
				+ ", NickName='" + NickName + '\'' + ", Num='" + Num + '\''
				+ ", RoleID=" + RoleID + ", Sex=" + Sex + ", UserID=" + UserID
				+ ", type=" + type + ", Title=" + Title + '}';
	}

}
