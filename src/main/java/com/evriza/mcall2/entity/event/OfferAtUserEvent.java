/*
 * Wraps one OfferAtUserInfo in a public field; the constructor stores it even if it is null.
 */
package com.evriza.mcall2.entity.event;

import com.evriza.mcall2.entity.OfferAtUserInfo;

/**
 * Description: 抢单@用户
 */
public class OfferAtUserEvent {
    public OfferAtUserInfo atUserInfo;

    public OfferAtUserEvent(OfferAtUserInfo info) {
        this.atUserInfo = info;
    }
}
