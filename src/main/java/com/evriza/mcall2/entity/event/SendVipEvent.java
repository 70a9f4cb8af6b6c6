/*
 * Wraps one OfferAtUserInfo behind a getter and a setter; the constructor stores whatever
 * reference is passed in.
 */
package com.evriza.mcall2.entity.event;

import com.evriza.mcall2.entity.OfferAtUserInfo;

public class SendVipEvent {
        private OfferAtUserInfo info;
    public SendVipEvent(OfferAtUserInfo info){
        this.info = info;
    }

    public OfferAtUserInfo getInfo() {
        return info;
    }

    public void setInfo(OfferAtUserInfo info) {
        this.info = info;
    }
}
