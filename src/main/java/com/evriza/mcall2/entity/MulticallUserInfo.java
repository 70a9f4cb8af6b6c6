/*
 * Holds one participant's data for a multi-party call as a Serializable bean, so the whole object
 * can pass through Java serialization. Every member is a plain getter or setter except setNick,
 * which URL-decodes the nickname as UTF-8 before storing it. getNick then returns the decoded
 * text, so the encoded form should be passed in only once.
 */
package com.evriza.mcall2.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 多人通话
 */
public class MulticallUserInfo implements Serializable {
	private String num;
	private String nick;
	private String img;
	private int sex;// 性别
	private int isvip;
	private int level;// 用户等级
	private int roleid;// 角色id
	private int role;// 角色权限
	private int callstatus;// 客户通话状态
	private int age;
	private int liveid;
	private String feeamount;//主播的费用
	private String musicfile;//录音文件名称
	private String musiclen;//录音时长
	private boolean isSelected;
	private int isblacklisted;

	public int getAge() {
		return age;
	}

	public int getCallstatus() {
		return callstatus;
	}
	public String getFeeamount() {
		return feeamount;
	}
	public String getImg() {
		return img;
	}
	public int getIsblacklisted() {
		return isblacklisted;
	}

	public int getIsvip() {
		return isvip;
	}

	public int getLevel() {
		return level;
	}

	public int getLiveid() {
		return liveid;
	}

	public String getMusicfile() {
		return musicfile;
	}

	public String getMusiclen() {
		return musiclen;
	}
	public String getNick() {
		return nick;
	}

	public String getNum() {
		return num;
	}

	public int getRole() {
		return role;
	}

	public int getRoleid() {
		return roleid;
	}

	public int getSex() {
		return sex;
	}
	
	public boolean isSelected() {
		return isSelected;
	}
	public void setAge(int age) {
		this.age = age;
	}

	public void setCallstatus(int callstatus) {
		this.callstatus = callstatus;
	}

	public void setFeeamount(String feeamount) {
		this.feeamount = feeamount;
	}

	public void setImg(String img) {
		this.img = img;
	}
	public void setIsblacklisted(int isblacklisted) {
		this.isblacklisted = isblacklisted;
	}
	public void setIsvip(int isvip) {
		this.isvip = isvip;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLiveid(int liveid) {
		this.liveid = liveid;
	}

	public void setMusicfile(String musicfile) {
		this.musicfile = musicfile;
	}

	public void setMusiclen(String musiclen) {
		this.musiclen = musiclen;
	}
	/**
	 * Null or empty input skips decoding and is stored as given. Otherwise %XX escapes are decoded
	 * as UTF-8 and '+' turns into a space, so "Li%20Na+Lee" is stored as "Li Na Lee".
	 */
	public void setNick(String nick) {
		if (!TextUtils.isEmpty(nick)) {
			try {
				// A malformed escape, such as a lone trailing '%', throws
				// IllegalArgumentException, which this setter does not catch.
				nick = URLDecoder.decode(nick, "utf-8");
			} catch (UnsupportedEncodingException e) {
				// Every Java platform must support UTF-8, so this branch is not expected to run;
				// if it did, the undecoded nick would be stored.
				e.printStackTrace();
			}
		}
		this.nick = nick;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setRole(int role) {
		this.role = role;
	}
	
	public void setRoleid(int roleid) {
		this.roleid = roleid;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
