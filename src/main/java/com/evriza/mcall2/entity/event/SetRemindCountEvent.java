package com.evriza.mcall2.entity.event;

/**
 * 设置我的界面时间提醒条数
 */
public class SetRemindCountEvent {
}
