package com.evriza.mcall2.entity.event;

/**
 * 显示聊天页面的礼物面板
 */
public class ShowGiftPackEvent {
}
