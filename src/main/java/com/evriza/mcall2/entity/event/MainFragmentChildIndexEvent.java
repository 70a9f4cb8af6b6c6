/*
 * Event carrying a child view index as a String, not an int.
 */
package com.evriza.mcall2.entity.event;

public class MainFragmentChildIndexEvent {
    public String childViewIndex;//子界面的下标号

    public MainFragmentChildIndexEvent(String childViewIndex) {
        this.childViewIndex = childViewIndex;
    }
}
