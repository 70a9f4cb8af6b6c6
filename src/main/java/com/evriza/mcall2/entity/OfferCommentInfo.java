/*
 * Holds a flat record of string and int values, each with a plain getter and setter and no other
 * logic, so values come out exactly as they went in. Nothing validates or converts them. Instances
 * can be written with Java serialization because the class implements Serializable. No
 * serialVersionUID is declared, so the runtime derives the stream version from the class shape,
 * and adding, removing or retyping a field can make streams written before the change fail to
 * deserialize.
 */
package com.evriza.mcall2.entity;

import java.io.Serializable;

public class OfferCommentInfo implements Serializable {
	/**
	 * Each String field stays null until its setter is called, and setters accept null, so readers
	 * of any text value must allow for null.
	 */
	private String addtime;
	/**
	 * Each int field starts at 0 when never set, so an unset value cannot be told apart from an
	 * explicit 0 set by a caller.
	 */
	private int age;
	private String charmlevelid;
	private String charmlevelsimg;
	private String cityname;
	private String content;
	private String contentid;
	private String hnick;
	private String hnum;
	private String img;
	private int index;
	/**
	 * The is-prefixed values are plain ints, not booleans, and nothing here limits them to 0 or 1,
	 * so callers should compare against the exact value they expect instead of assuming two
	 * states.
	 */
	private int isblacklisted;
	private int islike;
	private int isvip;
	private int isvoice;
	private int level;
	private int likenum;
	private int liveid;
	private int musiclen;
	private String nick;
	private String num;
	private String provincename;
	private int roleid;
	private int sex;
	private int showcharm;
	private int showwealth;
	private int status;
	private String wealthlevelid;
	private String wealthlevelsimg;

	/**
	 * Getters return the stored field directly; for String fields this is the same immutable
	 * object that was passed to the setter.
	 */
	public String getAddtime() {
		return addtime;
	}

	public int getAge() {
		return age;
	}

	public String getCharmlevelid() {
		return charmlevelid;
	}

	public String getCharmlevelsimg() {
		return charmlevelsimg;
	}

	public String getCityname() {
		return cityname;
	}

	public String getContent() {
		return content;
	}

	public String getContentid() {
		return contentid;
	}

	public String getHnick() {
		return hnick;
	}

	public String getHnum() {
		return hnum;
	}

	public String getImg() {
		return img;
	}

	public int getIndex() {
		return index;
	}

	public int getIsblacklisted() {
		return isblacklisted;
	}

	public int getIslike() {
		return islike;
	}

	public int getIsvip() {
		return isvip;
	}

	public int getIsvoice() {
		return isvoice;
	}

	public int getLevel() {
		return level;
	}

	public int getLikenum() {
		return likenum;
	}

	public int getLiveid() {
		return liveid;
	}

	public int getMusiclen() {
		return musiclen;
	}

	public String getNick() {
		return nick;
	}

	public String getNum() {
		return num;
	}

	public String getProvincename() {
		return provincename;
	}

	public int getRoleid() {
		return roleid;
	}

	public int getSex() {
		return sex;
	}

	public int getShowcharm() {
		return showcharm;
	}

	public int getShowwealth() {
		return showwealth;
	}

	public int getStatus() {
		return status;
	}

	public String getWealthlevelid() {
		return wealthlevelid;
	}

	public String getWealthlevelsimg() {
		return wealthlevelsimg;
	}

	/**
	 * Setters overwrite unconditionally, so calling one twice keeps only the last value, and no
	 * change notification is raised.
	 */
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setCharmlevelid(String charmlevelid) {
		this.charmlevelid = charmlevelid;
	}

	public void setCharmlevelsimg(String charmlevelsimg) {
		this.charmlevelsimg = charmlevelsimg;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}

	public void setHnick(String hnick) {
		this.hnick = hnick;
	}

	public void setHnum(String hnum) {
		this.hnum = hnum;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setIsblacklisted(int isblacklisted) {
		this.isblacklisted = isblacklisted;
	}

	public void setIslike(int islike) {
		this.islike = islike;
	}

	public void setIsvip(int isvip) {
		this.isvip = isvip;
	}

	public void setIsvoice(int isvoice) {
		this.isvoice = isvoice;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLikenum(int likenum) {
		this.likenum = likenum;
	}

	public void setLiveid(int liveid) {
		this.liveid = liveid;
	}

	public void setMusiclen(int musiclen) {
		this.musiclen = musiclen;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public void setRoleid(int roleid) {
		this.roleid = roleid;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setShowcharm(int showcharm) {
		this.showcharm = showcharm;
	}

	public void setShowwealth(int showwealth) {
		this.showwealth = showwealth;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setWealthlevelid(String wealthlevelid) {
		this.wealthlevelid = wealthlevelid;
	}

	public void setWealthlevelsimg(String wealthlevelsimg) {
		this.wealthlevelsimg = wealthlevelsimg;
	}

}
