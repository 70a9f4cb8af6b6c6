package com.evriza.mcall2.entity.event;

/**
 * 设置我的主页选中的按钮
 */
public class MyLikeSelectEvent {
}
