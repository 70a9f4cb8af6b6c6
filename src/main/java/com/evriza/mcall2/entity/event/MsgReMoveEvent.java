/*
 * Carries a num string, an unread count and an admin flag; the no-argument constructor keeps the
 * defaults of empty string, 0 and false.
 */
package com.evriza.mcall2.entity.event;

public class MsgReMoveEvent {
    public String num = "";
    public int noRead = 0;
    public boolean isAdmin = false;

    public MsgReMoveEvent() {
    }

    public MsgReMoveEvent(String num, int noRead, boolean isAdmin) {
        this.num = num;
        this.noRead = noRead;
        this.isAdmin = isAdmin;
    }
}
