/*
 * Holds one call order that has no rating yet and moves it between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel handle the same nine fields in the same
 * order, sendtype first and tosex last. A change to one side must be mirrored on the other, or
 * values land in the wrong fields. Text fields start as empty strings and tosex as 1 when the
 * no-arg constructor is used.
 */
package com.evriza.mcall2.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 未评价信息
 */
public class NotEvaluatedInfo implements Parcelable{

	/**
	 * 
	 * @Fields orderid 订单编号
	 */
	private String orderid="";

	/**
	 * 
	 * @Fields addtime 下单时间
	 */
	private String addtime="";

	/**
	 * 
	 * @Fields minutes 通话时间，单位分钟
	 */
	private int minutes=0;

	/**
	 * 
	 * @Fields totalmoney 费用
	 */
	private double totalmoney=0;

	/**
	 * 
	 * @Fields tonick 被叫者昵称
	 */
	private String tonick="";

	/**
	 * 
	 * @Fields toimg 被叫者头像
	 */
	private String toimg="";

	/**
	 * 
	 * @Fields tonum 被叫者电话号码
	 */
	private String tonum="";

	/**
	 * 
	 * @Fields tosex 被叫者性别
	 */
	private int tosex=1;

	private int sendtype;

	/**
	 * Rebuilds an instance by setting fields directly, bypassing setTonick, so the nick comes back
	 * exactly as it was written and is not decoded a second time.
	 */
	public static final Parcelable.Creator<NotEvaluatedInfo> CREATOR = new Creator<NotEvaluatedInfo>(){

		@Override
		public NotEvaluatedInfo createFromParcel(Parcel source) {
			NotEvaluatedInfo notInfo = new NotEvaluatedInfo();
			// Parcel reads are positional, so sendtype must be read first because writeToParcel
			// writes it first.
			notInfo.sendtype = source.readInt();
			notInfo.orderid = source.readString();
			notInfo.addtime = source.readString();
			notInfo.minutes = source.readInt();
			notInfo.totalmoney = source.readDouble();
			notInfo.tonick = source.readString();
			notInfo.toimg = source.readString();
			notInfo.tonum = source.readString();
			notInfo.tosex = source.readInt();
			return notInfo;
		}

		@Override
		public NotEvaluatedInfo[] newArray(int size) {
			return new NotEvaluatedInfo[size];
		}
	};

	public NotEvaluatedInfo() {

	}

	/**
	 * Leaves sendtype at 0 and stores tonick as given, without the URL decoding that setTonick
	 * applies.
	 */
	public NotEvaluatedInfo(String orderid, String addtime, int minutes, double totalmoney, String tonick, String toimg,
			String tonum, int tosex) {
		this.orderid = orderid;
		this.addtime = addtime;
		this.minutes = minutes;
		this.totalmoney = totalmoney;
		this.tonick = tonick;
		this.toimg = toimg;
		this.tonum = tonum;
		this.tosex = tosex;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAddtime() {
		return addtime;
	}

	public int getMinutes() {
		return minutes;
	}

	public String getOrderid() {
		return orderid;
	}

	/**
	 * @return the sendtype
	 */
	public int getSendtype() {
		return sendtype;
	}


	public String getToimg() {
		return toimg;
	}

	public String getTonick() {
		return tonick;
	}

	public String getTonum() {
		return tonum;
	}

	public int getTosex() {
		return tosex;
	}

	public double getTotalmoney() {
		return totalmoney;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	/**
	 * @param sendtype the sendtype to set
	 */
	public void setSendtype(int sendtype) {
		this.sendtype = sendtype;
	}

	public void setToimg(String toimg) {
		this.toimg = toimg;
	}

	public void setTonick(String tonick) {
		try {
			// Decodes on every call, so pass only the encoded form: "A%2BB" is stored as "A+B",
			// but passing that result in again would store "A B".
			tonick = URLDecoder.decode(tonick, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run; if it
			// did, the raw value would be stored.
			e.printStackTrace();
		}
		this.tonick = tonick;
	}

	public void setTonum(String tonum) {
		this.tonum = tonum;
	}

	public void setTosex(int tosex) {
		this.tosex = tosex;
	}

	public void setTotalmoney(double totalmoney) {
		this.totalmoney = totalmoney;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the read order in createFromParcel.
		dest.writeInt(sendtype);
		dest.writeString(orderid);
		dest.writeString(addtime);
		dest.writeInt(minutes);
		dest.writeDouble(totalmoney);
		dest.writeString(tonick);
		dest.writeString(toimg);
		dest.writeString(tonum);
		dest.writeInt(tosex);
	}

}
