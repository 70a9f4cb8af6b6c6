/*
 * Event holding one int count, set in the constructor.
 */
package com.evriza.mcall2.entity.event;

public class CompleteInfoEvent {
    public int num=0;
    public CompleteInfoEvent(int num){
        this.num = num;
    }
}
