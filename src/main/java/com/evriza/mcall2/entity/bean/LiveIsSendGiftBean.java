/*
 * Holds one boolean, false until set, exposed through isIsCurrentLiveSendGift and its setter.
 */
package com.evriza.mcall2.entity.bean;

public class LiveIsSendGiftBean {


    private boolean IsCurrentLiveSendGift;

    public boolean isIsCurrentLiveSendGift() {
        return IsCurrentLiveSendGift;
    }

    public void setIsCurrentLiveSendGift(boolean IsCurrentLiveSendGift) {
        this.IsCurrentLiveSendGift = IsCurrentLiveSendGift;
    }
}
