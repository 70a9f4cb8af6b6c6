/*
 * Pairs a VIP payment success flag with a free-form event string.
 */
package com.evriza.mcall2.entity.event;

public class VipPayEvent {
    public boolean isSuccess;
    public String event;
    
    public VipPayEvent(boolean isSuccess, String event) {
   	 this.isSuccess = isSuccess;
   	 this.event = event;
    }
}
