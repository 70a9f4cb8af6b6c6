package com.evriza.mcall2.entity.event;

/**
 * Asks the main screen to show the square (wall) tab and, in it, the page at this index.
 */
public class WallChoiceEvent {
    private final int index;

    public WallChoiceEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
