/*
 * Plain mutable holder of two ints (Age, Sex) and four strings (Img, MerterNo, Nick, Word);
 * setters store values unchanged, unset strings read as null and unset ints read as 0.
 */
package com.evriza.mcall2.entity;

public class PushNewUserInfo {
	private int Age;
	private String Img;
	private String MerterNo;
	private String Nick;
	private int Sex;
	private String Word;

	public int getAge() {
		return Age;
	}

	public String getImg() {
		return Img;
	}

	public String getMerterNo() {
		return MerterNo;
	}

	public String getNick() {
		return Nick;
	}

	public int getSex() {
		return Sex;
	}

	public String getWord() {
		return Word;
	}

	public void setAge(int age) {
		Age = age;
	}

	public void setImg(String img) {
		Img = img;
	}

	public void setMerterNo(String merterNo) {
		MerterNo = merterNo;
	}

	public void setNick(String nick) {
		Nick = nick;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public void setWord(String word) {
		Word = word;
	}

}
