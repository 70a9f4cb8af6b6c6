/*
 * Pairs an int type with a PushGiftBean and a PushCallBean; all three are set once by the
 * constructor and only read afterwards, since there are no setters.
 */
package com.evriza.mcall2.entity;

public class PushBean {

	/**
	 * 推送
	 */
	private int type;
	private PushGiftBean pushGiftBean;
	private PushCallBean pushCallBean;

	public PushBean(int type, PushGiftBean pushGiftBean,
			PushCallBean pushCallBean) {
		super();
		this.type = type;
		this.pushGiftBean = pushGiftBean;
		this.pushCallBean = pushCallBean;
	}

	public PushCallBean getPushCallBean() {
		return pushCallBean;
	}

	public PushGiftBean getPushGiftBean() {
		return pushGiftBean;
	}

	public int getType() {
		return type;
	}
}
