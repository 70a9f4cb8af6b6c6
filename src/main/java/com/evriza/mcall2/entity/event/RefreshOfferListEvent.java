package com.evriza.mcall2.entity.event;

/**
 * Description: 刷新抢单列表EventBus
 */
public class RefreshOfferListEvent {
}
