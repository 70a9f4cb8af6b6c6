package com.evriza.mcall2.entity.event;

/**
 * Description: 直播页面刷新异常任务
 */
public class RefreshLiveErrorEvent {
}
