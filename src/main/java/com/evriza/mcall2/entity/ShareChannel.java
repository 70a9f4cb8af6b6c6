/*
 * Holds an int icon id, an int channel number and a name, each readable and replaceable through
 * plain accessors.
 */
package com.evriza.mcall2.entity;

// 分享渠道
public class ShareChannel {
	private int channelIconId; // 渠道图标
	private int channelNum; // 渠道编号
	private String channelNick; // 渠道名称

	/**
	 * Takes its parameters in the order icon, nick, num, which differs from the order the fields
	 * are declared in.
	 */
	public ShareChannel(int channelIconId, String channelNick, int channelNum) {
		this.channelIconId = channelIconId;
		this.channelNick = channelNick;
		this.channelNum = channelNum;
	}

	public int getChannelIconId() {
		return channelIconId;
	}

	public String getChannelNick() {
		return channelNick;
	}

	public int getChannelNum() {
		return channelNum;
	}

	public void setChannelIconId(int channelIconId) {
		this.channelIconId = channelIconId;
	}

	public void setChannelNick(String channelNick) {
		this.channelNick = channelNick;
	}

	public void setChannelNum(int channelNum) {
		this.channelNum = channelNum;
	}

}
