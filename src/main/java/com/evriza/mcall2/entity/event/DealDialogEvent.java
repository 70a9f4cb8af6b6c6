/*
 * Event holding one int value, set in the constructor.
 */
package com.evriza.mcall2.entity.event;

public class DealDialogEvent {
    public int num=0;

    public DealDialogEvent(int num){
        this.num = num;
    }
}
