/*
 * Event holding one position, set in the constructor.
 */
package com.evriza.mcall2.entity.event;

public class MainFragmentEvent {
    public int position = 0;

    public MainFragmentEvent(int position) {
        this.position = position;
    }
}
