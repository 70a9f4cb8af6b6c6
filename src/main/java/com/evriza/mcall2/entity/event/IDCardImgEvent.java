/*
 * Event with an int type and a message string.
 */
package com.evriza.mcall2.entity.event;

public class IDCardImgEvent {
    public int type = 0;

    public String msg = "";


    public IDCardImgEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    /**
     * The empty form keeps type at 0 and msg as an empty string, not null.
     */
    public IDCardImgEvent() {

    }
}
