/*
 * Holds a title, a content text and a list of ListBean entries. Each entry is a flat set of
 * profile fields with plain getters and setters and no logic. The field is named List, the same as
 * the imported java.util.List, so the accessors spell out the qualified type. In expression
 * contexts the bare name List means the field.
 */
package com.evriza.mcall2.entity;

import java.util.List;

public class NoviceWelfareBean {
	private String Title;
	private String Content;
	private List<ListBean> List;

	public String getContent() {
		return Content;
	}

	public java.util.List<ListBean> getList() {
		return List;
	}

	public String getTitle() {
		return Title;
	}

	public void setContent(String Content) {
		this.Content = Content;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show through
	 * getList.
	 */
	public void setList(java.util.List<ListBean> List) {
		this.List = List;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}


	/**
	 * Unlike MulticallUserInfo, nothing here decodes the nick; every value is returned exactly as
	 * set.
	 */
	public static class ListBean {

		private int age;
		private int callstatus;
		private String cityname;
		/**
		 * feeamount and musiclen are ints here, while MulticallUserInfo keeps same-named values as
		 * Strings, so moving data between the two needs conversion.
		 */
		private int feeamount;
		private double goodrate;
		private String img;
		private int isvip;
		private String job;
		private int level;
		private int liveid;
		private String musicfile;
		private int musiclen;
		private String nick;
		private String num;
		private double originalfee;
		private String impression;
		private String professionalfield;
		private int isonline;
		private String provincename;
		private int roleid;
		/**
		 * Capitalized, unlike its sibling fields. The setter's parameter has the same name, so it
		 * must write this.Score to reach the field.
		 */
		private double Score;
		private int sex;
		private String introduce;

		public int getAge() {
			return age;
		}

		public int getCallstatus() {
			return callstatus;
		}

		public String getCityname() {
			return cityname;
		}

		public int getFeeamount() {
			return feeamount;
		}

		public double getGoodrate() {
			return goodrate;
		}

		public String getImg() {
			return img;
		}

		public int getIsvip() {
			return isvip;
		}

		public String getJob() {
			return job;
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

		public int getMusiclen() {
			return musiclen;
		}

		public String getNick() {
			return nick;
		}

		public String getNum() {
			return num;
		}

		public double getOriginalfee() {
			return originalfee;
		}

		public String getImpression() {
			return impression;
		}

		public String getIntroduce() {
			return introduce;
		}

		public String getProfessionalfield() {
			return professionalfield;
		}

		public int getIsonline() {
			return isonline;
		}

		public String getProvincename() {
			return provincename;
		}

		public int getRoleid() {
			return roleid;
		}

		public double getScore() {
			return Score;
		}

		public int getSex() {
			return sex;
		}


		public void setAge(int age) {
			this.age = age;
		}

		public void setCallstatus(int callstatus) {
			this.callstatus = callstatus;
		}

		public void setCityname(String cityname) {
			this.cityname = cityname;
		}

		public void setFeeamount(int feeamount) {
			this.feeamount = feeamount;
		}

		public void setGoodrate(double goodrate) {
			this.goodrate = goodrate;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setIsvip(int isvip) {
			this.isvip = isvip;
		}

		public void setJob(String job) {
			this.job = job;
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

		public void setMusiclen(int musiclen) {
			this.musiclen = musiclen;
		}

		public void setNick(String nick) {
			this.nick = nick;
		}

		public void setNum(String num) {
			this.num = num;
		}

		public void setOriginalfee(double originalfee) {
			this.originalfee = originalfee;
		}

		public void setImpression(String impression) {
			this.impression = impression;
		}
		
		public void setIntroduce(String introduce) {
			this.introduce = introduce;
		}

		public void setProfessionalfield(String professionalfield) {
			this.professionalfield = professionalfield;
		}

		public void setIsonline(int isonline) {
			this.isonline = isonline;
		}

		public void setProvincename(String provincename) {
			this.provincename = provincename;
		}

		public void setRoleid(int roleid) {
			this.roleid = roleid;
		}

		/**
		 * Without "this.", the assignment would only set the parameter to itself.
		 */
		public void setScore(double Score) {
			this.Score = Score;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}
	}
}
