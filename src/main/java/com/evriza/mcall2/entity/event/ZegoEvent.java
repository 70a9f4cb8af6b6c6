/*
 * Reports a voice-room or stream state change as an int code from the constants below, with an
 * optional text message. The codes run from 10 to 27 with no duplicates, so a receiver can switch
 * on event_type without ambiguity. The speaker and mute codes come first in value, but the room
 * codes start at 10.
 */
package com.evriza.mcall2.entity.event;

public class ZegoEvent {

	public static final int ZEGO_CLOSE_SPEAKER = 14; // 关闭扬声器
	public static final int ZEGO_OPEN_SPEAKER = 15; // 打开扬声器
	public static final int ZEGO_CLOSE_QUIET = 16; // 静音
	public static final int ZEGO_OPEN_QUIET = 17; // 恢复声音

	public static final int ZEGO_LOGINROOM_SUCCESS = 10; // 登陆房间
	public static final int ZEGO_ROOM_ADD_MEMBER = 11; // 房间有新成员加入
	public static final int ZEGO_ROOM_DELETE = 12; // 房间有成员退出
	public static final int ZEGO_LOGOUTROOM = 13; // 退出房间
	public static final int ZEGO_LOGINROOM_FAILED = 18; // 登陆房间失败
	public static final int ZEGO_PUSH_STREAM_FAILED = 19; // 推流失败
	public static final int ZEGO_PULL_STREAM_FAILED = 20; // 拉流失败
	public static final int ZEGO_KITOUT_ROOM = 21; // 被踢出房间

	public static final int ZEGO_LIVE_PUBLISH_SUCCESS = 22; // 推流成功
	public static final int ZEGO_LIVE_PUBLISH_FAILED = 23; // 推流失败
	public static final int ZEGO_LIVE_OPEN_QUIET = 24; // 取消静音
	public static final int ZEGO_LIVE_CLOSE_QUIET = 25; // 静音
	public static final int ZEGO_LIVE_DISCONNECT = 26; // 断开连接

	public static final int ZEGO_AUX_PLAY_FINISH = 27; //伴奏播放完成

	/**
	 * Expected to hold one of the codes above. It is public and can be changed after construction.
	 */
	public int event_type;

	/**
	 * Null when the single-argument constructor is used.
	 */
	private String message;

	public ZegoEvent(int event_type) {
		this.event_type = event_type;
	}

	public ZegoEvent(int event_type, String message) {
		this.event_type = event_type;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
