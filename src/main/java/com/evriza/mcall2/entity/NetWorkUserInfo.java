package com.evriza.mcall2.entity;

import com.evriza.mcall2.util.CommonUtils;

import java.io.Serializable;

/**
 * Describes both sides of a one-to-one session. Fields prefixed from belong to one user and fields
 * prefixed to belong to the other. changeInfo swaps the two sides in place.
 */
public class NetWorkUserInfo implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 发送者年龄
	 */
	private String fromAge; 

	/**
	 * 小头像图片URL
	 */
	private String fromImg; 

	/**
	 * UserName
	 */
	private String fromNick;

	/**
	 * 用户帐号
	 */
	private String fromNum;

	/**
	 * 性别
	 */
	private int fromSex; 

	/**
	 * Held as a string; getIsFromPopup returns an empty string in place of null.
	 */
	private String IsFromPopup;

	/**
	 * Exposed as getMeterNo and setMeterNo, without the from prefix.
	 */
	private String fromMeterNo;

	/**
	 * 是否关注对方（已关注：true 未关注：false）
	 */
	private boolean IRelationHe; 

	/**
	 * 年龄
	 */
	private String toAge;


	/**
	 * 小头像图片URL
	 */
	private String toImg;


	/**
	 * UserName
	 */
	private String toNick;

	/**
	 * 用户帐号
	 */
	private String toNum;

	/**
	 * 是否关注对方（已关注：true 未关注：false）
	 */
	private boolean HeRelationI;

	/**
	 * IsUserFree（是：true 否：false）
	 */
	private boolean IsUserFree;

	/**
	 * 剩余时间
	 */
	private long freetime;

	/**
	 * 性别
	 */
	private int toSex;

	private String toMeterNo;

	/**
	 * 是否在线（在线：true 离线：false）
	 */
	private boolean toOnline;

	/**
	 * 是否新手（是：true 否：false）
	 */
	private boolean IsNew;

	/**
	 * 聊天房间编号
	 */
	private String chatRoomId;
	
	
	private int relationValue;//亲密度的等级
	
	private String NetShowWindowMsg ;
	
	private String OrderID;
	
	private String RoomCode;
	
	/**
	 * toRoleId has no from counterpart, so changeInfo leaves it unchanged.
	 */
	private int toRoleId;

	/**
	 * 交换from和to信息
	 */
	public void changeInfo(){
		// Every value is read before any field is written. Assigning directly would overwrite one
		// side before it is copied to the other.
		String tonum = getFromNum();
		String  fromnum = getToNum();
		String toage = getFromAge();
		String fromage = getToAge();
		String toimg = getFromImg();
		String fromimg = getToImg();
		// Nicks are read from the fields directly, so after the swap the fields still hold the
		// form the setters stored.
		String tonick = fromNick;
		String	fromnick = toNick;
		int  tosex= getFromSex();;
		int  fromsex= getToSex();
		String toMeterNo = getMeterNo();
		String fromMeterNo = getToMeterNo();
		// Only number, age, image, nick, sex and meter number are swapped. Follow flags, free
		// time, online state and room fields stay as they were.
		this.toNum = tonum;
		this.fromNum = fromnum;
		this.toAge=toage;
		this.fromAge=fromage;
		this.toImg=toimg;
		this.fromImg=fromimg;
		
		this.toNick=tonick;
		this.fromNick=fromnick;
		this.toSex=tosex;
		this.fromSex=fromsex;
		this.toMeterNo=toMeterNo;
		this.fromMeterNo=fromMeterNo;
	}
	/*--------------以下是get、set方法------------------*/

	public long getFreetime() {
		return freetime;
	}

	public String getFromAge() {
		return fromAge;
	}

	public String getFromImg() {
		return fromImg;
	}

	/**
	 * Decodes on each read; setFromNick stores the value as given.
	 */
	public String getFromNick() {
		return CommonUtils.URLDecode(fromNick);
	}

	public String getFromNum() {
		return fromNum;
	}

	public int getFromSex() {
		return fromSex;
	}

	public String getIsFromPopup() {
		return IsFromPopup==null?"":IsFromPopup;
	}

	/**
	* @return chatRoomId
	*/
	public String isChatRoomId() {
		return chatRoomId;
	}

	public String getMeterNo() {
		return fromMeterNo;
	}

	public String getNetShowWindowMsg() {
		return NetShowWindowMsg;
	}

	/**
	 * Reads the OrderID field; setOrderid writes the same field.
	 */
	public String getOrderid() {
		return OrderID;
	}

	public int getRelationValue() {
		return relationValue;
	}
	/**
	 * @return the roomCode
	 */
	public String getRoomCode() {
		return RoomCode;
	}
	/**
	 * @Title: getToAge 年龄
	 * @return 年龄
	 */
	public String getToAge() {
		return toAge;
	}

	/**
	 * @Title: getToImg 小头像图片URL
	 * @return 小头像图片URL
	 */
	public String getToImg() {
		return toImg;
	}

	public String getToMeterNo() {
		return toMeterNo;
	}
	
	/**
	 * @Title: getToNick UserName
	 * @return UserName
	 */
	public String getToNick() {
		return CommonUtils.URLDecode(toNick);
	}

	/**
	 * @Title: getToNum 用户帐号
	 * @return 用户帐号
	 */
	public String getToNum() {
		return toNum;
	}

	public int getToRoleId() {
		return toRoleId;
	}
	/**
	 * @Title: getToSex 性别
	 * @return 性别
	 */
	public int getToSex() {
		return toSex;
	}

	/**
	 * @Title: isFromAttentionTo 是否关注对方（已关注：true 未关注：false）
	 * @return 是否关注对方（已关注：true 未关注：false）
	 */
	public boolean isFromAttentionTo() {
		return IRelationHe;
	}

	/**
	 * @Title: isNew 是否新手（是：true 否：false）
	 * @return 是否新手（是：true 否：false）
	 */
	public boolean isNew() {
		return IsNew;
	}

	/**
	 * @Title: isToAttentionFrom 是否关注对方（已关注：true 未关注：false）
	 * @return 是否关注对方（已关注：true 未关注：false）
	 */
	public boolean isToAttentionFrom() {
		return HeRelationI;
	}

	public boolean isUserFree() {
		return IsUserFree;
	}
	/**
	* @param chatRoomId 要设置的 chatRoomId
	*/
	public void setChatRoomId(String chatRoomId) {
		this.chatRoomId = chatRoomId;
	}

	public void setFreetime(long freetime) {
		this.freetime = freetime;
	}

	/**
	 * @Title: setFromAge 年龄
	 */
	public void setFromAge(String fromAge) {
		this.fromAge = fromAge;
	}

	public void setFromAttentionTo(boolean relationHe) {
		IRelationHe = relationHe;
	}

	/**
	 * @Title: setFromImg 小头像图片URL
	 */
	public void setFromImg(String fromImg) {
		this.fromImg = fromImg;
	}

	public void setFromNick(String fromNick) {
		this.fromNick = fromNick;
	}

	public void setFromNum(String fromNum) {
		this.fromNum = fromNum;
	}

	/**
	 * @Title: setFromSex 性别
	 */
	public void setFromSex(int fromSex) {
		this.fromSex = fromSex;
	}

	public void setIsFromPopup(String isFromPopup) {
		IsFromPopup = isFromPopup;
	}

	public void setMeterNo(String meterNo) {
		fromMeterNo = meterNo;
	}

	public void setNetShowWindowMsg(String netShowWindowMsg) {
		NetShowWindowMsg = netShowWindowMsg;
	}

	/**
	 * @Title: setNew 是否新手（是：true 否：false）
	 */
	public void setNew(boolean IsNew) {
		this.IsNew = IsNew;
	}

	public void setOrderid(String orderid) {
		OrderID = orderid;
	}
	
	public void setRelationValue(int relationValue) {
		this.relationValue = relationValue;
	}

	/**
	 * @param roomCode the roomCode to set
	 */
	public void setRoomCode(String roomCode) {
		RoomCode = roomCode;
	}

	/**
	 * @Title: setToAge 年龄
	 */
	public void setToAge(String toAge) {
		this.toAge = toAge;
	}

	public void setToAttentionFrom(boolean relationI) {
		HeRelationI = relationI;
	}

	/**
	 * @Title: setToImg 小头像图片URL
	 */
	public void setToImg(String toImg) {
		this.toImg = toImg;
	}

	public void setToMeterNo(String toMeterNo) {
		this.toMeterNo = toMeterNo;
	}

	/**
	 * @Title: setToNick UserName
	 */
	public void setToNick(String toNick) {
		this.toNick = toNick;
	}

	/**
	 * @Title: setToNum 用户帐号
	 */
	public void setToNum(String toNum) {
		this.toNum = toNum;
	}
	public void setToOnline(boolean toOnline) {
		this.toOnline = toOnline;
	}

	public void setToRoleId(int toRoleId) {
		this.toRoleId = toRoleId;
	}
	/**
	 * @Title: setToSex 性别
	 */
	public void setToSex(int toSex) {
		this.toSex = toSex;
	}

	/**
	 * @Title: setUserFree IsUserFree（是：true 否：false）
	 */
	public void setUserFree(boolean userFree) {
		IsUserFree = userFree;
	}

	/**
	 * @Title: toOnline 是否在线（在线：true 离线：false）
	 * @return 是否在线（在线：true 离线：false）
	 */
	public boolean toOnline() {
		return toOnline;
	}

}
