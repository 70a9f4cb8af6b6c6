package com.evriza.mcall2.entity.event;

/**
 * 显示dialog   上首页向Activity发送的Event
 */
public class ShowGodGiftEvent {
}
