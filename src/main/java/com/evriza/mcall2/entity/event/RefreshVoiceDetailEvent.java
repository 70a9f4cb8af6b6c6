package com.evriza.mcall2.entity.event;

/**
 * Description: 语音详情页刷新信息EventBus
 */
public class RefreshVoiceDetailEvent {
}
