/*
 * Event with one list position; the only constructor always replaces the -1 default.
 */
package com.evriza.mcall2.entity.event;

public class EvaluateSuccessEvent {
    public int position = -1;
    public EvaluateSuccessEvent(int position){
        this.position = position;
    }
}
