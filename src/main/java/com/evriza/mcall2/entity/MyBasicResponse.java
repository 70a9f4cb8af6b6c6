/*
 * Carries one response as four plain properties: an event name, an integer success code, a data
 * payload kept as an unparsed String and a card image path, with no logic beyond the getters and
 * setters.
 */
package com.evriza.mcall2.entity;

/**
 * 返回码
 */
public class MyBasicResponse {

	private String event;

	private int success;

	private String data;

	private String cardImgPath;

	public String getCardImgPath() {
		return cardImgPath;
	}

	public String getData() {
		return data;
	}

	public String getEvent() {
		return event;
	}

	public int getSuccess() {
		return success;
	}

	public void setCardImgPath(String cardImgPath) {
		this.cardImgPath = cardImgPath;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setSuccess(int success) {
		this.success = success;
	}
}
