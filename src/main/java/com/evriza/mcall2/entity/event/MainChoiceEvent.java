package com.evriza.mcall2.entity.event;

/**
 * Asks the main screen to show the tab at this index.
 */
public class MainChoiceEvent {
    private final int index;

    public MainChoiceEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
