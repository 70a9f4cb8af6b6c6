/*
 * Carries a waiting count with a flag. The one-argument constructor leaves isInvitation false, so
 * only the two-argument form can mark an invitation at construction.
 */
package com.evriza.mcall2.entity.event;

//连麦等待人数
public class MicWaitEvent {
    private int num;
    private boolean isInvitation; //标记是否发了连麦邀请

    public MicWaitEvent(int num) {
        this.num = num;
    }
    public MicWaitEvent(int num, boolean isInvitation) {
        this.num = num;
        this.isInvitation = isInvitation;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isInvitation() {
        return isInvitation;
    }

    public void setInvitation(boolean invitation) {
        isInvitation = invitation;
    }
}
