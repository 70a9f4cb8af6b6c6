/*
 * Serializable holder of sharing values: user id, title, content, detail and image URLs, SMS and
 * friend-share texts, two page ids and a long time. Setters store values as given, and nothing
 * checks the URLs. No serialVersionUID is declared, so the stream version follows the class shape.
 */
package com.evriza.mcall2.entity;

import java.io.Serializable;

/**
 * 分享信息
 */
public class ShareInfo implements Serializable {
	private String userID;
	private String title;// 标题
	private String content;// 内容
	private String detailURL;// 详情URL
	private String imageURL;// 图片URL
	private int pageID;
	private int fromPageId;
	private String smsContent;

	/**
	 * No unit is fixed for this value in this class, and it is 0 when never set.
	 */
	private long time;
	private String friendShareContent;

	public String getContent() {
		return content;
	}

	public String getDetailURL() {
		return detailURL;
	}

	public String getFriendShareContent() {
		return friendShareContent;
	}

	public int getFromPageId() {
		return fromPageId;
	}

	public String getImageURL() {
		return imageURL;
	}

	public int getPageID() {
		return pageID;
	}

	public String getSmsContent() {
		return smsContent;
	}

	public long getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getUserID() {
		return userID;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDetailURL(String detailURL) {
		this.detailURL = detailURL;
	}

	public void setFriendShareContent(String friendShareContent) {
		this.friendShareContent = friendShareContent;
	}

	public void setFromPageId(int fromPageId) {
		this.fromPageId = fromPageId;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public void setPageID(int pageID) {
		this.pageID = pageID;
	}

	public void setSmsContent(String smsContent) {
		this.smsContent = smsContent;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	@Override
	public String toString() {
		return "ShareInfo [ktitle=" + title + ", content=" + content
				+ ", detailURL=" + detailURL + ", imageURL=" + imageURL + "]";
	}

}
