/*
 * Holds a gift name, a gift count kept as a String, and an image string; the no-argument
 * constructor leaves all three null.
 */
package com.evriza.mcall2.entity.event;

/**
 * Description: 送礼物信息
 */
public class SendLiveGiftEvent {

    public String sendGiftName;//已赠送礼物的称谓
    public String sendGiftNum;
    public String img;

    public SendLiveGiftEvent() {
    }
    public SendLiveGiftEvent(String sendGiftName ,String sendGiftNum , String img) {
        this.sendGiftName = sendGiftName ;
        this.sendGiftNum = sendGiftNum ;
        this.img = img;
    }
}
