/*
 * Generic event pairing an int tag with an untyped payload that receivers must cast.
 */
package com.evriza.mcall2.entity.event;

public class EventBusData {
    public int dataType;
    public Object data;
    public EventBusData(int dataType,Object data){
        this.dataType = dataType;
        this.data = data;
    }
}
