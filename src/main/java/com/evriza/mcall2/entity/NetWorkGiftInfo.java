/*
 * Holds one gift's data as plain fields and derives two values on read. getGiftname passes the
 * stored name through CommonUtils.URLDecode, and getPrice rounds the stored price to two decimal
 * places. Setters store values untouched, so the raw name and unrounded price stay in the fields
 * and are converted on every read.
 */
package com.evriza.mcall2.entity;

import com.evriza.mcall2.util.CommonUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NetWorkGiftInfo{
	private String giftNum;
	private String giftname; // 礼物名称
	private int id;// 礼物id
	private String img;// 礼物图片
	private int isscore;
	private int isvip;
	private String maximg;// 高清图
	private double price;// 价格
	private int score;
	private String smallimg;// 缩略图
	private boolean selected; //是否选中
	
	public String getGiftNum() {
		return giftNum;
	}

	public String getGiftname() {
		return CommonUtils.URLDecode(giftname);
	}

	public int getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public int getIsscore() {
		return isscore;
	}

	public int getIsvip() {
		return isvip;
	}

	public String getMaximg() {
		return maximg;
	}

	public double getPrice() {
		// 保留两位小数
		DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		// The "#.00" pattern rounds to two places and has no required integer digit. So 9.999
		// gives "10.00" and 0.5 gives ".50", parsed back to 10.0 and 0.5. Locale.US keeps '.' as
		// the separator Double.valueOf expects; a comma locale would make it throw
		// NumberFormatException.
		return Double.valueOf(df.format(price));
	}

	public int getScore() {
		return score;
	}

	public String getSmallimg() {
		return smallimg;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setGiftNum(String giftNum) {
		this.giftNum = giftNum;
	}

	public void setGiftname(String giftname) {
		this.giftname = giftname;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setIsscore(int isscore) {
		this.isscore = isscore;
	}

	public void setIsvip(int isvip) {
		this.isvip = isvip;
	}

	public void setMaximg(String maximg) {
		this.maximg = maximg;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setSmallimg(String smallimg) {
		this.smallimg = smallimg;
	}
}
